/*
 * Attaches WxLoginActivity's avatar image, username field, login button, binding text and divider
 * line to their views by id, and clears all five in unbind. The login button and the binding text
 * both call the activity's onClick, which picks the action by view id.
 */
package com.cyvimex.ui.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.shuzishanxi.R;

public class WxLoginActivity$$ViewBinder<T extends WxLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar and the username field get fields but no listeners. findRequiredView throws with
    // the quoted description if either id is missing.
    view = finder.findRequiredView(source, R.id.iv_wx_head, "field 'iv_wx_head'");
    target.iv_wx_head = finder.castView(view, R.id.iv_wx_head, "field 'iv_wx_head'");
    view = finder.findRequiredView(source, R.id.ed_wx_username, "field 'ed_wx_username'");
    target.ed_wx_username = finder.castView(view, R.id.ed_wx_username, "field 'ed_wx_username'");
    view = finder.findRequiredView(source, R.id.bt_wx_login, "field 'bt_wx_login' and method 'onClick'");
    target.bt_wx_login = finder.castView(view, R.id.bt_wx_login, "field 'bt_wx_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_binding, "field 'tv_binding' and method 'onClick'");
    target.tv_binding = finder.castView(view, R.id.tv_binding, "field 'tv_binding'");
    // Debounced like the login button, so a second tap is not handled before the first has
    // finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The field is declared as View, so it is stored without a cast.
    target.line = view;
  }

  /**
   * After this runs the activity must not use its view fields, since all five are null.
   */
  @Override public void unbind(T target) {
    target.iv_wx_head = null;
    target.ed_wx_username = null;
    target.bt_wx_login = null;
    target.tv_binding = null;
    target.line = null;
  }
}
