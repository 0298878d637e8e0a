/*
 * Builds the two registration network calls: each passes its ready-made body string to the
 * endpoint from Api.getDefault(2), then through RxHelper.handleResult() before returning the
 * observable.
 */
package com.cyvimex.ui.member.regist.model;

import com.cyvimex.api.Api;
import com.cyvimex.bean.RegisterBean;
import com.cyvimex.bean.VerificationCode;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.member.regist.contract.RegisterContract;

import rx.Observable;

public class RegisterModel implements RegisterContract.Model {

    // host type 2 is used for both registration requests
    @Override
    public Observable<RegisterBean> getRegisterData(String body) {

        return Api.getDefault(2)
                .getRegisterDetail(body)
                .compose(RxHelper.handleResult());
    }

    /**
     * Gives the observable for the verification-code request; the presenter subscribes to it.
     */
    @Override
    public Observable<VerificationCode> getCodeData(String body) {

        return Api.getDefault(2)
                .getCodeDetail(body)
                .compose(RxHelper.handleResult());
    }
}
