/*
 * Sends a prepared reply request body to the API instance from getDefault(2). The response stream
 * is composed through RxHelper.handleResult and emits a ReplyResponseBean.
 */
package com.cyvimex.ui.bbs.model;

import com.cyvimex.api.Api;
import com.cyvimex.bean.ReplyResponseBean;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.bbs.contract.ReplyContract;

import okhttp3.RequestBody;

import rx.Observable;

public class ReplyModel implements ReplyContract.Model{
    @Override
    public Observable<ReplyResponseBean> replyRequest(RequestBody body) {
        return Api.getDefault(2).replyRequest(body).compose(RxHelper.<ReplyResponseBean>handleResult());
    }
}
