/*
 * Loads the section list for a forum id (fid) from the API instance from getDefault(2). The stream
 * is composed through RxHelper.handleResult and emits a SectionListBean.
 */
package com.cyvimex.ui.bbs.model;

import com.cyvimex.api.Api;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.ui.bbs.bean.SectionListBean;
import com.cyvimex.ui.bbs.contract.SectionListContract;

import rx.Observable;

public class SectionListModel implements SectionListContract.Model {
    @Override
    public Observable<SectionListBean> getSectionListModel(String fid) {
        return Api.getDefault(2).getSectionListDetail(fid)
                .compose(RxHelper.<SectionListBean>handleResult());
    }

}
