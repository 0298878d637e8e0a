/*
 * Requests FindBean data for the find view and routes the outcome back to it: a successful result
 * goes to callBack, and a failure's message goes to showErrorTip.
 */
package com.cyvimex.ui.main.presenter;

import com.cyvimex.bean.FindBean;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.main.contract.FindContract;

/**
 * Presenter层
 */

public class FindPresenter extends FindContract.Presenter {
    /**
     * Adds nothing beyond the superclass onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void loadFindData(String body) {
        mRxManage.add(mModel.getFindData(body).subscribe(new RxSubscriber<FindBean>(mContext, true) {
            @Override
            protected void _onNext(FindBean mFindBean) {
                mView.callBack(mFindBean);
            }

            @Override
            protected void _onError(String message) {
                // Errors reach the view as a message, not as a null result.
                mView.showErrorTip(message);
            }
        }));
    }

}
