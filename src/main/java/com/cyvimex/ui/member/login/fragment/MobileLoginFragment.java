/*
 * Runs the phone-number-and-code login screen. initView reads the cached boot settings to decide
 * whether the QQ and WeChat icons and the register button are shown. It then throttles login taps
 * before asking the presenter to log in with the string from setLoginRequestData. The code link
 * asks the presenter for a code built by setCodeRequestData. The View callbacks below are how the
 * presenter reports back: returnLoginData closes the host, setCountDown starts the resend timer,
 * and the loading methods show or hide a progress dialog.
 */
package com.cyvimex.ui.member.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.cyvimex.api.ApiConstants;
import com.cyvimex.base.BaseFragment;
import com.cyvimex.bean.BootBean;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.ui.member.login.contract.LoginContract;
import com.cyvimex.ui.member.login.model.LoginModel;
import com.cyvimex.ui.member.login.presenter.LoginPresenter;
import com.cyvimex.ui.member.regist.activity.RegisterMainActivity;
import com.cyvimex.ui.person.activity.PersonIndexActivity;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.utils.CacheConstants;
import com.cyvimex.utils.CacheServerResponse;
import com.cyvimex.utils.CountDownTimerUtils;
import com.cyvimex.utils.WwyUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 功能：手机验证码登录界面
 */
public class MobileLoginFragment extends BaseFragment<LoginPresenter, LoginModel> implements LoginContract.View {
    @Bind(R.id.bt_register)
    Button bt_register;
    @Bind(R.id.bt_login)
    Button bt_login;
    private Context context;
    @Bind(R.id.tv_getcode)
    TextView tv_getcode;
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.ed_phone)
    EditText ed_phone;
    @Bind(R.id.iv_wx_login)
    ImageView iv_wx_login;
    @Bind(R.id.iv_qq_login)
    ImageView iv_qq_login;
    /**
     * Holds the number last read by setCodeRequestData; setLoginRequestData reads the field again
     * into its own local instead.
     */
    private String phone;
    @Bind(R.id.layoutThird)
    RelativeLayout layoutThird;
    /**
     * Spacer between the two third-party icons, hidden whenever exactly one of them stays visible.
     */
    @Bind(R.id.viewMagin)
    View viewMagin;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_mobile_login;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this fragment as its View and mModel as its Model, both of which it
        // uses for the requests the click handlers start.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        context = getActivity();
        WwyUtil.setButtonStyle1(bt_login);
        WwyUtil.setButtonStyle2(bt_register);

        // Requires the boot settings to be cached under CacheConstants.BOOTBEAN with a settings
        // bean and all four flag strings non-null, because each one is dereferenced with no check.
        BootBean bootstartInfo = (BootBean) CacheServerResponse.readObject(getActivity(), CacheConstants.BOOTBEAN);
        String register_username = bootstartInfo.getSetting_Bean().getRegister_username();
        String register_phone = bootstartInfo.getSetting_Bean().getRegister_phone();
        String login_qq = bootstartInfo.getSetting_Bean().getLogin_qq();
        String login_wechat = bootstartInfo.getSetting_Bean().getLogin_wechat();
        // A flag of "1" means enabled. QQ "1" with WeChat "0" hides the WeChat icon and the
        // spacer, the reverse hides the QQ icon and the spacer, and neither set hides the whole
        // third-party row. Both set matches no branch, so everything stays visible.
        if (login_qq.equals("1") && !login_wechat.equals("1")) {
            iv_wx_login.setVisibility(View.GONE);
            viewMagin.setVisibility(View.GONE);
        } else if (!login_qq.equals("1") && login_wechat.equals("1")) {
            iv_qq_login.setVisibility(View.GONE);
            viewMagin.setVisibility(View.GONE);
        } else if (!login_qq.equals("1") && !login_wechat.equals("1")) {
            layoutThird.setVisibility(View.GONE);
        }
        // Register stays visible when either registration mode is "1", for example username "0"
        // with phone "1"; only when both are off is it hidden.
        if (register_username.equals("1") || register_phone.equals("1")) {

        } else {
            bt_register.setVisibility(View.GONE);

        }
        // throttleFirst passes the first tap and drops any further taps within the next second, so
        // a quick double tap sends one login request. The request string is rebuilt from the
        // fields on every tap that passes.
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

    @Override
    public void returnLoginData(UserItem bean) {
        // PersonIndexActivity opens only when the host is LoginMainActivity with its skip flag
        // set. In every case the host then finishes, and unlike the account screen, no result code
        // is set first.
        if (getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).isSkip()) {
            startActivitySingle(PersonIndexActivity.class);
        }
        getActivity().finish();
        // The transition is set right after finish so that it applies to this exit.
        getActivity().overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
    }

    @Override
    public void setCountDown() {
        // A new timer is built on every call, bound to tv_getcode with 60000 and 1000 as its
        // timing arguments.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tv_getcode, 60000, 1000, getActivity());
        countDownTimerUtils.start();
    }

    @Override
    public String setCodeRequestData() {
        phone = ed_phone.getText().toString();
        // The number is passed as typed, even when empty, together with the purpose tag
        // "verify_login".
        String codeRequestData = WwyUtil.setCodeData(phone, "verify_login");
        return codeRequestData;
    }

    @Override
    public String setLoginRequestData() {
        String phone = ed_phone.getText().toString();
        String code = ed_code.getText().toString();
        // Uses login type 2 with null username and password; the account screen uses type 1 with
        // null phone and code.
        String loginData = WwyUtil.setLoginData(null, null, 2, phone, code);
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
    }

    @OnClick({R.id.tv_getcode, R.id.bt_register, R.id.iv_wx_login, R.id.iv_qq_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                String codeRequestData = setCodeRequestData();
                mPresenter.lodeCodeDataRequest(codeRequestData);
                break;
            case R.id.bt_register:
                // A request code other than -1 from LoginMainActivity means the caller expects a
                // result, so registration is started for a result with that same code and the code
                // is also forwarded as REQUEST_CODE. Otherwise it is a plain start. ISSKIP carries
                // the host's skip flag, and it is false when the host is a different activity.
                if (getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).getRequst_code() != -1) {//需要回调
                    int requst_code = ((LoginMainActivity) getActivity()).getRequst_code();
                    Intent mIntent = new Intent(getActivity(), RegisterMainActivity.class);
                    mIntent.putExtra("ISSKIP", getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).isSkip());
                    mIntent.putExtra("REQUEST_CODE", requst_code);
                    getActivity().startActivityForResult(mIntent, requst_code);
                } else {
                    getActivity().startActivity(new Intent(getActivity(), RegisterMainActivity.class).putExtra("ISSKIP", getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).isSkip()));
                }
                break;
            case R.id.iv_wx_login:
                BaseUtil.showProgress(getActivity(), "正在打开微信客户端...", true);
                // WeChat login is not started here. After a progress message is shown, a
                // THIRD_PARTY_LOGIN event carrying SHARE_MEDIA.WEIXIN is posted on mRxManager for
                // whatever is subscribed to that tag.
                mRxManager.post("THIRD_PARTY_LOGIN", SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_qq_login:
                Intent intent = new Intent(getActivity(), ThreadInfoActivity.class);
                intent.putExtra("url", ApiConstants.qqWebClient);
                intent.putExtra("title", "QQ登录");
                // Started from the host activity with request code 1111, so the result is
                // delivered to the activity's onActivityResult rather than to this fragment.
                getActivity().startActivityForResult(intent, 1111);
                break;
        }

    }
}
