/*
 * Connects RegisterMainActivity's title bar and pager fields to their views by id with
 * ButterKnife, and sets both fields back to null on unbind.
 */
package com.cyvimex.ui.member.regist.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;

public class RegisterMainActivity$$ViewBinder<T extends RegisterMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with that
    // id.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
    target.mCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.mCommonTitleBar = null;
    target.vp = null;
  }
}
