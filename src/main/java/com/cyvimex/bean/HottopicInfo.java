/*
 * Topic data in read-only string fields. Counts stay as text, and callers compare involcount
 * against special values such as "-1".
 */
package com.cyvimex.bean;

import java.io.Serializable;

/**
 * 分享圈话题：标题、参与人数、图片数与封面；involcount 为 "-1" 时是"添加话题"
 */
public class HottopicInfo implements Serializable {
    private String id;
    private String title;
    /**
     * A string, not a number, so the "-1" marker compares as text.
     */
    private String involcount;
    private String piccount;
    private String listimg;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getInvolcount() {
        return involcount;
    }

    public String getPiccount() {
        return piccount;
    }

    public String getListimg() {
        return listimg;
    }
}
