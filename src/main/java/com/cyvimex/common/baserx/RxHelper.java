/*
 * Turns a stream of server envelopes into a stream of their data, and fails with ServerException
 * when an envelope is not a success. RxSubscriber later turns that exception's message into the
 * text it reports.
 */
package com.cyvimex.common.baserx;

import com.cyvimex.common.basebean.BaseRespose;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 拆开服务器的外层：成功给出 data，失败把服务器的 msg 作为错误送出
 */
public class RxHelper {

    public static <T> Observable.Transformer<BaseRespose<T>, T> handleResult() {
        return new Observable.Transformer<BaseRespose<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseRespose<T>> tObservable) {
                // The request runs on the io scheduler and its results arrive on the Android main
                // thread, so subscribers can update views directly.
                return tObservable.flatMap(new Func1<BaseRespose<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseRespose<T> result) {
                        if (result.success()) {
                            return Observable.just(result.data);
                        }
                        return Observable.error(new ServerException(result.msg));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 服务器返回的失败，message 即服务器的 msg
     */
    public static class ServerException extends Exception {
        public ServerException(String msg) {
            super(msg);
        }
    }
}
