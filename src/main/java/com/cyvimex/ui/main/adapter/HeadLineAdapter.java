/*
 * Shows headline entries with title, time and picture in item_headline rows, and opens a tapped
 * entry's url in ThreadInfoActivity with its title. The click handler is registered once in the
 * constructor and looks the item up by position when the tap happens.
 */
package com.cyvimex.ui.main.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.ui.bbs.bean.HeadLineBean;

/**
 * 头条新闻列表，点一条打开新闻页
 */
public class HeadLineAdapter extends BaseQuickAdapter<HeadLineBean.ListEntity, BaseViewHolder> {

    /**
     * No data is passed here, so the list starts empty until data is handed to the library adapter
     * later.
     */
    public HeadLineAdapter() {
        super(R.layout.item_headline);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the data index from the library's item click, so the lookup reflects
                // the list's contents at tap time.
                HeadLineBean.ListEntity item = getItem(position);
                mContext.startActivity(new Intent(mContext, ThreadInfoActivity.class)
                        .putExtra("url", item.getUrl()).putExtra("title", item.getTitle()));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadLineBean.ListEntity item) {
        helper.setText(R.id.head_title, item.getTitle()).setText(R.id.head_time, item.getDateline());
        ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.head_pic), item.getPic(),
                R.mipmap.ic_launcher, R.mipmap.ic_launcher);
    }
}
