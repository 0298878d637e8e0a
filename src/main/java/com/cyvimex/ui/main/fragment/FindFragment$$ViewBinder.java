/*
 * Fills FindFragment's three view fields from its inflated layout and clears them again. bind
 * looks up each id in source, failing if the view is absent, and casts it to the field's type.
 * unbind nulls the same fields, so target must not use them until bind runs again.
 */
package com.cyvimex.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.widget.CommonTitleBar;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.xsf.zxing.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title id comes from the com.xsf.zxing R class, matching the @Bind on FindFragment.title,
    // while the other two ids come from the app's own R.
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (CommonTitleBar) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, com.cyvimex.shuzishanxi.R.id.rec_find, "field 'recFind'");
    target.recFind = (RecyclerView) finder.castView(view, com.cyvimex.shuzishanxi.R.id.rec_find, "field 'recFind'");
    view = (View) finder.findRequiredView(source, com.cyvimex.shuzishanxi.R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = (SwipyRefreshLayout) finder.castView(view, com.cyvimex.shuzishanxi.R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.recFind = null;
    target.swipyrefreshlayout = null;
  }
}
