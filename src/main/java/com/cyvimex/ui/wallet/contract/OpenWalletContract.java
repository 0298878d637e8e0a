/*
 * Declares the open-wallet contract, which adds a token step to the binding contract. The model
 * exposes open, token, code-request and code-check calls as Observables, the presenter declares
 * one request method per call, and the view has one return callback each.
 */
package com.cyvimex.ui.wallet.contract;

import com.cyvimex.bean.WalletInfo;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.ui.wallet.bean.WallTokenbean;

import rx.Observable;

public interface OpenWalletContract {

    interface Model extends BaseModel {

        Observable<WalletInfo> OpenWallet(String params);

        /**
         * OpenWalletModel ignores this argument and builds the token request from fixed values.
         */
        Observable<WallTokenbean> getToken(String params);
        Observable<WallTokenbean> getVcode(String params);
        Observable<Object> checkVcode(String params);


    }

    interface View extends BaseView {
        /**
         * OpenWalletPersenter calls this with null when opening fails, so implementations must
         * handle a null result.
         */
        void returnResult(WalletInfo result);
        void returnToken(WallTokenbean result);
        void returnVcode(String result);
        void returnCheckcode(Object object);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void OpenWalletRequest(String bindingwallet);
        public abstract void getTokenRequest(String token);
        public abstract void getVcodeRequest(String getvcode);
        public abstract void checkVcodeRequest(String checkvcode);
    }
}
