/*
 * Fetches the reward list for a pid through the model. Loading is shown in onStart and stopped in
 * onCompleted. The response goes to getRewarListCallBack, and errors are reported through
 * showErrorTip. The subscription is registered with mRxManage.
 */
package com.cyvimex.ui.bbs.presenter;

import com.cyvimex.bean.RewardListResponse;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.bbs.contract.RewardListContract;

public class RewardListPresenter extends RewardListContract.Presenter{
    @Override
    public void getRewarList(String pid) {
        mRxManage.add(mModel.getRewarList(pid).
                subscribe(new RxSubscriber<RewardListResponse>(mContext,true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("获取数据中...");
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onNext(RewardListResponse mRewardListResponse) {
                        // The view is called only on success; it receives no callback with a null
                        // or empty result when the request fails.
                        mView.getRewarListCallBack(mRewardListResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                })
        );
    }
}
