/*
 * Fixed string keys naming cached objects; each value equals its constant's name.
 */
package com.cyvimex.utils;

/**
 * 对象缓存的键
 */
public class CacheConstants {
    public static final String BOOTBEAN = "BOOTBEAN";
    public static final String LIVESTARTBEAN = "LIVESTARTBEAN";
    public static final String HEADBEAN = "HEADBEAN";
    public static final String VIDEOBEAN = "VIDEOBEAN";
}
