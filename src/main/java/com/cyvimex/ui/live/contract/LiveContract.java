/*
 * Declares the view, model and presenter roles of the live screen. The model returns Rx
 * observables for categories, room lists and recommended rooms. The presenter subscribes to them
 * and passes each result to a matching success or error method of the view. The presenter also
 * declares the KKOpen SDK setup, live login, recharge and room-jump operations that LivePresenter
 * implements.
 */
package com.cyvimex.ui.live.contract;

import android.content.Context;
import android.support.annotation.Nullable;

import com.melot.meshow.kkopen.IKKOpenFuncCallback;
import com.melot.meshow.kkopen.KKOpenUserInfo;
import com.cyvimex.bean.LiveList;
import com.cyvimex.bean.LiveStartBean;
import com.cyvimex.bean.LiveTypeResBean;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.ui.live.presenter.LivePresenter;

import rx.Observable;

public interface LiveContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {

        void getLiveTypeCall(LiveTypeResBean mLiveTypeResBean);

        /**
         * Each fetch pairs a success callback with an error callback, whose message may be null.
         */
        void getLiveTypeError(@Nullable String message);

        void getLiveListCall(LiveList mLiveList);

        void getLiveListError(@Nullable String message);

        void getLiverecommendCall(LiveList mLiveList);

        void getLiverecommendError(@Nullable String message);

    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends BaseModel {

        Observable<LiveTypeResBean> getLiveType(String body);

        Observable<LiveList> getLiveList(String body);

        Observable<LiveList> getLiverecommend(String body);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getLiveType(String body);

        public abstract void getLiveList(String body);

        public abstract void getLiverecommend(String body);

        /**
         * When isShowProgressDialog is false, the login runs without showing a dialog.
         */
        public abstract void liveLoginRequest(UserItem mUserItem, final boolean isShowProgressDialog);

        public abstract LiveStartBean initKKLive(IKKOpenFuncCallback mIkkOpenFuncCallback, Context wContext);

        public abstract void kkLiveDestory();

        public abstract KKOpenUserInfo getKKOpenUserInfo();

        /**
         * The callback may be null, in which case the fetch only fills the cached identity.
         */
        public abstract void getKKServiceUserInfo(@Nullable final LivePresenter.KKSerViceCall mKkSerViceCall);

        public abstract void skipToPay(final Context mContext, final int money);

        public abstract void onPaySuccess();

        public abstract void skipToLive(RxManager mRxManager, final int roomId);

    }
}
