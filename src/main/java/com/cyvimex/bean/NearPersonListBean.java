/*
 * Three user lists that share one entry type; any of them may be null when its key is absent from
 * the response.
 */
package com.cyvimex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户列表：附近的人（list）、我的粉丝（follow_me）、我关注的人（follow_friend）
 */
public class NearPersonListBean implements Serializable {
    private List<NearPersonBean> list;
    private List<NearPersonBean> follow_me;
    private List<NearPersonBean> follow_friend;

    public List<NearPersonBean> getList() {
        return list;
    }

    public List<NearPersonBean> getFollow_me() {
        return follow_me;
    }

    public List<NearPersonBean> getFollow_friend() {
        return follow_friend;
    }

    /**
     * One user entry. The distance and follow flag are strings as received, and only isfollow has
     * a setter, so a screen can change the follow state in place after a follow or unfollow.
     */
    public static class NearPersonBean implements Serializable {
        private String uid;
        private String username;
        private String avatar;
        private String sightml;
        /**
         * Kept as text; it is not parsed into a number here.
         */
        private String distance;
        /**
         * A string code; the setter below is the only field that changes after parsing.
         */
        private String isfollow;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSightml() {
            return sightml;
        }

        public String getDistance() {
            return distance;
        }

        public String getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(String isfollow) {
            this.isfollow = isfollow;
        }
    }
}
