/*
 * Binds the mobile form's button, register link, phone field, code field and get-code link to
 * their layout views. Taps on the three clickable views go to the fragment's onClick through
 * debouncing listeners. A missing id makes findRequiredView throw during bind, and unbind clears
 * all five fields.
 */
package com.cyvimex.ui.member.wxbinding.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.shuzishanxi.R;

public class MobileBindingFragment$$ViewBinder<T extends MobileBindingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_binding, "field 'bt_binding' and method 'onClick'");
    target.bt_binding = finder.castView(view, R.id.bt_binding, "field 'bt_binding'");
    // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
    // debounced, so a quick double tap on the button sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = finder.castView(view, R.id.tv_getcode, "field 'tv_getcode'");
    // Taps here reach the same onClick, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.bt_binding = null;
    target.tv_register = null;
    target.ed_phone = null;
    target.ed_code = null;
    target.tv_getcode = null;
  }
}
