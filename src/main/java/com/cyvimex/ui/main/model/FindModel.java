/*
 * Fetches FindBean data by passing the request body to Api.getDefault(2).getFindData and composing
 * the stream with RxHelper.handleResult before returning it to the presenter that subscribes.
 */
package com.cyvimex.ui.main.model;

import com.cyvimex.api.Api;
import com.cyvimex.bean.FindBean;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.main.contract.FindContract;

import rx.Observable;

/**
 * Modle层
 */

public class FindModel implements FindContract.Model {
    @Override
    public Observable<FindBean> getFindData(String body) {
        return Api.getDefault(2).getFindData(body).
                compose(RxHelper.<FindBean>handleResult());
    }
}
