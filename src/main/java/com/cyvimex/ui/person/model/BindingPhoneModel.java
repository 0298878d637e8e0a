/*
 * Requests a phone-binding code by sending the JSON string to getCodeWithBinding on
 * Api.getDefault(2). It returns the observable after RxHelper.handleResult for the presenter to
 * subscribe to.
 */
package com.cyvimex.ui.person.model;

import com.cyvimex.api.Api;
import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.person.contract.BindingPhoneContract;

import rx.Observable;

public class BindingPhoneModel implements BindingPhoneContract.Model {

    @Override
    public Observable<BaseRespose> getCodeWithBinding(String json) {
        return Api.getDefault(2)
                .getCodeWithBinding(json)
                .compose(RxHelper.handleResult());
    }
}
