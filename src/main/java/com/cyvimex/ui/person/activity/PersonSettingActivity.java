/*
 * One switch for like notifications. It starts from the "like_push" key in the private "setting"
 * preferences and defaults to on. Toggling sends "1" or "0" to the server. Only the server's reply
 * is written back to preferences and announced, so the stored state follows the reply rather than
 * the switch.
 */
package com.cyvimex.ui.person.activity;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.LaudManagerReponseBean;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.person.contract.PersonSettingContract;
import com.cyvimex.ui.person.model.PersonSettingModel;
import com.cyvimex.ui.person.presenter.PersonSettingPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置：点赞通知开关（上次的状态记在本地）
 */
public class PersonSettingActivity extends BaseActivity<PersonSettingPresenter, PersonSettingModel> implements PersonSettingContract.View {
    private Switch likePush;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_setting;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("设置");
        commonTitleBar.setBack();
        likePush = (Switch) findViewById(R.id.sw_like_push);
        // Default true means the switch shows on when nothing has been stored yet.
        likePush.setChecked(getSharedPreferences("setting", MODE_PRIVATE).getBoolean("like_push", true));
        likePush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // If the request fails, the switch keeps its new position while preferences
                    // keep the old value.
                    mPresenter.laudPushStateManager(new JSONObject().put("like_push", isChecked ? "1" : "0").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void laudPushStateManagerCall(LaudManagerReponseBean bean) {
        // Any value other than "1", null included, counts as off.
        boolean on = "1".equals(bean.getLike_push());
        getSharedPreferences("setting", MODE_PRIVATE).edit().putBoolean("like_push", on).apply();
        ToastUitl.showShort(on ? "已开启点赞通知" : "已关闭点赞通知");
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
}
