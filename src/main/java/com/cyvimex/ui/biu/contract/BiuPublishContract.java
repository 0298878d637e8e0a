/*
 * Declares the contract for the publish screen. The Presenter compresses local photos, uploads
 * photos and videos as OkHttp RequestBody payloads, posts the message by form number and loads
 * ad-topic data. Results go back through the View's return callbacks. Every Model call returns an
 * rx Observable.
 */
package com.cyvimex.ui.biu.contract;

import com.cyvimex.bean.PostResponseBean;
import com.cyvimex.bean.UploadPhotoResponseBean;
import com.cyvimex.bean.WfxTypelistBean;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface  BiuPublishContract {
    interface View extends BaseView {

        /**
         * Gets the list of local paths with its name as it stands, videoCompressor.
         */
        void returnDataAddview(List<String> videoCompressor);

        void returnPhotoUploadDetail(UploadPhotoResponseBean uploadPhotoResponseBean);

        void returnVideoUploadDetail(UploadPhotoResponseBean videoUploadResponeBean);

        void returnPostMessageDetail(PostResponseBean postResponseBean);

        void returnPhotoCompressDetail(List<String> photoList);
    }

    interface Model extends BaseModel {

        /**
         * Returns a WfxTypelistBean, but no View callback takes that type.
         */
        Observable<WfxTypelistBean> getAdtopicDetail(String fid);

        Observable<UploadPhotoResponseBean> getPhotoUploadDetail(RequestBody requestBody);

        Observable<PostResponseBean> getPostMessageDetail(String formnumber);

        Observable<UploadPhotoResponseBean> getVideoUploadDetail(RequestBody requestBody);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void lodeAdtopicDataRequest(String fid);

        public abstract void lodePhotoUploadDataRequest(RequestBody requestBody);

        public abstract void lodePostMessageDataRequest(String formNumber);

        public abstract void lodeVideoUploadDataRequest(RequestBody requestBody);

        /**
         * Its parameter is named for video paths, but the matching View callback,
         * returnPhotoCompressDetail, returns a photo list.
         */
        public abstract void lodePhotoCompressRequest(List<String> videoLocalPathList);

    }
}
