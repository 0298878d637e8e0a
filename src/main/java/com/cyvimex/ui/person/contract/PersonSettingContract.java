/*
 * Declares one round trip for the laud push setting: the Presenter takes a JSON string, the Model
 * emits a LaudManagerReponseBean, and the View receives that bean through
 * laudPushStateManagerCall.
 */
package com.cyvimex.ui.person.contract;

import com.cyvimex.bean.LaudManagerReponseBean;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;

import rx.Observable;

public interface PersonSettingContract {
    interface Model extends BaseModel {
        /**
         * The on/off state is sent inside a JSON string, not as a boolean.
         */
        Observable<LaudManagerReponseBean> laudPushStateManager(final String json);
    }

    interface View extends BaseView {
        void laudPushStateManagerCall(LaudManagerReponseBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void laudPushStateManager(final String json);

    }

}
