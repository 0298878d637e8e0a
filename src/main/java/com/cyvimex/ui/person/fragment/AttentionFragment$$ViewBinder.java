/*
 * Connects AttentionFragment's two @Bind fields to their views: bind finds each id in the source
 * and casts the view into its field, and unbind sets both fields back to null so the fragment
 * holds no views after release.
 */
package com.cyvimex.ui.person.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;
import com.cyvimex.widget.DataNullView;

public class AttentionFragment$$ViewBinder<T extends AttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.attention_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.attention_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.dnvAttention, "field 'dnvAttention'");
    target.dnvAttention = finder.castView(view, R.id.dnvAttention, "field 'dnvAttention'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.dnvAttention = null;
  }
}
