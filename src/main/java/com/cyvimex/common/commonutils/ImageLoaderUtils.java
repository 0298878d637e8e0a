/*
 * Wraps Glide loads for plain, circular, rounded-corner and video-cover images, and reads a
 * content Uri into a byte array for upload. The circular variant uses a private transformation
 * that paints the bitmap as a shader-filled circle on a new square bitmap.
 */
package com.cyvimex.common.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.cyvimex.shuzishanxi.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载（Glide）与读取选中的图片
 */
public class ImageLoaderUtils {

    /**
     * Shows placeholder while loading and error on failure, center-crops the image, and caches
     * both the source and the result on disk.
     */
    public static void display(Context context, ImageView imageView, String url, int placeholder, int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Falls back to the launcher icon on failure and leaves disk caching at Glide's default.
     */
    public static void displayCircle(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).error(R.mipmap.ic_launcher).centerCrop()
                .bitmapTransform(new CircleTransform(context)).into(imageView);
    }

    public static void displayRoundedCorners(Context context, ImageView imageView, String url) {
        // Uses a corner radius of 12 px with zero margin on all four corners.
        Glide.with(context).load(url).error(R.mipmap.ic_launcher).centerCrop()
                .bitmapTransform(new RoundedCornersTransformation(context, 12, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(imageView);
    }

    /**
     * Same as display, but with no placeholder and the launcher icon as the error image.
     */
    public static void displayVideoImage2(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).error(R.mipmap.ic_launcher).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 读出选中的图片（内容地址）的全部字节
     */
    public static byte[] readImage(Context context, Uri uri) throws IOException {
        // try-with-resources closes the stream both on success and on IOException.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // For example, a 400×300 bitmap gives a 300×300 result holding a circle of radius 150
            // centred at (150, 150). The shader starts at the source's origin, so the circle shows
            // the source's left 300 columns.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so every instance shares cached results.
            return "CircleTransform";
        }
    }
}
