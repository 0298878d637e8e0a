/*
 * Serializable ad list filled by deserialization. Each Adbean holds a type code, a picture and a
 * link, and has getters only, so its values come only from parsing.
 */
package com.cyvimex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 广告列表，每条广告带类型（"1" 启动页，"27" 发现页）
 */
public class AdvBean implements Serializable {

    private List<Adbean> list;

    public List<Adbean> getList() {
        return list;
    }

    /**
     * The type is kept as a string code, and callers compare it as text.
     */
    public static class Adbean implements Serializable {
        private String type;
        private String pic;
        private String url;

        public String getType() {
            return type;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }
}
