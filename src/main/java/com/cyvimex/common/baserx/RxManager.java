/*
 * Pairs a per-page CompositeSubscription with one static event bus. on listens for a single event
 * name, post sends a name and payload to every current listener in the process, and clear drops
 * only this instance's subscriptions.
 */
package com.cyvimex.common.baserx;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理一个页面的订阅；事件走整个进程共用的一条总线，页面结束时 clear 取消全部
 */
public class RxManager {
    private static final Subject<Object[], Object[]> BUS = new SerializedSubject<>(PublishSubject.<Object[]>create());

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @SuppressWarnings("unchecked")
    public <T> void on(final String eventName, final Action1<T> action) {
        // If the payload has the wrong type the cast fails; the error action prints the exception
        // and that subscription ends.
        mCompositeSubscription.add(BUS.filter(e -> eventName.equals(e[0]))
                .subscribe(e -> action.call((T) e[1]), Throwable::printStackTrace));
    }

    public void post(String eventName, Object content) {
        BUS.onNext(new Object[]{eventName, content});
    }

    public void add(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    public void clear() {
        mCompositeSubscription.clear();
    }
}
