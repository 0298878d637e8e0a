/*
 * Login screen for a user who arrives with a profile map. It shows the name and avatar from the
 * map, lets the user edit the username, and calls the register API directly instead of going
 * through a presenter. startAction passes in the map and a skip flag, and initView reads them
 * before anything else uses them. On a successful reply the returned user is given the username,
 * avatar and flags, stored, announced with a "LOGIN" event and handed to OrganizingDataActivity,
 * and then this screen closes. The binding text sends the same map to WxBindingActivity instead.
 */
package com.cyvimex.ui.member.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvimex.api.Api;
import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.member.wxbinding.activity.WxBindingActivity;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.utils.SerializableMap;
import com.cyvimex.utils.WwyUtil;

import java.util.Map;

import rx.functions.Action1;

public class WxLoginActivity extends BaseActivity {

    @Bind(R.id.iv_wx_head)
    ImageView iv_wx_head;
    @Bind(R.id.ed_wx_username)
    EditText ed_wx_username;
    @Bind(R.id.bt_wx_login)
    Button bt_wx_login;
    @Bind(R.id.tv_binding)
    TextView tv_binding;
    @Bind(R.id.line)
    View line;


    private String iconurl;
    private String wxRegisterData;
    /**
     * Kept alongside map because WxBindingActivity takes the serializable wrapper, while the
     * request builder takes the plain map.
     */
    private SerializableMap serializableMap;
    private boolean isSkip = false;
    private Map<String, String> map;
    private String username;
    private ProgressDialog mProgressDialog;
    /**
     * Taken from the map's "name" entry. It also fills the username field and is stored as the
     * user's email on success.
     */
    private String name;

    public static void startAction(Activity activity, SerializableMap map,boolean isSkip) {
        Intent intent = new Intent(activity, WxLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map",map);
        bundle.putBoolean("ISSKIP",isSkip);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_wx_login;
    }

    /**
     * No presenter is set up: the register request is made directly in onClick.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // This activity's own progress dialog, shown in onStart and dismissed in both _onNext and
        // _onError.
        mProgressDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);

        commonTitleBar.setTitle("用户登录");
        commonTitleBar.setLeftCloseImage();
        line.setBackground(BaseUtil.drawSystemBar(this,BaseUtil.getStartColor(), BaseUtil.getEndColor()));
        tv_binding.setTextColor(BaseUtil.getEndColor_int());
        WwyUtil.setButtonStyle1(bt_wx_login);
        if(getIntent() != null){
            Intent intent=getIntent();
            serializableMap = (SerializableMap) intent.getSerializableExtra("map");
            isSkip = intent.getBooleanExtra("ISSKIP",false);
        }
        // The "map" extra must be present, because its map is read at once. name and iconurl are
        // null if their keys are absent.
        map = serializableMap.getMap();

        name = map.get("name");
        ed_wx_username.setText(name);


        iconurl = map.get("iconurl");
        ImageLoaderUtils.displayCircle(mContext,iv_wx_head,iconurl);

        // Closes this screen when "LOGIN" is posted, including the post this screen makes itself
        // in _onNext.
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish();
            }
        });

    }

    @OnClick({R.id.tv_binding,R.id.bt_wx_login})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_binding:
                WxBindingActivity.startAction(this,serializableMap);
                break;
            case R.id.bt_wx_login:
                // An empty username stops here with a toast, and no request is sent.
                if(TextUtils.isEmpty(ed_wx_username.getText().toString())){
                    ToastUitl.showShort("用户名不能为空");
                    break;
                }

                username = ed_wx_username.getText().toString();
                // The request data combines the whole profile map with the username, which the
                // user may have edited.
                wxRegisterData = WwyUtil.setWxRegisterData(map, username);
                if(ed_wx_username.getText().toString() != null){
                    // handleResult unwraps the reply to a UserItem before the subscriber sees it.
                    // The subscription is added to mRxManager together with the screen's other
                    // subscriptions.
                    mRxManager.add(Api.getDefault(2)
                            .wxRegisterData(wxRegisterData)
                            .compose(RxHelper.<UserItem>handleResult())
                            .subscribe(new RxSubscriber<UserItem>(mContext, false) {


                                @Override
                                public void onStart() {
                                    // show() is skipped when the dialog is already visible, so a
                                    // repeated request reuses it and only the message changes.
                                    if (!mProgressDialog.isShowing()) {
                                        mProgressDialog.show();
                                    }
                                    mProgressDialog.setMessage("登录中...");

                                }


                                @Override
                                protected void _onNext(UserItem userItem) {
                                    mProgressDialog.dismiss();

                                    // The username is read again from the field here; it matches
                                    // username unless the field was edited while the request ran.
                                    userItem.setUsername(ed_wx_username.getText().toString());
                                    userItem.setAvatar(iconurl);
                                    userItem.setIswechat("1");
                                    userItem.setTtauth("1");
                                    userItem.setEmail(name);
                                    // The user is stored before "LOGIN" is posted, so handlers
                                    // that react to that event run after the new user is saved.
                                    AppApplication.setUserItemWithDB(userItem);
                                    mRxManager.post("LOGIN","");
                                    // OrganizingDataActivity receives the saved user and the skip
                                    // flag.
                                    OrganizingDataActivity.startAction((Activity)mContext,userItem,isSkip);

                                    // The "LOGIN" handler above also calls finish(). A second
                                    // finish() on an activity that is already finishing has no
                                    // further effect.
                                    finish();
                                }

                                @Override
                                protected void _onError(String message) {
                                    // On failure only the dialog is dismissed, so the user stays
                                    // on this screen and can try again.
                                    mProgressDialog.dismiss();
                                }
                            }));
                }
                break;
        }
    }

}
