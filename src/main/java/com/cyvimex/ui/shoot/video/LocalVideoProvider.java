/*
 * Queries MediaStore's external video table for file paths only, newest first by date added. Each
 * path is wrapped in a LocalVedio whose duration is not yet set.
 */
package com.cyvimex.ui.shoot.video;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 从媒体库取本机的视频，最新的在前
 */
public class LocalVideoProvider implements ILocalVideoProvider {
    private final Context context;

    public LocalVideoProvider(Context context) {
        this.context = context;
    }

    @Override
    public List<LocalVedio> getList() {
        List<LocalVedio> list = new ArrayList<>();
        // try-with-resources closes the cursor when done and skips the close when the cursor is
        // null; the loop also checks for null, so a null cursor yields an empty list.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is DATA because the projection asks for only that one column.
                list.add(new LocalVedio(cursor.getString(0)));
            }
        }
        return list;
    }
}
