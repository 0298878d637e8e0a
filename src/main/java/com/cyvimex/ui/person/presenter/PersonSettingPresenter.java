package com.cyvimex.ui.person.presenter;

import com.cyvimex.bean.LaudManagerReponseBean;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.person.contract.PersonSettingContract;

/**
 * A failed toggle reaches the view as an error tip; the stored state changes only when the call
 * succeeds.
 */
public class PersonSettingPresenter extends PersonSettingContract.Presenter {

    @Override
    public void laudPushStateManager(String json) {
        mRxManage.add(mModel.laudPushStateManager(json).subscribe(new RxSubscriber<LaudManagerReponseBean>(mContext, false) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            protected void _onNext(LaudManagerReponseBean bean) {
                mView.laudPushStateManagerCall(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
