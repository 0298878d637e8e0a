/*
 * Declares the membership home contract: the model turns a JSON body into one observable for the
 * intro data and one for the user's card, the presenter has one request per call, and the view
 * receives each result.
 */
package com.cyvimex.ui.fivecard.contract;

import com.cyvimex.bean.CardInfo;
import com.cyvimex.bean.FivemainBean;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;

import rx.Observable;

public interface FivemainContract {

    interface Model extends BaseModel {
        Observable<FivemainBean> GetMaindata(String body);

        Observable<CardInfo> GetCarddata(String body);
    }

    interface View extends BaseView {
        void returnMaindata(FivemainBean bean);

        void returnCarddata(CardInfo cardInfo);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void lodeMaindataRequest(String body);

        public abstract void loadcarddataRequest(String body);
    }
}
