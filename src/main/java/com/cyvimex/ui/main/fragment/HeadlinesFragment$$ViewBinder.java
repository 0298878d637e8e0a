/*
 * Fills HeadlinesFragment's pull-to-refresh layout and RecyclerView from the inflated layout,
 * failing with the field name when an id is missing. unbind nulls both fields, after which the
 * fragment must not use them until it is bound again.
 */
package com.cyvimex.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class HeadlinesFragment$$ViewBinder<T extends HeadlinesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up once and cast to the declared type of its field, so a layout view of
    // another class fails at this point.
    view = (View) finder.findRequiredView(source, R.id.pullHead, "field 'pullHead'");
    target.pullHead = (SwipyRefreshLayout) finder.castView(view, R.id.pullHead, "field 'pullHead'");
    view = (View) finder.findRequiredView(source, R.id.recyleviewHead, "field 'recyleviewHead'");
    target.recyleviewHead = (RecyclerView) finder.castView(view, R.id.recyleviewHead, "field 'recyleviewHead'");
  }

  @Override public void unbind(T target) {
    target.pullHead = null;
    target.recyleviewHead = null;
  }
}
