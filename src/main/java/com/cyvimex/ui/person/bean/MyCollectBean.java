/*
 * Holds one page of the user's favourites or own posts: the total kept as text and that page's
 * thread entries, read through getters only.
 */
package com.cyvimex.ui.person.bean;

import com.cyvimex.ui.bbs.bean.BbsIndexBean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的收藏或我的帖子（分页）
 */
public class MyCollectBean implements Serializable {
    /**
     * The total is a string, so a caller must parse it before doing arithmetic with it.
     */
    private String total;
    private List<BbsIndexBean.ThreadEntity> threadlist;

    public String getTotal() {
        return total;
    }

    public List<BbsIndexBean.ThreadEntity> getThreadlist() {
        return threadlist;
    }
}
