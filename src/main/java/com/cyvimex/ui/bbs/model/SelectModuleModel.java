/*
 * Backs module selection with three calls: loading module data, following a module and moving,
 * which calls the moveBbs endpoint. Each call is composed through RxHelper.handleResult.
 */
package com.cyvimex.ui.bbs.model;

import com.cyvimex.api.Api;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.bbs.bean.FollowResBean;
import com.cyvimex.ui.bbs.bean.SelectModuleBean;
import com.cyvimex.ui.bbs.contract.SelectModuleContract;

import rx.Observable;

public class SelectModuleModel implements SelectModuleContract.Model {
    @Override
    public Observable<SelectModuleBean> getModuledata(String fid) {
        return Api.getDefault(2).getModuleDetail(fid).compose(RxHelper.<SelectModuleBean>handleResult());
    }

    @Override
    public Observable<FollowResBean> requestFollow(String fid) {
        return Api.getDefault(2).requestFollow(fid).compose(RxHelper.<FollowResBean>handleResult());
    }

    /**
     * Despite the method name, this calls moveBbs and not a follow endpoint. It returns the same
     * FollowResBean type as requestFollow.
     */
    @Override
    public Observable<FollowResBean> moveFollow(String postData) {
        return Api.getDefault(2).moveBbs(postData).compose(RxHelper.<FollowResBean>handleResult());
    }
}
