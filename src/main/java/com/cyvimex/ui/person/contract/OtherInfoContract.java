/*
 * Pairs two requests with their results: each Presenter method takes a JSON string, the Model
 * method for the same subject returns an Observable of a page bean, and the View's return...View
 * method receives that bean. One pair carries posts (OtherBiuBean) and the other carries threads
 * (OtherThreadBean).
 */
package com.cyvimex.ui.person.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.ui.person.bean.OtherBiuBean;
import com.cyvimex.ui.person.bean.OtherThreadBean;

import rx.Observable;

public interface OtherInfoContract {

    interface Model extends BaseModel {
        Observable<OtherBiuBean> getBiuInfoModel(String json);
        Observable<OtherThreadBean> getThreadInfoModel(String json);
    }

    interface View extends BaseView {
        void returnBiuInfoView(OtherBiuBean otherBiuBean);
        void returnThreadInfoView(OtherThreadBean otherThreadBean);
    }

    abstract class  Presenter extends BasePresenter<View, Model> {
        public abstract void RequestBiuInfoPresenter(String json);
        public abstract void RequestThreadInfoPresenter(String json);
    }
}
