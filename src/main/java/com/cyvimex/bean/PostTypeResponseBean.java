/*
 * Holds a board's thread types as received; each entry pairs a type id with its display name, and
 * PostActivity turns the entries into selectable tabs.
 */
package com.cyvimex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 版块的主题分类
 */
public class PostTypeResponseBean implements Serializable {
    private List<TypeEntity> threadtypes;

    public List<TypeEntity> getThreadtypes() {
        return threadtypes;
    }

    public static class TypeEntity implements Serializable {
        private String typeid;
        private String name;

        public String getTypeid() {
            return typeid;
        }

        public String getName() {
            return name;
        }
    }
}
