/*
 * Subscribes to the model's password change and hands a successful BaseRespose to the view's
 * modifyPasswordCall. The subscription is added to mRxManage along with the presenter's other
 * subscriptions.
 */
package com.cyvimex.ui.person.presenter;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.person.contract.ModifyPwdContract;

/**
 * A failed password change reaches the view as an error tip with the server's message.
 */
public class ModifyPwdPresenter extends ModifyPwdContract.Presenter {

    @Override
    public void modifyPassword(String json) {
        mRxManage.add(mModel.modifyPassword(json).subscribe(new RxSubscriber<BaseRespose>(mContext, false) {
            @Override
            public void onCompleted() {
                // Only defers to RxSubscriber's own completion handling.
                super.onCompleted();
            }

            @Override
            protected void _onNext(BaseRespose bean) {
                mView.modifyPasswordCall(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
