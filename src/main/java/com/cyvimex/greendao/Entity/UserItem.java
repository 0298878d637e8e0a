/*
 * Holds the logged-in user's profile and login tokens, every field as a String, so numbers such as
 * credits stay text until a caller parses them. Being Serializable, the whole object can be
 * written to an object stream.
 */
package com.cyvimex.greendao.Entity;

import java.io.Serializable;

/**
 * 登录用户（email 存的是微信昵称；tag 由服务器给出，"0" 为微信未绑定账号）
 */
public class UserItem implements Serializable {
    /**
     * uid, username, avatar, auth, sightml, gender and birth each have both a getter and a setter.
     */
    private String uid;
    private String username;
    private String avatar;
    private String auth;
    /**
     * ttauth, like mobile, houseauth, isperfect, affectivestatus, credits, grouptitle, email and
     * iswechat, can only be written through this class; no getter exposes it.
     */
    private String ttauth;
    private String sightml;
    private String gender;
    private String mobile;
    private String houseauth;
    private String isperfect;
    private String birth;
    private String affectivestatus;
    private String credits;
    private String grouptitle;
    private String email;
    private String iswechat;
    /**
     * tag has a getter but no setter, so no method of this class assigns it.
     */
    private String tag;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setTtauth(String ttauth) {
        this.ttauth = ttauth;
    }

    public String getSightml() {
        return sightml;
    }

    public void setSightml(String sightml) {
        this.sightml = sightml;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setHouseauth(String houseauth) {
        this.houseauth = houseauth;
    }

    public void setIsperfect(String isperfect) {
        this.isperfect = isperfect;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setAffectivestatus(String affectivestatus) {
        this.affectivestatus = affectivestatus;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIswechat(String iswechat) {
        this.iswechat = iswechat;
    }

    public String getTag() {
        return tag;
    }
}
