/*
 * Serializable holder for one content-pool entry: subject, a list of picture addresses, dateline,
 * and the extra and lengthtime strings. It exposes getters only and has no setters.
 */
package com.cyvimex.ui.manage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 内容池的一项：标题、图片、发布时间，视频另有地址和时长
 */
public class PushBean implements Serializable {
    private String subject;
    private List<String> pics;
    private String dateline;
    private String extra;
    private String lengthtime;

    public String getSubject() {
        return subject;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getDateline() {
        return dateline;
    }

    public String getExtra() {
        return extra;
    }

    public String getLengthtime() {
        return lengthtime;
    }
}
