/*
 * Changes the login password. The submit button sends a JSON body with action "password" and the
 * old and new passwords taken from the two fields. On success the server's message is shown and
 * the screen closes. On failure the message is shown and the screen stays open for another try.
 */
package com.cyvimex.ui.person.activity;

import android.view.View;
import android.widget.EditText;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.person.contract.ModifyPwdContract;
import com.cyvimex.ui.person.model.ModifyPwdModel;
import com.cyvimex.ui.person.presenter.ModifyPwdPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码：原密码与新密码
 */
public class ModifyPwdActivity extends BaseActivity<ModifyPwdPresenter, ModifyPwdModel> implements ModifyPwdContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("修改密码");
        commonTitleBar.setBack();
        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Both fields are read at tap time and sent as typed, empty strings included.
                    mPresenter.modifyPassword(new JSONObject().put("action", "password")
                            .put("oldpassword", ((EditText) findViewById(R.id.ed_old_pwd)).getText().toString())
                            .put("newpassword", ((EditText) findViewById(R.id.ed_new_pwd)).getText().toString()).toString());
                } catch (JSONException e) {
                    // A JSON error is only logged, and nothing is sent.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void modifyPasswordCall(BaseRespose baseRespose) {
        // msg is the server's own text, so the toast wording comes from the response.
        ToastUitl.showShort(baseRespose.msg);
        finish();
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
