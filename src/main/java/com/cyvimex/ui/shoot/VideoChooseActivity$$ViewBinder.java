/*
 * Butter Knife binder for VideoChooseActivity: bind finds the required recycle_video view in the
 * source, casts it and stores it in recyclerView, and unbind clears that field again.
 */
package com.cyvimex.ui.shoot;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;

public class VideoChooseActivity$$ViewBinder<T extends VideoChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_video, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_video, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
