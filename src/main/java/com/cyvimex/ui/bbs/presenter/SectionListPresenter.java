/*
 * Loads the section list for a fid and reports to the view. Loading is shown before subscribing
 * and stopped on both success and error. returnSectionListView always receives a call, with the
 * bean or with null.
 */
package com.cyvimex.ui.bbs.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.bbs.bean.SectionListBean;
import com.cyvimex.ui.bbs.contract.SectionListContract;

public class SectionListPresenter extends SectionListContract.Presenter {

    @Override
    public void RequestSectionListPresenter(String fid) {
        mView.showLoading("");
        mRxManage.add(mModel.getSectionListModel(fid)
                .subscribe(new RxSubscriber<SectionListBean>(mContext, false) {
                    @Override
                    protected void _onNext(SectionListBean bean) {
                        mView.stopLoading();
                        mView.returnSectionListView(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopLoading();
                        // Null signals failure to the view, so returnSectionListView must handle a
                        // null bean.
                        mView.returnSectionListView(null);
                    }
                })
        );
    }

}
