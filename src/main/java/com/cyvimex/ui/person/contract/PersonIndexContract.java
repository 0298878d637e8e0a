/*
 * Declares three request and result pairs between Presenter, Model and View: the personal index
 * page built from a JSON string, wallet info keyed by a uid, and a token. The Model returns each
 * result as an Observable, and the View has one return method for each result type, so a presenter
 * can deliver the three independently and in any order.
 */
package com.cyvimex.ui.person.contract;

import com.cyvimex.bean.WalletInfo;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.ui.person.bean.PersonIndexBean;
import com.cyvimex.ui.wallet.bean.WallTokenbean;

import rx.Observable;

public interface PersonIndexContract {

    interface Model extends BaseModel {
        Observable<PersonIndexBean> getPersonIndexModel(String json);
        Observable<WalletInfo> getWalletinfo(String uid);
        Observable<WallTokenbean> getToken(String account);
    }

    interface View extends BaseView {
        void returnPersonIndexView(PersonIndexBean json);
        void returnToken(WallTokenbean wallTokenbean);
        void returnWalletinfo(WalletInfo walletInfo);
    }

    abstract class  Presenter extends BasePresenter<View, Model> {
        public abstract void RequestPersonIndexPresenter(String json);
        public abstract void RequestWalletPresenter(String uid);
        public abstract void getTokenRequest(String uid);
    }
}
