/*
 * Defines the three roles of the login screens: the Model turns a request string into an RxJava
 * Observable of a user or a verification code, the View builds those strings and receives results,
 * and the Presenter connects the two.
 */
package com.cyvimex.ui.member.login.contract;

import com.cyvimex.bean.VerificationCode;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.greendao.Entity.UserItem;

import rx.Observable;

/**
 *  功能：登录注册的统一业务接口
 */

public interface LoginContract  {
    interface Model extends BaseModel {
        Observable<UserItem> getLoginData(String loginRequestData);
        Observable<VerificationCode> getCodeData(String codeRequestData);
    }

    interface View extends BaseView {

        void returnLoginData(UserItem bean);
        /**
         * Both fragments implement this; the account fragment returns null because it never asks
         * for a code.
         */
        String setCodeRequestData();
        String setLoginRequestData();
        void setCountDown();

    }
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 加载登录数据
         * @param loginRequestData
         */
        public abstract void lodeLoginDataRequest(String loginRequestData);

        public abstract void lodeCodeDataRequest(String codeRequestData);

    }



}
