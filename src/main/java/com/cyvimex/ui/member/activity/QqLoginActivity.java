/*
 * Screen for binding a third-party login to an existing account by typing a username and password.
 * startAction passes in an opaque results string and a skip flag, and initView reads them back.
 * The login button builds request data from the two fields plus results and hands it to the login
 * presenter, which reports back through the LoginContract.View callbacks. One specific error
 * message sends the user on to SafetyVerifyActivity with the same credentials. The binding text
 * opens registration instead, forwarding results and the skip flag.
 */
package com.cyvimex.ui.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.member.login.contract.LoginContract;
import com.cyvimex.ui.member.login.model.LoginModel;
import com.cyvimex.ui.member.login.presenter.LoginPresenter;
import com.cyvimex.ui.member.regist.activity.RegisterMainActivity;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.utils.WwyUtil;

import rx.functions.Action1;

public class QqLoginActivity extends BaseActivity<LoginPresenter, LoginModel>
        implements LoginContract.View {


    @Bind(R.id.bt_qq_login)
    Button bt_qq_login;
    @Bind(R.id.tv_binding)
    TextView tv_binding;
    @Bind(R.id.ed_user)
    EditText ed_user;
    @Bind(R.id.ed_password)
    EditText ed_password;
    @Bind(R.id.line)
    View line;

    /**
     * Third-party data supplied by the caller. It stays null when the extra is absent, and it is
     * forwarded unchanged to the request builder, to registration and to safety verification.
     */
    private String results=null;

    private String user;
    private String password;
    /**
     * Only forwarded to the next screens. It is false when the extra is absent.
     */
    private boolean isSkip = false;

    @Override
    public int getLayoutId() {
        return R.layout.act_qqlogin;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    public static void startAction(Activity activity, String results, boolean isSkip) {
        Intent intent = new Intent(activity, QqLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("results", results);
        bundle.putBoolean("ISSKIP", isSkip);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    /**
     * Puts the same extras as the other overload, but starts the screen for a result so the caller
     * receives the code set in returnLoginData.
     */
    public static void startAction(Activity activity, String results, boolean isSkip,int mRequestCode) {
        Intent intent = new Intent(activity, QqLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("results", results);
        bundle.putBoolean("ISSKIP", isSkip);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,mRequestCode);
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            results = getIntent().getStringExtra("results");
            isSkip = getIntent().getBooleanExtra("ISSKIP", false);
        }

        commonTitleBar.setTitle("第三方绑定");
        commonTitleBar.setLeftCloseImage();
        line.setBackground(BaseUtil.drawSystemBar(this,BaseUtil.getStartColor(), BaseUtil.getEndColor()));
        tv_binding.setTextColor(BaseUtil.getEndColor_int());
        WwyUtil.setButtonStyle1(bt_qq_login);
        // Any screen that posts "LOGIN" on the Rx manager closes this one; WxLoginActivity posts
        // it after a successful login. This handler holds the only finish() call in this class.
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish();
            }
        });
    }

    @OnClick({R.id.bt_qq_login, R.id.tv_binding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_qq_login:
                // setLoginRequestData runs first and also stores the typed user and password,
                // which showErrorTip needs if a security question is required.
                mPresenter.lodeLoginDataRequest(setLoginRequestData());
                break;
            case R.id.tv_binding:
                // Registration receives the same results and ISSKIP extras this screen was started
                // with.
                startActivity(new Intent(this, RegisterMainActivity.class)
                        .putExtra("results", results)
                        .putExtra("ISSKIP", isSkip));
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
        // Only this exact server message, which asks the user to choose a security question and
        // give the correct answer, leads to SafetyVerifyActivity. Any other error just hides the
        // dialog.
        if("请选择安全提问以及填写正确的答案".equals(msg)){
            SafetyVerifyActivity.startAction(this,user,password,results,isSkip);
        }
        hideProgressDialog();
    }

    @Override
    public void setCountDown() {

    }

    @Override
    public void returnLoginData(UserItem bean) {
        // Result code 1 reaches a caller that used the request-code overload. This method does not
        // finish the activity.
        setResult(1);
    }

    @Override
    public String setLoginRequestData() {
        user = ed_user.getText().toString();
        password = ed_password.getText().toString();
        // The two nulls fill the builder's middle parameters, which this screen does not supply.
        String loginData = WwyUtil.setQQBindingData(user,password, null, null, results);
        return loginData;
    }

    @Override
    public String setCodeRequestData() {
        // This screen uses no verification code, so there is no code request data.
        return null;
    }
}
