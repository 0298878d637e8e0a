/*
 * Connects the boot-start view to its model. onStart registers a NEWS_LIST_TO_TOP listener that
 * scrolls the view to the top. lodeMaindataRequest subscribes to GetBootdata and hands the view
 * either the BootBean or null.
 */
package com.cyvimex.ui.main.presenter;

import com.cyvimex.bean.BootBean;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.main.contract.BootSatrtContract;

import rx.functions.Action1;

/**
 * Presenter层
 */

public class BootStartPresenter extends BootSatrtContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("NEWS_LIST_TO_TOP", new Action1<Object>() {
            @Override
            public void call(Object message) {
                mView.scrolltoTop();
            }
        });
    }

    @Override
    public void lodeMaindataRequest(String body) {
        // The subscription is added to mRxManage, so it is held in the same place as the event
        // listener registered in onStart.
        mRxManage.add(mModel.GetBootdata(body).subscribe(new RxSubscriber<BootBean>(mContext, true) {
            @Override
            protected void _onNext(BootBean bootDetail) {
                mView.returnMaindata(bootDetail);

            }

            @Override
            protected void _onError(String message) {
                mView.returnMaindata(null);
            }
        }));
    }

}
