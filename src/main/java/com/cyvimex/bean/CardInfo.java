/*
 * Membership card state. The level and both end-time fields have setters, so callers can change
 * them in place after parsing; the two level descriptions and the rules are read-only.
 */
package com.cyvimex.bean;

import java.io.Serializable;

/**
 * 会员卡：等级（"1" 未开通，"2" 已开通）、有效期、权益说明与使用规则
 */
public class CardInfo implements Serializable {
    /**
     * Kept as a string code, so callers compare it as text, not as a number.
     */
    private String level;
    private String end_time;
    /**
     * A separate field from end_time, filled from its own JSON key; the two are never derived from
     * each other here.
     */
    private String end_timestemp;
    private String level1_des;
    private String level2_des;
    private String rules;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEnd_timestemp() {
        return end_timestemp;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEnd_timestemp(String end_timestemp) {
        this.end_timestemp = end_timestemp;
    }

    public String getLevel1_des() {
        return level1_des;
    }

    public String getLevel2_des() {
        return level2_des;
    }

    public String getRules() {
        return rules;
    }
}
