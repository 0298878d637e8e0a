/*
 * Hosts the app's main tabs. initView builds six tab labels in order, each paired with its
 * fragment by index, shows tab 0, and requests the boot config, which returnMaindata caches.
 * showTab adds a fragment the first time it is shown and afterwards only hides and shows it, so
 * each fragment keeps its state; label colors follow the selection. Tapping the current tab posts
 * NEWS_LIST_TO_TOP, and scrolltoTop scrolls the first RecyclerView found in the current fragment's
 * view. The mine button opens the personal page only after the login check passes.
 */
package com.cyvimex.ui.main.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.AdvBean;
import com.cyvimex.bean.BootBean;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.fragment.BbsFragment;
import com.cyvimex.ui.main.contract.BootSatrtContract;
import com.cyvimex.ui.main.fragment.FindFragment;
import com.cyvimex.ui.main.fragment.FocusFragment;
import com.cyvimex.ui.main.fragment.HeadlinesFragment;
import com.cyvimex.ui.main.fragment.LiveFragment;
import com.cyvimex.ui.main.fragment.VideoFragment;
import com.cyvimex.ui.main.model.BootStartModel;
import com.cyvimex.ui.main.presenter.BootStartPresenter;
import com.cyvimex.ui.person.activity.PersonIndexActivity;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.utils.CacheConstants;
import com.cyvimex.utils.CacheServerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：底部标签切换各个页面，再点当前标签回到列表顶部；"我的" 进入个人中心（未登录先登录）
 */
public class MainActivity extends BaseActivity<BootStartPresenter, BootStartModel> implements BootSatrtContract.View {
    /**
     * Fragments in tab order; index i here matches index i in mTabs and the label's position in
     * main_tabs.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<TextView> mTabs = new ArrayList<>();
    /**
     * Index of the visible tab; it is -1 until showTab(0) runs in initView.
     */
    private int mCurrent = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        hideTitle();
        findViewById(R.id.main_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtil.checkLogin(MainActivity.this)) {
                    startActivity(new Intent(MainActivity.this, PersonIndexActivity.class));
                }
            }
        });
        addTab("头条", new HeadlinesFragment());
        addTab("关注", new FocusFragment());
        addTab("社区", new BbsFragment());
        addTab("视频", new VideoFragment());
        addTab("直播", new LiveFragment());
        addTab("发现", new FindFragment());
        showTab(0);
        mPresenter.lodeMaindataRequest("{}");
    }

    private void addTab(String title, Fragment fragment) {
        // The index is read before adding, so the first tab gets 0; the click listener keeps this
        // value.
        final int index = mFragments.size();
        mFragments.add(fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(android.view.Gravity.CENTER);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index == mCurrent) {
                    // Tapping the selected tab does not select it again; it broadcasts
                    // NEWS_LIST_TO_TOP with an empty payload through the RxManager.
                    mRxManager.post("NEWS_LIST_TO_TOP", "");
                } else {
                    showTab(index);
                }
            }
        });
        ((LinearLayout) findViewById(R.id.main_tabs)).addView(tab, index,
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == index) {
                // A fragment is added only on its first display; after that it is only shown or
                // hidden, never replaced, so its views survive tab switches.
                if (!fragment.isAdded()) {
                    transaction.add(R.id.main_content, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
            // The selected label uses BaseUtil's end color, and the others use a fixed grey.
            mTabs.get(i).setTextColor(i == index ? BaseUtil.getEndColor_int() : 0xFF666666);
        }
        // One transaction covers the add, the show and all the hides, so the switch is applied in
        // one step.
        transaction.commit();
        mCurrent = index;
    }

    /**
     * 启动页取得的广告
     */
    public AdvBean getAdvInfo() {
        // Returns the ad that SplashActivity put under "adv"; this is null when no ad came back.
        return (AdvBean) getIntent().getSerializableExtra("adv");
    }

    @Override
    public void returnMaindata(BootBean bean) {
        if (bean != null) {
            // Overwrites the BOOTBEAN cache that the splash page may already have written; a null
            // reply keeps the old cache.
            CacheServerResponse.saveObject(this, CacheConstants.BOOTBEAN, bean);
        }
    }

    @Override
    public void scrolltoTop() {
        // Does nothing before the first tab is shown or while the current fragment has no view.
        if (mCurrent >= 0 && mFragments.get(mCurrent).getView() != null) {
            RecyclerView list = findList(mFragments.get(mCurrent).getView());
            if (list != null) {
                list.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Depth-first search: returns the view itself if it is a RecyclerView; otherwise it returns
     * the first match among the children in order, or null.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }
}
