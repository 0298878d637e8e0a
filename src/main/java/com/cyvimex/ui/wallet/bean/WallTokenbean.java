/*
 * A token reply with every part as a string. The activities join token_type and access_token with
 * a space to make the stored header, and they parse expires_in with Integer.parseInt.
 */
package com.cyvimex.ui.wallet.bean;

import java.io.Serializable;

/**
 * 钱包 token：请求头为 token_type + " " + access_token，expires_in 秒后过期
 */
public class WallTokenbean implements Serializable {
    private String access_token;
    private String token_type;
    private String expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getExpires_in() {
        return expires_in;
    }
}
