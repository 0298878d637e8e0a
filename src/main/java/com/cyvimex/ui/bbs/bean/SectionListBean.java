/*
 * One board's page: the board itself, a total and its threads. It reuses BbsIndexBean's entry
 * types, so BbsThreadAdapter can show them directly.
 */
package com.cyvimex.ui.bbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个版块与它的帖子（分页）
 */
public class SectionListBean implements Serializable {
    private BbsIndexBean.ForumEntity forum;
    private String total;
    private List<BbsIndexBean.ThreadEntity> threadlist;

    public BbsIndexBean.ForumEntity getForum() {
        return forum;
    }

    public String getTotal() {
        return total;
    }

    /**
     * SectionListActivity passes this list straight to adapter.setNewData.
     */
    public List<BbsIndexBean.ThreadEntity> getThreadlist() {
        return threadlist;
    }
}
