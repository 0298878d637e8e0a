/*
 * Holds one switch state as a text code.
 */
package com.cyvimex.bean;

import java.io.Serializable;

/**
 * 点赞通知开关的当前状态："1" 开，"0" 关
 */
public class LaudManagerReponseBean implements Serializable {
    private String like_push;

    public String getLike_push() {
        return like_push;
    }
}
