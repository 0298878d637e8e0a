/*
 * Butter Knife binder for OtherInfoFragment: bind looks up the list and the empty-data view by ID
 * in the source and stores them in the fragment's fields, and unbind clears both fields.
 */
package com.cyvimex.ui.person.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;
import com.cyvimex.widget.DataNullSmall;

public class OtherInfoFragment$$ViewBinder<T extends OtherInfoFragment> implements ButterKnife.ViewBinder<T> {
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the ID is missing from the layout.
    view = finder.findRequiredView(source, R.id.recyleviewOther, "field 'recyleviewOther'");
    target.recyleviewOther = finder.castView(view, R.id.recyleviewOther, "field 'recyleviewOther'");
    view = finder.findRequiredView(source, R.id.dnvOther, "field 'dnvOther'");
    target.dnvOther = finder.castView(view, R.id.dnvOther, "field 'dnvOther'");
  }

  public void unbind(T target) {
    target.recyleviewOther = null;
    target.dnvOther = null;
  }
}
