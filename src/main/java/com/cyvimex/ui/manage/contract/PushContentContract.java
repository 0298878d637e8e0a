/*
 * Ties the content-pool screen together: the view calls the presenter's request with a JSON
 * string, the presenter calls the model's poolAction, and the resulting PushBean comes back
 * through returnPoolData.
 */
package com.cyvimex.ui.manage.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.ui.manage.bean.PushBean;

import rx.Observable;

public interface PushContentContract {

    interface Model extends BaseModel {
        Observable<PushBean> poolAction(String json);
    }

    interface View extends BaseView {
        void returnPoolData(PushBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void poolActionDataRequest(String json);
    }
}
