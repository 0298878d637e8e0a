/*
 * Holds the ids returned for a new post; both are strings, read-only.
 */
package com.cyvimex.bean;

import java.io.Serializable;

/**
 * 发表的帖子
 */
public class PostResponseBean implements Serializable {
    private String tid;
    private String fid;

    public String getTid() {
        return tid;
    }

    public String getFid() {
        return fid;
    }
}
