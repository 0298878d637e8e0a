/*
 * Runs the post editor's four requests through the model. Each request uses its own RxSubscriber,
 * registered with mRxManage. In each subscriber, onStart shows a loading message, _onNext forwards
 * the result to the matching view callback and _onError reports the message through showErrorTip.
 * The view methods are only reached from these subscriber hooks, so their timing follows the
 * stream's events rather than the calling order.
 */
package com.cyvimex.ui.bbs.presenter;

import com.cyvimex.bean.PostResponseBean;
import com.cyvimex.bean.PostTypeResponseBean;
import com.cyvimex.bean.UploadPhotoResponseBean;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.bbs.contract.PostContract;

import okhttp3.RequestBody;

public class PostPresenter extends PostContract.Presenter{
    /**
     * Publishes a post from a prepared request body. On success the PostResponseBean reaches
     * postCallBack, and stopLoading runs when the stream completes.
     */
    @Override
    public void postRequest(final RequestBody requestBody) {
        mRxManage.add(mModel.postRequest(requestBody).
                subscribe(new RxSubscriber<PostResponseBean>(mContext,true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("发布中...");
                    }

                    @Override
                    public void onCompleted() {
                        // super.onCompleted() runs before stopLoading, so the base subscriber
                        // finishes its own completion handling first.
                        super.onCompleted();
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onNext(PostResponseBean mPostResponseBean) {
                        mView.postCallBack(mPostResponseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure only a tip is shown; postCallBack is not called, so the view
                        // receives no result object for a failed publish.
                        mView.showErrorTip(message);
                    }
                })
        );
    }

    /**
     * index is captured by the anonymous subscriber, so uploadCallBack receives the index passed
     * to this call. When several uploads run at once, each response is paired with its own index.
     */
    @Override
    public void uploadPhoto(final int index, RequestBody requestBody) {
        mRxManage.add(mModel.uploadPhoto(requestBody).
                subscribe(new RxSubscriber<UploadPhotoResponseBean>(mContext,true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("图片上传中...");
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    protected void _onNext(UploadPhotoResponseBean mUploadPhotoResponseBean) {
                        // The index is passed back unchanged alongside the response; this
                        // presenter never reads or checks it.
                        mView.uploadCallBack(index,mUploadPhotoResponseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                })
        );
    }

    /**
     * Loads the available post types for a JSON request. Each call adds a separate subscription to
     * mRxManage, so repeated calls run independent requests.
     */
    @Override
    public void getPostType(String json) {
        mRxManage.add(mModel.getPostType(json).
                subscribe(new RxSubscriber<PostTypeResponseBean>(mContext,true) {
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
                    protected void _onNext(PostTypeResponseBean mPostTypeResponseBean) {
                        // The view's getPostTypeCallBack is called only on success; errors go to
                        // showErrorTip instead.
                        mView.getPostTypeCallBack(mPostTypeResponseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                })
        );
    }

    /**
     * Fetches edit info for a tid. getEditPostInfoCallBack receives the Object exactly as the
     * model's stream emits it.
     */
    @Override
    public void getEditPostInfo(String tid) {
        mRxManage.add(mModel.getEditPostInfo(tid).
                subscribe(new RxSubscriber<Object>(mContext,true) {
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

                    // The result is passed on untyped.
                    @Override
                    protected void _onNext(Object info) {
                        mView.getEditPostInfoCallBack(info);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                })
        );
    }
}
