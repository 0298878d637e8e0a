/*
 * Response holder for a page of headline news. data wraps a total and a list of items, and each
 * item carries a title, a picture, a summary, a date and a link URL. The class has getters only,
 * and lists are returned as stored.
 */
package com.cyvimex.ui.bbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 头条新闻：总页数与当前页的新闻
 */
public class HeadLineBean implements Serializable {
    /**
     * Stays null until it is filled, so check it before reading total or list.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String total;
        private List<ListEntity> list;

        public String getTotal() {
            return total;
        }

        public List<ListEntity> getList() {
            return list;
        }
    }

    public static class ListEntity implements Serializable {
        private String title;
        private String pic;
        private String summary;
        private String dateline;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getSummary() {
            return summary;
        }

        public String getDateline() {
            return dateline;
        }

        public String getUrl() {
            return url;
        }
    }
}
