/*
 * Connects FansFragment's recycler view and empty-state view by looking up each id in the source
 * and casting the view into its field; unbind clears both fields to null so that no view is kept
 * after release.
 */
package com.cyvimex.ui.person.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;
import com.cyvimex.widget.DataNullView;

public class FansFragment$$ViewBinder<T extends FansFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fans_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fans_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.dnvFans, "field 'dnvFans'");
    target.dnvFans = finder.castView(view, R.id.dnvFans, "field 'dnvFans'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.dnvFans = null;
  }
}
