/*
 * Base for fragments, in the same pattern as BaseActivity. onCreateView inflates the layout, binds
 * views to it, creates the presenter and model from the type arguments through
 * BaseActivity.create, gives the presenter the host activity as context, and then calls
 * initPresenter and initView. onDestroyView undoes this: it dismisses the progress dialog, clears
 * Rx subscriptions, destroys the presenter and unbinds views.
 */
package com.cyvimex.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.baserx.RxManager;

import butterknife.ButterKnife;

/**
 * Fragment 基类：按类型参数创建 Presenter 和 Model，然后 initPresenter、initView
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;
    /** 本页面的根视图 */
    protected View rootView;
    private ProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        mRxManager = new RxManager();
        // Views are bound to rootView, so only views in this fragment's layout are found.
        ButterKnife.bind(this, rootView);
        mPresenter = BaseActivity.create(this, 0);
        mModel = BaseActivity.create(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initView();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Forwards to the Context overload, which does nothing unless a subclass overrides it.
        onAttach((Context) activity);
    }

    /**
     * 依附到页面时调用（在 onAttach(Activity) 之后）
     */
    public void onAttach(Context context) {
    }

    public Context getContext() {
        // Returns the host activity, which is null while the fragment is not attached.
        return getActivity();
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    public void startProgressDialog() {
        showProgressDialog("加载中...");
    }

    public void stopProgressDialog() {
        hideProgressDialog();
    }

    public void showProgressDialog(String msg) {
        hideProgressDialog();
        // Any open dialog is closed first, so only one exists; it is shown on the host activity.
        mProgressDialog = ProgressDialog.show(getActivity(), null, msg, true, true);
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    public void startActivitySingle(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideProgressDialog();
        // These view-scoped resources are released each time the view is destroyed, and
        // onCreateView creates new ones when the view comes back.
        mRxManager.clear();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        ButterKnife.unbind(this);
    }
}
