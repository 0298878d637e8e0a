/*
 * Holds a wallet account as received, with every amount and limit as a string. Only balance has a
 * setter, so it is the one value that can be replaced on an existing instance; every other field
 * is read-only through this class.
 */
package com.cyvimex.bean;

import java.io.Serializable;

/**
 * 钱包账户：手机、余额、绑定的支付宝和微信、提现说明与最低提现金额
 */
public class WalletInfo implements Serializable {
    private String phone;
    private String balance;
    private String alipay;
    private String wepurse;
    private String withdrawnote;
    private String drawlimit;

    public String getPhone() {
        return phone;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getWepurse() {
        return wepurse;
    }

    public String getWithdrawnote() {
        return withdrawnote;
    }

    public String getDrawlimit() {
        return drawlimit;
    }
}
