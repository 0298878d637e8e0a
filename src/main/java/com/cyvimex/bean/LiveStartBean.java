/*
 * Startup live data: a single category record inside a data wrapper.
 */
package com.cyvimex.bean;

import java.io.Serializable;

/**
 * 开机直播数据
 */
public class LiveStartBean implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * The field name must match the JSON key, so renaming it would leave it null after
         * parsing.
         */
        private KkCateInfoEntity kk_cate_info;

        public KkCateInfoEntity getKk_cate_info() {
            return kk_cate_info;
        }

        /**
         * One category with id, category id, name and type, all as read-only strings.
         */
        public static class KkCateInfoEntity implements Serializable {
            private String id;
            private String cate_id;
            private String cate_name;
            /**
             * A string code, with no meaning set here.
             */
            private String type;

            public String getId() {
                return id;
            }

            public String getCate_id() {
                return cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public String getType() {
                return type;
            }
        }
    }
}
