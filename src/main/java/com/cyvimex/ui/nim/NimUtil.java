/*
 * Thin bridge to IMService. register forwards the account id and name and relays the service's
 * success or failure to the caller's ContactHttpCallback. login passes only the account id and
 * returns the service's boolean directly.
 */
package com.cyvimex.ui.nim;

import com.netease.nim.IMService;

/**
 * 云信即时通讯：注册与登录账号
 */
public class NimUtil {

    /**
     * Has the same shape as IMService.Callback, so callers of register work with this type
     * instead.
     */
    public interface ContactHttpCallback<T> {
        void onSuccess(T t);

        void onFailed(int code, String errorMsg);
    }

    public static void register(NimBean bean, final ContactHttpCallback<Void> callback) {
        IMService.register(bean.getAccid(), bean.getName(), new IMService.Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                callback.onFailed(code, errorMsg);
            }
        });
    }

    public static boolean login(NimBean bean) {
        return IMService.login(bean.getAccid());
    }
}
