/*
 * Keeps MyCommentAdapter's rows but builds the sentence with the message first and the subject
 * after it in book-title marks.
 */
package com.cyvimex.ui.person.adapter;

import com.cyvimex.ui.bbs.bean.MyCommentBean;

/**
 * 收到的点赞
 */
public class MyLikeAdapter extends MyCommentAdapter {

    @Override
    protected String text(MyCommentBean.ListEntity item) {
        return item.getMessage() + "《" + item.getSubject() + "》";
    }
}
