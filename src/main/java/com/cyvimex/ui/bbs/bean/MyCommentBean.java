/*
 * Holds one page of received comments or likes. data carries the page count and the items, and
 * each item gives a user name, avatar, thread subject, message text and date. The class has
 * getters only, and fields stay null when they are never filled.
 */
package com.cyvimex.ui.bbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收到的评论或点赞（分页）
 */
public class MyCommentBean implements Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Holds the page count as a string, where other list beans hold a total.
         */
        private String pages;
        private List<ListEntity> list;

        public String getPages() {
            return pages;
        }

        public List<ListEntity> getList() {
            return list;
        }
    }

    public static class ListEntity implements Serializable {
        private String username;
        private String avatar;
        private String subject;
        private String message;
        private String dateline;

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSubject() {
            return subject;
        }

        public String getMessage() {
            return message;
        }

        public String getDateline() {
            return dateline;
        }
    }
}
