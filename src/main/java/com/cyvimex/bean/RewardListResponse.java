/*
 * Holds a thread's reward records as received: a total, plus one entry per reward with the giver's
 * name, avatar, amount and time.
 */
package com.cyvimex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子的打赏记录
 */
public class RewardListResponse implements Serializable {
    private String total;
    private List<RewardEntity> list;

    public String getTotal() {
        return total;
    }

    public List<RewardEntity> getList() {
        return list;
    }

    /**
     * One reward record; every field stays a string, so money and dateline are not parsed here.
     */
    public static class RewardEntity implements Serializable {
        private String username;
        private String avatar;
        private String money;
        private String dateline;

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMoney() {
            return money;
        }

        public String getDateline() {
            return dateline;
        }
    }
}
