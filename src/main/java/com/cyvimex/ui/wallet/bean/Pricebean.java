/*
 * One recharge amount: a label and a value fixed at construction, plus a checked flag that can
 * change and that decides PriceAdapter's colors.
 */
package com.cyvimex.ui.wallet.bean;

/**
 * 充值金额的一项：是否选中、显示名、金额
 */
public class Pricebean {
    private boolean ischeck;
    private final String name;
    /**
     * vlue holds the amount, kept separate from the display label name.
     */
    private final String vlue;

    public Pricebean(boolean ischeck, String name, String vlue) {
        this.ischeck = ischeck;
        this.name = name;
        this.vlue = vlue;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getName() {
        return name;
    }

    public String getVlue() {
        return vlue;
    }
}
