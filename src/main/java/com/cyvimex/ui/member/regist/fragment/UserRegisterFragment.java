/*
 * Username-and-password registration page. Submitting sends the nickname and password through
 * RegisterPresenter; returnRegisterData then logs in with the same values, registers the user with
 * NimUtil and logs in there, stores the user, opens OrganizingDataActivity and finishes the host.
 * Result 1 is set when the host was started with a request code, and the host's results value
 * picks setQQBindingData over a plain login.
 */
package com.cyvimex.ui.member.regist.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.cyvimex.api.Api;
import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseFragment;
import com.cyvimex.bean.RegisterBean;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.member.activity.AgreementActivity;
import com.cyvimex.ui.member.activity.OrganizingDataActivity;
import com.cyvimex.ui.member.regist.activity.RegisterMainActivity;
import com.cyvimex.ui.member.regist.contract.RegisterContract;
import com.cyvimex.ui.member.regist.model.RegisterModel;
import com.cyvimex.ui.member.regist.presenter.RegisterPresenter;
import com.cyvimex.ui.nim.NimBean;
import com.cyvimex.ui.nim.NimUtil;
import com.cyvimex.utils.WwyUtil;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UserRegisterFragment extends BaseFragment<RegisterPresenter, RegisterModel> implements RegisterContract.View {

    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.ed_nickname)
    EditText ed_nickname;
    @Bind(R.id.ysxy_txt)
    TextView ysxy_txt;
    @Bind(R.id.ed_password)
    EditText ed_password;
    private String results;
    private String user;
    private String password;
    /**
     * Holds the last string built by getUserMessage; it is read only as that method's return
     * value.
     */
    private String registerData;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_user_register;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        WwyUtil.setButtonStyle1(bt_submit);
        // Same rules as the phone page: one accepted tap per second, and nicknames over 15
        // characters stop at a toast.
        RxView.clicks(bt_submit).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (ed_nickname.getText().length() > 15) {
                    ToastUitl.showShort("您的用户名超过15个字符，请输入一个较短的用户名");
                } else {
                    mPresenter.lodeRegisterDataRequest(getUserMessage());
                }
            }
        });
    }


    @Override
    public void returnRegisterData(RegisterBean userBean) {
        String loginData = null;
        // Non-empty results builds setQQBindingData from user, password and results; otherwise a
        // type 1 login with user and password and no phone or code.
        if (!TextUtils.isEmpty(results)) {
            loginData = WwyUtil.setQQBindingData(user, password, null, null, results);
        } else {
            loginData = WwyUtil.setLoginData(user, password,1,null,null);
        }

        mRxManager.add(Api.getDefault(2)
                .getLoginDetail(loginData)
                .compose(RxHelper.<UserItem>handleResult()).subscribe(new RxSubscriber<UserItem>(getActivity(), false) {

            @Override
            public void onStart() {
                showProgressDialog("登录中...");

            }

            @Override
            protected void _onNext(final UserItem userItem) {
                //成功
                final NimBean bean = new NimBean();
                // The NimBean pairs the uid from the login result with the nickname typed into the
                // form.
                bean.setData(userItem.getUid(),user);

                // NimUtil.login is called only from onSuccess, so logging in there depends on
                // registration succeeding.
                NimUtil.register(bean, new NimUtil.ContactHttpCallback<Void>(){
                    @Override
                    public void onSuccess(Void param) {
                        NimUtil.login(bean);
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {

                    }
                });
                AppApplication.setUserItemWithDB(userItem);
                OrganizingDataActivity.startAction(getActivity(),userItem,getActivity() instanceof RegisterMainActivity
                        && ((RegisterMainActivity)getActivity()).isSkip());
                // requestCode differs from -1 only when the host's intent carried REQUEST_CODE;
                // result 1 is set before finish so the caller receives it.
                if (getActivity() instanceof RegisterMainActivity
                        && ((RegisterMainActivity)getActivity()).getRequestCode()!=-1) {
                    getActivity().setResult(1);
                }
                getActivity().finish();
                hideProgressDialog();
            }

            @Override
            protected void _onError(String message) {
                //失败
                hideProgressDialog();
            }
        }));
    }

    @Override
    public String getUserMessage() {
        user = ed_nickname.getText().toString();
        password = ed_password.getText().toString();
        // Phone and code are passed as null here, where the phone page passes both with "m".
        registerData = WwyUtil.setRegisterData(user, password, "u", null, null);
        return registerData;
    }

    /**
     * This page has no get-code control, so there is nothing to count down; setCodeRequestData
     * likewise returns null.
     */
    @Override
    public void setCountDown() {

    }

    @Override
    public String setCodeRequestData() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to RegisterMainActivity as its host; any other host throws
        // ClassCastException.
        results = ((RegisterMainActivity) context).getResults();
    }


    /**
     * Opens the agreement page; reached from the ysxy_txt click bound in the view binder.
     */
    @OnClick(R.id.ysxy_txt)
    public void ysxy_txt(){
        startActivity(new Intent(getActivity(),AgreementActivity.class));
    }


    @Override
    public void showLoading(String title) {
        showProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        hideProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        hideProgressDialog();
        ToastUitl.showShort(msg);
    }

}
