/*
 * Declares the contract for the topic picker. The Presenter loads the topic list or search
 * results, each keyed by a fid string, through Model Observables and returns a WfxTypelistBean to
 * the View.
 */
package com.cyvimex.ui.biu.contract;

import com.cyvimex.bean.WfxTypelistBean;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;

import rx.Observable;

public interface  BiuTopicContract {
    interface View extends BaseView {

        void returnWfxTopicDetail(WfxTypelistBean wfxTypelistBean);

        /**
         * Separate from returnWfxTopicDetail so the View can tell search results from the plain
         * list even though both carry the same bean type.
         */
        void returnSearchTopicDetail(WfxTypelistBean wfxTypelistBeanSearch);
    }

    interface Model extends BaseModel {

        Observable<WfxTypelistBean> getWftTopicDetail(String fid);

        Observable<WfxTypelistBean> getSearchTopicDetail(String fid);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void lodeWfxTopicdataRequest(String fid);
        public abstract void lodeSearchTopiDataRequest(String fid);
    }
}
