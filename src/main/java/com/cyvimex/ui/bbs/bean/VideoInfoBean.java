/*
 * Detail record for one video: id, title, extra text, picture, popularity, show time and content.
 * All fields are strings with getters only, and each stays null when it is never filled.
 */
package com.cyvimex.ui.bbs.bean;

import java.io.Serializable;

/**
 * 视频详情
 */
public class VideoInfoBean implements Serializable {
    private String aid;
    private String title;
    private String extra;
    private String pic;
    private String popularity;
    private String showtime;
    private String content;

    public String getAid() {
        return aid;
    }

    public String getTitle() {
        return title;
    }

    public String getExtra() {
        return extra;
    }

    public String getPic() {
        return pic;
    }

    public String getPopularity() {
        return popularity;
    }

    public String getShowtime() {
        return showtime;
    }

    public String getContent() {
        return content;
    }
}
