/*
 * Sends a binding verification code to the entered phone number. Tapping "get code" builds the
 * body with WwyUtil.setCodeData from the phone text and the "bind" purpose and hands it to the
 * presenter. On success getCodeWithBindingCall shows a toast and starts a countdown on the same
 * button. Errors are shown as toasts.
 */
package com.cyvimex.ui.person.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.person.contract.BindingPhoneContract;
import com.cyvimex.ui.person.model.BindingPhoneModel;
import com.cyvimex.ui.person.presenter.BindingPhonePresenter;
import com.cyvimex.utils.CountDownTimerUtils;
import com.cyvimex.utils.WwyUtil;

/**
 * 绑定手机：向手机号发送绑定验证码
 */
public class BindingPhoneActivity extends BaseActivity<BindingPhonePresenter, BindingPhoneModel> implements BindingPhoneContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("绑定手机");
        commonTitleBar.setBack();
        findViewById(R.id.tv_getcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone text is read at tap time and passed as typed.
                mPresenter.getCodeWithBinding(WwyUtil.setCodeData(((EditText) findViewById(R.id.ed_phone)).getText().toString(), "bind"));
            }
        });
    }

    @Override
    public void getCodeWithBindingCall(BaseRespose baseRespose) {
        ToastUitl.showShort("验证码已发送");
        // 60000 ms total with 1000 ms ticks gives sixty one-second steps on the button. The
        // countdown starts only after a successful reply, so a failed send starts no countdown.
        new CountDownTimerUtils((TextView) findViewById(R.id.tv_getcode), 60000, 1000, this).start();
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
