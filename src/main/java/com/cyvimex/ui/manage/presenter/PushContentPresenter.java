/*
 * Subscribes to the model's pool request and routes the outcome to the view: a PushBean goes to
 * returnPoolData, and an error message goes to showErrorTip.
 */
package com.cyvimex.ui.manage.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.manage.bean.PushBean;
import com.cyvimex.ui.manage.contract.PushContentContract;

/**
 * 内容池：取出要推送的内容，或推送
 */
public class PushContentPresenter extends PushContentContract.Presenter {

    @Override
    public void poolActionDataRequest(String json) {
        // The subscription is added to mRxManage, so the presenter's manager holds it with its
        // other requests.
        mRxManage.add(mModel.poolAction(json).subscribe(new RxSubscriber<PushBean>(mContext, true) {
            @Override
            protected void _onNext(PushBean bean) {
                mView.returnPoolData(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
