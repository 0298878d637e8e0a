// Stand-in for yuyh ImageSelector's ImgSelConfig (no registry serves the library): picker settings built by a chained Builder, kept in public fields.
package com.yuyh.library.imgsel;

/**
 * Only five settings exist here; the library's config also has cropping and title-bar options that
 * this stub lacks.
 */
public class ImgSelConfig {
    public boolean needCamera = true;
    public boolean multiSelect = true;
    public int maxNum = 9;
    public int themeColor;
    public ImageLoader loader;

    private ImgSelConfig(Builder b) {
        needCamera = b.needCamera;
        multiSelect = b.multiSelect;
        maxNum = b.maxNum;
        themeColor = b.themeColor;
        loader = b.loader;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean needCamera = true;
        private boolean multiSelect = true;
        private int maxNum = 9;
        private int themeColor;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder multiSelect(boolean multiSelect) { this.multiSelect = multiSelect; return this; }

        public Builder themeColor(int color) { this.themeColor = color; return this; }

        public Builder needCamera(boolean needCamera) { this.needCamera = needCamera; return this; }

        public Builder maxNum(int maxNum) { this.maxNum = maxNum; return this; }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
