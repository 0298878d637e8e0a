/*
 * Pays an order from the wallet. startAction passes a Castplatbean under "bean", and initView
 * shows the order's amount, title, detail and name. initView then loads the wallet account. If no
 * wallet header is stored, it first asks for a token; returnToken stores the header and then
 * queries the account. Otherwise the account is queried at once. The pay button opens a password
 * dialog, and a sixth character closes the dialog and sends the signed payment. On success the
 * screen posts "PAYSUCCESS" through mRxManager and closes; a failure shows a toast.
 */
package com.cyvimex.ui.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvimex.api.Api;
import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.WalletInfo;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.person.bean.PersonIndexBean;
import com.cyvimex.ui.person.contract.PersonIndexContract;
import com.cyvimex.ui.person.model.PersonIndexModel;
import com.cyvimex.ui.person.presenter.PersonIndexPresenter;
import com.cyvimex.ui.wallet.bean.Castplatbean;
import com.cyvimex.ui.wallet.bean.OpenWallbean;
import com.cyvimex.ui.wallet.bean.WallTokenbean;
import com.cyvimex.ui.wallet.utils.SignUtil;
import com.cyvimex.utils.BaseUtil;
import com.ethanco.lib.PasswordInput;
import com.google.gson.Gson;
import com.wevey.selector.dialog.PayDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用钱包支付直播间订单：先取钱包 token 与账户，输入支付密码后付款，成功发出 "PAYSUCCESS"
 */
public class CastplatActivity extends BaseActivity<PersonIndexPresenter, PersonIndexModel> implements PersonIndexContract.View {
    /**
     * Set in initView before the pay button gets its listener, so pay always has the order
     * available.
     */
    private Castplatbean bean;
    /**
     * Created once per screen and reused for every payment attempt.
     */
    private PayDialog dialog;

    public static void startAction(Activity activity, Castplatbean bean) {
        activity.startActivity(new Intent(activity, CastplatActivity.class).putExtra("bean", bean));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_castplat;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("钱包支付");
        commonTitleBar.setBack();
        bean = (Castplatbean) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.cast_money)).setText(bean.getMoney() + "元");
        ((TextView) findViewById(R.id.cast_title)).setText(bean.getOuttradetitle());
        ((TextView) findViewById(R.id.cast_detail)).setText(bean.getOuttradedetail());
        ((TextView) findViewById(R.id.cast_name)).setText(bean.getName());
        dialog = new PayDialog(this);
        dialog.getPwd().setTextLenChangeListener(new PasswordInput.TextLenChangeListener() {
            @Override
            public void onTextLenChange(CharSequence s, int len) {
                // Payment starts when the input length reaches exactly 6. The dialog is closed
                // before the request is sent.
                if (s != null && s.length() == 6) {
                    dialog.dismiss();
                    pay(s.toString());
                }
            }
        });
        dialog.getFogpwd().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, EdpwdActivity.class));
            }
        });
        findViewById(R.id.bt_cast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                // Clearing after show drops any digits left from an earlier attempt, so each
                // attempt starts from an empty field.
                dialog.getPwd().Clear();
            }
        });
        // The account query needs the wallet header. When the header is missing, returnToken
        // continues the chain by calling queryWalletinfo.
        if (AppApplication.getWalletHead() == null) {
            mPresenter.getTokenRequest("");
        } else {
            queryWalletinfo();
        }
    }

    private void queryWalletinfo() {
        OpenWallbean open = new OpenWallbean();
        // The sign is computed over the JSON of this bean while sign is still null. Gson leaves
        // out null fields by default, so only channelcode and username are signed.
        open.setChannelcode(BaseUtil.WalletCode);
        open.setUsername(AppApplication.getUserItem().getUsername());
        try {
            open.setSign(SignUtil.createSign(new JSONObject(new Gson().toJson(open))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.RequestWalletPresenter(new Gson().toJson(open));
    }

    private void pay(String paypwd) {
        // Sends money, outtradeno, outtradetitle and paypwd as name/value pairs, signed with the
        // stored wallet phone. The subscription is added to mRxManager.
        mRxManager.add(Api.getWallDefault(7).walletCast(SignUtil.walletBody(AppApplication.getWalletItem().getPhone(), "money", bean.getMoney(),
                "outtradeno", bean.getOuttradeno(), "outtradetitle", bean.getOuttradetitle(), "paypwd", paypwd)).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(mContext, true) {
                    @Override
                    protected void _onNext(Object o) {
                        // Listeners registered for "PAYSUCCESS" receive true, and the post happens
                        // before the screen finishes.
                        mRxManager.post("PAYSUCCESS", true);
                        ToastUitl.showShort("支付成功");
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void returnToken(WallTokenbean token) {
        // The header is the token type, a space and the access token, so "Bearer" and "abc" give
        // "Bearer abc". expires_in is parsed as an int.
        AppApplication.setWalletHead(token.getToken_type() + " " + token.getAccess_token(), Integer.parseInt(token.getExpires_in()));
        queryWalletinfo();
    }

    @Override
    public void returnWalletinfo(WalletInfo walletInfo) {
        // The wallet item is stored even when it is null, but the balance is shown only for a
        // non-null result.
        AppApplication.setWalletItem(walletInfo);
        if (walletInfo != null) {
            ((TextView) findViewById(R.id.cast_balance)).setText(walletInfo.getBalance() + "元");
        }
    }

    /**
     * Required by PersonIndexContract.View, but does nothing on this screen.
     */
    @Override
    public void returnPersonIndexView(PersonIndexBean json) {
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
