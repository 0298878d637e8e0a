/*
 * Holds the account id and display name used to register and log in to the messaging service;
 * setData sets both together.
 */
package com.cyvimex.ui.nim;

/**
 * 云信账号：账号 id（用户 uid）与昵称
 */
public class NimBean {
    private String accid;
    private String name;

    public void setData(String accid, String name) {
        this.accid = accid;
        this.name = name;
    }

    public String getAccid() {
        return accid;
    }

    public String getName() {
        return name;
    }
}
