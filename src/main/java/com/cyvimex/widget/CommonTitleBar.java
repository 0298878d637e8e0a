/*
 * Compound title bar that inflates its own layout and offers setters for three slots: a left
 * button (back, close or user avatar), a center that shows either the title text or a
 * SlidingTabLayout, and right text or an icon. Each left or right setter makes its view visible
 * and attaches the given listener. Several handlers cast getContext() to Activity, so the bar must
 * be created with its Activity as context.
 */
package com.cyvimex.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvimex.app.AppApplication;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.tablayout.SlidingTabLayout;
import com.cyvimex.ui.person.activity.PersonIndexActivity;
import com.cyvimex.utils.BaseUtil;

import java.util.ArrayList;

/**
 * 标题栏：左侧返回/关闭，中间标题或标签条，右侧文字或图标
 */
public class CommonTitleBar extends RelativeLayout {
    /**
     * Public so screens can reach these views directly for changes the setters do not cover.
     */
    public TextView tv_title;
    public ImageView image_right;
    public SlidingTabLayout mine_tablayout;
    private final View lay_image_back;
    private final ImageView image_left;
    private final TextView tv_right;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated views children of this bar, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        lay_image_back = findViewById(R.id.lay_image_back);
        image_left = (ImageView) findViewById(R.id.image_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mine_tablayout = (SlidingTabLayout) findViewById(R.id.mine_tablayout);
        tv_right = (TextView) findViewById(R.id.tv_right);
        image_right = (ImageView) findViewById(R.id.image_right);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * 标题居中
     */
    public void setMyCenterTitleStyle(String title) {
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setText(title);
    }

    public void setLeftImage(int resId, OnClickListener listener) {
        image_left.setImageResource(resId);
        // The listener goes on the wrapping layout, not the image, so the whole left area responds
        // to taps.
        lay_image_back.setVisibility(VISIBLE);
        lay_image_back.setOnClickListener(listener);
    }

    /**
     * 左侧返回，关闭所在页面
     */
    public void setBack() {
        setLeftImage(R.mipmap.btn_back, finishPage());
    }

    /**
     * 左侧关闭，关闭所在页面
     */
    public void setLeftCloseImage() {
        setLeftImage(R.mipmap.btn_close, finishPage());
    }

    /**
     * The Activity cast happens at click time, so a wrong context fails only when the button is
     * tapped.
     */
    private OnClickListener finishPage() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        };
    }

    /**
     * 左侧为当前用户头像，点击进入个人中心（未登录先登录）
     */
    public void setUser() {
        UserItem user = AppApplication.getUserItem();
        // The launcher icon is set first, so a logged-out user still sees an icon; the user is
        // read once here, so a later login shows only after setUser runs again.
        image_left.setImageResource(R.mipmap.ic_launcher);
        if (user != null) {
            ImageLoaderUtils.displayCircle(getContext(), image_left, user.getAvatar());
        }
        lay_image_back.setVisibility(VISIBLE);
        lay_image_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at tap time; a logged-out user is sent to the login screen
                // instead of the person page.
                if (BaseUtil.checkLogin(getContext())) {
                    getContext().startActivity(new Intent(getContext(), PersonIndexActivity.class));
                }
            }
        });
    }

    public void setRightText(String text, OnClickListener listener) {
        tv_right.setText(text);
        tv_right.setVisibility(VISIBLE);
        tv_right.setOnClickListener(listener);
    }

    public void setRightImage(int resId, OnClickListener listener) {
        image_right.setImageResource(resId);
        image_right.setVisibility(VISIBLE);
        image_right.setOnClickListener(listener);
    }

    /**
     * 标题换成标签条，标签为 ViewPager 各页的标题
     */
    public void setBiuTabLayout(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        // The pager must already have its adapter; a null page title becomes the text "null".
        String[] titles = new String[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = String.valueOf(adapter.getPageTitle(i));
        }
        showTabs();
        mine_tablayout.setViewPager(viewPager, titles);
    }

    /**
     * 会员页（登录、注册、绑定）的标题栏：标签条切换各个 Fragment
     */
    public void setMenberTitleBarStyle(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        showTabs();
        mine_tablayout.setViewPager(vp, titles, fa, fragments);
    }

    /**
     * tv_title is made GONE so the tabs take the center; nothing in this class shows the title
     * again.
     */
    private void showTabs() {
        tv_title.setVisibility(GONE);
        mine_tablayout.setVisibility(VISIBLE);
    }
}
