/*
 * Binds payout accounts to the wallet in two steps. Asking for a code sends a signed body built
 * from the stored wallet phone; when the reply comes back, the get-code view starts a 60-second
 * countdown. Submit sends the typed code to be checked, and only in returnCheckcode are the alipay
 * and wepurse fields sent. The result replaces the stored wallet item and the screen closes.
 * showLoading and stopLoading do nothing, and errors are shown as toasts.
 */
package com.cyvimex.ui.wallet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.WalletInfo;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.wallet.contract.BindingWalletContract;
import com.cyvimex.ui.wallet.model.BindingWalletModel;
import com.cyvimex.ui.wallet.presenter.BindingWalletPersenter;
import com.cyvimex.ui.wallet.utils.SignUtil;
import com.cyvimex.utils.CountDownTimerUtils;

/**
 * 绑定信息：验证码发到钱包手机，验证后提交支付宝和微信账号
 */
public class BindingWalletActivity extends BaseActivity<BindingWalletPersenter, BindingWalletModel> implements BindingWalletContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_wallet;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("绑定信息");
        commonTitleBar.setBack();
        // The fields start filled from the stored wallet item, so a field left unchanged resubmits
        // its current value.
        WalletInfo wallet = AppApplication.getWalletItem();
        ((TextView) findViewById(R.id.tv_phone)).setText(wallet.getPhone());
        ((EditText) findViewById(R.id.ed_alipay)).setText(wallet.getAlipay());
        ((EditText) findViewById(R.id.ed_wepurse)).setText(wallet.getWepurse());
        findViewById(R.id.tv_getcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getVcodeRequest(body());
            }
        });
        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only checks the code. The account fields are read later in returnCheckcode,
                // so any edits made while the check is pending are the values that get sent.
                mPresenter.checkVcodeRequest(body("code", text(R.id.ed_code)));
            }
        });
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    /**
     * Every request here is signed with the stored wallet phone, never with typed input. fields
     * are name/value pairs, as in body("code", text).
     */
    private String body(String... fields) {
        return SignUtil.walletBody(AppApplication.getWalletItem().getPhone(), fields);
    }

    @Override
    public void returnVcode(String result) {
        // Counts down for 60000 ms in 1000 ms steps on the get-code view, which is 60 one-second
        // steps.
        new CountDownTimerUtils((TextView) findViewById(R.id.tv_getcode), 60000, 1000, this).start();
    }

    @Override
    public void returnCheckcode(Object object) {
        // This is the second request, and it runs only after the code check succeeds.
        mPresenter.OpenWalletRequest(body("alipay", text(R.id.ed_alipay), "wepurse", text(R.id.ed_wepurse)));
    }

    @Override
    public void returnResult(WalletInfo result) {
        // Stores the returned wallet so that later reads of AppApplication's wallet item see the
        // new accounts.
        AppApplication.setWalletItem(result);
        ToastUitl.showShort("绑定成功");
        finish();
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
}
