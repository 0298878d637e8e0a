package com.cyvimex.ui.fivecard.persenter;

import com.cyvimex.bean.CardInfo;
import com.cyvimex.bean.FivemainBean;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.fivecard.contract.FivemainContract;

public class FivemainPresenter extends FivemainContract.Presenter {


    @Override
    public void lodeMaindataRequest(String body) {
        // Errors are swallowed here, so the view gets no callback on failure; only a successful
        // response reaches returnMaindata.
        mRxManage.add(mModel.GetMaindata(body).subscribe(new RxSubscriber<FivemainBean>(mContext, true) {
            @Override
            protected void _onNext(FivemainBean fivemainBean) {
                mView.returnMaindata(fivemainBean);
            }

            @Override
            protected void _onError(String message) {

            }
        }));


    }

    @Override
    public void loadcarddataRequest(String body) {
        // Same pattern as the main-data request: the subscription is registered with mRxManage,
        // and a failed request leaves the view untouched.
        mRxManage.add(mModel.GetCarddata(body).subscribe(new RxSubscriber<CardInfo>(mContext, true) {
            @Override
            protected void _onNext(CardInfo cardInfo) {
                mView.returnCarddata(cardInfo);


            }

            @Override
            protected void _onError(String message) {

            }
        }));



    }
}
