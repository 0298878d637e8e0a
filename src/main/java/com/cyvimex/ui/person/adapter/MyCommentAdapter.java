/*
 * Binds received notices into item_notice rows: username, a sentence built by text, the dateline
 * and a circular avatar. Subclasses change only the sentence, by overriding text.
 */
package com.cyvimex.ui.person.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.bean.MyCommentBean;

/**
 * 收到的评论：谁在哪个帖子说了什么
 */
public class MyCommentAdapter extends BaseQuickAdapter<MyCommentBean.ListEntity, BaseViewHolder> {

    public MyCommentAdapter() {
        super(R.layout.item_notice);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentBean.ListEntity item) {
        helper.setText(R.id.notice_name, item.getUsername())
                .setText(R.id.notice_text, text(item))
                .setText(R.id.notice_time, item.getDateline());
        ImageLoaderUtils.displayCircle(mContext, helper.getView(R.id.notice_avatar), item.getAvatar());
    }

    /**
     * Example: subject "Hello" and message "Nice" give "评论了《Hello》：Nice"; a null field prints as
     * "null" through string concatenation.
     */
    protected String text(MyCommentBean.ListEntity item) {
        return "评论了《" + item.getSubject() + "》：" + item.getMessage();
    }
}
