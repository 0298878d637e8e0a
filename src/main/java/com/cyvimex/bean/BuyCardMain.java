/*
 * Purchase history as a list of entries, each holding days, amount and time as strings.
 */
package com.cyvimex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购卡记录
 */
public class BuyCardMain implements Serializable {
    private List<BuyEntity> list;

    public List<BuyEntity> getList() {
        return list;
    }

    /**
     * Read-only entry; amounts and times stay as received text and are not parsed into numbers or
     * dates.
     */
    public static class BuyEntity implements Serializable {
        private String days;
        private String money;
        private String dateline;

        public String getDays() {
            return days;
        }

        public String getMoney() {
            return money;
        }

        public String getDateline() {
            return dateline;
        }
    }
}
