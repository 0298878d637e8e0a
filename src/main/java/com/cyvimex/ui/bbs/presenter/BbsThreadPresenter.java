/*
 * Requests community detail through the model and reports the outcome to the view. Loading is
 * shown before subscribing and stopped on both success and error. returnBbsCommunityView is called
 * either way, with the bean or with null.
 */
package com.cyvimex.ui.bbs.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.ui.bbs.contract.BbsThreadContract;

public class BbsThreadPresenter extends BbsThreadContract.Presenter {

    @Override
    public void RequestBbsCommunityPresenter(String json) {
        mView.showLoading("");
        mRxManage.add(mModel.getBbsCommunityModel(json)
                .subscribe(new RxSubscriber<BbsIndexBean>(mContext, false) {
                    @Override
                    protected void _onNext(BbsIndexBean bean) {
                        mView.stopLoading();
                        mView.returnBbsCommunityView(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopLoading();
                        // Passing null gives the view a callback even on failure, so
                        // returnBbsCommunityView must accept null.
                        mView.returnBbsCommunityView(null);
                    }
                })
        );
    }

}
