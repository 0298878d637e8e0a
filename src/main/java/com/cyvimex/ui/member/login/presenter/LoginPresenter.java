/*
 * Runs the login and verification-code requests through the model and turns their results into
 * view calls. Each request subscribes an RxSubscriber whose subscription is added to mRxManage; a
 * successful login also stores the user, sets push tags and posts a LOGIN event.
 */
package com.cyvimex.ui.member.login.presenter;

import com.cyvimex.MessageHandler.UmengMessageHandler;
import com.cyvimex.app.AppApplication;
import com.cyvimex.bean.VerificationCode;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.ui.member.login.contract.LoginContract;

public class LoginPresenter extends LoginContract.Presenter {


    @Override
    public void lodeLoginDataRequest(String loginRequestData) {
        // onStart shows the loading state before the request goes out, so both the success and the
        // error path end with stopLoading to clear it.
        mRxManage.add(mModel.getLoginData(loginRequestData).subscribe(new RxSubscriber<UserItem>(mContext, false) {

            @Override
            public void onStart() {
                mView.showLoading("登录中...");

            }

            @Override
            protected void _onNext(UserItem userBean) {
                //成功
                mView.returnLoginData(userBean);
                // The save call returns before the LOGIN event is posted, so listeners to that
                // event are notified only after it.
                AppApplication.setUserItemWithDB(userBean);
                new UmengMessageHandler(mContext).setPushTags();
                mRxManage.post("LOGIN","");
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                //失败
                mView.stopLoading();
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void lodeCodeDataRequest(String codeRequestData) {
        // No loading state is shown for this request; only a successful response reaches the view,
        // through setCountDown.
        mRxManage.add(mModel.getCodeData(codeRequestData).subscribe(new RxSubscriber<VerificationCode>(mContext, false) {

            @Override
            protected void _onNext(VerificationCode o) {
                //成功
                mView.setCountDown();
            }

            @Override
            protected void _onError(String message) {
                //失败
            }
        }));
    }
}
