/*
 * Declares the MVP contract behind the splash screen, with three data requests: live room data,
 * boot news and main page data as an AdvBean. The three load requests line up by name and bean
 * type with a Model method returning an Rx Observable and a View callback that receives the bean.
 * firstStart is the exception, because its Model call emits a plain Object and the View has no
 * matching callback.
 */
package com.cyvimex.ui.main.contract;

import com.cyvimex.bean.AdvBean;
import com.cyvimex.bean.BootBean;
import com.cyvimex.bean.LiveStartBean;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;

import rx.Observable;

public interface SplashContract {


    abstract class Presenter extends BasePresenter<View, Model> {


        //  获取开机直播间
        public abstract void loadLivedataRequest(String url);

        //  获取开机新闻
        public abstract void loadbootdataRequest(String url);

        //  获取main页面的表单
        public abstract void lodeMaindataRequest(String url);

        public abstract  void firstStart(String url);

    }


    interface View extends BaseView {

        void returnLivedata(LiveStartBean liveStartBean);//获取直播数据

        void returnBootdata(BootBean bootBean);//获取新闻数据

        void returnMaindata(AdvBean callBean);//获取数据
    }

    interface Model extends BaseModel {

        Observable<LiveStartBean> GetLiveData(String liveurl);

        Observable<BootBean> GetBootdata(String tag);

        Observable<AdvBean> GetMaindata(String tag);

        Observable<Object> firstStart(String url);

    }


}
