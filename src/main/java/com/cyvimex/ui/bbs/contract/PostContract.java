/*
 * MVP contract for writing or editing a thread. The presenter takes posting, photo upload,
 * post-type and edit-info requests, and the model supplies an Observable for each. Each result is
 * reported to the matching view callback.
 */
package com.cyvimex.ui.bbs.contract;

import com.cyvimex.bean.PostResponseBean;
import com.cyvimex.bean.PostTypeResponseBean;
import com.cyvimex.bean.UploadPhotoResponseBean;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;

import okhttp3.RequestBody;
import rx.Observable;

public interface PostContract {

    interface Model extends BaseModel {
        Observable<PostResponseBean> postRequest(RequestBody body);

        Observable<UploadPhotoResponseBean> uploadPhoto(RequestBody body);

        Observable<PostTypeResponseBean> getPostType(String json);

        /**
         * Returns an untyped Object, which getEditPostInfoCallBack receives as is, so the view
         * must cast it.
         */
        Observable<Object> getEditPostInfo(String tid);
    }

    interface View extends BaseView {
        void postCallBack(PostResponseBean bean);

        /**
         * index is carried through from the presenter's uploadPhoto, so the view can tell which of
         * several images a result belongs to.
         */
        void uploadCallBack(int index, UploadPhotoResponseBean bean);

        void getPostTypeCallBack(PostTypeResponseBean bean);

        void getEditPostInfoCallBack(Object info);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void postRequest(RequestBody requestBody);

        public abstract void uploadPhoto(int index, RequestBody requestBody);

        public abstract void getPostType(String json);

        public abstract void getEditPostInfo(String tid);
    }
}
