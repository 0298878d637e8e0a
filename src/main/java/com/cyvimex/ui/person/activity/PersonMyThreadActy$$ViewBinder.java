/*
 * Copies the two views with ids recyleviewThread and dnvThread from the source into the activity's
 * fields when bound, and clears them on unbind. findRequiredView raises an error naming the field
 * if either id is missing, so the layout must contain both views.
 */
package com.cyvimex.ui.person.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;
import com.cyvimex.widget.DataNullView;

public class PersonMyThreadActy$$ViewBinder<T extends PersonMyThreadActy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyleviewThread, "field 'recyleviewThread'");
    target.recyleviewThread = finder.castView(view, R.id.recyleviewThread, "field 'recyleviewThread'");
    view = finder.findRequiredView(source, R.id.dnvThread, "field 'dnvThread'");
    target.dnvThread = finder.castView(view, R.id.dnvThread, "field 'dnvThread'");
  }

  /**
   * Clears both fields that bind set, so the activity stops holding the views once unbound.
   */
  @Override public void unbind(T target) {
    target.recyleviewThread = null;
    target.dnvThread = null;
  }
}
