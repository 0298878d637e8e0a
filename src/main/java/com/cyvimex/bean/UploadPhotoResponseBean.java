/*
 * Serializable holder for an uploaded image; PostActivity keeps its aid for the post and displays
 * its url.
 */
package com.cyvimex.bean;

import java.io.Serializable;

/**
 * 上传的图片：附件号与地址
 */
public class UploadPhotoResponseBean implements Serializable {
    private String aid;
    private String url;

    public String getAid() {
        return aid;
    }

    public String getUrl() {
        return url;
    }
}
