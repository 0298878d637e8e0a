/*
 * Connects UserRegisterFragment's four view fields by id with ButterKnife and sends clicks on the
 * agreement text to the fragment's ysxy_txt method; unbind nulls the four fields.
 */
package com.cyvimex.ui.member.regist.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;

public class UserRegisterFragment$$ViewBinder<T extends UserRegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The submit button gets no listener here; the fragment subscribes to its clicks through
    // RxView in initView.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit'");
    target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
    view = finder.findRequiredView(source, R.id.ed_nickname, "field 'ed_nickname'");
    target.ed_nickname = finder.castView(view, R.id.ed_nickname, "field 'ed_nickname'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
    view = finder.findRequiredView(source, R.id.ysxy_txt, "field 'ysxy_txt' and method 'ysxy_txt'");
    target.ysxy_txt = finder.castView(view, R.id.ysxy_txt, "field 'ysxy_txt'");
    // Calls ysxy_txt with no argument, matching that method's empty parameter list.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.ysxy_txt();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.bt_submit = null;
    target.ed_nickname = null;
    target.ed_password = null;
    target.ysxy_txt = null;
  }
}
