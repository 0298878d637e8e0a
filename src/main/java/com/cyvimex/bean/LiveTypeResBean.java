/*
 * List of live categories inside a data wrapper.
 */
package com.cyvimex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播分类
 */
public class LiveTypeResBean implements Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * May be null when the response has no list, since nothing here sets a default.
         */
        private List<CataListEntity> cataList;

        public List<CataListEntity> getCataList() {
            return cataList;
        }

        /**
         * One category. Only cataName has a setter, so callers can relabel a category locally
         * while the other fields stay as parsed.
         */
        public static class CataListEntity implements Serializable {
            private String id;
            private String cataId;
            private String cataName;
            /**
             * A string code, with no meaning set here.
             */
            private String type;
            /**
             * An icon value kept as received.
             */
            private String icon;

            public String getId() {
                return id;
            }

            public String getCataId() {
                return cataId;
            }

            public String getCataName() {
                return cataName;
            }

            public void setCataName(String cataName) {
                this.cataName = cataName;
            }

            public String getType() {
                return type;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
