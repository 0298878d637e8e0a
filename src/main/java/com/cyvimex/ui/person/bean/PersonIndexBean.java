/*
 * Holds the profile shown on a personal home page: id, name, avatar, group title, credits,
 * follower, following and thread counts. Each value is a string and is read through a getter.
 */
package com.cyvimex.ui.person.bean;

import java.io.Serializable;

/**
 * 个人主页资料
 */
public class PersonIndexBean implements Serializable {
    private String uid;
    private String username;
    private String avatar;
    private String grouptitle;
    /**
     * Credits and the counts below are strings, so callers must parse them before doing
     * arithmetic.
     */
    private String credits;
    private String follower;
    private String following;
    private String threads;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public String getCredits() {
        return credits;
    }

    public String getFollower() {
        return follower;
    }

    public String getFollowing() {
        return following;
    }

    public String getThreads() {
        return threads;
    }
}
