/*
 * Centered vertical placeholder that inflates its title and subtitle views into itself; setData
 * replaces both texts together.
 */
package com.cyvimex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.shuzishanxi.R;

/**
 * 列表为空或未登录时的占位：标题与说明
 */
public class DataNullView extends LinearLayout {
    private final TextView mTitle;
    private final TextView mSubtitle;

    public DataNullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before inflating, so the inflated title and subtitle stack top to bottom in the
        // middle.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_data_null, this, true);
        mTitle = (TextView) findViewById(R.id.data_null_title);
        mSubtitle = (TextView) findViewById(R.id.data_null_subtitle);
    }

    /**
     * Both texts are always replaced; to keep one, pass its current text.
     */
    public void setData(String title, String subtitle) {
        mTitle.setText(title);
        mSubtitle.setText(subtitle);
    }
}
