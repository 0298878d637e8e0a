/*
 * Renders HottopicInfo items as topic_item rows in one of two modes chosen by the issearch flag.
 * In list mode it shows the involved and picture counts with a coloured count and the ll_noSearch
 * block. In search mode it hides those counts, and a row whose involved count is "-1" shows
 * tv_addTopic with a local icon instead of the remote cover. When clickable is set, tapping a row
 * opens TopicActivity for that row's title and id.
 */
package com.cyvimex.ui.biu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.bean.HottopicInfo;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.biu.activity.TopicActivity;
import com.cyvimex.utils.BaseUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TopicAdapter extends BaseQuickAdapter<HottopicInfo, BaseViewHolder> {
    /**
     * Used for image loading. The loaders cast nothing, but the click handler casts the inherited
     * mContext to Activity, so a clickable adapter needs an Activity.
     */
    Context context;
    private boolean clickable;
    /**
     * Chooses the binding branch in convert; it is read on every bind, so each row follows the
     * value current when it is bound.
     */
    private boolean issearch;

    public TopicAdapter(Context context, List<HottopicInfo> data, boolean clickable, boolean issearch) {
        super(R.layout.topic_item, data);
        this.context = context;
        this.clickable = clickable;
        this.issearch = issearch;
    }

    public boolean isIssearch() {
        return issearch;
    }

    /**
     * Doesn't refresh the list itself, so rows already on screen keep their old mode until they
     * are bound again.
     */
    public void setIssearch(boolean issearch) {
        this.issearch = issearch;
    }

    @Override
    protected void convert(BaseViewHolder helper, HottopicInfo item) {

        // Wraps the title in hash marks, e.g. "news" becomes "#news#".
        helper.setText(R.id.tv_title, "#" + item.getTitle() + "#");

        if (!issearch) {
            helper.setText(R.id.tv_person, item.getInvolcount());
            helper.setText(R.id.tv_amount, item.getPiccount());
            TextView tv_person = helper.getView(R.id.tv_person);
            // Colours only the involved-count text, using BaseUtil's end colour as an int.
            tv_person.setTextColor(BaseUtil.getEndColor_int());
            helper.getView(R.id.ll_noSearch).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners(context
                    , (ImageView) helper.getView(R.id.iv_cover), item.getListimg());
        } else {
            // Hides the count block, because a recycled view may still have it visible from list
            // mode.
            helper.getView(R.id.ll_noSearch).setVisibility(View.GONE);
            ImageLoaderUtils.displayRoundedCorners(context
                    , (ImageView) helper.getView(R.id.iv_cover), item.getListimg());
            // The null check comes first, so items without a count fall to the else branch instead
            // of throwing.
            if (item.getInvolcount() != null && item.getInvolcount().equals("-1")) {//添加话题
                helper.getView(R.id.tv_addTopic).setVisibility(View.VISIBLE);
                // Runs after the cover load above and targets the same ImageView, so the local
                // icon replaces the remote cover for this row.
                Glide.with(context)
                        .load(R.mipmap.wfx_typeicon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.ic_empty_picture)
                        .centerCrop()
                        .bitmapTransform(new RoundedCornersTransformation(context, 12, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into((ImageView) helper.getView(R.id.iv_cover));
            } else {
                // Resets visibility for recycled views that last showed an add-topic row.
                helper.getView(R.id.tv_addTopic).setVisibility(View.GONE);
            }
        }

        if (clickable) {
            // Sets one listener for the whole adapter and replaces it on every bind. It reads the
            // item through getData() at the clicked position rather than the bound item.
            this.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TopicActivity.startAction((Activity) mContext, getData().get(position).getTitle(), getData().get(position).getId());

                }
            });
        }

    }
}
