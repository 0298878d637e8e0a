/*
 * Declares the recharge flow. The model fetches an order, the wallet info and the payment-method
 * switch as Observables, the presenter starts each fetch, and the view hears of payment success,
 * wallet info and switch state.
 */
package com.cyvimex.ui.wallet.contract;

import com.cyvimex.bean.PaymentSwitchBean;
import com.cyvimex.bean.WalletInfo;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.ui.wallet.bean.WalletOrderInfo;

import rx.Observable;

public interface RechargeWalletContract {

    interface Model extends BaseModel {
        Observable<WalletOrderInfo> getOrder(String params);
        Observable<WalletInfo> getWalletinfo(String params);
        Observable<PaymentSwitchBean> getModeOfPaymentSwitch(String params);
    }

    interface View extends BaseView {
        /**
         * RechargeWalletPersenter calls this only after the payment SDK reports success, not when
         * the order itself is fetched.
         */
        void returnSucess();
        void returnWalletinfo(WalletInfo bean);
        void returnModeOfPaymentSwitch(PaymentSwitchBean mPaymentSwitchBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getOrderRequest(String bind_mobile);
        public abstract void RequestWalletPresenter(String bind_mobile);
        public abstract void getModeOfPaymentSwitch(String bind_mobile);
    }
}
