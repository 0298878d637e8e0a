/*
 * Attaches the activity's title bar and view pager fields to views in its layout and clears them
 * on unbind; findRequiredView fails the bind if either id is absent.
 */
package com.cyvimex.ui.member.wxbinding.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;

public class WxBindingActivity$$ViewBinder<T extends WxBindingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
    target.mCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp, "field 'viewPager'");
  }

  /**
   * Clears both fields so the activity keeps no stale views.
   */
  @Override public void unbind(T target) {
    target.mCommonTitleBar = null;
    target.viewPager = null;
  }
}
