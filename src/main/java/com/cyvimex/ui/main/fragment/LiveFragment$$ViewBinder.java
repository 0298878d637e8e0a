/*
 * Binds the rec_live and mSwipyRefreshLayout views from the layout into LiveFragment's two fields.
 * It fails through ButterKnife's findRequiredView when either id is absent. unbind nulls both
 * fields so the fragment keeps no view references after teardown.
 */
package com.cyvimex.ui.main.fragment;

import android.view.View;

import com.cyvimex.shuzishanxi.R;

public class LiveFragment$$ViewBinder<T extends com.cyvimex.ui.main.fragment.LiveFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rec_live, "field 'recLive'");
    target.recLive = finder.castView(view, R.id.rec_live, "field 'recLive'");
    view = finder.findRequiredView(source, R.id.mSwipyRefreshLayout, "field 'mSwipyRefreshLayout'");
    target.mSwipyRefreshLayout = finder.castView(view, R.id.mSwipyRefreshLayout, "field 'mSwipyRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recLive = null;
    target.mSwipyRefreshLayout = null;
  }
}
