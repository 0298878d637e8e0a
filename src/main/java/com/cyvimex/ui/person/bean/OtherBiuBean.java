/*
 * Carries one page of posts as a list of WfxlistBean, along with two paging values kept as
 * Strings, all exposed through plain getters and setters. Callers must parse the paging values
 * before comparing or counting pages.
 */
package com.cyvimex.ui.person.bean;

import com.cyvimex.bean.WfxlistBean;

import java.io.Serializable;
import java.util.List;

public class OtherBiuBean implements Serializable {


    private String posts_pagecount;
    private String posts_totalpage;
    /**
     * Null until setPosts is called.
     */
    private List<WfxlistBean> posts;

    public String getPosts_pagecount() {
        return posts_pagecount;
    }

    public void setPosts_pagecount(String posts_pagecount) {
        this.posts_pagecount = posts_pagecount;
    }


    public String getPosts_totalpage() {
        return posts_totalpage;
    }

    public void setPosts_totalpage(String posts_totalpage) {
        this.posts_totalpage = posts_totalpage;
    }

    public List<WfxlistBean> getPosts() {
        return posts;
    }

    public void setPosts(List<WfxlistBean> posts) {
        this.posts = posts;
    }

}
