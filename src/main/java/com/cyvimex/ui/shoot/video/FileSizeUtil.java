/*
 * Static helpers. One reads a video's duration through MediaMetadataRetriever. The other sums the
 * byte size of a file or of a whole directory tree and scales the sum to the chosen unit.
 */
package com.cyvimex.ui.shoot.video;

import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * 视频时长与文件大小
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * 视频时长（毫秒），读不到时为 0
     */
    public static long getDuration(String path) {
        // The retriever is released in finally whether or not the read succeeded. Errors thrown by
        // release are swallowed so they cannot replace the returned value.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 文件（或目录下全部文件）的大小，单位为 sizeType（1 B，2 KB，3 MB，4 GB）
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        double size = size(new File(path));
        // Divides by 1024 once for each step above bytes. A sizeType of 3 divides twice, so
        // 3145728 bytes become 3.0. A sizeType of 1 or less leaves the value in bytes.
        for (int i = SIZETYPE_B; i < sizeType; i++) {
            size /= 1024;
        }
        return size;
    }

    private static long size(File file) {
        // A path that does not exist is not a directory, and File.length returns 0 for it, so it
        // adds nothing.
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        // listFiles returns null when the directory cannot be listed; such a directory is then
        // counted as empty.
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }
}
