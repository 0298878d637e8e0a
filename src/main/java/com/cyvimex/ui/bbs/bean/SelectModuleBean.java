/*
 * Board list with a follow flag per board. The flag is the only field with a setter, and it is
 * updated in place after a follow call.
 */
package com.cyvimex.ui.bbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 版块列表（是否已关注）
 */
public class SelectModuleBean implements Serializable {
    private List<ForumEntity> list;

    public List<ForumEntity> getList() {
        return list;
    }

    public static class ForumEntity implements Serializable {
        private String fid;
        private String name;
        private String description;
        /**
         * "1" means followed; any other value shows as not followed.
         */
        private String isfollow;

        public String getFid() {
            return fid;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getIsfollow() {
            return isfollow;
        }

        /**
         * Called by SelectModuleActivity.followCallBack with the flag from the response.
         */
        public void setIsfollow(String isfollow) {
            this.isfollow = isfollow;
        }
    }
}
