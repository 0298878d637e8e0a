/*
 * MVP contract for a community thread list. The model turns a JSON request string into an
 * Observable of BbsIndexBean. The presenter starts it through RequestBbsCommunityPresenter, and
 * the view receives it in returnBbsCommunityView.
 */
package com.cyvimex.ui.bbs.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.ui.bbs.bean.BbsIndexBean;

import rx.Observable;

public interface BbsThreadContract {

    interface Model extends BaseModel {
        Observable<BbsIndexBean> getBbsCommunityModel(String json);
    }

    interface View extends BaseView {
        void returnBbsCommunityView(BbsIndexBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void RequestBbsCommunityPresenter(String json);
    }
}
