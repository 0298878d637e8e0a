/*
 * Supplies the recharge presenter's data: the order and wallet info come from Api.getWallDefault,
 * the payment-method switch from Api.getDefault. Each response is passed through
 * RxHelper.handleResult().
 */
package com.cyvimex.ui.wallet.model;

import com.cyvimex.api.Api;
import com.cyvimex.bean.PaymentSwitchBean;
import com.cyvimex.bean.WalletInfo;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.wallet.bean.WalletOrderInfo;
import com.cyvimex.ui.wallet.contract.RechargeWalletContract;

import rx.Observable;

public class RechargeWalletModel implements RechargeWalletContract.Model {

    @Override
    public Observable<WalletOrderInfo> getOrder(String params) {
        return Api.getWallDefault(7)
                .wallerGetorder(params)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<WalletInfo> getWalletinfo(String params) {
        return Api.getWallDefault(7)
                .getWalletinfo(params)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<PaymentSwitchBean> getModeOfPaymentSwitch(String params) {
        // Uses Api.getDefault rather than Api.getWallDefault, so this call goes through a
        // different client from the other two.
        return Api.getDefault(1)
                .getModeOfPaymentSwitch(params)
                .compose(RxHelper.handleResult());
    }
}
