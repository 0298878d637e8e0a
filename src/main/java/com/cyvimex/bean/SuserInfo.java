/*
 * Serializable holder for a merchant's login credential string, which can be read and replaced
 * through its accessors.
 */
package com.cyvimex.bean;

import java.io.Serializable;

/**
 * 登录的商户：sauth 为商户的登录凭证
 */
public class SuserInfo implements Serializable {
    private String sauth;

    public String getSauth() {
        return sauth;
    }

    public void setSauth(String sauth) {
        this.sauth = sauth;
    }
}
