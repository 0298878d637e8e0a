/*
 * Binds the password form's button, register link, password field and nickname field to their
 * layout views. Taps on the button and the link go to the fragment's onClick, and the two text
 * fields get no listener.
 */
package com.cyvimex.ui.member.wxbinding.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.shuzishanxi.R;

public class PswBindingFragment$$ViewBinder<T extends PswBindingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_binding, "field 'bt_binding' and method 'onClick'");
    target.bt_binding = finder.castView(view, R.id.bt_binding, "field 'bt_binding'");
    // Debounced, so a quick double tap on the button calls onClick once.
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
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
    view = finder.findRequiredView(source, R.id.ed_nickname, "field 'ed_nickname'");
    target.ed_nickname = finder.castView(view, R.id.ed_nickname, "field 'ed_nickname'");
  }

  /**
   * After unbind the fields are null, so the fragment must not touch them until the next bind.
   */
  @Override public void unbind(T target) {
    target.bt_binding = null;
    target.tv_register = null;
    target.ed_password = null;
    target.ed_nickname = null;
  }
}
