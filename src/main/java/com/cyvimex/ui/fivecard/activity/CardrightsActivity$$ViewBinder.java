/*
 * Connects CardrightsActivity's titleBar and mViewPager fields to the views with ids tl_common and
 * vp, and clears both references again on unbind.
 */
package com.cyvimex.ui.fivecard.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.shuzishanxi.R;
import com.cyvimex.widget.CommonTitleBar;

public class CardrightsActivity$$ViewBinder<T extends CardrightsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout; the quoted field name
        // only labels that error.
        view = finder.findRequiredView(source, R.id.tl_common, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.tl_common, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.mViewPager = null;
    }
}
