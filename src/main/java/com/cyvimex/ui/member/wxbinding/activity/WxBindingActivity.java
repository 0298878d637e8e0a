/*
 * Hosts two binding forms as pages of a view pager driven by the custom title bar: a password form
 * first and a phone-and-code form second. Callers start it with startAction, which stores a
 * SerializableMap under the extra key "map". Each fragment reads that map back through getMap when
 * it attaches, so an activity started any other way gives them a null map.
 */
package com.cyvimex.ui.member.wxbinding.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.member.wxbinding.fragment.MobileBindingFragment;
import com.cyvimex.ui.member.wxbinding.fragment.PswBindingFragment;
import com.cyvimex.utils.SerializableMap;
import com.cyvimex.widget.CommonTitleBar;

import java.util.ArrayList;

public class WxBindingActivity extends BaseActivity {


    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @Bind(R.id.vp)
    ViewPager viewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private static final String[] mTitles = {
            "密码注册绑定", "免密注册绑定"
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_wx_binding;
    }

    public static void startAction(Activity activity, SerializableMap map) {
        Intent intent = new Intent(activity, WxBindingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", map);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        hideTitle();
        PswBindingFragment pswBindingFragment = new PswBindingFragment();

        MobileBindingFragment mobileBindingFragment = new MobileBindingFragment();

        mFragments.add(pswBindingFragment);
        mFragments.add(mobileBindingFragment);
        // mFragments and mTitles are passed side by side, both with the password page first, so a
        // page added to one list needs a matching entry in the other.
        mCommonTitleBar.setMenberTitleBarStyle(viewPager, mTitles, this, mFragments);
        mCommonTitleBar.setLeftCloseImage();
        mCommonTitleBar.setTitle("用户绑定");

    }


    /**
     * getSerializableExtra returns null when the intent carries no "map" extra.
     */
    public SerializableMap getMap() {
        SerializableMap serializableMap = (SerializableMap) this.getIntent().getSerializableExtra("map");
        return serializableMap;
    }

}
