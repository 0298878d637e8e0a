// Stand-in for yuyh ImageSelector's Image bean (no registry serves the library): a picture path, name, time and selected flag.
package com.yuyh.library.imgsel.bean;

public class Image {
    public String path;
    public String name;
    public long time;
    public boolean isSelect;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }
}
