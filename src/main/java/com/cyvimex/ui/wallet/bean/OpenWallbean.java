/*
 * Request body for the wallet account query. It has setters only, so the values are read by Gson
 * when it serializes the object. Set sign last, because it is computed over the JSON of the other
 * fields.
 */
package com.cyvimex.ui.wallet.bean;

/**
 * 钱包账户查询的请求体
 */
public class OpenWallbean {
    private String channelcode;
    private String username;
    private String sign;

    public void setChannelcode(String channelcode) {
        this.channelcode = channelcode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
