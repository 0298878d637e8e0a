/*
 * Connects MobileRegisterFragment's seven view fields to their views by id with ButterKnife and
 * routes clicks on the get-code and agreement texts to the fragment's onClick. unbind sets every
 * bound field back to null.
 */
package com.cyvimex.ui.member.regist.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;

public class MobileRegisterFragment$$ViewBinder<T extends MobileRegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout being bound lacks the id,
    // so each of these ids must exist there.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit'");
    target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = finder.castView(view, R.id.tv_getcode, "field 'tv_getcode'");
    // DebouncingOnClickListener suppresses rapid repeat clicks; the view is passed to onClick,
    // which tells the two texts apart by id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_nickname, "field 'ed_nickname'");
    target.ed_nickname = finder.castView(view, R.id.ed_nickname, "field 'ed_nickname'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
    // The agreement text shares the same onClick handler as tv_getcode.
    view = finder.findRequiredView(source, R.id.ysxy_txt, "field 'ysxy_txt' and method 'onClick'");
    target.ysxy_txt = finder.castView(view, R.id.ysxy_txt, "field 'ysxy_txt'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind stay on the views; only the field references are cleared here.
    target.bt_submit = null;
    target.tv_getcode = null;
    target.ed_nickname = null;
    target.ed_phone = null;
    target.ed_code = null;
    target.ysxy_txt = null;
    target.ed_password = null;
  }
}
