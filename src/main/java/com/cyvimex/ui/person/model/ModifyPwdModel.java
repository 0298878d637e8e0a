/*
 * Sends the password-change JSON to modifyPassword on Api.getDefault(2) and returns the observable
 * after RxHelper.handleResult; the presenter does the subscribing.
 */
package com.cyvimex.ui.person.model;

import com.cyvimex.api.Api;
import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.person.contract.ModifyPwdContract;

import rx.Observable;

public class ModifyPwdModel implements ModifyPwdContract.Model {


    @Override
    public Observable<BaseRespose> modifyPassword(String json) {
        return Api.getDefault(2)
                .modifyPassword(json)
                .compose(RxHelper.handleResult());
    }
}
