/*
 * Logs a merchant in with the typed username and password. On success it keeps only the returned
 * sauth value as the app's current merchant and opens the password change page. The body is built
 * as JSON from the two fields, and the reply is unwrapped by RxHelper.handleResult before _onNext
 * sees it. Errors are shown as a toast and the form stays open.
 */
package com.cyvimex.ui.fivecard.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cyvimex.api.Api;
import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.MerchantsInfo;
import com.cyvimex.bean.SuserInfo;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户登录：记下商户后进入修改密码
 */
public class MerchantLoginActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_login;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("商户登录");
        commonTitleBar.setBack();
        findViewById(R.id.bt_merchant_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String body;
                try {
                    // Fields are read when the button is tapped, and no check is made here, so
                    // empty inputs go out as empty strings.
                    body = new JSONObject().put("username", ((EditText) findViewById(R.id.ed_merchant)).getText().toString())
                            .put("password", ((EditText) findViewById(R.id.ed_merchant_pwd)).getText().toString()).toString();
                } catch (JSONException e) {
                    return;
                }
                mRxManager.add(Api.getDefault(4).fiveLogin(body).compose(RxHelper.<MerchantsInfo>handleResult())
                        .subscribe(new RxSubscriber<MerchantsInfo>(mContext, true) {
                            @Override
                            protected void _onNext(MerchantsInfo info) {
                                // A new SuserInfo holding only sauth replaces whatever user item
                                // was stored before; its other fields keep their defaults.
                                SuserInfo merchant = new SuserInfo();
                                merchant.setSauth(info.getSauth());
                                AppApplication.setsUserItem(merchant);
                                startActivity(new Intent(mContext, EdiytPwdActivity.class));
                                // Finishing removes the login page, so going back from the
                                // password page does not return here.
                                finish();
                            }

                            @Override
                            protected void _onError(String message) {
                                ToastUitl.showShort(message);
                            }
                        }));
            }
        });
    }
}
