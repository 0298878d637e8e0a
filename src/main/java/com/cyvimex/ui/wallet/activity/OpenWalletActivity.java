/*
 * Changes the wallet's phone number. A token is requested when the screen opens, and its header is
 * stored when the reply arrives. Both the get-code request and the submit build a signed body from
 * the phone typed into ed_phone, not from the stored phone. After returnCheckcode confirms the
 * code, the phone alone is sent again. A non-null result replaces the stored wallet item and
 * closes the screen; a null result shows a failure toast.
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
import com.cyvimex.ui.wallet.bean.WallTokenbean;
import com.cyvimex.ui.wallet.contract.OpenWalletContract;
import com.cyvimex.ui.wallet.model.OpenWalletModel;
import com.cyvimex.ui.wallet.presenter.OpenWalletPersenter;
import com.cyvimex.ui.wallet.utils.SignUtil;
import com.cyvimex.utils.CountDownTimerUtils;

/**
 * 修改钱包手机：先取钱包 token，新手机号收验证码，验证后提交
 */
public class OpenWalletActivity extends BaseActivity<OpenWalletPersenter, OpenWalletModel> implements OpenWalletContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_wallet;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("修改手机");
        commonTitleBar.setBack();
        // Requested right away. Its reply only stores the header and starts no other request.
        mPresenter.getTokenRequest("");
        findViewById(R.id.tv_getcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getVcodeRequest(body());
            }
        });
        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.checkVcodeRequest(body("code", ((EditText) findViewById(R.id.ed_code)).getText().toString()));
            }
        });
    }

    private String body(String... fields) {
        // ed_phone is read on each call, so editing it between asking for the code and submitting
        // changes the phone that is sent.
        return SignUtil.walletBody(((EditText) findViewById(R.id.ed_phone)).getText().toString(), fields);
    }

    @Override
    public void returnToken(WallTokenbean result) {
        AppApplication.setWalletHead(result.getToken_type() + " " + result.getAccess_token(), Integer.parseInt(result.getExpires_in()));
    }

    @Override
    public void returnVcode(String result) {
        // A 60-second countdown in one-second steps on the get-code view.
        new CountDownTimerUtils((TextView) findViewById(R.id.tv_getcode), 60000, 1000, this).start();
    }

    @Override
    public void returnCheckcode(Object object) {
        // No fields are added, so the body holds only the typed phone, read again at this point.
        mPresenter.OpenWalletRequest(body());
    }

    @Override
    public void returnResult(WalletInfo result) {
        // A null result stops here, so the stored wallet item is kept unchanged.
        if (result == null) {
            ToastUitl.showShort("修改失败");
            return;
        }
        AppApplication.setWalletItem(result);
        ToastUitl.showShort("手机号已修改");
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
