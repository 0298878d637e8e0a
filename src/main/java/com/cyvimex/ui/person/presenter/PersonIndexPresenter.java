/*
 * Runs the personal index screen's three requests, profile data, wallet info and wallet token.
 * Each is subscribed in mRxManage and answered through its own view callback, and errors reach the
 * view as an error tip.
 */
package com.cyvimex.ui.person.presenter;

import com.cyvimex.bean.WalletInfo;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.person.bean.PersonIndexBean;
import com.cyvimex.ui.person.contract.PersonIndexContract;
import com.cyvimex.ui.wallet.bean.WallTokenbean;

public class PersonIndexPresenter extends PersonIndexContract.Presenter {
    @Override
    public void RequestPersonIndexPresenter(String json) {
        mRxManage.add(mModel.getPersonIndexModel(json).subscribe(new RxSubscriber<PersonIndexBean>(mContext, false) {

            @Override
            protected void _onNext(PersonIndexBean personIndexBean) {
                mView.returnPersonIndexView(personIndexBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

        }));
    }

    @Override
    public void RequestWalletPresenter(String json) {
        mRxManage.add(mModel.getWalletinfo(json).subscribe(new RxSubscriber<WalletInfo>(mContext, false) {


            @Override
            protected void _onNext(WalletInfo walletInfo) {
                mView.returnWalletinfo(walletInfo);
            }

            @Override
            protected void _onError(String message) {
                // The view gets returnWalletinfo(null) before the tip, so returnWalletinfo must
                // accept null; it is called on both the success and the error path.
                mView.returnWalletinfo(null);
                mView.showErrorTip(message);
            }


        }));
    }

    @Override
    public void getTokenRequest(String json) {
        // This subscriber is built with true, where every other request in this class passes
        // false.
        mRxManage.add(mModel.getToken(json).subscribe(new RxSubscriber<WallTokenbean>(mContext, true) {


            @Override
            protected void _onNext(WallTokenbean wallTokenbean) {
                // The token reaches the view unchanged through returnToken.
                mView.returnToken(wallTokenbean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }


        }));
    }
}
