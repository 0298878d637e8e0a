/*
 * Shows a login screen whose pager holds a password tab, a password-free tab or both, chosen from
 * cached boot settings, and runs third-party login on top of it. A "THIRD_PARTY_LOGIN" bus event
 * starts UMShareAPI authorization. Its completion fetches the profile, and the profile goes to
 * wxLogin, which asks the server and then opens a binding page or stores the user.
 * onActivityResult handles the QQ response (request code 1111), results from pages this screen
 * started with requst_code, and otherwise hands results to the share API. requst_code, taken from
 * the REQUEST_CODE extra that startMine also uses as the request code, decides whether success
 * closes the page or returns result 1.
 */
package com.cyvimex.ui.member.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;

import com.cyvimex.api.Api;
import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.BootBean;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.member.activity.QqLoginActivity;
import com.cyvimex.ui.member.activity.WxLoginActivity;
import com.cyvimex.ui.member.login.fragment.MobileLoginFragment;
import com.cyvimex.ui.member.login.fragment.UserLoginFragment;
import com.cyvimex.ui.person.activity.PersonIndexActivity;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.utils.CacheConstants;
import com.cyvimex.utils.CacheServerResponse;
import com.cyvimex.utils.SerializableMap;
import com.cyvimex.utils.WwyUtil;
import com.cyvimex.widget.CommonTitleBar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * @描述:用户登录，qq登陆成功，会获取qq授权用户的  信息，然后解析用户信息，获取登录接口结果
 * <p>
 */
public class LoginMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Travels as a String extra. initView parses it to an int, and startMine parses the same value
     * as the startActivityForResult request code.
     */
    public static final String REQUEST_CODE = "REQUEST_CODE";//是否获取返回结果
    /**
     * Boolean extra. When true, a successful login opens PersonIndexActivity; when false, it sets
     * result 1 for the caller.
     */
    public static final String ISSKIP = "ISSKIP";//内部跳转（跳转个人首页，或者finish当前页）
    /**
     * Index 1 alone is used as the title when only the password-free tab is shown.
     */
    private static final String[] mTitles = {"密码登录", "免密登录"};

    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @Bind(R.id.vp)
    ViewPager vp;
    private UMShareAPI mShareAPI;
    private boolean isSkip = false;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * -1 means no caller awaits a result. Only then does a "LOGIN" event close the page and a QQ
     * binding page replace it.
     */
    private int requst_code = -1;

    @Override
    public int getLayoutId() {
        return R.layout.act_login_main;
    }

    public boolean isSkip() {
        return isSkip;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            isSkip = getIntent().getBooleanExtra(LoginMainActivity.ISSKIP, false);
        }
        hideTitle();
        String not_passwrod = "";
        String not_username = "";
        // If nothing is cached, both flags stay empty, so neither equals "1" and both tabs are
        // shown.
        BootBean bootstartInfo = (BootBean) CacheServerResponse.readObject(this, CacheConstants.BOOTBEAN);
        if (bootstartInfo != null && bootstartInfo.getSetting_Bean() != null) {
            not_passwrod = bootstartInfo.getSetting_Bean().getNot_passwrod();
        }
        if (bootstartInfo != null && bootstartInfo.getSetting_Bean() != null) {
            not_username = bootstartInfo.getSetting_Bean().getNot_username();
        }

        UserLoginFragment userLoginFragment = new UserLoginFragment();
        MobileLoginFragment mobileloginFragment = new MobileLoginFragment();
        // Example: not_passwrod "0" and not_username "1" give only the password tab; "1" and "0"
        // give only the password-free tab; both "1" or neither "1" give both tabs.
        if (!TextUtils.equals(not_passwrod, "1") && TextUtils.equals(not_username, "1")) {
            //仅显示密码登录
            mFragments.add(userLoginFragment);
            mCommonTitleBar.mine_tablayout.setViewPager(vp, mTitles, this, mFragments);
        } else if (TextUtils.equals(not_passwrod, "1") && !TextUtils.equals(not_username, "1")) {
            //仅显示免密登录
            mFragments.add(mobileloginFragment);
            mCommonTitleBar.mine_tablayout.setViewPager(vp, new String[]{mTitles[1]}, this, mFragments);
        } else {
            //显示两种类型
            mFragments.add(userLoginFragment);
            mFragments.add(mobileloginFragment);
            mCommonTitleBar.setMenberTitleBarStyle(vp, mTitles, this, mFragments);
        }

        // Must be set before login, onActivityResult or onDestroy use it.
        mShareAPI = UMShareAPI.get(this);
        mCommonTitleBar.setTitle("用户登录");
        mCommonTitleBar.setLeftImage(R.mipmap.btn_close, LoginMainActivity.this);

        // The payload's toString is the platform name that login converts with convertToEmun.
        mRxManager.on("THIRD_PARTY_LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                //第三方平台名称
                String platform = o.toString();
                login(platform);
            }
        });

        // With a request code set, the page is not closed here, so it can still return its result.
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if(requst_code==-1) {
                    finish();
                }
            }
        });
        // A non-numeric value such as "abc", or a null string from a non-String extra, makes
        // parseInt throw, which leaves requst_code at -1.
        if (getIntent() != null && getIntent().hasExtra(REQUEST_CODE)) {
            try {
                requst_code = Integer.parseInt(getIntent().getStringExtra(LoginMainActivity.REQUEST_CODE));
            } catch (NumberFormatException e) {
                requst_code = -1;
            }
        }
    }

    public int getRequst_code() {
        return requst_code;
    }

    private void login(String platform) {
        // The install check and deleteOauth both name WeChat whatever platform is passed; only
        // doOauthVerify uses the converted platform.
        boolean install = mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);
        if (!install) {
            showShortToast("请先安装微信!");
        } else {
            // Any stored WeChat grant is removed before the new verification starts.
            mShareAPI.deleteOauth(LoginMainActivity.this, SHARE_MEDIA.WEIXIN, null);
            mShareAPI.doOauthVerify(LoginMainActivity.this, SHARE_MEDIA.convertToEmun(platform), umAuthListener);
        }
    }

    /**
     * Receives the outcome of doOauthVerify. Every outcome dismisses the progress dialog, and
     * errors and cancellation show a short toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            BaseUtil.dismissProgress();
            LogUtils.logd(share_media.toString());
            // Authorization only yields the grant, so a second call fetches the profile map that
            // platformInfoListener sends to wxLogin.
            mShareAPI.getPlatformInfo((Activity) mContext, share_media, platformInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            BaseUtil.dismissProgress();
            ToastUitl.showShort("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            BaseUtil.dismissProgress();
            ToastUitl.showShort("授权取消");
        }
    };

    /**
     * Receives the profile from getPlatformInfo. Only a non-null map for WEIXIN reaches wxLogin;
     * for other platforms the completion is only logged.
     */
    private UMAuthListener platformInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            BaseUtil.dismissProgress();
            LogUtils.logd(share_media.toString());
            //微信登录
            if (map != null && share_media.toString().equals("WEIXIN")) {
                wxLogin(map);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            BaseUtil.dismissProgress();
            ToastUitl.showShort("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            BaseUtil.dismissProgress();
            ToastUitl.showShort("授权取消");
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's close image, registered with this listener in initView.
            case R.id.lay_image_back:
                finish();
                overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
                break;

        }
    }

    /**
     * qq登录返回两种结果：跳转绑定页面，或直接登录成功
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1111 carries the QQ login response as JSON in the "return" extra.
        if (requestCode == 1111) {
            //qq 登录成功，接口完整返回。
            if (data == null) {
                return;
            }
            final String results = data.getStringExtra("return");
            try {
                JSONObject jsonObject = new JSONObject(results);
                // getString throws JSONException when "code" is missing, which is caught below and
                // leaves the page open. A code of "1" leads to binding; any other code counts as
                // success.
                String result = jsonObject.getString("code");
                if (result.equals("1")) {
                    //跳转到qq绑定页面
                    if(requst_code==-1) {
                        QqLoginActivity.startAction((Activity) mContext, results, isSkip);
                        finish();
                    }
                    else
                    {
                        QqLoginActivity.startAction(this, results, isSkip,requst_code);
                    }
                } else {
                    //直接登录成功，完整返回。
                    UserItem userItem = new UserItem();
                    // uid is required, because getString throws and abandons the login when it is
                    // absent. The other fields use optString, which yields an empty string when a
                    // key is missing.
                    userItem.setUid(jsonObject.getString("uid"));
                    userItem.setUsername(jsonObject.optString("username"));
                    userItem.setAvatar(jsonObject.optString("avatar"));
                    userItem.setAuth(jsonObject.optString("auth"));
                    userItem.setTtauth(jsonObject.optString("ttauth"));
                    userItem.setSightml(jsonObject.optString("sightml"));
                    userItem.setGender(jsonObject.optString("gender"));
                    userItem.setMobile(jsonObject.optString("mobile"));
                    userItem.setHouseauth(jsonObject.optString("houseauth"));
                    userItem.setIsperfect(jsonObject.optString("isperfect"));
                    userItem.setBirth(jsonObject.optString("birth"));
                    userItem.setAffectivestatus(jsonObject.optString("affectivestatus"));
                    userItem.setCredits(jsonObject.optString("credits"));
                    userItem.setGrouptitle(jsonObject.optString("grouptitle"));

                    AppApplication.setUserItemWithDB(userItem);
                    // Other subscribers learn of the login through this event. Result 1 is what
                    // callers and the requst_code branch check for.
                    mRxManager.post("LOGIN", "");
                    if (isSkip) {
                        startActivitySingle(PersonIndexActivity.class);
                    } else {
                        setResult(1);
                    }
                    finish();
                    overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs even when parsing failed, so the raw response is always logged.
            LogUtils.logd(results);
        }
        else if (requestCode == requst_code) {
            //返回结果为1时，关闭当前页
            if (resultCode == 1) {
                // A page started with requst_code that reports 1 means login succeeded, so this
                // page passes 1 on to its own caller and closes.
                setResult(1);
                finish();
                overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
            }
        } else {
            // Any other request code goes to UMShareAPI so the authorization started in login can
            // complete.
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        }
        // Reached in every branch except the early return when QQ data is null.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API after the base class has torn down.
        mShareAPI.release();
    }

    /**
     * 拦截返回键
     *
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Back closes the page with the same slide-out animation as the close button and consumes
        // the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }


    /**
     * Every map entry becomes an extra, so the new instance reads ISSKIP and REQUEST_CODE from its
     * intent.
     */
    public static void startMine(Activity contentxt, Map<String, String> map) {
        Intent intent = new Intent();
        intent.setClass(contentxt, LoginMainActivity.class);
        if (map != null) {
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                // Every map entry is copied as a String extra, except ISSKIP ("true" or "false"),
                // which goes in as the boolean that initView reads with getBooleanExtra.
                String key = iterator.next();
                String value = map.get(key);
                if (ISSKIP.equals(key)) {
                    intent.putExtra(key, Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        // Example: REQUEST_CODE "5" starts the page for result with code 5, and the new instance
        // parses the copied extra to requst_code 5. A value of "x" falls back to startActivity,
        // and that instance's parse also fails, leaving -1.
        if (map != null && map.containsKey(REQUEST_CODE) && !TextUtils.isEmpty(map.get(REQUEST_CODE))) {
            try {
                contentxt.startActivityForResult(intent, Integer.parseInt(map.get(REQUEST_CODE)));
            } catch (NumberFormatException e) {
                contentxt.startActivity(intent);
            }
        } else {
            contentxt.startActivity(intent);
        }
        // A failure while setting the transition is only logged and does not undo the start.
        try {
            contentxt.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_top);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 微信登录
     */
    public void wxLogin(final Map<String, String> map) {
        BaseUtil.showProgress(this, "登录中...");
        // The WeChat profile map is turned into the request payload for the login call.
        String data = WwyUtil.setWxLoginData(map);
        // Adding the subscription to mRxManager ties it to the manager that also carries the bus
        // events.
        mRxManager.add(Api.getDefault(2)
                .wxLoginData(data)
                .compose(RxHelper.<UserItem>handleResult())
                .subscribe(new RxSubscriber<UserItem>(mContext, false) {
                    @Override
                    protected void _onNext(UserItem userItem) {
                        BaseUtil.dismissProgress();
                        // Tag "0" sends the user to WxLoginActivity with the profile map and
                        // leaves this page open. Any other tag counts as success.
                        if (userItem.getTag().equals("0")) {
                            //跳转微信绑定页面
                            SerializableMap serializableMap = new SerializableMap();
                            serializableMap.setMap(map);
                            WxLoginActivity.startAction((Activity) LoginMainActivity.this.mContext, serializableMap, isSkip);
                        } else {
                            //登录成功，关闭当前页
                            String name = map.get("name");
                            userItem.setEmail(name);
                            AppApplication.getInstance().setUserItemWithDB(userItem);
                            mRxManager.post("LOGIN", "");
                            if (isSkip) {
                                startActivitySingle(PersonIndexActivity.class);
                            } else {
                                setResult(1);
                            }
                            finish();
                            overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // An error only hides the progress dialog; the page stays open so the user
                        // can try again.
                        BaseUtil.dismissProgress();
                    }
                }));


    }


}
