/*
 * Extends the startup model contract with one request that returns topic ad data for a JSON body.
 */
package com.cyvimex.ui.main.contract;

import com.cyvimex.bean.TopicAdvBean;

import rx.Observable;

public interface IndexContract {

    /**
     * 启动配置之外，还取专属活动
     */
    interface Model extends BootSatrtContract.Model {
        Observable<TopicAdvBean> getTopicData(String body);
    }
}
