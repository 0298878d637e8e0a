/*
 * Supplies the login screen's two network requests, the login itself and a verification-code
 * request. Each takes a prebuilt request string, calls the Api client obtained with argument 2,
 * and composes RxHelper.handleResult so subscribers receive a typed UserItem or VerificationCode.
 */
package com.cyvimex.ui.member.login.model;

import com.cyvimex.api.Api;
import com.cyvimex.bean.VerificationCode;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.ui.member.login.contract.LoginContract;

import rx.Observable;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<UserItem> getLoginData(String loginRequestData) {
        return Api.getDefault(2)
                .getLoginDetail(loginRequestData)
                .compose(RxHelper.<UserItem>handleResult());
    }

    @Override
    public Observable<VerificationCode> getCodeData(String codeRequestData) {
        return Api.getDefault(2)
                .getCodeDetail(codeRequestData)
                .compose(RxHelper.<VerificationCode>handleResult());
    }
}
