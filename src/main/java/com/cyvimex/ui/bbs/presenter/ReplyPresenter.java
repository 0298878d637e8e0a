/*
 * Sends a reply through the model and drives the view. onStart shows a loading message,
 * onCompleted stops it, a successful response goes to replyCallBack and an error message goes to
 * showErrorTip. The subscription is registered with mRxManage.
 */
package com.cyvimex.ui.bbs.presenter;

import com.cyvimex.bean.ReplyResponseBean;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.bbs.contract.ReplyContract;

import okhttp3.RequestBody;

public class ReplyPresenter extends ReplyContract.Presenter{
    @Override
    public void replyRequest(final RequestBody requestBody) {
        mRxManage.add(mModel.replyRequest(requestBody).
                subscribe(new RxSubscriber<ReplyResponseBean>(mContext,true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("回复中...");
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onNext(ReplyResponseBean mReplyResponseBean) {
                        // replyCallBack is reached only with a response; a failed reply produces
                        // an error tip and no callback.
                        mView.replyCallBack(mReplyResponseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                })
        );
    }
}
