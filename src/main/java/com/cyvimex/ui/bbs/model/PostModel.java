/*
 * Gives the post editor its four network calls: publishing a post, uploading a photo, loading post
 * types and loading edit info. Each call goes to the API instance from getDefault(2) and is
 * composed through RxHelper.handleResult, so every presenter subscription receives an
 * already-processed stream.
 */
package com.cyvimex.ui.bbs.model;

import com.cyvimex.api.Api;
import com.cyvimex.bean.PostResponseBean;
import com.cyvimex.bean.PostTypeResponseBean;
import com.cyvimex.bean.UploadPhotoResponseBean;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.bbs.contract.PostContract;

import okhttp3.RequestBody;

import rx.Observable;

public class PostModel implements PostContract.Model{
    @Override
    public Observable<PostResponseBean> postRequest(RequestBody body) {
        return Api.getDefault(2).postRequest(body).compose(RxHelper.<PostResponseBean>handleResult());
    }

    @Override
    public Observable<UploadPhotoResponseBean> uploadPhoto(RequestBody body) {
        return Api.getDefault(2).uploadPhoto(body).compose(RxHelper.<UploadPhotoResponseBean>handleResult());
    }

    @Override
    public Observable<PostTypeResponseBean> getPostType(String json) {
        return Api.getDefault(2).getPostType(json).compose(RxHelper.<PostTypeResponseBean>handleResult());
    }

    /**
     * Here handleResult is parameterised with Object, so the stream carries no bean type and
     * callers must know what shape the result has.
     */
    @Override
    public Observable<Object> getEditPostInfo(String tid) {
        return Api.getDefault(2).getEditPostInfo(tid).compose(RxHelper.<Object>handleResult());
    }
}
