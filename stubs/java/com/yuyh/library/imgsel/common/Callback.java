// Stand-in for yuyh ImageSelector's Callback (no registry serves the library): picker events the host screen implements.
package com.yuyh.library.imgsel.common;

import java.io.File;

public interface Callback {
    void onSingleImageSelected(String path);

    void onImageSelected(String path);

    void onImageUnselected(String path);

    void onCameraShot(File imageFile);
}
