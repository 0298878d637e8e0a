/*
 * Second login step, in which the user answers a security question. Callers pass the username,
 * password, optional third-party data and a skip flag, plus a request code in one overload, and
 * initView restores them. Tapping the question text opens a bottom picker dialog that records a
 * 1-based question position. The confirm button builds request data from the credentials, that
 * position and the typed answer, and sends it through the login presenter. On success,
 * returnLoginData either opens the personal home page or finishes, setting result code 1 when a
 * request code was given.
 */
package com.cyvimex.ui.member.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.member.login.contract.LoginContract;
import com.cyvimex.ui.member.login.model.LoginModel;
import com.cyvimex.ui.member.login.presenter.LoginPresenter;
import com.cyvimex.ui.person.activity.PersonIndexActivity;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.utils.WwyUtil;

import net.simonvt.numberpicker.NumberPicker;

public class SafetyVerifyActivity extends BaseActivity<LoginPresenter, LoginModel>
        implements LoginContract.View {
    @Bind(R.id.bt_ok)
    Button bt_ok;
    @Bind(R.id.et_answer)
    EditText et_answer;
    @Bind(R.id.tv_choose)
    TextView tv_choose;

    /**
     * Order matters: the position passed to the request builder is the index here plus one, so
     * inserting or reordering entries changes which question each number refers to.
     */
    public static final String[] safetyQuestions = new String[]{"母亲的名字", "爷爷的名字", "父亲出生的城市", "您其中一位老师的名字",
            "您个人计算机的型号", "您最喜欢的餐馆名称", "驾驶执照最后四位数字"};

    private String name;
    private String psw;

    /**
     * Null for a plain login. When the screen is reached from QqLoginActivity, this holds that
     * screen's results string.
     */
    private String qqData;

    private boolean isSkip = false;
    /**
     * -1 means the screen was started without a request code, so no result is set when it
     * finishes.
     */
    private int requsetCode = -1;
    /**
     * 1-based number of the chosen question. It stays 0 until the picker dialog has been opened,
     * and each opening resets it to 1.
     */
    private int position;
    private String selectedValue;

    @Override
    public int getLayoutId() {
        return R.layout.act_safety_verify;
    }

    public static void startAction(Activity activity, String name, String psw, String qqData, boolean isSkip) {
        Intent intent = new Intent(activity, SafetyVerifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("psw", psw);
        bundle.putBoolean("ISSKIP", isSkip);
        bundle.putString("qqData", qqData);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startAction(Activity activity, String name, String psw, String qqData, boolean isSkip, int requestCode) {
        Intent intent = new Intent(activity, SafetyVerifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("psw", psw);
        bundle.putBoolean("ISSKIP", isSkip);
        bundle.putString("qqData", qqData);
        bundle.putInt("REQUEST_CODE", requestCode);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initPresenter() {

        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        if (getIntent() != null) {
            Intent intent = getIntent();
            name = intent.getStringExtra("name");
            psw = intent.getStringExtra("psw");
            qqData = intent.getStringExtra("qqData");
            isSkip = intent.getBooleanExtra("ISSKIP", false);
            // Only the request-code overload puts REQUEST_CODE, so the plain overload leaves -1
            // here.
            requsetCode = intent.getIntExtra("REQUEST_CODE", -1);
        }

        WwyUtil.setButtonStyle1(bt_ok);

        commonTitleBar.setTitle("验证问题");
    }

    @OnClick({R.id.bt_ok, R.id.tv_choose})
    public void setBt_ok(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                // The request carries the current position and answer text even if no question was
                // ever picked.
                mPresenter.lodeLoginDataRequest(setLoginRequestData());
                break;
            case R.id.tv_choose:
                ShowPop(safetyQuestions, "请选择验证问题", tv_choose);
                break;
        }
    }

    @Override
    public void returnLoginData(UserItem bean) {
        // With the skip flag set, success goes straight to the personal home page instead of
        // returning to the caller.
        if (isSkip) {
            startActivitySingle(PersonIndexActivity.class);
            finish();
        } else {
            if (requsetCode != -1) {
                setResult(1);
            }
            finish();
        }
    }

    @Override
    public String setLoginRequestData() {
        String verifyLoginData;
        // qqData decides whether the verification request also carries the third-party data.
        if (qqData != null) {
            verifyLoginData = WwyUtil.setSafetyVerifyLoginData(name, psw, position, et_answer.getText().toString(), qqData);
        } else {
            verifyLoginData = WwyUtil.setSafetyVerifyLoginData(name, psw, position, et_answer.getText().toString(), null);
        }

        return verifyLoginData;
    }

    @Override
    public void showLoading(String title) {
        showProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        hideProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        // Unlike QqLoginActivity, an error here only hides the progress dialog and leads to no
        // other screen.
        hideProgressDialog();

    }

    @Override
    public void setCountDown() {

    }

    @Override
    public String setCodeRequestData() {
        return null;
    }

    /**
     * Builds a new dialog on every call and shows it at the bottom left at full screen width. The
     * picked entry is written into tv only when sure is pressed. Cancel or a touch outside
     * dismisses the dialog without changing tv, but selectedValue and position keep whatever the
     * picker last reported.
     */
    private void ShowPop(final String[] list, String title, final TextView tv) {
        tv.setClickable(true);
        final Dialog mDialog = new Dialog(mContext, R.style.pop_style);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_select_pop, null);
        // The width is the display's width in pixels, and the height wraps the content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams localLayoutParams = mDialog.getWindow().getAttributes();
        localLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;// 设置对齐方式
        mDialog.onWindowAttributesChanged(localLayoutParams);
        mDialog.addContentView(mView, params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        GradientDrawable mCancelDrawable = new GradientDrawable();

        // Both values are pixels, because GradientDrawable's stroke width and corner radius take
        // pixel values.
        int strokeWidth = 1; // 边框宽度
        int roundRadius = 10; // 圆角半径
        mCancelDrawable.setCornerRadius(roundRadius);
        mCancelDrawable.setStroke(strokeWidth, mContext.getResources().getColor(R.color.font_1));
        mView.findViewById(R.id.cancel).setBackgroundDrawable(mCancelDrawable);
        mView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mDialog.dismiss();

            }
        });

        GradientDrawable mOKDrawable = new GradientDrawable();
        mOKDrawable.setCornerRadius(roundRadius);
        mOKDrawable.setColor(BaseUtil.getEndColor_int());
        mView.findViewById(R.id.sure).setBackgroundDrawable(mOKDrawable);
        mView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tv.setText(selectedValue);
                mDialog.dismiss();
            }
        });
        // Resets the choice to the first question each time the dialog opens, matching the
        // picker's minimum value of 0.
        selectedValue = list[0];
        position = 1;

        TextView titleView = (TextView) mView.findViewById(R.id.poptitle);
        titleView.setText(title);

        NumberPicker numberPicker = (NumberPicker) mView.findViewById(R.id.np);
        //设置内容
        numberPicker.setDisplayedValues(list);
        //设置最小值
        numberPicker.setMinValue(0);
        //设置最大值
        numberPicker.setMaxValue(list.length - 1);
        // Indices run from 0 to list.length - 1. Choosing the third entry (index 2) sets
        // selectedValue to list[2] and position to 3.
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker arg0, int oldVlue, int newVlue) {
                selectedValue = list[newVlue];
                position = newVlue + 1;
                LogUtils.logd(newVlue + "");
            }
        });
    }
}
