/*
 * MVP contract for a thread's tip records. The string named pid is a JSON body, which
 * RewardListActivity fills with the tid. The result lands in getRewarListCallBack.
 */
package com.cyvimex.ui.bbs.contract;

import com.cyvimex.bean.RewardListResponse;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;

import rx.Observable;

public interface RewardListContract {

    interface Model extends BaseModel {
        Observable<RewardListResponse> getRewarList(String pid);
    }

    interface View extends BaseView {
        void getRewarListCallBack(RewardListResponse bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRewarList(String pid);
    }
}
