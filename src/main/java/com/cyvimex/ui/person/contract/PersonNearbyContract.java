package com.cyvimex.ui.person.contract;

import com.cyvimex.bean.NearPersonListBean;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;

import rx.Observable;

/**
 * Declares the people-list and follow requests: the Model returns Observables of
 * NearPersonListBean for the nearby and follow-list loads and an untyped Observable for the follow
 * action.
 */
public interface PersonNearbyContract {

    interface Model extends BaseModel {
        Observable<NearPersonListBean> getNearPersonData(String json);
        Observable<NearPersonListBean> getAttentionPersonData(String json);
        Observable<Object> getAttentionData(final String json);


    }

    interface View extends BaseView {
        void returnPersonData(NearPersonListBean nearPersonListBean);
        void returnAttentionPersonData(NearPersonListBean nearPersonListBean);
        void returnAttentionData(int  position);

    }

    abstract class  Presenter extends BasePresenter<View, Model> {
        public abstract void lodeNearPersonDataRequest(final String json);
        public abstract void lodeAttentionPersonDataRequest(final String json);
        /**
         * The position travels with the request because the View's returnAttentionData receives
         * only an int, which it uses to find the row to update, and not the follow response
         * itself.
         */
        public abstract void lodeAttentionDataRequest(final String json,final int  position);


    }
}
