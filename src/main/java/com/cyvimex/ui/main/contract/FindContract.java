/*
 * Declares the MVP contract for the find page: the Presenter's loadFindData takes a url, the
 * Model's getFindData returns a FindBean Observable for it, and the View receives the result
 * through callBack.
 */
package com.cyvimex.ui.main.contract;

import com.cyvimex.bean.FindBean;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;

import rx.Observable;

public interface FindContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        //获取首页表单
        public abstract void loadFindData(String url);

    }


    interface View extends BaseView {
        void callBack(FindBean callBean);//获取数据

    }

    interface Model extends BaseModel {
        Observable<FindBean> getFindData(String url);

    }
}
