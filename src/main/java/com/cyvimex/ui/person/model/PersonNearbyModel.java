/*
 * Wraps three requests for the people lists: followed people and nearby people both yield a
 * NearPersonListBean, and the follow action yields a plain Object. Each sends its JSON to
 * Api.getDefault(2) and passes the result through RxHelper.handleResult.
 */
package com.cyvimex.ui.person.model;

import com.cyvimex.api.Api;
import com.cyvimex.bean.NearPersonListBean;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.person.contract.PersonNearbyContract;

import rx.Observable;

public class PersonNearbyModel implements PersonNearbyContract.Model {


    @Override
    public Observable<NearPersonListBean> getAttentionPersonData(String json) {
        return Api.getDefault(2)
                .getAttentionDetail(json)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<NearPersonListBean> getNearPersonData(String json) {
        return Api.getDefault(2)
                .getNearPersonDetail(json)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Object> getAttentionData(String json) {
        return Api.getDefault(2)
                .attentionDetail(json)
                .compose(RxHelper.handleResult());
    }
}
