/*
 * MVP contract for replying. ReplyActivity sends a JSON RequestBody through replyRequest, the
 * model returns an Observable of ReplyResponseBean, and the view gets it in replyCallBack.
 */
package com.cyvimex.ui.bbs.contract;

import com.cyvimex.bean.ReplyResponseBean;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;

import okhttp3.RequestBody;
import rx.Observable;

public interface ReplyContract {

    interface Model extends BaseModel {
        Observable<ReplyResponseBean> replyRequest(RequestBody body);
    }

    interface View extends BaseView {
        void replyCallBack(ReplyResponseBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void replyRequest(RequestBody requestBody);
    }
}
