/*
 * Declares how profile changes are saved: each Presenter method takes a JSON string, the Model
 * turns it into an Observable of the server's response, and the View receives that response
 * through the matching ...Call method. Profile fields and the avatar go through separate calls,
 * and each has its own response type.
 */
package com.cyvimex.ui.person.contract;

import com.cyvimex.bean.ModifyAvatarResponseBean;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.common.basebean.BaseRespose;

import rx.Observable;

public interface MyDataContract {
    interface Model extends BaseModel {
        Observable<BaseRespose> saveUserDatum(String fieldJson);
        /**
         * The avatar goes inside the JSON string, and the result is a response bean specific to
         * avatars.
         */
        Observable<ModifyAvatarResponseBean> saveUserHead(String json);

    }

    interface View extends BaseView {
        void saveUserDatumCall(BaseRespose baseRespose);
        void saveUserHeadCall(ModifyAvatarResponseBean modifyAvatarResponseBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void saveUserDatum(String fieldJson);
        public abstract void saveUserHead(String json);
    }

}
