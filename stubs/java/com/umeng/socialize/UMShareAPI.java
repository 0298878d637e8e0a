// Stand-in for the UMeng social SDK's sign-in service (not rebuilt): no client app is installed here, so isInstall is false and sign-in and profile requests fail through onError on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {
    private static UMShareAPI instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    /** The one instance, whatever the context. */
    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** No client app is installed here. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /** Nothing is stored, so there is nothing to drop; a listener hears onComplete. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE,
                        Collections.<String, String>emptyMap());
            }
        });
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    /**
     * Empty here; in the UMeng SDK this passes the client app's result on to the pending listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops callbacks not yet delivered. */
    public void release() {
        main.removeCallbacksAndMessages(null);
    }

    private void fail(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, action, notInstalled(platform));
            }
        });
    }

    static Throwable notInstalled(SHARE_MEDIA platform) {
        return new IllegalStateException("client app not installed: " + platform);
    }
}
