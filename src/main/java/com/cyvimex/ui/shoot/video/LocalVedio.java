/*
 * One local video: a file path fixed at construction, and a duration text that stays null until
 * setDuration fills it in.
 */
package com.cyvimex.ui.shoot.video;

/**
 * 本机的一个视频：路径，时长文字（取到后填入）
 */
public class LocalVedio {
    private final String path;
    /**
     * Unlike path, this field is mutable, so the duration can be filled in after the list has been
     * built.
     */
    private String duration;

    public LocalVedio(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
