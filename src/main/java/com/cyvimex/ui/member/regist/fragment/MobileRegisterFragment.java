/*
 * Phone-number registration page: the user enters a nickname, phone, verification code and
 * optional password, requests a code, then submits. Submitting sends the form through
 * RegisterPresenter; returnRegisterData then logs in at once with the saved nickname, phone and
 * code, stores the user and opens OrganizingDataActivity before finishing the host. The fields
 * user, phone and code carry the form values from the request to that follow-up login.
 */
package com.cyvimex.ui.member.regist.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.cyvimex.utils.CountDownTimerUtils;
import com.cyvimex.utils.WwyUtil;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MobileRegisterFragment extends BaseFragment<RegisterPresenter, RegisterModel> implements RegisterContract.View {


    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.tv_getcode)
    TextView tv_getcode;
    @Bind(R.id.ed_nickname)
    EditText ed_nickname;
    @Bind(R.id.ed_phone)
    EditText ed_phone;
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.ysxy_txt)
    TextView ysxy_txt;
    @Bind(R.id.ed_password)
    EditText ed_password;
    private String code;
    private String results;
    private String user;
    private String phone;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_mobile_register;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
       // An empty password is still sent by getUserMessage; the follow-up login never uses the
       // password.
       ed_password.setHint("请输入密码(选填)");
        WwyUtil.setButtonStyle1(bt_submit);
        // throttleFirst keeps the first tap and drops any others within the next second, so a
        // double tap sends one registration.
        RxView.clicks(bt_submit).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The check counts characters: names over 15 are refused.
                if (ed_nickname.getText().length() > 15) {
                    // Example: a 16-character nickname stops here with a toast and sends nothing;
                    // 15 characters go through.
                    ToastUitl.showShort("您的用户名超过15个字符，请输入一个较短的用户名");
                } else {
                    mPresenter.lodeRegisterDataRequest(getUserMessage());
                }
            }
        });
    }

    @Override
    public void returnRegisterData(RegisterBean userBean) {
        String loginData;
        // A non-empty results from the host switches to setQQBindingData with that value;
        // otherwise a login of type 2 with phone and code is built.
        if (!TextUtils.isEmpty(results)) {
            // phone is the value getUserMessage sent with the registration.
            loginData = WwyUtil.setQQBindingData(user, null ,phone,code, results);
        } else {
            loginData = WwyUtil.setLoginData(user, null , 2, phone, code);
        }

        // The registration result itself is not read; the login uses the same call and result
        // handling as LoginModel.getLoginData, subscribed here instead.
        mRxManager.add(Api.getDefault(2)
                .getLoginDetail(loginData)
                .compose(RxHelper.<UserItem>handleResult()).subscribe(new RxSubscriber<UserItem>(getActivity(), false) {

            @Override
            public void onStart() {
                showProgressDialog("登录中...");

            }

            @Override
            protected void _onNext(UserItem userItem) {
                //成功
                AppApplication.setUserItemWithDB(userItem);
                // The skip flag is true only when the host is RegisterMainActivity and its ISSKIP
                // extra was true.
                OrganizingDataActivity.startAction(getActivity(),userItem,getActivity() instanceof RegisterMainActivity
                        && ((RegisterMainActivity)getActivity()).isSkip());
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be RegisterMainActivity; any other host throws
        // ClassCastException.
        results = ((RegisterMainActivity) context).getResults();
    }

    @Override
    public String getUserMessage() {
        // Stores the phone the registration is sent with, for the login that follows.
        phone = ed_phone.getText().toString();
        user = ed_nickname.getText().toString();
        code = ed_code.getText().toString();
       String registerData = WwyUtil.setRegisterData(user, ed_password.getText().toString(), "m", phone ,code);
        return registerData;
    }

    @OnClick({R.id.tv_getcode, R.id.ysxy_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                // setCodeRequestData reads the phone field again, so phone holds the number of the
                // last code request until the next submit overwrites it.
                mPresenter.lodeCodeDataRequest(setCodeRequestData());
                break;
            case R.id.ysxy_txt:
                startActivity(new Intent(getActivity(),AgreementActivity.class));
                break;

        }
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

    @Override
    public void setCountDown() {
        // Counts down 60000 ms in 1000 ms steps, 60 ticks, on tv_getcode; each call creates and
        // starts a new timer.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tv_getcode, 60000, 1000,getActivity());
        countDownTimerUtils.start();
    }

    @Override
    public String setCodeRequestData() {
        phone = ed_phone.getText().toString();
        // Only the phone and the "verifycode" type go into the code request; the other fields play
        // no part.
        String codeData = WwyUtil.setCodeData(phone,"verifycode");
        return codeData;
    }
}
