/*
 * Binds RechargeActivity's eleven layout views into its fields by id. Debounced clicks on the pay
 * button are forwarded to the activity's onClick. unbind clears all eleven fields again.
 */
package com.cyvimex.ui.wallet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.shuzishanxi.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup uses findRequiredView, so a layout missing any of these ids makes bind fail
        // with the field name in the message. castView then checks that the view can be assigned
        // to the field's type.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.top_ly = finder.castView(finder.findRequiredView(source, R.id.top_ly, "field 'top_ly'"), R.id.top_ly, "field 'top_ly'");
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.rd_ly = finder.castView(finder.findRequiredView(source, R.id.rd_ly, "field 'rd_ly'"), R.id.rd_ly, "field 'rd_ly'");
        target.rd1 = finder.castView(finder.findRequiredView(source, R.id.rd1, "field 'rd1'"), R.id.rd1, "field 'rd1'");
        target.rd2 = finder.castView(finder.findRequiredView(source, R.id.rd2, "field 'rd2'"), R.id.rd2, "field 'rd2'");
        target.wxpay = finder.castView(finder.findRequiredView(source, R.id.wxpay, "field 'wxpay'"), R.id.wxpay, "field 'wxpay'");
        target.alpay = finder.castView(finder.findRequiredView(source, R.id.alpay, "field 'alpay'"), R.id.alpay, "field 'alpay'");
        // The pay button is looked up once, and that view both fills bt_pay and gets the listener.
        // DebouncingOnClickListener drops rapid repeat taps, which limits duplicate order
        // requests.
        View view = finder.findRequiredView(source, R.id.bt_pay, "field 'bt_pay' and method 'onClick'");
        target.bt_pay = finder.castView(view, R.id.bt_pay, "field 'bt_pay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.totalMoney = finder.castView(finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'"), R.id.total_money, "field 'totalMoney'");
    }

    @Override
    public void unbind(T target) {
        // After this, the fields stay null until bind runs again. The null checks in
        // RechargeActivity.returnModeOfPaymentSwitch allow for that state.
        target.mRecyclerView = null;
        target.mToolbar = null;
        target.top_ly = null;
        target.title = null;
        target.rd_ly = null;
        target.rd1 = null;
        target.rd2 = null;
        target.wxpay = null;
        target.alpay = null;
        target.bt_pay = null;
        target.totalMoney = null;
    }
}
