package com.cyvimex.ui.person.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.common.basebean.BaseRespose;

import rx.Observable;

/**
 * Contract for the password-change screen.
 */
public interface ModifyPwdContract {
    interface Model extends BaseModel {
        /**
         * The old and new passwords go as one JSON string; the result comes back as a BaseRespose.
         */
        Observable<BaseRespose> modifyPassword(String json);

    }

    interface View extends BaseView {
        void modifyPasswordCall(BaseRespose baseRespose);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void modifyPassword(String json);
    }

}
