/*
 * Runs the two profile saves, profile data and head image. Each subscribes to the model's
 * observable, adds the subscription to mRxManage and forwards the result to the matching view
 * callback.
 */
package com.cyvimex.ui.person.presenter;

import com.cyvimex.bean.ModifyAvatarResponseBean;
import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.person.contract.MyDataContract;

/**
 * A failed save reaches the view as an error tip with the server's message. onCompleted only
 * calls the super method.
 */
public class MyDataPresenter extends MyDataContract.Presenter {

    @Override
    public void saveUserDatum(String json) {
        mRxManage.add(mModel.saveUserDatum(json).subscribe(new RxSubscriber<BaseRespose>(mContext, false) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            protected void _onNext(BaseRespose bean) {
                // A successful data save reaches the view as saveUserDatumCall with the raw
                // BaseRespose.
                mView.saveUserDatumCall(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void saveUserHead(String json) {
        mRxManage.add(mModel.saveUserHead(json).subscribe(new RxSubscriber<ModifyAvatarResponseBean>(mContext, false) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            protected void _onNext(ModifyAvatarResponseBean bean) {
                // The head image result is the typed ModifyAvatarResponseBean, handed on unchanged
                // to saveUserHeadCall.
                mView.saveUserHeadCall(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
