/*
 * Shows two tabs, fans and followed people, each backed by its own fragment in a view pager that
 * the sliding tab strip drives. initView tints the strip with the theme colour and attaches both
 * fragments. It then picks the opening tab from the launching intent.
 */
package com.cyvimex.ui.person.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.Bind;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.tablayout.SlidingTabLayout;
import com.cyvimex.ui.person.fragment.AttentionFragment;
import com.cyvimex.ui.person.fragment.FansFragment;
import com.cyvimex.utils.BaseUtil;

import java.util.ArrayList;

/**
 * 粉丝/关注列表
 */
public class PeopleAttentionActivity extends BaseActivity {

    @Bind(R.id.attention_stl)
    SlidingTabLayout attention_stl;
    @Bind(R.id.viewPage)
    ViewPager viewPager;

    /**
     * Titles match mFragments by index: 0 is the fans tab and 1 is the followed tab, so both lists
     * must keep the same order.
     */
    private final String[] mTitles = {"粉丝", "关注"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.act_attention_people;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("粉丝/关注");
        attention_stl.setIndicatorColor(BaseUtil.getEndColor_int());
        attention_stl.setTextSelectColor(BaseUtil.getEndColor_int());
        FansFragment fansFragment = new FansFragment();
        AttentionFragment attentionFragment = new AttentionFragment();
        mFragments.add(fansFragment);
        mFragments.add(attentionFragment);
        attention_stl.setTabWidthpx(486);
        attention_stl.setViewPager(viewPager, mTitles, this, mFragments);
        // An extra under key "2" with the value "2" opens index 1, the followed tab. A missing or
        // different value falls back to index 0, the fans tab.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("2")) && getIntent().getStringExtra("2").equals("2")) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }

    }


}
