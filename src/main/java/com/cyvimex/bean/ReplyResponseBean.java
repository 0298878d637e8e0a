/*
 * Serializable holder for a thread's reply count, kept as a string.
 */
package com.cyvimex.bean;

import java.io.Serializable;

/**
 * 回复后帖子的回复数
 */
public class ReplyResponseBean implements Serializable {
    private String replies;

    public String getReplies() {
        return replies;
    }
}
