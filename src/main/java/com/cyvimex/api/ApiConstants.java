/*
 * Builds server addresses from the base host, taken from the system property cyvimex.host or
 * DEFAULT_HOST, followed by the hostType number as a path segment.
 */
package com.cyvimex.api;

/**
 * 服务器地址与接口常量。地址取系统属性 cyvimex.host，未设置时为本机的默认地址；
 * 每个服务（hostType）在地址下有自己的路径前缀
 */
public class ApiConstants {
    public static final String DEFAULT_HOST = "http://127.0.0.1:8765/";

    public static final String access_token = "live_channel_token";
    public static final String ChannelId = "1";
    /**
     * Worked out once when the class loads, so a later change to the property does not reach it.
     */
    public static final String qqWebClient = getHost(2) + "index.php?mod=qqlogin";

    public static String getHost(int hostType) {
        return System.getProperty("cyvimex.host", DEFAULT_HOST) + hostType + "/";
    }
}
