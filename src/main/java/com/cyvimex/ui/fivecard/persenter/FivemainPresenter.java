package com.cyvimex.ui.fivecard.persenter;

import com.cyvimex.bean.CardInfo;
import com.cyvimex.bean.FivemainBean;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.fivecard.contract.FivemainContract;

public class FivemainPresenter extends FivemainContract.Presenter {


    @Override
    public void lodeMaindataRequest(String body) {
        // A successful response reaches returnMaindata, a failure the view's error tip.
        mRxManage.add(mModel.GetMaindata(body).subscribe(new RxSubscriber<FivemainBean>(mContext, true) {
            @Override
            protected void _onNext(FivemainBean fivemainBean) {
                mView.returnMaindata(fivemainBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));


    }

    @Override
    public void loadcarddataRequest(String body) {
        // Same pattern as the main-data request: the subscription is registered with mRxManage,
        // and a failed request reaches the view's error tip.
        mRxManage.add(mModel.GetCarddata(body).subscribe(new RxSubscriber<CardInfo>(mContext, true) {
            @Override
            protected void _onNext(CardInfo cardInfo) {
                mView.returnCarddata(cardInfo);


            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));



    }
}
