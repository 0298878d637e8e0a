/*
 * Shows the user agreement layout under a title bar with a back button; it needs no presenter, so
 * initPresenter is empty.
 */
package com.cyvimex.ui.member.activity;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.shuzishanxi.R;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("用户协议");
        commonTitleBar.setBack();
    }
}
