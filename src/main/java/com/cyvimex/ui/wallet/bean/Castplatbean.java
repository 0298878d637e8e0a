/*
 * An order carried between screens as a Serializable intent extra. It holds the fields shown on
 * the payment screen, the order number and title sent with the payment, and appcode, kkuserid and
 * attachmsg. Every field has a getter and a setter, so a caller fills it field by field.
 */
package com.cyvimex.ui.wallet.bean;

import java.io.Serializable;

/**
 * 直播间订单：由钱包付款
 */
public class Castplatbean implements Serializable {
    private String name;
    /**
     * The amount is text. CastplatActivity adds "元" to it for display and sends it unchanged as
     * money in the payment.
     */
    private String money;
    private String remark;
    /**
     * Sent as outtradeno in the payment request, next to outtradetitle.
     */
    private String outtradeno;
    private String outtradetitle;
    private String outtradedetail;
    private String appcode;
    private String kkuserid;
    private String attachmsg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOuttradeno() {
        return outtradeno;
    }

    public void setOuttradeno(String outtradeno) {
        this.outtradeno = outtradeno;
    }

    public String getOuttradetitle() {
        return outtradetitle;
    }

    public void setOuttradetitle(String outtradetitle) {
        this.outtradetitle = outtradetitle;
    }

    public String getOuttradedetail() {
        return outtradedetail;
    }

    public void setOuttradedetail(String outtradedetail) {
        this.outtradedetail = outtradedetail;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getKkuserid() {
        return kkuserid;
    }

    public void setKkuserid(String kkuserid) {
        this.kkuserid = kkuserid;
    }

    public String getAttachmsg() {
        return attachmsg;
    }

    public void setAttachmsg(String attachmsg) {
        this.attachmsg = attachmsg;
    }
}
