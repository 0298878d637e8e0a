/*
 * Adds no behavior to DataNullView; as a separate class, layouts can pick it by name.
 */
package com.cyvimex.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表内的空数据占位（较小的一块）
 */
public class DataNullSmall extends DataNullView {

    public DataNullSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
