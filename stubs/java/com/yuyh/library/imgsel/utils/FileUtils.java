// Stand-in for yuyh ImageSelector's FileUtils (no registry serves the library): the app's writable root directory (external cache dir if any, else cache dir), created if needed.
package com.yuyh.library.imgsel.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {
    public static String createRootPath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null || !(dir.isDirectory() || dir.mkdirs()) || !dir.canWrite()) {
            dir = context.getCacheDir();
        }
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
