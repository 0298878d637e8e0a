/*
 * One payment-method switch: a type name and a status code, both strings in a data wrapper.
 */
package com.cyvimex.bean;

import java.io.Serializable;

/**
 * 支付方式开关：pay_type "wechat"/"alipay"，pay_status "1" 为开
 */
public class PaymentSwitchBean implements Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String pay_type;
        /**
         * Compared as text, with "1" meaning on, so other values count as off.
         */
        private String pay_status;

        public String getPay_type() {
            return pay_type;
        }

        public String getPay_status() {
            return pay_status;
        }
    }
}
