/*
 * Binds an account by phone number and verification code, reusing the login presenter and model.
 * Tapping the get-code view sends the body from setCodeRequestData, and on success the presenter
 * calls setCountDown. Tapping the binding button sends the body from setLoginRequestData, which
 * joins the typed code with the openid, unionid and name from the activity's map. A login result
 * finishes the host activity, and the loading and error callbacks do nothing.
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
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.member.login.contract.LoginContract;
import com.cyvimex.ui.member.login.model.LoginModel;
import com.cyvimex.ui.member.login.presenter.LoginPresenter;
import com.cyvimex.ui.member.regist.activity.RegisterMainActivity;
import com.cyvimex.ui.member.wxbinding.activity.WxBindingActivity;
import com.cyvimex.utils.CountDownTimerUtils;
import com.cyvimex.utils.SerializableMap;
import com.cyvimex.utils.WwyUtil;

import java.util.Map;

public class MobileBindingFragment extends BaseFragment<LoginPresenter, LoginModel> implements LoginContract.View {

    @Bind(R.id.bt_binding)
    Button bt_binding;
    @Bind(R.id.tv_register)
    TextView tv_register;
    @Bind(R.id.ed_phone)
    EditText ed_phone;
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.tv_getcode)
    TextView tv_getcode;

    /**
     * Set only in setCodeRequestData, so it holds the number from the last code request rather
     * than what the phone field shows now. It stays null until a code is requested.
     */
    private String phone;
    private SerializableMap map;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_mob_binding;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a WxBindingActivity or this cast throws; the map is read once here and
        // reused by every binding request.
        map = ((WxBindingActivity) context).getMap();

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
    public void setCountDown() {
        // Counts down 60000 ms in 1000 ms steps on the get-code view, which gives 60 ticks, one
        // per second.
        CountDownTimerUtils cdt = new CountDownTimerUtils(tv_getcode, 60000, 1000, getActivity());
        cdt.start();
    }


    @Override
    public String setLoginRequestData() {
        String code = ed_code.getText().toString();
        Map<String, String> m = map.getMap();

        String openid = m.get("openid");
        String unionid = m.get("unionid");
        String name = m.get("name");
        String data = WwyUtil.setBindData(null, null, 2, phone, code, "1", openid, name, unionid);
        return data;
    }


    @OnClick({R.id.bt_binding, R.id.tv_register, R.id.tv_getcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_binding:
                mPresenter.lodeLoginDataRequest(setLoginRequestData());
                break;
            case R.id.tv_register:
                startActivity(new Intent(getActivity(),RegisterMainActivity.class));
                break;
            case R.id.tv_getcode:
                mPresenter.lodeCodeDataRequest(setCodeRequestData());
                break;

        }
    }

    @Override
    public String setCodeRequestData() {
        phone = ed_phone.getText().toString();
        String data = WwyUtil.setCodeData(phone, "verify_login");
        return data;
    }
}
