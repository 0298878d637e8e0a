/*
 * Read-only title and intro text, filled only by deserialization.
 */
package com.cyvimex.bean;

import java.io.Serializable;

/**
 * 会员卡首页
 */
public class FivemainBean implements Serializable {
    private String title;
    private String intro;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }
}
