/*
 * Base for screens. onCreate sets the shared activity_base layout with its title bar, inflates the
 * subclass layout into base_content, binds views, creates the presenter and model from the
 * subclass's type arguments by reflection, then calls initPresenter and initView in that order.
 * The class keeps at most one progress dialog and one alert dialog open at a time. onDestroy
 * dismisses both dialogs, clears Rx subscriptions, destroys the presenter, unbinds views and
 * removes the activity from AppManager.
 */
package com.cyvimex.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.baseapp.AppManager;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.widget.CommonTitleBar;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * 页面基类：标题栏 + 页面布局；按类型参数创建 Presenter 和 Model，然后 initPresenter、initView
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    public RxManager mRxManager;
    public CommonTitleBar commonTitleBar;
    private ProgressDialog mProgressDialog;
    private AlertDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mRxManager = new RxManager();
        // Registered here and removed in onDestroy, so AppManager only tracks live screens.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_base);
        commonTitleBar = (CommonTitleBar) findViewById(R.id.base_title_bar);
        ViewGroup content = (ViewGroup) findViewById(R.id.base_content);
        // Inflating with a root attaches the subclass layout inside base_content, under the title
        // bar.
        getLayoutInflater().inflate(getLayoutId(), content);
        // 只在页面布局里找绑定的控件，不与基础标题栏里同 id 的控件混淆
        ButterKnife.bind(this, content);
        // The presenter and model exist before initPresenter runs, so subclasses can wire them
        // there; both are null when the subclass gives no type arguments.
        mPresenter = create(this, 0);
        mModel = create(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    /**
     * 按子类声明的第 i 个类型参数创建实例；没有类型参数时为 null
     */
    @SuppressWarnings("unchecked")
    static <X> X create(Object o, int i) {
        // Only the direct superclass is checked: a class that extends BaseActivity<P, M> gets
        // parameters, but a subclass of that class sees a plain Class and gets null.
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            // Index 0 is the presenter and 1 the model; a type argument that is itself generic
            // fails the Class cast, and a class without an accessible no-arg constructor throws,
            // so both cases yield null.
            return ((Class<X>) ((ParameterizedType) type).getActualTypeArguments()[i]).newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    public void hideTitle() {
        commonTitleBar.setVisibility(View.GONE);
    }

    public void startProgressDialog() {
        startProgressDialog("加载中...");
    }

    public void startProgressDialog(String msg) {
        // Any open dialog is closed first, so a second call replaces it instead of stacking; the
        // new one is indeterminate and can be cancelled.
        stopProgressDialog();
        mProgressDialog = ProgressDialog.show(this, null, msg, true, true);
    }

    public void stopProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    public void showProgressDialog(String msg) {
        startProgressDialog(msg);
    }

    public void hideProgressDialog() {
        stopProgressDialog();
    }

    public void showShortToast(String text) {
        ToastUitl.showShort(text);
    }

    public void startActivitySingle(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // If the target is already in the task, the activities above it are closed and the
        // existing instance receives the intent instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void ShowNomalDialog(String msg) {
        ShowAleryDialog(null, msg, "确定", null);
    }

    public void ShowAleryDialog(String title, String msg, String button, DialogInterface.OnClickListener listener) {
        // Any alert already showing is closed first, so only one is kept in mAlertDialog.
        dismiss();
        mAlertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
                .setPositiveButton(button, listener).show();
    }

    public void dismiss() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs are closed with the screen so none stays attached to a destroyed window.
        stopProgressDialog();
        dismiss();
        mRxManager.clear();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
    }
}
