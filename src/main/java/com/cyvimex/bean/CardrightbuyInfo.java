/*
 * Card spending history together with a total saving. Every amount is a string as received, and
 * the total is not computed from the list here.
 */
package com.cyvimex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员卡消费记录与累计节省
 */
public class CardrightbuyInfo implements Serializable {
    private String save_money;
    private List<CastEntity> list;

    public String getSave_money() {
        return save_money;
    }

    public List<CastEntity> getList() {
        return list;
    }

    /**
     * One spending entry holding the shop name, amount paid, amount saved and time, all as text.
     */
    public static class CastEntity implements Serializable {
        private String shop_name;
        private String money;
        private String save;
        private String dateline;

        public String getShop_name() {
            return shop_name;
        }

        public String getMoney() {
            return money;
        }

        public String getSave() {
            return save;
        }

        public String getDateline() {
            return dateline;
        }
    }
}
