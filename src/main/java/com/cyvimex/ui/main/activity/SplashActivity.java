/*
 * Launch screen that starts three requests at once, for the ad, the boot config and the live data,
 * and waits for all three answers before opening the main page. The boot and live replies are
 * cached when they are not null, and the ad is handed on as the "adv" extra. Each callback bumps a
 * shared counter through answered. A first-start report is sent once, and that it was sent is
 * remembered in shared preferences.
 */
package com.cyvimex.ui.main.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.AdvBean;
import com.cyvimex.bean.BootBean;
import com.cyvimex.bean.LiveStartBean;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.main.contract.SplashContract;
import com.cyvimex.ui.main.model.SplashModel;
import com.cyvimex.ui.main.presenter.SplashPresenter;
import com.cyvimex.utils.CacheConstants;
import com.cyvimex.utils.CacheServerResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * 启动页：取广告、启动配置和直播数据，首次启动上报一次，然后进入主页
 */
public class SplashActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {
    private AdvBean mAdvBean;
    /**
     * Count of answered requests; the third answer opens MainActivity.
     */
    private int mAnswers;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        hideTitle();
        mPresenter.lodeMaindataRequest("{}");
        mPresenter.loadbootdataRequest("{}");
        mPresenter.loadLivedataRequest("{}");
        reportFirstStart();
    }

    /**
     * 首次启动只上报一次，重启后仍记得
     */
    private void reportFirstStart() {
        SharedPreferences sp = getSharedPreferences("splash", MODE_PRIVATE);
        // The flag defaults to false, so only a run that has never set it gets past this check.
        if (sp.getBoolean("first_start", false)) {
            return;
        }
        try {
            // A new random UUID is made for the report as device_id.
            mPresenter.firstStart(new JSONObject().put("device_id", UUID.randomUUID().toString()).toString());
            // The flag is written as soon as the request has been issued, without waiting for its
            // reply.
            sp.edit().putBoolean("first_start", true).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void returnLivedata(LiveStartBean liveStartBean) {
        if (liveStartBean != null) {
            CacheServerResponse.saveObject(this, CacheConstants.LIVESTARTBEAN, liveStartBean);
        }
        answered();
    }

    @Override
    public void returnBootdata(BootBean bootBean) {
        if (bootBean != null) {
            CacheServerResponse.saveObject(this, CacheConstants.BOOTBEAN, bootBean);
        }
        answered();
    }

    @Override
    public void returnMaindata(AdvBean callBean) {
        mAdvBean = callBean;
        answered();
    }

    /**
     * 三个请求都有了结果（失败为 null）才进入主页
     */
    private void answered() {
        // The pre-increment makes the count reach 3 only on the third answer, whatever the order;
        // for example, live, then ad, then boot opens the main page when boot answers.
        if (++mAnswers == 3) {
            startActivity(new Intent(this, MainActivity.class).putExtra("adv", mAdvBean));
            finish();
        }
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
