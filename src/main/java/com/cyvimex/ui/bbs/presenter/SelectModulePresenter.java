/*
 * Handles module selection with three requests: loading module data, following a module and
 * moving. Each runs as an RxSubscriber registered with mRxManage. The subscriber shows its own
 * loading message in onStart, stops loading in onCompleted and reports errors through
 * showErrorTip. Following and moving both emit a FollowResBean but go to separate view callbacks,
 * followCallBack and moveCallBack, so the view can tell the two results apart.
 */
package com.cyvimex.ui.bbs.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.bbs.bean.FollowResBean;
import com.cyvimex.ui.bbs.bean.SelectModuleBean;
import com.cyvimex.ui.bbs.contract.SelectModuleContract;

public class SelectModulePresenter extends SelectModuleContract.Presenter{
    /**
     * postData is passed straight to getModuledata, whose parameter is named fid. The resulting
     * SelectModuleBean is delivered to moduleCallBack.
     */
    @Override
    public void loadDataRequest(String postData) {
        mRxManage.add(mModel.getModuledata(postData)
                .subscribe(new RxSubscriber<SelectModuleBean>(mContext,true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("加载中...");
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onNext(SelectModuleBean selectModuleBean) {
                        mView.moduleCallBack(selectModuleBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                })
        );
    }

    /**
     * Sends a follow request with postData. The FollowResBean goes to followCallBack, and errors
     * only show a tip.
     */
    @Override
    public void followModuleRequest(String postData) {
        mRxManage.add(mModel.requestFollow(postData).
                subscribe(new RxSubscriber<FollowResBean>(mContext,true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("请求中...");
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onNext(FollowResBean mFollowResBean) {
                        mView.followCallBack(mFollowResBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                })
        );
    }

    /**
     * Uses moveFollow, which calls the moveBbs endpoint. The result reaches moveCallBack and not
     * followCallBack, even though both share the FollowResBean type.
     */
    @Override
    public void followMoveRequest(String postData) {
        mRxManage.add(mModel.moveFollow(postData).
                subscribe(new RxSubscriber<FollowResBean>(mContext,true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("移动中...");
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onNext(FollowResBean mFollowResBean) {
                        mView.moveCallBack(mFollowResBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // As in the other two requests, failure produces only an error tip, and
                        // moveCallBack is not called.
                        mView.showErrorTip(message);
                    }
                })
        );
    }
}
