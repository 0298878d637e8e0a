/*
 * Plain Toolbar subclass with only the constructor that XML inflation uses.
 */
package com.cyvimex.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * 钱包页的工具栏
 */
public class MyToolbar extends Toolbar {

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
