/*
 * Holds one page of another user's community posts together with that user's profile: name,
 * avatar, sightml, follower and following counts, and a follow flag. Every field is a string and
 * is read through getters only.
 */
package com.cyvimex.ui.person.bean;

import com.cyvimex.ui.bbs.bean.BbsIndexBean;

import java.io.Serializable;
import java.util.List;

/**
 * 他人的社区帖子（分页）与其资料
 */
public class OtherThreadBean implements Serializable {
    /**
     * The page count is text, so parse it before comparing it with a page number.
     */
    private String pagecount;
    private List<BbsIndexBean.ThreadEntity> threadlist;
    private String username;
    private String avatar;
    private String sightml;
    private String follower;
    private String following;
    /**
     * isfollow is a string, not a boolean, and its values are not interpreted here.
     */
    private String isfollow;

    public String getPagecount() {
        return pagecount;
    }

    public List<BbsIndexBean.ThreadEntity> getThreadlist() {
        return threadlist;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSightml() {
        return sightml;
    }

    public String getFollower() {
        return follower;
    }

    public String getFollowing() {
        return following;
    }

    public String getIsfollow() {
        return isfollow;
    }
}
