/*
 * Drives the bind-wallet screen. Each request method subscribes to the matching model Observable,
 * registers the subscription with mRxManage and forwards the result to the view. Every failure is
 * shown through showErrorTip, unlike the open-wallet presenter, which turns a failed open into a
 * null result.
 */
package com.cyvimex.ui.wallet.presenter;

import com.cyvimex.bean.WalletInfo;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.wallet.bean.WallTokenbean;
import com.cyvimex.ui.wallet.contract.BindingWalletContract;

public class BindingWalletPersenter extends BindingWalletContract.Presenter {

    @Override
    public void OpenWalletRequest(String bindingwallet) {
        mRxManage.add(mModel.OpenWallet(bindingwallet).subscribe(new RxSubscriber<WalletInfo>(mContext ,true) {
            @Override
            protected void _onNext(WalletInfo walletInfo) {
                mView.returnResult(walletInfo);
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
                // The response bean is discarded and null is passed, so the view learns only that
                // the code request succeeded.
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
                // The check's result is passed through untyped, and the view decides what the
                // object means.
                mView.returnCheckcode(result);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }


}
