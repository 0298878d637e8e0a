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
         * The new password is passed as a plain string; the result comes back as a BaseRespose.
         */
        Observable<BaseRespose> modifyPassword(String password);

    }

    interface View extends BaseView {
        void modifyPasswordCall(BaseRespose baseRespose);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void modifyPassword(String password);
    }

}
