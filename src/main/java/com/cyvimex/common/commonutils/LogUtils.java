/*
 * Debug logging under one fixed tag.
 */
package com.cyvimex.common.commonutils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "cyvimex";

    public static void logd(String message) {
        Log.d(TAG, message);
    }
}
