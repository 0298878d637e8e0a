/*
 * An immutable wallet menu entry: the name that WalletAdapter matches to choose a screen, and the
 * drawable resource id of its icon.
 */
package com.cyvimex.ui.wallet.bean;

/**
 * 钱包菜单的一项：名称与图标
 */
public class Walletbean {
    private final String name;
    private final int icon;

    public Walletbean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
