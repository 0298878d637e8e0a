/*
 * Fills FocusFragment's pull-to-refresh layout, RecyclerView and empty-state view from the
 * inflated layout. Each view is cast to its field type, and a missing id fails with the field name
 * in the message. unbind sets all three fields back to null, so code that runs after unbind must
 * null-check them, as _onError does.
 */
package com.cyvimex.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;
import com.cyvimex.widget.DataNullView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class FocusFragment$$ViewBinder<T extends FocusFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pullFocus, "field 'pullFocus'");
    target.pullFocus = (SwipyRefreshLayout) finder.castView(view, R.id.pullFocus, "field 'pullFocus'");
    view = (View) finder.findRequiredView(source, R.id.recyleviewFocus, "field 'recyleviewFocus'");
    target.recyleviewFocus = (RecyclerView) finder.castView(view, R.id.recyleviewFocus, "field 'recyleviewFocus'");
    view = (View) finder.findRequiredView(source, R.id.dnvFocus, "field 'dnvFocus'");
    target.dnvFocus = (DataNullView) finder.castView(view, R.id.dnvFocus, "field 'dnvFocus'");
  }

  @Override public void unbind(T target) {
    target.pullFocus = null;
    target.recyleviewFocus = null;
    target.dnvFocus = null;
  }
}
