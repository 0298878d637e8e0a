/*
 * Holds one page of a topic's share-circle posts: the topic title, the total page count as a
 * string, and the posts on this page.
 */
package com.cyvimex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个话题的分享圈帖子（分页）
 */
public class WfxTopiclistBean implements Serializable {
    private String title;
    private String posts_totalpage;
    private List<WfxlistBean> posts;

    public String getTitle() {
        return title;
    }

    public String getPosts_totalpage() {
        return posts_totalpage;
    }

    public List<WfxlistBean> getPosts() {
        return posts;
    }
}
