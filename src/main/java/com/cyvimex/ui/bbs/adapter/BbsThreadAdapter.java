/*
 * Renders BbsIndexBean thread entries and opens the thread's web page on tap. The constructor
 * fixes which timestamp each row shows and installs the click handler. convert fills in the
 * author, time, subject, board name, view and reply counts, and a round avatar.
 */
package com.cyvimex.ui.bbs.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.api.ApiConstants;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.ui.bbs.bean.BbsIndexBean;

/**
 * 帖子列表；timeField 为显示的时间："dateline" 发帖时间，其余为最后回复时间。点一条打开帖子页
 */
public class BbsThreadAdapter extends BaseQuickAdapter<BbsIndexBean.ThreadEntity, BaseViewHolder> {
    /**
     * Compared by value with "dateline"; any other string, including null, selects the last-reply
     * time.
     */
    private final String timeField;

    public BbsThreadAdapter(String timeField) {
        super(R.layout.item_bbs_thread);
        this.timeField = timeField;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds the viewthread URL from host 2 plus the tid; for example, tid 42 gives
                // host + "index.php?mod=viewthread&tid=42". It also passes tid and fid, so
                // ThreadInfoActivity shows its thread buttons.
                BbsIndexBean.ThreadEntity item = getItem(position);
                mContext.startActivity(new Intent(mContext, ThreadInfoActivity.class)
                        .putExtra("url", ApiConstants.getHost(2) + "index.php?mod=viewthread&tid=" + item.getTid())
                        .putExtra("title", item.getSubject()).putExtra("tid", item.getTid()).putExtra("fid", item.getFid()));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, BbsIndexBean.ThreadEntity item) {
        // The count line reads, for example, "浏览 10  回复 2" for 10 views and 2 replies.
        helper.setText(R.id.thread_author, item.getAuthor())
                .setText(R.id.thread_time, "dateline".equals(timeField) ? item.getDateline() : item.getLastpost())
                .setText(R.id.thread_subject, item.getSubject())
                .setText(R.id.thread_forum, item.getForumname())
                .setText(R.id.thread_count, "浏览 " + item.getViews() + "  回复 " + item.getReplies());
        ImageLoaderUtils.displayCircle(mContext, helper.getView(R.id.thread_avatar), item.getAvatar());
    }
}
