/*
 * Callback that draws the thumbnail for a video path into an ImageView.
 */
package com.cyvimex.ui.shoot.video;

import android.widget.ImageView;

/**
 * 视频缩略图的加载
 */
public interface MediaImageLoader {
    void displayImage(String path, ImageView imageView);
}
