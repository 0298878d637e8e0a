/*
 * Adds nothing to SwipyRefreshLayout; its two-argument constructor is the one layout inflation
 * calls, so it can be declared in XML.
 */
package com.cyvimex.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * 直播列表的下拉刷新
 */
public class MySwipeRefreshLayout extends SwipyRefreshLayout {

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
