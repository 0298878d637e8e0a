/*
 * Hosts a single LiveFragment under a title bar, adding it into frl_content when the view is
 * built. The title-bar back button and the hardware back key both go through skipOrFinish.
 * skipOrFinish starts SplashActivity when AppManager reports that MainActivity is not open, then
 * finishes this activity.
 */
package com.cyvimex.ui.live.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.common.baseapp.AppManager;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.main.activity.MainActivity;
import com.cyvimex.ui.main.activity.SplashActivity;
import com.cyvimex.ui.main.fragment.LiveFragment;

public class LiveActivity extends BaseActivity {
    private LiveFragment mLiveFragment;

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public void initView() {

        commonTitleBar.setTitle("直播");
        FragmentManager fragmentManager = getSupportFragmentManager();
        //手动添加fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mLiveFragment = new LiveFragment();
        transaction.add(R.id.frl_content, mLiveFragment, "LiveFragment");
        transaction.commit();
        commonTitleBar.setLeftImage(R.mipmap.btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipOrFinish();
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //点击返回键时，现在指定的activity，如果没有打开，则打开
                skipOrFinish();
                // Returning true consumes the back key, so the default back handling does not run
                // as well after skipOrFinish.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 跳到起到页或者pop出
     */
    void skipOrFinish() {
        boolean isOpen = AppManager.getAppManager().isOpenActivity(MainActivity.class);
        // SplashActivity is started before finish, so leaving this screen does not end the app
        // when MainActivity is not already open.
        if(!isOpen) startActivity(new Intent(this, SplashActivity.class));
        finish();

    }
}
