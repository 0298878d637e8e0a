/*
 * Read-only holder for a withdrawal's balance and success note, both kept as strings; with no
 * setters, only reflection can fill the fields.
 */
package com.cyvimex.ui.wallet.bean;

import java.io.Serializable;

/**
 * 提现结果：提现后的余额与说明
 */
public class Withdrawbean implements Serializable {
    private String accountbalance;
    private String withdrawsuccessnote;

    public String getAccountbalance() {
        return accountbalance;
    }

    public String getWithdrawsuccessnote() {
        return withdrawsuccessnote;
    }
}
