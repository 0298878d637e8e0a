/*
 * Sets the wallet payment password. Submit checks the input on the device, then sends a signed
 * request made of the stored wallet phone and the new password. On success a toast appears and the
 * screen closes; on failure the returned message is shown. No presenter is involved: the call goes
 * straight through Api and is tracked by mRxManager.
 */
package com.cyvimex.ui.wallet.activity;

import android.view.View;
import android.widget.EditText;

import com.cyvimex.api.Api;
import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.wallet.utils.SignUtil;

/**
 * 设置支付密码（6 位数字，输入两次）
 */
public class EdpwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText edPaypwd;
    private EditText edPaypwdAgain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edpwd;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("修改支付密码");
        commonTitleBar.setBack();
        edPaypwd = (EditText) findViewById(R.id.ed_paypwd);
        edPaypwdAgain = (EditText) findViewById(R.id.ed_paypwd_again);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String pwd = edPaypwd.getText().toString();
        // matches requires the whole string to be six digits. "123456" passes, while "12345" and
        // "12345a" fail. This check comes before the equality check, so a badly formed pair gets
        // the format message.
        if (!pwd.matches("\\d{6}")) {
            ToastUitl.showShort("请输入6位数字支付密码");
            return;
        }
        // Only the first field's format is checked, but because the two must be equal, the second
        // field is also six digits whenever this check passes.
        if (!pwd.equals(edPaypwdAgain.getText().toString())) {
            ToastUitl.showShort("两次输入的密码不一致");
            return;
        }
        // The password is the only field sent, signed with the stored wallet phone rather than any
        // typed number.
        mRxManager.add(Api.getWallDefault(7).modifyPaypwd(SignUtil.walletBody(AppApplication.getWalletItem().getPhone(), "paypwd", pwd)).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(mContext, true) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastUitl.showShort("支付密码已设置");
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
