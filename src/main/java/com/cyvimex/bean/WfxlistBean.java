/*
 * Holds one share-circle post: author name and avatar, text, image urls, time, and like and
 * comment counts.
 */
package com.cyvimex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分享圈的一条帖子
 */
public class WfxlistBean implements Serializable {
    private String username;
    private String avatar;
    private String content;
    /**
     * Holds one url string per attached image.
     */
    private List<String> imgs;
    private String dateline;
    /**
     * The counts are ints while dateline stays a string, so the counts can be shown or compared
     * without parsing.
     */
    private int likes;
    private int comments;

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getDateline() {
        return dateline;
    }

    public int getLikes() {
        return likes;
    }

    public int getComments() {
        return comments;
    }
}
