/*
 * Connects the views of a WithdrawalsActivcity screen to its fields, and unhooks them again. bind
 * looks up each view by id in the given source and casts it to the field's type. It gives the
 * bt_pay and all views a debouncing click listener that calls target.onClick, so that method
 * handles both buttons. unbind clears the same thirteen fields, so the activity keeps no views
 * once unbound.
 */
package com.cyvimex.ui.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.shuzishanxi.R;
import com.cyvimex.widget.MyToolbar;

public class WithdrawalsActivcity$$ViewBinder<T extends WithdrawalsActivcity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from the source, and the description
   * string names the field in that failure. The casts follow the declared field types, so a layout
   * view of another type breaks here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_ly, "field 'top_ly'");
    target.top_ly = finder.castView(view, R.id.top_ly, "field 'top_ly'");
    // The title and all ids come from a different R class than the other ids, matching the @Bind
    // annotations on those two fields.
    view = finder.findRequiredView(source, com.xsf.zxing.R.id.title, "field 'title'");
    target.title = finder.castView(view, com.xsf.zxing.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rd_ly, "field 'rd_ly'");
    target.rd_ly = finder.castView(view, R.id.rd_ly, "field 'rd_ly'");
    view = finder.findRequiredView(source, R.id.rd1, "field 'rd1'");
    target.rd1 = finder.castView(view, R.id.rd1, "field 'rd1'");
    view = finder.findRequiredView(source, R.id.rd2, "field 'rd2'");
    target.rd2 = finder.castView(view, R.id.rd2, "field 'rd2'");
    view = finder.findRequiredView(source, R.id.bt_pay, "field 'bt_pay' and method 'onClick'");
    target.bt_pay = finder.castView(view, R.id.bt_pay, "field 'bt_pay'");
    // A debouncing listener drops clicks that arrive right after one already handled, so one quick
    // double tap on bt_pay opens the password dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_pay, "field 'price_pay'");
    target.price_pay = finder.castView(view, R.id.price_pay, "field 'price_pay'");
    view = finder.findRequiredView(source, R.id.wxpay, "field 'wxpay'");
    target.wxpay = finder.castView(view, R.id.wxpay, "field 'wxpay'");
    view = finder.findRequiredView(source, R.id.alpay, "field 'alpay'");
    target.alpay = finder.castView(view, R.id.alpay, "field 'alpay'");
    view = finder.findRequiredView(source, com.xsf.zxing.R.id.all, "field 'all' and method 'onClick'");
    target.all = finder.castView(view, com.xsf.zxing.R.id.all, "field 'all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.price_info, "field 'price_info'");
    target.price_info = finder.castView(view, R.id.price_info, "field 'price_info'");
  }

  /**
   * This runs after the views are detached and sets to null exactly the fields bind assigned.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.top_ly = null;
    target.title = null;
    target.rd_ly = null;
    target.rd1 = null;
    target.rd2 = null;
    target.bt_pay = null;
    target.price_pay = null;
    target.wxpay = null;
    target.alpay = null;
    target.all = null;
    target.totalMoney = null;
    target.price_info = null;
  }
}
