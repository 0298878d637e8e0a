// Stand-in for yuyh ImageSelector's OnItemClickListener (no registry serves the library): told which cell of an ImageListAdapter was tapped (image is null for the camera cell).
package com.yuyh.library.imgsel.common;

import com.yuyh.library.imgsel.bean.Image;

public interface OnItemClickListener {
    void onClick(int position, Image image);
}
