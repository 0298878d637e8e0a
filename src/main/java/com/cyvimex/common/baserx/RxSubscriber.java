/*
 * Base subscriber that can show a cancelable wait dialog on start and closes it on completion or
 * error. It reduces any failure to one message string: the HTTP status code, the server's msg, or
 * a fixed network-error text.
 */
package com.cyvimex.common.baserx;

import android.app.ProgressDialog;
import android.content.Context;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 订阅者基类：可选的等待框；失败时把服务器的 msg 或 HTTP 状态码（文字）交给 _onError
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final Context mSubscriberContext;
    private final boolean mShowDialog;
    private ProgressDialog mWaitDialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mSubscriberContext = context;
        this.mShowDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a live Activity can host the dialog; other contexts and finishing pages get none.
        if (mShowDialog && mSubscriberContext instanceof android.app.Activity
                && !((android.app.Activity) mSubscriberContext).isFinishing()) {
            // If showing the dialog throws, the request goes on without a dialog.
            try {
                mWaitDialog = ProgressDialog.show(mSubscriberContext, null, "加载中...", true, true);
            } catch (RuntimeException e) {
                mWaitDialog = null;
            }
        }
    }

    @Override
    public void onCompleted() {
        closeWaitDialog();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        closeWaitDialog();
        String message;
        if (e instanceof HttpException) {
            // For example, a 404 response yields the message "404".
            message = String.valueOf(((HttpException) e).code());
        } else if (e instanceof RxHelper.ServerException) {
            message = e.getMessage();
        } else {
            message = "网络异常，请稍后重试";
        }
        _onError(message);
    }

    private void closeWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        // Cleared so that a second close does nothing.
        mWaitDialog = null;
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
