/*
 * Declares the contract for binding a wallet. The model turns each string parameter into an RxJava
 * Observable, and the presenter's request methods subscribe to those. The view then receives each
 * outcome through a matching return callback.
 */
package com.cyvimex.ui.wallet.contract;

import com.cyvimex.bean.WalletInfo;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.ui.wallet.bean.WallTokenbean;

import rx.Observable;

public interface BindingWalletContract {

    interface Model extends BaseModel {

        Observable<WalletInfo> OpenWallet(String params);

        Observable<WallTokenbean> getVcode(String params);

        Observable<Object> checkVcode(String params);
    }

    interface View extends BaseView {
        void returnResult(WalletInfo result);
        /**
         * Typed as String, but BindingWalletPersenter always passes null here once the code
         * request succeeds, so the view can treat it only as a signal.
         */
        void returnVcode(String result);
        void returnCheckcode(Object object);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void OpenWalletRequest(String bindingwallet);
        public abstract void getVcodeRequest(String getvcode);
        public abstract void checkVcodeRequest(String checkvcode);

    }
}
