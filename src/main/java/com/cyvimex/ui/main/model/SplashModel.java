/*
 * Gathers the splash screen's four requests: main data, boot configuration, a first-start call and
 * live data. Each method forwards the body string to an Api.getDefault instance and composes the
 * result with RxHelper.handleResult. The instance index differs per call (1, 2, 5, 2), and the
 * class holds no state.
 */
package com.cyvimex.ui.main.model;

import com.cyvimex.api.Api;
import com.cyvimex.bean.AdvBean;
import com.cyvimex.bean.BootBean;
import com.cyvimex.bean.LiveStartBean;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.main.contract.SplashContract;

import rx.Observable;

/**
 * Modle层
 */

public class SplashModel implements SplashContract.Model {
    /**
     * 获取主内容
     */
    @Override
    public Observable<AdvBean> GetMaindata(String body) {
        return Api.getDefault(1).getLoadDetail(body)
                .compose(RxHelper.<AdvBean>handleResult());

    }

    /**
     * 获取启动配置
     */
    @Override
    public Observable<BootBean> GetBootdata(String body) {
        return Api.getDefault(2).getbootDetail(body)
                .compose(RxHelper.<BootBean>handleResult());
    }

    /**
     * 首次启动
     */
    @Override
    public Observable<Object> firstStart(String body) {
        // handleResult is given no explicit type argument here, so it is inferred as Object to
        // match the return type.
        return Api.getDefault(5).firstStart(body)
                .compose(RxHelper.handleResult());
    }

    /**
     * 直播相关数据
     */
    @Override
    public Observable<LiveStartBean> GetLiveData(String body) {
        return Api.getDefault(2).getliveDetail(body)
                .compose(RxHelper.<LiveStartBean>handleResult());
    }
}
