/*
 * Shows the result screen after a wallet recharge or withdrawal. A caller uses startAction to put
 * the amount, payment label, mode flag and optional info into intent extras. initView then reads
 * those extras and fills the bound text views. The recharge branch uses the layout's own text as
 * format templates, and the withdrawal branch writes fixed labels. The submit button reopens
 * WalletActivity with FLAG_ACTIVITY_CLEAR_TOP, so if WalletActivity is already in the task, the
 * activities above it are removed.
 */
package com.cyvimex.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.utils.StringUtils;
import com.cyvimex.utils.WwyUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.account)
    TextView account;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.textInfo)
    TextView textInfo;
    @Bind(R.id.title_info)
    TextView title_info;

    /**
     * Opens the result screen. money is the amount without unit, payType the payment type label
     * shown in the type row, isRecharge picks the recharge layout (true) or the withdrawal layout
     * (false), and info is text shown only for withdrawals.
     */
    public static void startAction(Activity act, String money, String payType, boolean isRecharge, String info) {
        // The extra keys put here must match the keys that initView reads back with getStringExtra
        // and getBooleanExtra.
        Intent in = new Intent(act, PaySuccessActivity.class);
        Bundle bun = new Bundle();
        bun.putString("price", money);
        bun.putString("type", payType);
        bun.putBoolean("isRecharge", isRecharge);//是否是充值，提现
        bun.putString("info", info);
        in.putExtras(bun);
        act.startActivity(in);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_success_lay;
    }

    @Override
    public void initPresenter() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        WwyUtil.setButtonStyle1(bt_submit);
        // The price view's layout text acts as a format template. For example, the amount "10.00"
        // becomes "10.00元" and is inserted into it.
        String priceText = String.format(price.getText().toString(), getIntent().getStringExtra("price") + "元");
        String info = getIntent().getStringExtra("info");//提现信息
        String payType = getIntent().getStringExtra("type");//提现 支付宝 微信
        String phone = AppApplication.getWalletItem().getPhone();
        String.format(price.getText().toString(), priceText);
        // A missing isRecharge extra defaults to false, so such an intent takes the withdrawal
        // branch.
        if (getIntent().getBooleanExtra("isRecharge", false)) {
            price.setText(priceText);
            // The phone is masked by keeping characters 0–2 and 7–10, so it must be at least 11
            // characters long. For example, 13812345678 is shown as 138****5678.
            account.setText(String.format(account.getText().toString(), phone.substring(0, 3) + "****" + phone.substring(7, 11)));
            commonTitleBar.setMyCenterTitleStyle("充值成功");
            title_info.setText("充值成功");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
            time.setText(String.format(time.getText().toString(), sdf.format(new Date())));
        } else {
            price.setText("提现金额：　" + getIntent().getStringExtra("price") + "元");
            commonTitleBar.setMyCenterTitleStyle("提现成功");
            title_info.setText("提现成功");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
            time.setText("提现时间：　" + sdf.format(new Date()));
            // The account row is filled only when the withdrawal info is non-blank. The stored
            // Alipay or WeChat account is shown with its first character replaced by "**".
            if (!StringUtils.isBlank(info)) {
                textInfo.setText(info);
                if (TextUtils.equals("支付宝", payType)) {
                    String pacc = AppApplication.getWalletItem().getAlipay();
                    account.setText("提现账号：　**" + pacc.substring(1, pacc.length()));
                } else {
                    String pacc = AppApplication.getWalletItem().getWepurse();
                    account.setText("提现账号：　**" + pacc.substring(1, pacc.length()));
                }
            }
        }
        // Runs in both modes and formats the type view's template with the payment label passed to
        // startAction.
        type.setText(String.format(type.getText().toString(), getIntent().getStringExtra("type")));
    }

    @Override
    @OnClick(R.id.bt_submit)
    public void onClick(View v) {
        Intent in = new Intent(this, WalletActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }
}
