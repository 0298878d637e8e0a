/*
 * Implements the binding model by forwarding each string parameter to the matching wallet API
 * call. Each response passes through RxHelper.handleResult(), and presenters subscribe to the
 * resulting Observable; no state is kept between calls.
 */
package com.cyvimex.ui.wallet.model;

import com.cyvimex.api.Api;
import com.cyvimex.bean.WalletInfo;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.wallet.bean.WallTokenbean;
import com.cyvimex.ui.wallet.contract.BindingWalletContract;

import rx.Observable;

public class BindingWalletModel implements BindingWalletContract.Model {

    @Override
    public Observable<WalletInfo> OpenWallet(String params) {
        // Each call fetches the client afresh from Api.getWallDefault with the same argument the
        // other wallet models use.
        return Api.getWallDefault(7)
                .openWallet(params)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<WallTokenbean> getVcode(String params) {
        return Api.getWallDefault(7)
                .getWallVcode(params)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Object> checkVcode(String params) {
        return Api.getWallDefault(7)
                .checkWallVcode(params)
                .compose(RxHelper.handleResult());
    }


}
