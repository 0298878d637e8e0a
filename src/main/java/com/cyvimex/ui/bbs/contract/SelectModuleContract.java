/*
 * Declares the contract for choosing forums to follow. The model has three observable calls: load
 * forums by id, follow, and unfollow. The presenter has one request method for each call, and the
 * view gets one callback per call. Follow and unfollow both answer with a FollowResBean.
 */
package com.cyvimex.ui.bbs.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.ui.bbs.bean.FollowResBean;
import com.cyvimex.ui.bbs.bean.SelectModuleBean;

import rx.Observable;

public interface SelectModuleContract {

    interface Model extends BaseModel {
        Observable<SelectModuleBean> getModuledata(String fid);

        Observable<FollowResBean> requestFollow(String fid);

        Observable<FollowResBean> moveFollow(String postData);
    }

    interface View extends BaseView {
        void moduleCallBack(SelectModuleBean bean);

        void followCallBack(FollowResBean bean);

        void moveCallBack(FollowResBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadDataRequest(String postData);

        public abstract void followModuleRequest(String postData);

        public abstract void followMoveRequest(String postData);
    }
}
