/*
 * One month of transaction records as a serializable object: the month label, the income and cost
 * totals, and the records. TranBean repeats the month and total fields and adds setters for them,
 * so a flat list can carry a month's label and totals on its first record.
 */
package com.cyvimex.ui.wallet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个月的交易记录：月份、收入合计、支出合计与各条记录
 */
public class WalltranInfo implements Serializable {
    /**
     * Like the totals, the month is a string and is shown as it is, without parsing.
     */
    private String month;
    private String totalincome;
    private String totalcost;
    private List<TranBean> record;

    public String getMonth() {
        return month;
    }

    public String getTotalincome() {
        return totalincome;
    }

    public String getTotalcost() {
        return totalcost;
    }

    public List<TranBean> getRecord() {
        return record;
    }

    /**
     * 一条交易：类型（充值/提现/消费）、金额（收入为正）、时间、交易后余额、说明；
     * 每月第一条另带该月的月份与合计
     */
    public static class TranBean implements Serializable {
        /**
         * The trade number is shown on the detail screen exactly as received.
         */
        private String tradeno;
        private String typename;
        /**
         * The amount is display text and is shown as it is, with no parsing or sign handling.
         */
        private String money;
        private String time;
        private String balance;
        private String remark;
        /**
         * Left null on every record except the first of its month. A null month makes
         * TranrecordAdapter hide the header for that row.
         */
        private String month;
        /**
         * Only meaningful together with month; on records where month is null these totals are not
         * shown.
         */
        private String totalincome;
        private String totalcost;

        public String getTradeno() {
            return tradeno;
        }

        public String getTypename() {
            return typename;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }

        public String getBalance() {
            return balance;
        }

        public String getRemark() {
            return remark;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getTotalincome() {
            return totalincome;
        }

        public void setTotalincome(String totalincome) {
            this.totalincome = totalincome;
        }

        public String getTotalcost() {
            return totalcost;
        }

        public void setTotalcost(String totalcost) {
            this.totalcost = totalcost;
        }
    }
}
