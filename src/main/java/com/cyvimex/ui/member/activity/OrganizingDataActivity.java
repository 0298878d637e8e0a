/*
 * Lets a user fill in gender, birthday, signature and avatar, starting from the UserItem passed in
 * by startAction. Saving the text fields and uploading the avatar are two separate presenter
 * requests. Each success callback copies the new values into userItem and stores it through
 * AppApplication.setUserItemWithDB. The avatar is chosen in the system content picker, read to
 * bytes, and sent as Base64 text inside a JSON body. isSkip only decides whether the personal
 * center opens when the screen closes after a profile save.
 */
package com.cyvimex.ui.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.ModifyAvatarResponseBean;
import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.person.activity.PersonIndexActivity;
import com.cyvimex.ui.person.contract.MyDataContract;
import com.cyvimex.ui.person.model.MyDataModel;
import com.cyvimex.ui.person.presenter.MyDataPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 注册后完善资料：性别、生日、签名和头像
 */
public class OrganizingDataActivity extends BaseActivity<MyDataPresenter, MyDataModel> implements MyDataContract.View, View.OnClickListener {
    /**
     * Request code that onActivityResult matches to recognize the avatar picker's result.
     */
    private static final int PICK_AVATAR = 2001;
    private UserItem userItem;
    private boolean isSkip;
    private RadioGroup rgGender;
    private EditText edBirth;
    private EditText edSightml;
    private ImageView ivAvatar;

    /**
     * userItem travels as a Serializable extra, and initView uses it without a null check, so
     * callers must pass one.
     */
    public static void startAction(Activity activity, UserItem userItem, boolean isSkip) {
        Intent intent = new Intent(activity, OrganizingDataActivity.class);
        intent.putExtra("userItem", userItem);
        intent.putExtra("ISSKIP", isSkip);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organizing_data;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Both extras are read under the keys startAction writes; a missing ISSKIP defaults to
        // false.
        userItem = (UserItem) getIntent().getSerializableExtra("userItem");
        isSkip = getIntent().getBooleanExtra("ISSKIP", false);
        commonTitleBar.setTitle("完善资料");
        rgGender = (RadioGroup) findViewById(R.id.rg_gender);
        edBirth = (EditText) findViewById(R.id.ed_birth);
        edSightml = (EditText) findViewById(R.id.ed_sightml);
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        // Shows the current avatar as a circle before any change.
        ImageLoaderUtils.displayCircle(this, ivAvatar, userItem.getAvatar());
        ivAvatar.setOnClickListener(this);
        findViewById(R.id.bt_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the avatar and the save button have this listener, so every other id is handled as
        // save.
        if (v.getId() == R.id.iv_avatar) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_AVATAR);
            return;
        }
        // auth and uid identify the user to the server; birth and sightml are sent exactly as
        // typed.
        try {
            mPresenter.saveUserDatum(new JSONObject().put("auth", userItem.getAuth()).put("uid", userItem.getUid())
                    .put("gender", gender()).put("birth", edBirth.getText().toString())
                    .put("sightml", edSightml.getText().toString()).toString());
        } catch (JSONException e) {
            // On a JSON error nothing is sent and the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * "1" 男，"2" 女，"0" 未选
     */
    private String gender() {
        // Example: with the female button checked the result is "2"; with none checked,
        // getCheckedRadioButtonId returns -1, which matches neither id, so the result is "0".
        int checked = rgGender.getCheckedRadioButtonId();
        return checked == R.id.rb_female ? "2" : checked == R.id.rb_male ? "1" : "0";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick, and results without a content URI.
        if (requestCode != PICK_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            // readImage loads the picked image; a read, encode or runtime failure lands in the
            // catch below, which shows a toast and sends nothing.
            byte[] bytes = ImageLoaderUtils.readImage(this, data.getData());
            // NO_WRAP keeps the Base64 text on one line inside the JSON value.
            mPresenter.saveUserHead(new JSONObject().put("auth", userItem.getAuth()).put("uid", userItem.getUid())
                    .put("avatar", Base64.encodeToString(bytes, Base64.NO_WRAP)).toString());
        } catch (IOException | JSONException | RuntimeException e) {
            ToastUitl.showShort("读取图片失败");
        }
    }

    @Override
    public void saveUserDatumCall(BaseRespose baseRespose) {
        // The stored values are read from the widgets when the reply arrives, not taken from the
        // body that was sent.
        userItem.setGender(gender());
        userItem.setBirth(edBirth.getText().toString());
        userItem.setSightml(edSightml.getText().toString());
        // Marks the profile as completed in the stored user.
        userItem.setIsperfect("1");
        AppApplication.setUserItemWithDB(userItem);
        ToastUitl.showShort("保存成功");
        // With isSkip true the personal center opens before this screen finishes; otherwise the
        // screen only closes.
        if (isSkip) {
            startActivitySingle(PersonIndexActivity.class);
        }
        finish();
    }

    @Override
    public void saveUserHeadCall(ModifyAvatarResponseBean bean) {
        // The avatar address returned by the server replaces the stored one and is displayed at
        // once.
        userItem.setAvatar(bean.getAvatar());
        AppApplication.setUserItemWithDB(userItem);
        ImageLoaderUtils.displayCircle(this, ivAvatar, bean.getAvatar());
    }

    /**
     * This screen shows no loading feedback.
     */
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
