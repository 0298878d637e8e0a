/*
 * Merchant login result: the auth string and the shop name, read-only.
 */
package com.cyvimex.bean;

import java.io.Serializable;

/**
 * 商户登录结果
 */
public class MerchantsInfo implements Serializable {
    private String sauth;
    private String shop_name;

    public String getSauth() {
        return sauth;
    }

    public String getShop_name() {
        return shop_name;
    }
}
