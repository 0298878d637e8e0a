/*
 * Only holds an interface that reports which view actually scrolls.
 */
package com.cyvimex.widget;

import android.view.View;

/**
 * 可滚动内容的容器
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
