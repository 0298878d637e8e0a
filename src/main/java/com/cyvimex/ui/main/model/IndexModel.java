/*
 * Wraps two index requests, boot details and topic details, each sent to Api.getDefault(2) with
 * the caller's body string and composed with RxHelper.handleResult. The class holds no state, so
 * the methods can be called in any order.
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

public class IndexModel implements IndexContract.Model {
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
        return Api.getDefault(2).getTopicDetail(body)
                .compose(RxHelper.<TopicAdvBean>handleResult());
    }

}
