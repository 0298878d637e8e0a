/*
 * Fetches live categories, the room list and recommended rooms as Rx observables from API client
 * 3; each call passes the request body through unchanged and applies RxHelper's handleResult.
 */
package com.cyvimex.ui.live.model;

import com.cyvimex.api.Api;
import com.cyvimex.bean.LiveList;
import com.cyvimex.bean.LiveTypeResBean;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.live.contract.LiveContract;

import rx.Observable;

public class LiveModel implements LiveContract.Model {

    @Override
    public Observable<LiveTypeResBean> getLiveType(String body) {
        return Api.getDefault(3).getLiveType(body).compose(RxHelper.<LiveTypeResBean>handleResult());
    }

    @Override
    public Observable<LiveList> getLiveList(String body) {
        return Api.getDefault(3).getLiveList(body).compose(RxHelper.<LiveList>handleResult());
    }

    @Override
    public Observable<LiveList> getLiverecommend(String body) {
        return Api.getDefault(3).getLiverecommend(body).compose(RxHelper.<LiveList>handleResult());
    }

}
