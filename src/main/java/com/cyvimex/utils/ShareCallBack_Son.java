/*
 * Two no-argument callbacks returning nothing; each implementer decides what collect and delete
 * do.
 */
package com.cyvimex.utils;

/**
 * 分享面板里收藏、删除的回调，由所在页面实现
 */
public interface ShareCallBack_Son {
    void collect();

    void delete();
}
