/*
 * Fetches another user's share-circle posts or community threads from the JSON query that
 * OtherInfoFragment builds. Each comes back as an observable passed through RxHelper.handleResult.
 */
package com.cyvimex.ui.person.model;

import com.cyvimex.api.Api;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.person.bean.OtherBiuBean;
import com.cyvimex.ui.person.bean.OtherThreadBean;
import com.cyvimex.ui.person.contract.OtherInfoContract;

import rx.Observable;

public class OtherInfoModel implements OtherInfoContract.Model {


    @Override
    public Observable<OtherBiuBean> getBiuInfoModel(String json) {
        // This request uses Api.getDefault(3), while the thread request uses Api.getDefault(2).
        return Api.getDefault(3)
                .getBiuInfoDetail(json)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<OtherThreadBean> getThreadInfoModel(String json) {
        return Api.getDefault(2)
                .getThreadInfoDetail(json)
                .compose(RxHelper.handleResult());
    }
}
