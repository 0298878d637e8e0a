// Stand-in for the NetEase IM service (not rebuilt): keeps the accounts it is given in memory, refuses a second account under the same id.
package com.netease.nim;

import java.util.HashMap;
import java.util.Map;

public final class IMService {

    public interface Callback<T> {
        void onSuccess(T result);

        void onFailed(int code, String errorMsg);
    }

    private static final Map<String, String> ACCOUNTS = new HashMap<String, String>();
    private static String loggedIn;

    private IMService() {
    }

    /** Adds the account; the callback runs on the calling thread before this returns. */
    public static void register(String accid, String name, Callback<Void> callback) {
        int code = 0;
        String msg = null;
        synchronized (IMService.class) {
            if (accid == null || accid.length() == 0) {
                code = 414;
                msg = "账号不能为空";
            } else if (ACCOUNTS.containsKey(accid)) {
                code = 414;
                msg = "账号已存在";
            } else {
                ACCOUNTS.put(accid, name);
            }
        }
        if (callback == null) {
            return;
        }
        if (code == 0) {
            callback.onSuccess(null);
        } else {
            callback.onFailed(code, msg);
        }
    }

    /** True, and remembered as the logged-in account, if the account exists. */
    public static synchronized boolean login(String accid) {
        if (accid == null || !ACCOUNTS.containsKey(accid)) {
            return false;
        }
        loggedIn = accid;
        return true;
    }

    public static synchronized String getLoggedIn() {
        return loggedIn;
    }
}
