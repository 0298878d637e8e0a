/*
 * Data holder for a thread-list response: a total, a board list and the threads. It has getters
 * only, and each getter returns the stored field itself, so a list handed out is the bean's own
 * list. Being Serializable, instances can travel in Intent extras or Bundles.
 */
package com.cyvimex.ui.bbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子列表：总页数与当前页的帖子；社区首页另有版块列表
 */
public class BbsIndexBean implements Serializable {
    /**
     * Kept as the string received; a caller that needs a number has to parse it.
     */
    private String total;
    private List<ForumEntity> forumlist;
    private List<ThreadEntity> threadlist;

    public String getTotal() {
        return total;
    }

    public List<ForumEntity> getForumlist() {
        return forumlist;
    }

    public List<ThreadEntity> getThreadlist() {
        return threadlist;
    }

    /**
     * 版块：名称、说明、帖子数
     */
    public static class ForumEntity implements Serializable {
        private String fid;
        private String name;
        private String description;
        private String threads;

        public String getFid() {
            return fid;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getThreads() {
            return threads;
        }
    }

    /**
     * One thread row: ids, board name, subject, author and avatar, post and last-reply times, and
     * counts, all stored as strings. BbsThreadAdapter displays these fields and uses tid and fid
     * to open the thread.
     */
    public static class ThreadEntity implements Serializable {
        private String tid;
        private String fid;
        private String forumname;
        private String subject;
        private String author;
        private String avatar;
        /**
         * BbsThreadAdapter shows this time when built with "dateline", and lastpost otherwise.
         */
        private String dateline;
        private String lastpost;
        /**
         * Views and replies are shown as they are, with no number formatting.
         */
        private String views;
        private String replies;

        public String getTid() {
            return tid;
        }

        public String getFid() {
            return fid;
        }

        public String getForumname() {
            return forumname;
        }

        public String getSubject() {
            return subject;
        }

        public String getAuthor() {
            return author;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDateline() {
            return dateline;
        }

        public String getLastpost() {
            return lastpost;
        }

        public String getViews() {
            return views;
        }

        public String getReplies() {
            return replies;
        }
    }
}
