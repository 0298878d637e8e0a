/*
 * Requests the reward list for a pid from the API instance from getDefault(2). The stream is
 * composed through RxHelper.handleResult before it reaches the presenter.
 */
package com.cyvimex.ui.bbs.model;

import com.cyvimex.api.Api;
import com.cyvimex.bean.RewardListResponse;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.bbs.contract.RewardListContract;

import rx.Observable;

public class RewardListModel implements RewardListContract.Model{
    @Override
    public Observable<RewardListResponse> getRewarList(String pid) {
        return Api.getDefault(2).getRewarList(pid).compose(RxHelper.<RewardListResponse>handleResult());
    }
}
