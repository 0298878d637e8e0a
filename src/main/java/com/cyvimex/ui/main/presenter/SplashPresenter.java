/*
 * Drives the splash screen's four requests through the model, adding each subscription to
 * mRxManage. Main, boot and live data reach the view through their return callbacks, with null
 * standing for a failed request, so the view must handle null. A successful boot response also
 * sets the shared static BaseUtil.headurl to the user-center API address from its settings.
 * firstStart only sends its request; neither its result nor its error is passed on.
 */
package com.cyvimex.ui.main.presenter;

import com.cyvimex.bean.AdvBean;
import com.cyvimex.bean.BootBean;
import com.cyvimex.bean.LiveStartBean;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.main.contract.SplashContract;
import com.cyvimex.utils.BaseUtil;

/**
 * Presenter层
 */

public class SplashPresenter extends SplashContract.Presenter {

    @Override
    public void lodeMaindataRequest(String body) {
        mRxManage.add(mModel.GetMaindata(body).subscribe(new RxSubscriber<AdvBean>(mContext, true) {
            @Override
            protected void _onNext(AdvBean advBean) {
                mView.returnMaindata(advBean);

            }

            @Override
            protected void _onError(String message) {
                mView.returnMaindata(null);
            }
        }));
    }

    @Override
    public void loadbootdataRequest(String body) {
        mRxManage.add(mModel.GetBootdata(body).subscribe(new RxSubscriber<BootBean>(mContext, true) {
            @Override
            protected void _onNext(BootBean bootDetail) {
                // The view is called before headurl is updated, so anything it reads from
                // BaseUtil.headurl during this callback still holds the previous value.
                mView.returnBootdata(bootDetail);
                if (bootDetail != null) {
                    BaseUtil.headurl = bootDetail.getSetting_Bean().getUsercenter_api();
                }

            }

            @Override
            protected void _onError(String message) {
                // On failure, headurl keeps whatever value it had.
                mView.returnBootdata(null);
            }
        }));
    }

    @Override
    public void firstStart(String body) {
        mRxManage.add(mModel.firstStart(body).subscribe(new RxSubscriber<Object>(mContext, true) {
            @Override
            protected void _onNext(Object result) {
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void loadLivedataRequest(String body) {
        mRxManage.add(mModel.GetLiveData(body).subscribe(new RxSubscriber<LiveStartBean>(mContext, true) {
            @Override
            protected void _onNext(LiveStartBean mLiveStartBean) {
                mView.returnLivedata(mLiveStartBean);
            }

            @Override
            protected void _onError(String message) {
                mView.returnLivedata(null);
            }
        }));
    }

}
