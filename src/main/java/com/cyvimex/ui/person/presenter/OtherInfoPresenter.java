/*
 * Bridges OtherInfoFragment and OtherInfoModel: each request subscribes to the model, keeps the
 * subscription in mRxManage and hands the bean to the matching view callback.
 */
package com.cyvimex.ui.person.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.person.bean.OtherBiuBean;
import com.cyvimex.ui.person.bean.OtherThreadBean;
import com.cyvimex.ui.person.contract.OtherInfoContract;

/**
 * Both errors reach the view as an error tip, which takes the failed page back.
 */
public class OtherInfoPresenter extends OtherInfoContract.Presenter {
    @Override
    public void RequestBiuInfoPresenter(String json) {
        mRxManage.add(mModel.getBiuInfoModel(json).subscribe(new RxSubscriber<OtherBiuBean>(mContext, false) {

            @Override
            protected void _onNext(OtherBiuBean otherBiuBean) {
                // The view decides from its own page whether this bean replaces or extends the
                // list.
                mView.returnBiuInfoView(otherBiuBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

        }));
    }

    @Override
    public void RequestThreadInfoPresenter(String json) {
        mRxManage.add(mModel.getThreadInfoModel(json).subscribe(new RxSubscriber<OtherThreadBean>(mContext, false) {

            @Override
            protected void _onNext(OtherThreadBean otherThreadBean) {
                // Thread results also go to the host activity when the view is on its first page.
                mView.returnThreadInfoView(otherThreadBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

        }));
    }

}
