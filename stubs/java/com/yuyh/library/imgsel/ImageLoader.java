// Stand-in for yuyh ImageSelector's ImageLoader (no registry serves the library): the app-supplied way to show a picture path in an ImageView.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
