/*
 * Base for presenters. setVM stores the view and the model and then calls onStart, so an
 * overriding onStart already sees both. onDestroy clears every subscription added to mRxManage.
 */
package com.cyvimex.common.base;

import android.content.Context;

import com.cyvimex.common.baserx.RxManager;

/**
 * Presenter 基类：持有 View 和 Model，订阅都交给 mRxManage 管理
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
