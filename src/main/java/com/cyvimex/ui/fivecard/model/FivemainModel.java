/*
 * Fetches the five-card main data and the card data from the API client returned by
 * Api.getDefault(4). Each method passes the request body string through unchanged and applies
 * RxHelper.handleResult to the Observable before the presenter subscribes to it.
 */
package com.cyvimex.ui.fivecard.model;

import com.cyvimex.api.Api;
import com.cyvimex.bean.CardInfo;
import com.cyvimex.bean.FivemainBean;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.fivecard.contract.FivemainContract;

import rx.Observable;

public class FivemainModel implements FivemainContract.Model {
    @Override
    public Observable<FivemainBean> GetMaindata(String body) {
        return Api.getDefault(4)
                .getFiveMainData(body)
                .compose(RxHelper.<FivemainBean>handleResult());
    }

    @Override
    public Observable<CardInfo> GetCarddata(String body) {
        return Api.getDefault(4)
                .getFiveCardData(body)
                .compose(RxHelper.<CardInfo>handleResult());
    }
}
