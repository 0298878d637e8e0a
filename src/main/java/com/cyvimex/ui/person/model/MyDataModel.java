/*
 * Saves the user's profile data or head image by passing the JSON string to the matching call on
 * Api.getDefault(2), with each result going through RxHelper.handleResult.
 */
package com.cyvimex.ui.person.model;

import com.cyvimex.api.Api;
import com.cyvimex.bean.ModifyAvatarResponseBean;
import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.person.contract.MyDataContract;

import rx.Observable;

public class MyDataModel implements MyDataContract.Model {

    @Override
    public Observable<BaseRespose> saveUserDatum(String json) {
        return Api.getDefault(2)
                .saveUserDatum(json)
                .compose(RxHelper.handleResult());
    }

    /**
     * Unlike saveUserDatum, this call yields a ModifyAvatarResponseBean.
     */
    @Override
    public Observable<ModifyAvatarResponseBean> saveUserHead(String json) {
        return Api.getDefault(2)
                .saveUserHead(json)
                .compose(RxHelper.handleResult());
    }
}
