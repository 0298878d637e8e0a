/*
 * Sends the JSON string to laudPushStateManager on Api.getDefault(2) and returns its
 * LaudManagerReponseBean observable after RxHelper.handleResult.
 */
package com.cyvimex.ui.person.model;

import com.cyvimex.api.Api;
import com.cyvimex.bean.LaudManagerReponseBean;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.person.contract.PersonSettingContract;

import rx.Observable;

public class PersonSettingModel implements PersonSettingContract.Model {


    @Override
    public Observable<LaudManagerReponseBean> laudPushStateManager(String json) {
        return Api.getDefault(2)
                .laudPushStateManager(json)
                .compose(RxHelper.handleResult());
    }
}
