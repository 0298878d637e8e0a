/*
 * Builds one TextView tab per ViewPager page in a horizontal LinearLayout and keeps mCurrentTab in
 * step with the pager. A tab click sets the pager's item, and the pager's onPageSelected updates
 * mCurrentTab. updateTabs then recolors the labels and invalidates the view, so onDraw moves the
 * indicator under the current tab.
 */
package com.cyvimex.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 与 ViewPager 联动的标签条：点标签切页，选中的标签变色并在下方画指示线
 */
public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private int mCurrentTab;
    private int mIndicatorColor = Color.WHITE;
    private int mTextSelectColor = Color.WHITE;
    /**
     * The default unselected color is white with alpha 0xAA, a translucent white.
     */
    private int mTextUnselectColor = 0xAAFFFFFF;
    /**
     * 0 means the tabs share the width equally by weight; a positive value gives each tab that
     * many pixels.
     */
    private int mTabWidth;
    private final Paint mIndicatorPaint = new Paint();

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this call the indicator would never be
        // drawn.
        setWillNotDraw(false);
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    /**
     * 选中的文字颜色；用于浅色底时，未选中的文字改为灰色
     */
    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        // The unselected color turns opaque gray at the same time, and no setter restores the
        // translucent default.
        mTextUnselectColor = 0xFF999999;
        updateTabs();
    }

    public void setTabWidthpx(int px) {
        mTabWidth = px;
        // Reapplies the params to existing tabs; tabs built later get them from tabParams as well.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(tabParams());
        }
    }

    /**
     * 用这组 Fragment 作为 ViewPager 的页面，标签为 titles
     */
    public void setViewPager(ViewPager vp, final String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        setViewPager(vp, titles);
    }

    /**
     * 为已设好页面的 ViewPager 建标签
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        mViewPager = vp;
        // setOnPageChangeListener holds a single listener, so this replaces any listener set on
        // the pager before.
        vp.setOnPageChangeListener(this);
        // Clears old tabs so that a repeated call rebuilds them instead of appending.
        removeAllViews();
        // The pager must already have an adapter, and titles must have at least getCount()
        // entries, or titles[i] throws.
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager then fires onPageSelected, which recolors the tabs.
                    mViewPager.setCurrentItem(position);
                }
            });
            addView(tab, tabParams());
        }
        // Picks up the pager's current page so that the right tab is highlighted at once.
        mCurrentTab = vp.getCurrentItem();
        updateTabs();
    }

    private LayoutParams tabParams() {
        return mTabWidth > 0 ? new LayoutParams(mTabWidth, LayoutParams.MATCH_PARENT)
                : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null when mCurrentTab is outside the tabs, for example before any tab
        // exists, and then nothing is drawn.
        View tab = getChildAt(mCurrentTab);
        if (tab != null) {
            mIndicatorPaint.setColor(mIndicatorColor);
            // The indicator is 1/16 of the view height but at least 2 px: a 48 px view gives 3,
            // and a 20 px view gives 1, so 2 is used.
            int height = Math.max(2, getHeight() / 16);
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
