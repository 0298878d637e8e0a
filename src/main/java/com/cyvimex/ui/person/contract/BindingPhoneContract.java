package com.cyvimex.ui.person.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.common.basebean.BaseRespose;

import rx.Observable;

/**
 * Contract tying the phone-binding screen to its presenter and model.
 */
public interface BindingPhoneContract {
    interface Model extends BaseModel {
        /**
         * Emits the server's response to a request for a verification code sent to the given
         * mobile in the JSON body.
         */
        Observable<BaseRespose> getCodeWithBinding(String json);

    }

    interface View extends BaseView {
        void getCodeWithBindingCall(BaseRespose baseRespose);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCodeWithBinding(String json);
    }

}
