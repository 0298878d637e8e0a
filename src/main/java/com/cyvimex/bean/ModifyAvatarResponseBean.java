/*
 * Holds the avatar address returned after an upload.
 */
package com.cyvimex.bean;

import java.io.Serializable;

/**
 * 上传头像后的新头像地址
 */
public class ModifyAvatarResponseBean implements Serializable {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
