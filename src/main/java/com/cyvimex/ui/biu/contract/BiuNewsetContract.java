/*
 * Declares the View, Model and Presenter contract for a screen that lists feed entries, loads
 * topic details, sends praise and posts replies. A Presenter subclass fetches data through the
 * Model's Observables and returns results to the View callbacks.
 */
package com.cyvimex.ui.biu.contract;

import com.cyvimex.bean.WfxMainBean;
import com.cyvimex.bean.WfxTopiclistBean;
import com.cyvimex.bean.WfxpraiseInfo;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;

import rx.Observable;

public interface  BiuNewsetContract {
    interface View extends BaseView {

        void returnWfxListDetail(WfxMainBean wfxListBean);

        void returnWfxTopicDetail(WfxTopiclistBean wfxTopiclistBean);

        /**
         * Carries the row position so the View can update the praised row alone.
         */
        void returnPraiseRequest(WfxpraiseInfo wfxpraiseInfo, int position);

        void returnReplayInfo(WfxpraiseInfo wfxpraiseInfo);

        /**
         * Its tid, ruid, type, hint and position parameters match those Presenter.toComment
         * receives, so the presenter can pass the reply target straight to the View.
         */
        void showEd(String tid, String ruid, String replayType, String hintText, int position, String type);

    }

    interface Model extends BaseModel {

        Observable<WfxMainBean> getWfxListDetail(String page);

        Observable<WfxTopiclistBean> getWftTopicDetail(String fid);

        Observable<WfxpraiseInfo> getPraiseRequest(String tid);

        /**
         * Sends a reply keyed by a form number string and gets the result as a WfxpraiseInfo.
         */
        Observable<WfxpraiseInfo> toReplay(String formnumber);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void lodeWfxListdataRequest(String page);

        /**
         * Takes the tapped android View and the current praise count and state as strings, along
         * with a String position and an int tid.
         */
        public abstract void lodePraiseRequest(String position, int tid, android.view.View view, String praiseNumber, String isPraise);

        public abstract void lodeWfxTopicdataRequest(String fid);

        public abstract void toComment(String position, String toRui, String replayType, String formhashStr, int position1, String type);

        public abstract void Replay(String formNumber, String position, String formHashStr, String ruid);
    }
}
