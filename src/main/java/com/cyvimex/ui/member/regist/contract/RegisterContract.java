/*
 * Defines the Model, View and Presenter roles for registration: the Presenter issues registration
 * and verification-code requests through the Model's Observables, while the View builds the
 * request strings and receives the registration result or the countdown trigger.
 */
package com.cyvimex.ui.member.regist.contract;

import com.cyvimex.bean.RegisterBean;
import com.cyvimex.bean.VerificationCode;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;

import rx.Observable;

public interface RegisterContract {

    /**
     * 注册模块的Model层，Model继承BaseModel
     * <p>
     */
    interface Model extends BaseModel {
        Observable<RegisterBean> getRegisterData(String query);
        Observable<VerificationCode> getCodeData(String query);
    }

    /**
     * 注册模块的View层，View继承BaseView
     */
    interface View extends BaseView {
        String getUserMessage();
        /**
         * Despite its name this returns the code-request string; UserRegisterFragment returns null
         * from it.
         */
        String setCodeRequestData();
        void returnRegisterData(RegisterBean userBean);
        void setCountDown();
    }

    /**
     * 注册模块的Presenter层，Presenter继承BasePresenter<V,M>
     * <p>
     */
    abstract class Presenter extends BasePresenter<RegisterContract.View, RegisterContract.Model> {
        public abstract void lodeRegisterDataRequest(String body);
        public abstract void lodeCodeDataRequest(String body);
    }
}
