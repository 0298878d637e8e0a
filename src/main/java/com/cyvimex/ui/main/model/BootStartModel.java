/*
 * Supplies boot data: GetBootdata sends the body string to Api.getDefault(2).getbootDetail and
 * composes the resulting Observable with RxHelper.handleResult, returning it for a presenter to
 * subscribe to.
 */
package com.cyvimex.ui.main.model;

import com.cyvimex.api.Api;
import com.cyvimex.bean.BootBean;
import com.cyvimex.bean.TopicAdvBean;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.main.contract.IndexContract;

import rx.Observable;

/**
 * Modle层
 */

public class BootStartModel implements IndexContract.Model {
    /**
     * 获取主内容
     */
    @Override
    public Observable<BootBean> GetBootdata(String body) {
        return Api.getDefault(2).getbootDetail(body)
                .compose(RxHelper.<BootBean>handleResult());

    }

    /**
     * 获取专属活动
     */
    @Override
    public Observable<TopicAdvBean> getTopicData(String body) {
        return null;
    }
}
