/*
 * Wraps a String map as one Serializable value; serializing succeeds only if the map object set
 * here is itself serializable, such as a HashMap.
 */
package com.cyvimex.utils;

import java.io.Serializable;
import java.util.Map;

/**
 * 可放进 Bundle 的 Map
 */
public class SerializableMap implements Serializable {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    @Override
    public String toString() {
        return String.valueOf(map);
    }
}
