/*
 * Read-only startup settings: one SettingBean of string fields, filled by deserialization with no
 * setters.
 */
package com.cyvimex.bean;

import java.io.Serializable;

/**
 * 启动配置
 */
public class BootBean implements Serializable {

    /**
     * With Gson's default naming the field name must match the JSON key, so renaming setting_Bean
     * would leave it null after parsing.
     */
    private SettingBean setting_Bean;

    public SettingBean getSetting_Bean() {
        return setting_Bean;
    }

    /**
     * Every setting is kept as the raw string received; none is parsed or checked here, so any
     * flag meaning is up to the caller.
     */
    public static class SettingBean implements Serializable {
        private String usercenter_api;
        private String not_passwrod;
        private String not_username;
        private String register_username;
        private String register_phone;
        private String login_qq;
        private String login_wechat;

        public String getUsercenter_api() {
            return usercenter_api;
        }

        public String getNot_passwrod() {
            return not_passwrod;
        }

        public String getNot_username() {
            return not_username;
        }

        public String getRegister_username() {
            return register_username;
        }

        public String getRegister_phone() {
            return register_phone;
        }

        public String getLogin_qq() {
            return login_qq;
        }

        public String getLogin_wechat() {
            return login_wechat;
        }
    }
}
