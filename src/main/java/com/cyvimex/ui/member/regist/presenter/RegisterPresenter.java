/*
 * Drives the registration screen. Each request method gets an observable from the model,
 * subscribes with an RxSubscriber and adds the subscription to mRxManage, then forwards results to
 * the view. The register request shows a loading indicator for its whole duration. The code
 * request shows none and only starts the view's countdown when it succeeds.
 */
package com.cyvimex.ui.member.regist.presenter;

import com.cyvimex.bean.RegisterBean;
import com.cyvimex.bean.VerificationCode;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.member.regist.contract.RegisterContract;

public class RegisterPresenter extends RegisterContract.Presenter {


    @Override
    public void lodeRegisterDataRequest(String body) {
        mRxManage.add(mModel.getRegisterData(body)
                .subscribe(new RxSubscriber<RegisterBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        mView.showLoading("注册中...");
                    }

                    @Override
                    protected void _onNext(RegisterBean bean) {
                        // The result goes to the view before the indicator is hidden, so
                        // returnRegisterData runs while loading is still shown.
                        mView.returnRegisterData(bean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure the indicator is hidden and the message goes to the view.
                        mView.stopLoading();
                        mView.showErrorTip(message);
                    }
                })
        );
    }

    @Override
    public void lodeCodeDataRequest(String body) {
        mRxManage.add(mModel.getCodeData(body)
                .subscribe(new RxSubscriber<VerificationCode>(mContext, false) {
                    // Left empty, so no loading indicator appears while a code is requested.
                    @Override
                    public void onStart() {

                    }

                    @Override
                    protected void _onNext(VerificationCode bean) {
                        // Only a successful code response starts the countdown. Errors go to the view.
                        mView.setCountDown();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                })
        );
    }

}
