/*
 * Binds the comment list and its empty-state view onto the activity's fields, and nulls both on
 * unbind. Binding fails with the quoted field description if either id is missing from the layout.
 */
package com.cyvimex.ui.person.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;
import com.cyvimex.widget.DataNullView;

public class PersonMyCommentActy$$ViewBinder<T extends PersonMyCommentActy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyleviewComment, "field 'recyleviewComment'");
    target.recyleviewComment = finder.castView(view, R.id.recyleviewComment, "field 'recyleviewComment'");
    view = finder.findRequiredView(source, R.id.dnvComment, "field 'dnvComment'");
    target.dnvComment = finder.castView(view, R.id.dnvComment, "field 'dnvComment'");
  }

  @Override public void unbind(T target) {
    target.recyleviewComment = null;
    target.dnvComment = null;
  }
}
