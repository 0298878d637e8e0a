/*
 * Binds the swipyrefreshVideo and list_video views from the layout into VideoFragment's two
 * fields. Both ids are required, so ButterKnife fails if either is absent. unbind nulls both
 * fields so the fragment keeps no view references after teardown.
 */
package com.cyvimex.ui.main.fragment;

import android.view.View;

import com.cyvimex.shuzishanxi.R;

public class VideoFragment$$ViewBinder<T extends com.cyvimex.ui.main.fragment.VideoFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipyrefreshVideo, "field 'swipyrefreshVideo'");
    target.swipyrefreshVideo = finder.castView(view, R.id.swipyrefreshVideo, "field 'swipyrefreshVideo'");
    view = finder.findRequiredView(source, R.id.list_video, "field 'list_video'");
    target.list_video = finder.castView(view, R.id.list_video, "field 'list_video'");
  }

  @Override
  public void unbind(T target) {
    target.swipyrefreshVideo = null;
    target.list_video = null;
  }
}
