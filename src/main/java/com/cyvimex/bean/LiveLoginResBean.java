/*
 * Live account login result with username, uuid and session id. AppApplication stores it as Gson
 * JSON in preferences, so its field names are also the stored keys.
 */
package com.cyvimex.bean;

import java.io.Serializable;

/**
 * 直播账号登录结果
 */
public class LiveLoginResBean implements Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String username;
        private String uuid;
        /**
         * Stays with the stored account until AppApplication clears it on logout or a change of
         * user.
         */
        private String session_id;

        public String getUsername() {
            return username;
        }

        public String getUuid() {
            return uuid;
        }

        public String getSession_id() {
            return session_id;
        }
    }
}
