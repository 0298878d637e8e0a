/*
 * Declares the MVP contract for loading main page data as a BootBean. The Presenter takes a url,
 * the Model's GetBootdata returns the bean as an Rx Observable, and the View receives it through
 * returnMaindata and can be asked to scroll to the top.
 */
package com.cyvimex.ui.main.contract;

import com.cyvimex.bean.BootBean;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;

import rx.Observable;

public interface BootSatrtContract {


    abstract class Presenter extends BasePresenter<View, Model> {

        //  获取main页面的表单
        public abstract void lodeMaindataRequest(String url);

    }


    interface View extends BaseView {
        void returnMaindata(BootBean bean);//获取数据

        void scrolltoTop();
    }

    interface Model extends BaseModel {
        Observable<BootBean> GetBootdata(String tag);

    }


}
