/*
 * Shows a short toast through the application context, so callers need no Activity.
 */
package com.cyvimex.common.commonutils;

import android.widget.Toast;

import com.cyvimex.app.AppApplication;

public class ToastUitl {

    public static void showShort(String message) {
        Toast.makeText(AppApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
