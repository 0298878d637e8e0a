/*
 * Binds the nearby-people list view onto the activity's field and nulls it again on unbind. A
 * missing id makes binding fail with the quoted field description.
 */
package com.cyvimex.ui.person.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;

public class PeopleNearbyActivity$$ViewBinder<T extends PeopleNearbyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.near_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.near_recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
