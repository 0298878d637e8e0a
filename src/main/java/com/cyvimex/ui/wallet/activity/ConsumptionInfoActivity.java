/*
 * Shows one transaction passed in the intent under "bean": amount, type name, time, trade number,
 * balance and remark, each as the string the bean holds. There is no presenter, and initPresenter
 * is empty.
 */
package com.cyvimex.ui.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.wallet.bean.WalltranInfo;

/**
 * 一条交易的详情
 */
public class ConsumptionInfoActivity extends BaseActivity {

    public static void startAction(Activity activity, WalltranInfo.TranBean bean) {
        // WalltranInfo.TranBean is Serializable, which is what lets putExtra carry it to this
        // screen.
        activity.startActivity(new Intent(activity, ConsumptionInfoActivity.class).putExtra("bean", bean));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consumption_info;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("交易详情");
        commonTitleBar.setBack();
        // Read with the same "bean" key that startAction writes.
        WalltranInfo.TranBean bean = (WalltranInfo.TranBean) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.info_money)).setText(bean.getMoney());
        ((TextView) findViewById(R.id.info_typename)).setText(bean.getTypename());
        ((TextView) findViewById(R.id.info_time)).setText(bean.getTime());
        ((TextView) findViewById(R.id.info_tradeno)).setText(bean.getTradeno());
        ((TextView) findViewById(R.id.info_balance)).setText(bean.getBalance());
        ((TextView) findViewById(R.id.info_remark)).setText(bean.getRemark());
    }
}
