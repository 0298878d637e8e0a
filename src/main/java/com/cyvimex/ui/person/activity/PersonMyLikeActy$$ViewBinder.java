/*
 * Copies the two views with ids recyleviewLike and dnvLike from the source into the activity's
 * fields when bound, and clears them when unbound. findRequiredView raises an error naming the
 * field if either id is absent, so both views must exist in the layout.
 */
package com.cyvimex.ui.person.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;
import com.cyvimex.widget.DataNullView;

public class PersonMyLikeActy$$ViewBinder<T extends PersonMyLikeActy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyleviewLike, "field 'recyleviewLike'");
    target.recyleviewLike = finder.castView(view, R.id.recyleviewLike, "field 'recyleviewLike'");
    view = finder.findRequiredView(source, R.id.dnvLike, "field 'dnvLike'");
    target.dnvLike = finder.castView(view, R.id.dnvLike, "field 'dnvLike'");
  }

  /**
   * Clears the same two fields that bind set, so the activity no longer holds those views
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.recyleviewLike = null;
    target.dnvLike = null;
  }
}
