/*
 * Binds the tab strip and view pager of the fans/following screen onto the activity's fields, and
 * clears both on unbind so the activity keeps no views afterwards. If either id is missing from
 * the layout, findRequiredView fails and reports the quoted field description.
 */
package com.cyvimex.ui.person.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;
import com.cyvimex.tablayout.SlidingTabLayout;

public class PeopleAttentionActivity$$ViewBinder<T extends PeopleAttentionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.attention_stl, "field 'attention_stl'");
    target.attention_stl = finder.castView(view, R.id.attention_stl, "field 'attention_stl'");
    view = finder.findRequiredView(source, R.id.viewPage, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPage, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.attention_stl = null;
    target.viewPager = null;
  }
}
