package com.cyvimex.ui.person.presenter;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.person.contract.BindingPhoneContract;

/**
 * The subscription is added to mRxManage so it is tied to the presenter's lifetime. A failed
 * request reaches the view as an error tip with the server's message.
 */
public class BindingPhonePresenter extends BindingPhoneContract.Presenter {

    @Override
    public void getCodeWithBinding(String json) {
        mRxManage.add(mModel.getCodeWithBinding(json).subscribe(new RxSubscriber<BaseRespose>(mContext, false) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            protected void _onNext(BaseRespose bean) {
                mView.getCodeWithBindingCall(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
