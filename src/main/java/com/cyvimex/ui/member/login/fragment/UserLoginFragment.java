/*
 * Runs the username-and-password login screen. initView uses the cached boot settings to show or
 * hide the QQ and WeChat icons and the register button, and it throttles login taps to the
 * presenter. Login strings come from setLoginRequestData, which also keeps the credentials in
 * fields. showErrorTip can then pass those credentials on to a security-question screen. On
 * success, returnLoginData either opens the personal page or sets a result for a waiting caller,
 * and then closes the host.
 */
package com.cyvimex.ui.member.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.request.FutureTarget;
import com.jakewharton.rxbinding.view.RxView;
import com.cyvimex.api.ApiConstants;
import com.cyvimex.base.BaseFragment;
import com.cyvimex.bean.BootBean;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.ui.member.activity.SafetyVerifyActivity;
import com.cyvimex.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.ui.member.login.contract.LoginContract;
import com.cyvimex.ui.member.login.model.LoginModel;
import com.cyvimex.ui.member.login.presenter.LoginPresenter;
import com.cyvimex.ui.member.regist.activity.RegisterMainActivity;
import com.cyvimex.ui.person.activity.PersonIndexActivity;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.utils.CacheConstants;
import com.cyvimex.utils.CacheServerResponse;
import com.cyvimex.utils.WwyUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 账号登录
 */
public class UserLoginFragment extends BaseFragment<LoginPresenter, LoginModel> implements LoginContract.View {
    @Bind(R.id.bt_register)
    Button bt_register;
    @Bind(R.id.bt_login)
    Button bt_login;
    private Context context;
    @Bind(R.id.ed_password)
    EditText ed_password;
    @Bind(R.id.ed_user)
    EditText ed_user;
    /**
     * Never assigned.
     */
    private FutureTarget<File> future;

    @Bind(R.id.iv_wx_login)
    ImageView iv_wx_login;
    @Bind(R.id.iv_qq_login)
    ImageView iv_qq_login;
    @Bind(R.id.layoutThird)
    RelativeLayout layoutThird;
    @Bind(R.id.viewMagin)
    View viewMagin;


    @Override
    protected int getLayoutResource() {
        return R.layout.fra_user_login;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this fragment as its View and mModel as its Model.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        context = getActivity();
        WwyUtil.setButtonStyle1(bt_login);
        WwyUtil.setButtonStyle2(bt_register);

        // The boot settings must already be cached with non-null flag strings, because every value
        // below is dereferenced with no check.
        BootBean bootstartInfo = (BootBean) CacheServerResponse.readObject(getActivity(), CacheConstants.BOOTBEAN);
        String register_username = bootstartInfo.getSetting_Bean().getRegister_username();
        String register_phone = bootstartInfo.getSetting_Bean().getRegister_phone();
        String login_qq = bootstartInfo.getSetting_Bean().getLogin_qq();
        String login_wechat = bootstartInfo.getSetting_Bean().getLogin_wechat();
        // "1" means enabled. Exactly one enabled login hides the other icon and the spacer, none
        // enabled hides the whole third-party row, and both enabled leaves everything visible.
        if (login_qq.equals("1") && !login_wechat.equals("1")) {
            iv_wx_login.setVisibility(View.GONE);
            viewMagin.setVisibility(View.GONE);
        } else if (!login_qq.equals("1") && login_wechat.equals("1")) {
            iv_qq_login.setVisibility(View.GONE);
            viewMagin.setVisibility(View.GONE);
        } else if (!login_qq.equals("1") && !login_wechat.equals("1")) {
            layoutThird.setVisibility(View.GONE);
        }
        // The button is hidden only when neither registration mode is "1".
        if (register_username.equals("1") || register_phone.equals("1")) {

        } else {
            bt_register.setVisibility(View.GONE);

        }


        // After the first tap, further taps within one second are dropped, and each tap that
        // passes reads the fields again through setLoginRequestData.
        RxView.clicks(bt_login)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mPresenter.lodeLoginDataRequest(setLoginRequestData());
                    }
                });
    }

    @OnClick({R.id.bt_register})
    public void register() {
        // A host request code other than -1 makes registration start for a result with the same
        // code, which is also passed as REQUEST_CODE. Otherwise registration starts normally.
        // ISSKIP is false under any host other than LoginMainActivity.
        if (getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).getRequst_code() != -1) {//需要回调
            int requst_code = ((LoginMainActivity) getActivity()).getRequst_code();
            Intent mIntent = new Intent(getActivity(), RegisterMainActivity.class);
            mIntent.putExtra("ISSKIP", getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).isSkip());
            mIntent.putExtra("REQUEST_CODE", requst_code);
            getActivity().startActivityForResult(mIntent, requst_code);
        } else {

            getActivity().startActivity(new Intent(getActivity(), RegisterMainActivity.class).putExtra("ISSKIP", getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).isSkip()));
        }
    }

    @Override
    public void returnLoginData(UserItem bean) {
        // The skip flag wins: with it set, PersonIndexActivity opens and no result is set.
        // Otherwise a request code other than -1 sets result 1 for the waiting caller. Either way
        // the host then finishes and the exit animation is applied.
        if (getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).isSkip()) {
            startActivitySingle(PersonIndexActivity.class);

        } else if (getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).getRequst_code() != -1) {//需要回调
            getActivity().setResult(1);
        }
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
    }

    @Override
    public void setCountDown() {

    }

    @Override
    public String setCodeRequestData() {
        // Returns null because nothing on this screen starts a code request.
        return null;
    }

    /**
     * Keeps the credentials from the last setLoginRequestData call so showErrorTip can forward
     * them; both stay null until the first login tap.
     */
    private String user;
    private String password;

    @Override
    public String setLoginRequestData() {
        user = ed_user.getText().toString();
        password = ed_password.getText().toString();
        // Uses login type 1 with null phone and code, the reverse of the phone screen's type 2.
        String loginData = WwyUtil.setLoginData(user, password, 1, null, null);
        return loginData;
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
        // This exact server message means a security question is needed, so the stored credentials
        // go to SafetyVerifyActivity. Other messages are shown to the user.
        if ("请选择安全提问以及填写正确的答案".equals(msg)) {
            // A pending request code is passed as an extra final argument so the security screen
            // can return a result to the same caller; otherwise the shorter overload is used. The
            // third argument is null in both cases.
            if (getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).getRequst_code() != -1) {
                SafetyVerifyActivity.startAction(getActivity(), user, password, null, getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).isSkip(), ((LoginMainActivity) getActivity()).getRequst_code());
            } else {
                SafetyVerifyActivity.startAction(getActivity(), user, password, null, getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).isSkip());
            }
        } else {
            ToastUitl.showShort(msg);
        }
        // Runs after either branch, so the loading dialog closes whenever an error is reported.
        hideProgressDialog();

    }

    /**
     * bt_login is listed here, but the switch has no case for it, so such taps do nothing in this
     * method.
     */
    @OnClick({R.id.iv_wx_login, R.id.iv_qq_login, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wx_login:
                BaseUtil.showProgress(getActivity(), "正在打开微信客户端...", true);
                // WeChat login is handed off by posting a THIRD_PARTY_LOGIN event with
                // SHARE_MEDIA.WEIXIN after a progress message is shown.
                mRxManager.post("THIRD_PARTY_LOGIN", SHARE_MEDIA.WEIXIN);

                break;
            case R.id.iv_qq_login:
                Intent intent = new Intent(getActivity(), ThreadInfoActivity.class);
                intent.putExtra("url", ApiConstants.qqWebClient);
                intent.putExtra("title", "QQ登录");
                // Request code 1111 is attached to the host activity, so the result of this page
                // arrives in the activity's onActivityResult.
                getActivity().startActivityForResult(intent, 1111);

                break;
        }

    }
}
