/*
 * Persists one serialized object per key in the app's private files directory as file cache_<key>
 * and reads it back; saving overwrites earlier contents, and reading yields null when the file is
 * absent or unreadable.
 */
package com.cyvimex.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 把服务器返回的对象缓存到应用的文件目录，按键读取；没有缓存时为 null
 */
public class CacheServerResponse {

    /**
     * Returns false on any IOException, including an object graph that holds a non-serializable
     * member.
     */
    public static boolean saveObject(Context context, String key, Serializable object) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, key)))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static Object readObject(Context context, String key) {
        File file = file(context, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The caller must cast; a class changed since saving can fail to deserialize, which
            // also yields null.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    private static File file(Context context, String key) {
        return new File(context.getFilesDir(), "cache_" + key);
    }
}
