/*
 * A read-only order reply. Every field is a string, including payType, so it must be compared as
 * text ("1", not 1).
 */
package com.cyvimex.ui.wallet.bean;

import java.io.Serializable;

/**
 * 充值订单：payType "1" 支付宝（signstr 交给 PayTask），"2" 微信（cfurl 为支付页）
 */
public class WalletOrderInfo implements Serializable {
    private String payType;
    private String signstr;
    private String cfurl;

    public String getPayType() {
        return payType;
    }

    public String getSignstr() {
        return signstr;
    }

    public String getCfurl() {
        return cfurl;
    }
}
