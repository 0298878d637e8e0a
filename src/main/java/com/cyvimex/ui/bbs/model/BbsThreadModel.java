/*
 * Fetches community detail for a JSON request string from the API instance returned by
 * getDefault(2). The raw observable is composed through RxHelper.handleResult before the presenter
 * receives it.
 */
package com.cyvimex.ui.bbs.model;

import com.cyvimex.api.Api;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.ui.bbs.contract.BbsThreadContract;

import rx.Observable;

public class BbsThreadModel implements BbsThreadContract.Model {
    @Override
    public Observable<BbsIndexBean> getBbsCommunityModel(String json) {
        return Api.getDefault(2).getBbsCommunityDetail(json)
                .compose(RxHelper.<BbsIndexBean>handleResult());
    }

}
