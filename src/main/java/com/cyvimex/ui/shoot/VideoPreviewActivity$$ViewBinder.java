/*
 * Butter Knife binder for VideoPreviewActivity: bind finds seven required views in the source,
 * casts each into the matching field, and gives tv_Confirm and image_back1 debounced click
 * listeners that both call onClickView, which tells them apart by view id. unbind nulls the seven
 * fields, while the listeners stay on the views.
 */
package com.cyvimex.ui.shoot;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xsf.zxing.R;

public class VideoPreviewActivity$$ViewBinder<T extends VideoPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pager id comes from com.xsf.zxing.R and the rest from the app's R, matching the
    // activity's @Bind annotations; a view missing from the layout makes findRequiredView throw,
    // with this description in the message.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, com.cyvimex.shuzishanxi.R.id.lay_image_back, "field 'lay_image_back'");
    target.lay_image_back = finder.castView(view, com.cyvimex.shuzishanxi.R.id.lay_image_back, "field 'lay_image_back'");
    view = finder.findRequiredView(source, com.cyvimex.shuzishanxi.R.id.rel_titleBar, "field 'rel_titleBar'");
    target.rel_titleBar = finder.castView(view, com.cyvimex.shuzishanxi.R.id.rel_titleBar, "field 'rel_titleBar'");
    view = finder.findRequiredView(source, com.cyvimex.shuzishanxi.R.id.rlTitleBar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, com.cyvimex.shuzishanxi.R.id.rlTitleBar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, com.cyvimex.shuzishanxi.R.id.tv_imgNumber, "field 'tv_imgNumber'");
    target.tv_imgNumber = finder.castView(view, com.cyvimex.shuzishanxi.R.id.tv_imgNumber, "field 'tv_imgNumber'");
    view = finder.findRequiredView(source, com.cyvimex.shuzishanxi.R.id.tv_Confirm, "field 'tv_Confirm' and method 'onClickView'");
    target.tv_Confirm = finder.castView(view, com.cyvimex.shuzishanxi.R.id.tv_Confirm, "field 'tv_Confirm'");
    // DebouncingOnClickListener drops further clicks until the main thread has run again after the
    // first one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickView(p0);
        }
      });
    // The field is named image_back but is bound to the id image_back1.
    view = finder.findRequiredView(source, com.cyvimex.shuzishanxi.R.id.image_back1, "field 'image_back' and method 'onClickView'");
    target.image_back = finder.castView(view, com.cyvimex.shuzishanxi.R.id.image_back1, "field 'image_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickView(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.pager = null;
    target.lay_image_back = null;
    target.rel_titleBar = null;
    target.rlTitleBar = null;
    target.tv_imgNumber = null;
    target.tv_Confirm = null;
    target.image_back = null;
  }
}
