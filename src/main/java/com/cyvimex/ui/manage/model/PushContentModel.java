/*
 * Sends the JSON body to poolOption on the API client selected with index 2, and passes the reply
 * through RxHelper.handleResult to yield a PushBean stream.
 */
package com.cyvimex.ui.manage.model;

import com.cyvimex.api.Api;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.manage.bean.PushBean;
import com.cyvimex.ui.manage.contract.PushContentContract;

import rx.Observable;

public class PushContentModel implements PushContentContract.Model {

    @Override
    public Observable<PushBean> poolAction(String json) {
        return Api.getDefault(2).poolOption(json).compose(RxHelper.<PushBean>handleResult());
    }
}
