// Stand-in for support-v4's ActivityCompat (the served r7 lacks requestPermissions): forwards to the framework.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    /**
     * Unlike the library, there is no fallback below API 23.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
