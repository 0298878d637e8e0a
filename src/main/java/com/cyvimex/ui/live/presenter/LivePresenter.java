/*
 * Drives the live screen and the KKOpen SDK. List requests go through the model and report to the
 * view. liveLoginRequest stores the live login in AppApplication, and getKKOpenUserInfo builds the
 * SDK user from it for every SDK call. For recharge, skipToPay gets an order id, makes sure the
 * static nickName and userId are known, and then skip opens the pay activity. onPaySuccess must
 * already be registered so that the PAYSUCCESS event closes the paying context and refreshes the
 * balance.
 */
package com.cyvimex.ui.live.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.melot.meshow.kkopen.IKKOpenCallback;
import com.melot.meshow.kkopen.IKKOpenFuncCallback;
import com.melot.meshow.kkopen.KKOpen;
import com.melot.meshow.kkopen.KKOpenRet;
import com.melot.meshow.kkopen.KKOpenRoomInfo;
import com.melot.meshow.kkopen.KKOpenUserInfo;
import com.cyvimex.api.Api;
import com.cyvimex.api.ApiConstants;
import com.cyvimex.app.AppApplication;
import com.cyvimex.bean.LiveList;
import com.cyvimex.bean.LiveLoginResBean;
import com.cyvimex.bean.LiveStartBean;
import com.cyvimex.bean.LiveTypeResBean;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.ui.live.contract.LiveContract;
import com.cyvimex.ui.wallet.activity.CastplatActivity;
import com.cyvimex.ui.wallet.bean.Castplatbean;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.utils.CacheConstants;
import com.cyvimex.utils.CacheServerResponse;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class LivePresenter extends LiveContract.Presenter {

    /**
     * Shared by both showProgress forms and by dismissProgress; it is rebuilt whenever the
     * requested context differs from the one it was built on.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Context given to skipToPay; the PAYSUCCESS handler finishes it as an Activity.
     */
    private Context mKKContext;

    /**
     * Static cache of the SDK user id and nickname, shared by all presenter instances and filled
     * by getKKServiceUserInfo; skipToPay fetches them only while either is empty.
     */
    public static String userId;
    public static String nickName;
    /**
     * Set once skip has launched the pay activity; until then the PAYSUCCESS handler ignores
     * events, and no code here resets it to false.
     */
    public boolean LIVE_ENABLE = false;

    @Override
    public void liveLoginRequest(UserItem userBean, final boolean isShowProgressDialog) {
        if (isShowProgressDialog) {
            showProgress("登录直播间中....");
        }
        // The body carries the access token and the app user's uid, name and avatar, sent as a
        // JSON string to API client 8.
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("access_token", ApiConstants.access_token);
        mJsonObject.addProperty("uid", userBean.getUid());
        mJsonObject.addProperty("username", userBean.getUsername());
        mJsonObject.addProperty("avatar", userBean.getAvatar());

        mRxManage.add(Api.getDefault(8).LiveLogin(mJsonObject.toString())
                .compose(RxHelper.<LiveLoginResBean>handleResult())
                .subscribe(new RxSubscriber<LiveLoginResBean>(mContext, false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    protected void _onNext(LiveLoginResBean bean) {
                        // Success stores the whole response for getKKOpenUserInfo. An error clears
                        // it to null, so SDK calls see no live login until a later request
                        // succeeds.
                        dismissProgress();
                        AppApplication.setLiveUserInfo(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        dismissProgress();
                        AppApplication.setLiveUserInfo(null);
                    }
                })
        );
    }

    @Override
    public void getLiveType(String body) {
        // All three list fetches share this pattern: show the loading view on start, then route
        // the result or the error message to the matching view callback.
        mRxManage.add(mModel.getLiveType(body).subscribe(new RxSubscriber<LiveTypeResBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(LiveTypeResBean mLiveTypeResBean) {
                mView.getLiveTypeCall(mLiveTypeResBean);
            }

            @Override
            protected void _onError(String message) {
                mView.getLiveTypeError(message);
            }
        }));
    }

    @Override
    public void getLiveList(String body) {
        mRxManage.add(mModel.getLiveList(body).subscribe(new RxSubscriber<LiveList>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(LiveList mLiveList) {
                mView.getLiveListCall(mLiveList);
            }

            @Override
            protected void _onError(String message) {
                mView.getLiveListError(message);
            }
        }));
    }

    @Override
    public void getLiverecommend(String body) {
        mRxManage.add(mModel.getLiverecommend(body).subscribe(new RxSubscriber<LiveList>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(LiveList mLiveList) {
                mView.getLiverecommendCall(mLiveList);
            }

            @Override
            protected void _onError(String message) {
                mView.getLiverecommendError(message);
            }
        }));
    }

    @Override
    public LiveStartBean initKKLive(IKKOpenFuncCallback mIkkOpenFuncCallback, Context context) {
        // Registration runs even with a null context, but init runs only with one. The returned
        // start data is read from the local cache, not fetched.
        KKOpen.getInstance().registerApp(mIkkOpenFuncCallback, null);
        if (context != null) {
            KKOpen.getInstance().init(context);
        }
        return (LiveStartBean) CacheServerResponse
                .readObject(context, CacheConstants.LIVESTARTBEAN);
    }

    @Override
    public void kkLiveDestory() {
        KKOpen.getInstance().unInit();
    }

    @Override
    public KKOpenUserInfo getKKOpenUserInfo() {
        // Returns null when the app reports no login, when the live login response or its data is
        // missing, or when no app user item exists.
        KKOpenUserInfo mKkOpenUserInfo = null;

        if (BaseUtil.isLogin()) {
            LiveLoginResBean mLiveLoginResBean
                    = AppApplication.getLiveUserInfo();

            if (mLiveLoginResBean == null
                    || (mLiveLoginResBean != null && mLiveLoginResBean.getData() == null)) {
                return null;
            }

            UserItem mUserItem = AppApplication.getUserItem();

            if (mUserItem != null) {
                mKkOpenUserInfo = new
                        KKOpenUserInfo(
                        mLiveLoginResBean.getData().getUsername(),
                        mLiveLoginResBean.getData().getUuid(),
                        "" + mLiveLoginResBean.getData().getSession_id(),
                        "2".equals(mUserItem.getGender()) ? 0 : 1);
            }
        }

        return mKkOpenUserInfo;
    }

    @Override
    public void getKKServiceUserInfo(@Nullable final KKSerViceCall mKkSerViceCall) {
        // Fetches only while either cached value is empty. When both are already set the callback
        // is not invoked, so callers check the cache first, as skipToPay does.
        if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(userId)) {
            KKOpenUserInfo mKkOpenUserInfo = getKKOpenUserInfo();
            if (mKkOpenUserInfo != null) {
                KKOpen.getInstance().getUserInfo(mKkOpenUserInfo, new IKKOpenCallback() {
                    @Override
                    public void onResult(int i, KKOpenRet kkOpenRet, Object o) {
                        // The SDK's extra object is parsed as JSON from its string form; a parse
                        // failure leaves object null and the call ends quietly. The callback runs
                        // only when both fields come back non-empty.
                        if (kkOpenRet != null && kkOpenRet.errorCode == 0) {
                            if (o != null) {
                                JSONObject object = null;
                                try {
                                    object = new JSONObject(o.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (object != null) {
                                    nickName = object.optString("nickName");
                                    userId = object.optString("userId");
                                    if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(userId)) {
                                        if (mKkSerViceCall != null) {
                                            mKkSerViceCall.onKKCall();
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public synchronized void skipToPay(final Context mContext, final int money) {
        this.mKKContext = mContext;
        if (mKKContext != null)
            showProgress("订单生成中...", mKKContext);

        KKOpenUserInfo mKkOpenUserInfo = getKKOpenUserInfo();
        if (mKkOpenUserInfo != null) {
            //1、获取充值订单号；2、再获取用户昵称和用户id
            KKOpen.getInstance().getOrderId(mKkOpenUserInfo, money, new IKKOpenCallback() {
                @Override
                public void onResult(int wType, KKOpenRet wRet, final Object wCbHandlerObj) {
                    // A failed or empty answer closes the dialog and shows the error, if any.
                    if (wRet == null || wRet.errorCode != 0 || wCbHandlerObj == null) {
                        dismissProgress();
                        if (wRet != null && !TextUtils.isEmpty(wRet.errMsg)) {
                            ToastUitl.showShort(wRet.errMsg);
                        }
                    } else {
                        final Object Outtradeno = wCbHandlerObj;
                        // With the identity cached, the pay page opens at once; otherwise skip
                        // waits for getKKServiceUserInfo to deliver both values.
                        if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(userId)) {
                            skip("" + money, Outtradeno.toString());
                        } else {
                            getKKServiceUserInfo(new KKSerViceCall() {
                                @Override
                                public void onKKCall() {
                                    skip("" + money, Outtradeno.toString());
                                }
                            });
                        }
                    }
                }
            });
        } else {
            dismissProgress();
            ToastUitl.showShort("直播登录失败，请稍后重试");
        }
    }

    /**
     * Fills the payment bean with the money, the SDK order id, the cached nickname and SDK user
     * id, and fixed recharge titles. The pay activity starts from the presenter's mContext as an
     * Activity, only if the login check passes; the dialog closes either way.
     */
    void skip(String money, String Outtradeno) {
        Castplatbean castplatbean = new Castplatbean();
        castplatbean.setName(nickName);
        castplatbean.setMoney(money);
        castplatbean.setRemark("直播");
        castplatbean.setOuttradeno(Outtradeno);
        castplatbean.setOuttradetitle("直播充值");
        castplatbean.setOuttradedetail("为直播充值");
        castplatbean.setAppcode("YOUR_KK_APPCODE");
        castplatbean.setKkuserid(userId);
        castplatbean.setAttachmsg("为直播充值");
        if (BaseUtil.checkLogin(mContext)) {
            CastplatActivity.startAction((Activity) mContext, castplatbean);
            LIVE_ENABLE = true;
        }
        dismissProgress();
    }

    @Override
    public void onPaySuccess() {
        // The payload counts as success only if its string form parses as true, e.g. Boolean.TRUE
        // or "true". The handler then finishes the skipToPay context and refreshes the SDK
        // balance, and it toasts success whatever the refresh returns.
        mRxManage.on("PAYSUCCESS", new Action1<Object>() {
            @Override
            public void call(Object aBoolean) {
                if (LIVE_ENABLE && Boolean.parseBoolean(aBoolean.toString())) {
                    if (mKKContext != null) {
                        ((Activity) mKKContext).finish();
                    }
                    KKOpenUserInfo mKkOpenUserInfo = getKKOpenUserInfo();
                    if (mKkOpenUserInfo != null) {
                        KKOpen.getInstance().refreshMoney(mKkOpenUserInfo, new IKKOpenCallback() {
                            @Override
                            public void onResult(int type, KKOpenRet ret, Object listener) {
                                ToastUitl.showShort("充值成功！");
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void skipToLive(RxManager mRxManager, final int roomId) {
        showProgress("跳转中...");

        // Subscribes through the caller's RxManager rather than this presenter's, so the caller
        // decides when the room lookup is dropped.
        mRxManager.add(Api.getWallDefault(9).getRoomInfo(roomId, 70542)
                .compose(RxHelper.<LiveList.DataEntity.RoomListEntity>handleResult())
                .subscribe(new RxSubscriber<LiveList.DataEntity.RoomListEntity>(mContext, false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    protected void _onNext(LiveList.DataEntity.RoomListEntity bean) {
                        // A null room or a missing live user closes the dialog and stops here.
                        if (bean == null) {
                            dismissProgress();
                            return;
                        }
                        KKOpenUserInfo mKkOpenUserInfo = getKKOpenUserInfo();
                        if (mKkOpenUserInfo == null) {
                            dismissProgress();
                            return;
                        }
                        KKOpen.getInstance().openRoom(mContext, mKkOpenUserInfo,
                                new KKOpenRoomInfo(
                                        "" + bean.getRoomId(),
                                        bean.getRoomSource(),
                                        bean.getScreenType()),
                                new IKKOpenCallback() {
                                    @Override
                                    public void onResult(int type, KKOpenRet ret, Object extra) {
                                        // The dialog closes on every SDK result; a non-zero error
                                        // code shows the SDK's message.
                                        dismissProgress();
                                        if (ret.errorCode != 0) {
                                            ToastUitl.showShort(ret.errMsg);
                                        }
                                    }
                                });
                    }

                    @Override
                    protected void _onError(String message) {
                        dismissProgress();
                    }
                })
        );
    }

    void showProgress(String msg) {
        // Rebuilds the dialog when none exists or it belongs to another Context, so it is never
        // shown on a stale window. The dialog's own context wraps the one it was built on.
        if ((mProgressDialog == null && mContext != null) || (mProgressDialog != null && ((ContextWrapper) mProgressDialog.getContext()).getBaseContext() != mContext)) {
            mProgressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(msg);
        }
    }

    /**
     * Same as showProgress(String), but builds the dialog on the context the caller passes rather
     * than the presenter's own.
     */
    void showProgress(String msg, Context nContext) {
        if ((mProgressDialog == null && nContext != null) || (mProgressDialog != null && ((ContextWrapper) mProgressDialog.getContext()).getBaseContext() != nContext)) {
            mProgressDialog = new ProgressDialog(nContext, ProgressDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(msg);
        }
    }

    /**
     * Hides the dialog only if it is showing, and keeps the instance for showProgress to reuse.
     */
    void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Callback for getKKServiceUserInfo, invoked once both nickName and userId have been set from
     * the SDK answer.
     */
    public interface KKSerViceCall {
        void onKKCall();
    }
}
