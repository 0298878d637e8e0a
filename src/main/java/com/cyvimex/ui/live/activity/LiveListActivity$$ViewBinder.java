/*
 * Binds the recLive RecyclerView and the refresh layout of a LiveListActivity to their views by
 * id, with findRequiredView failing when an id is absent from the layout. unbind clears both
 * fields so the target drops its view references.
 */
package com.cyvimex.ui.live.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;
import com.cyvimex.widget.MySwipeRefreshLayout;

public class LiveListActivity$$ViewBinder<T extends LiveListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rec_live, "field 'recLive'");
    target.recLive = finder.castView(view, R.id.rec_live, "field 'recLive'");
    view = finder.findRequiredView(source, R.id.mSwipyRefreshLayout, "field 'mSwipyRefreshLayout'");
    target.mSwipyRefreshLayout = finder.castView(view, R.id.mSwipyRefreshLayout, "field 'mSwipyRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recLive = null;
    target.mSwipyRefreshLayout = null;
  }
}
