/*
 * Binds the collection list and its empty-state view onto the activity's fields, and nulls both on
 * unbind. Binding fails with the quoted field description if either id is missing from the layout.
 */
package com.cyvimex.ui.person.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;
import com.cyvimex.widget.DataNullView;

public class PersonMyCollectionActy$$ViewBinder<T extends PersonMyCollectionActy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyleviewCollection, "field 'recyleviewCollection'");
    target.recyleviewCollection = finder.castView(view, R.id.recyleviewCollection, "field 'recyleviewCollection'");
    view = finder.findRequiredView(source, R.id.dnvCollect, "field 'dnvCollect'");
    target.dnvCollect = finder.castView(view, R.id.dnvCollect, "field 'dnvCollect'");
  }

  @Override public void unbind(T target) {
    target.recyleviewCollection = null;
    target.dnvCollect = null;
  }
}
