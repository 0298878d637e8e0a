/*
 * Implements the open-wallet model: every call goes to the client from Api.getWallDefault and is
 * passed through RxHelper.handleResult() before the presenter subscribes. The open, code and check
 * calls forward their parameter unchanged.
 */
package com.cyvimex.ui.wallet.model;

import com.cyvimex.api.Api;
import com.cyvimex.bean.WalletInfo;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.wallet.bean.WallTokenbean;
import com.cyvimex.ui.wallet.contract.OpenWalletContract;
import com.cyvimex.utils.BaseUtil;

import rx.Observable;

public class OpenWalletModel implements OpenWalletContract.Model {

    @Override
    public Observable<WalletInfo> OpenWallet(String params) {
        return Api.getWallDefault(7)
                .openWallet(params)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<WallTokenbean> getToken(String params) {
        // Ignores params and builds the token request from the SDK name and password in BaseUtil
        // plus fixed string arguments, so every call sends the same request.
        return Api.getWallDefault(7)
                .getToken(BaseUtil.getWalletSDKName(), BaseUtil.WalletSDKPwd,"password","wallet","secret")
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
