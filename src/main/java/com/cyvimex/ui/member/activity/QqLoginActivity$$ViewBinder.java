/*
 * Connects QqLoginActivity's view fields to the views in its layout, and sends clicks on the login
 * button and the binding text to its onClick method. bind looks up each required view by id, casts
 * it to the field's type and stores it on the target. unbind clears the same five fields.
 */
package com.cyvimex.ui.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.shuzishanxi.R;

public class QqLoginActivity$$ViewBinder<T extends QqLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, using the quoted description
    // in its message.
    view = finder.findRequiredView(source, R.id.bt_qq_login, "field 'bt_qq_login' and method 'onClick'");
    target.bt_qq_login = finder.castView(view, R.id.bt_qq_login, "field 'bt_qq_login'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has finished dispatching, which guards against double taps sending two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_binding, "field 'tv_binding' and method 'onClick'");
    target.tv_binding = finder.castView(view, R.id.tv_binding, "field 'tv_binding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_user, "field 'ed_user'");
    target.ed_user = finder.castView(view, R.id.ed_user, "field 'ed_user'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is declared as a plain View, so it is stored without a cast.
    target.line = view;
  }

  /**
   * After this runs the activity must not touch any of these fields, since all five are null.
   */
  @Override public void unbind(T target) {
    target.bt_qq_login = null;
    target.tv_binding = null;
    target.ed_user = null;
    target.ed_password = null;
    target.line = null;
  }
}
