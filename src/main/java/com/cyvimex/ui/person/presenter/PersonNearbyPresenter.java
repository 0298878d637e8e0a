/*
 * Loads the followed-people and nearby-people lists with a loading indicator around each. It also
 * sends follow requests that report back the list position they were made for. Every subscription
 * is kept in mRxManage, and every failure reaches the view as an error tip.
 */
package com.cyvimex.ui.person.presenter;

import com.cyvimex.bean.NearPersonListBean;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.person.contract.PersonNearbyContract;

public class PersonNearbyPresenter extends PersonNearbyContract.Presenter {
    @Override
    public void lodeAttentionPersonDataRequest(String json) {
        mRxManage.add(mModel.getAttentionPersonData(json).subscribe(new RxSubscriber<NearPersonListBean>(mContext, false) {

            // Overrides onStart to show the loading view as soon as the subscription starts,
            // before any data arrives.
            @Override
            public void onStart() {
                mView.showLoading("");
            }

            @Override
            protected void _onNext(NearPersonListBean nearPersonListBean) {
                mView.returnAttentionPersonData(nearPersonListBean);
                // stopLoading comes after the list is handed over; the error path calls only
                // showErrorTip.
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

        }));
    }

    @Override
    public void lodeNearPersonDataRequest(String json) {
        // Same flow as the followed list, but results go to returnPersonData.
        mRxManage.add(mModel.getNearPersonData(json).subscribe(new RxSubscriber<NearPersonListBean>(mContext, false) {

            @Override
            public void onStart() {
                mView.showLoading("");
            }

            @Override
            protected void _onNext(NearPersonListBean nearPersonListBean) {
                mView.returnPersonData(nearPersonListBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

        }));
    }

    @Override
    public void lodeAttentionDataRequest(String json, int position) {
        // Gives the list position back to the view, since the response body is not used. A failure
        // reaches the view as an error tip.
        mRxManage.add(mModel.getAttentionData(json).subscribe(new RxSubscriber<Object>(mContext, false) {

            @Override
            protected void _onNext(Object result) {
                // position is captured when the request is made and is returned unchanged.
                mView.returnAttentionData(position);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

        }));
    }


}
