/*
 * Declares the three-part contract for a forum section's list: the model turns a forum id into an
 * observable section list, the presenter takes that id, and the view receives the loaded bean.
 */
package com.cyvimex.ui.bbs.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.ui.bbs.bean.SectionListBean;

import rx.Observable;

public interface SectionListContract {

    interface Model extends BaseModel {
        Observable<SectionListBean> getSectionListModel(String fid);
    }

    interface View extends BaseView {
        void returnSectionListView(SectionListBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void RequestSectionListPresenter(String fid);
    }
}
