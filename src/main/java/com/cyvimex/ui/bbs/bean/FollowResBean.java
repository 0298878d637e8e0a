/*
 * Result of a follow or move call: a board id and its follow flag, which followCallBack writes
 * back onto the matching rows.
 */
package com.cyvimex.ui.bbs.bean;

import java.io.Serializable;

/**
 * 关注版块或移动帖子的结果
 */
public class FollowResBean implements Serializable {
    private String fid;
    private String isfollow;

    public String getFid() {
        return fid;
    }

    public String getIsfollow() {
        return isfollow;
    }
}
