/*
 * Drives the open-wallet screen. Each request subscribes to the model's Observable through an
 * RxSubscriber built on mContext, keeps the subscription in mRxManage and forwards the outcome to
 * the view. The presenter enforces no order between the token, code, check and open steps.
 */
package com.cyvimex.ui.wallet.presenter;

import com.cyvimex.bean.WalletInfo;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.wallet.bean.WallTokenbean;
import com.cyvimex.ui.wallet.contract.OpenWalletContract;

/**
 * Differs from the binding presenter in its error handling. A failed open is reported as a null
 * result; token, code and check failures reach the view as an error tip.
 */
public class OpenWalletPersenter extends OpenWalletContract.Presenter {

    @Override
    public void OpenWalletRequest(String creatwallet) {
        mRxManage.add(mModel.OpenWallet(creatwallet).subscribe(new RxSubscriber<WalletInfo>(mContext ,true) {
            @Override
            protected void _onNext(WalletInfo walletInfo) {
                mView.returnResult(walletInfo);
            }

            @Override
            protected void _onError(String message) {
                // The error message is dropped, so returnResult(null) is the only sign of failure
                // and no error tip appears.
                mView.returnResult(null);
            }
        }));
    }

    @Override
    public void getTokenRequest(String token) {
        // The string argument is passed on, but the model ignores it; inside _onNext the name
        // token refers to the returned bean instead.
        mRxManage.add(mModel.getToken(token).subscribe(new RxSubscriber<WallTokenbean>(mContext ,true) {
            @Override
            protected void _onNext(WallTokenbean token) {
                mView.returnToken(token);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getVcodeRequest(String getvcode) {
        mRxManage.add(mModel.getVcode(getvcode).subscribe(new RxSubscriber<WallTokenbean>(mContext ,true) {
            @Override
            protected void _onNext(WallTokenbean result) {
                // As in the binding flow, the returned bean is discarded and null reaches the
                // view.
                mView.returnVcode(null);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void checkVcodeRequest(String checkvcode) {

        mRxManage.add(mModel.checkVcode(checkvcode).subscribe(new RxSubscriber<Object>(mContext ,true) {
            @Override
            protected void _onNext(Object result) {
                mView.returnCheckcode(result);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }


}
