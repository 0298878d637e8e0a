/*
 * Binds LoginMainActivity's title bar and pager fields to the views with ids common_title_bar and
 * vp, failing through findRequiredView when either view is absent from the layout.
 */
package com.cyvimex.ui.member.login.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;
import com.cyvimex.widget.CommonTitleBar;

public class LoginMainActivity$$ViewBinder<T extends LoginMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
    target.mCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  /**
   * Clears both fields so the activity keeps no references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mCommonTitleBar = null;
    target.vp = null;
  }
}
