package com.cyvimex.ui.person.contract;

import com.cyvimex.bean.NearPersonListBean;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;

import rx.Observable;

/**
 * Shared by the attention and fans lists; each screen reads the part of the result it needs.
 */
public interface PersonNearbyContract {

    interface Model extends BaseModel {
        Observable<NearPersonListBean> getNearPersonData(String page_size);
        Observable<NearPersonListBean> getAttentionPersonData(String page_size);
        Observable<Object> getAttentionData(final String uid);


    }

    interface View extends BaseView {
        void returnPersonData(NearPersonListBean nearPersonListBean);
        void returnAttentionPersonData(NearPersonListBean nearPersonListBean);
        /**
         * Reports the row position whose follow action succeeded, so the view can update only that
         * row.
         */
        void returnAttentionData(int  position);

    }

    abstract class  Presenter extends BasePresenter<View, Model> {
        public abstract void lodeNearPersonDataRequest(final String pagesize);
        public abstract void lodeAttentionPersonDataRequest(final String pagesize);
        /**
         * The position is passed through unchanged so it can come back in returnAttentionData.
         */
        public abstract void lodeAttentionDataRequest(final String uid,final int  position);


    }
}
