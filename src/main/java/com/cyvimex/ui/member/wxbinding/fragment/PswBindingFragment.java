/*
 * Binds an account with a typed name and password through the login presenter and model, with no
 * code step. Tapping the button builds a body from those two fields plus the openid, unionid and
 * name in the activity's map and passes it to lodeLoginDataRequest. A login result finishes the
 * host activity. The loading, error and countdown callbacks are empty, and setCodeRequestData
 * returns null.
 */
package com.cyvimex.ui.member.wxbinding.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvimex.base.BaseFragment;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.member.login.contract.LoginContract;
import com.cyvimex.ui.member.login.model.LoginModel;
import com.cyvimex.ui.member.login.presenter.LoginPresenter;
import com.cyvimex.ui.member.regist.activity.RegisterMainActivity;
import com.cyvimex.ui.member.wxbinding.activity.WxBindingActivity;
import com.cyvimex.utils.SerializableMap;
import com.cyvimex.utils.WwyUtil;

import java.util.Map;

public class PswBindingFragment extends BaseFragment<LoginPresenter, LoginModel> implements LoginContract.View {

    @Bind(R.id.ed_nickname)
    EditText ed_nickname;
    @Bind(R.id.bt_binding)
    Button bt_binding;
    @Bind(R.id.tv_register)
    TextView tv_register;
    @Bind(R.id.ed_password)
    EditText ed_password;

    /**
     * Read once in onAttach and shared by every later binding request.
     */
    private SerializableMap map;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_psw_binding;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {
        WwyUtil.setButtonStyle1(bt_binding);
    }


    @Override
    public void returnLoginData(UserItem bean) {
        getActivity().finish();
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

    @Override
    public String setLoginRequestData() {
        String name = ed_nickname.getText().toString();
        String psw = ed_password.getText().toString();
        Map<String, String> m = map.getMap();

        String openid = m.get("openid");
        String unionid = m.get("unionid");
        String nickname = m.get("name");
        // The third argument is 1 here and 2 in the mobile form. The slots that carry phone and
        // code there are null here, and the first two carry the typed name and password.
        String data = WwyUtil.setBindData(name, psw, 1, null, null, "1", openid, nickname, unionid);
        return data;
    }


    @OnClick({R.id.bt_binding, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_binding:
                mPresenter.lodeLoginDataRequest(setLoginRequestData());
                break;
            case R.id.tv_register:
                startActivity(new Intent(getActivity(), RegisterMainActivity.class));
                break;

        }
    }

    @Override
    public void setCountDown() {

    }

    @Override
    public String setCodeRequestData() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        map = ((WxBindingActivity) context).getMap();
        // Logging the map needs a map to exist, so the activity must have been started through
        // startAction; with no extra, map is null and this call throws.
        LogUtils.logd(map.toString());

    }
}
