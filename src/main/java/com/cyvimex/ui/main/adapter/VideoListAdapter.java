/*
 * Binds each video item to a row holding a list-mode JCVideoPlayerStandard with its thumbnail,
 * title, popularity, show time and play length. Tapping a row opens VideoInfoActivity with the
 * item's cid under the key aid and the row player's current playback position under position.
 */
package com.cyvimex.ui.main.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.bean.VideoListBean;
import com.cyvimex.ui.main.activity.VideoInfoActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoListAdapter extends BaseQuickAdapter<VideoListBean.Data.videoList, BaseViewHolder> {


    public VideoListAdapter() {
        super(R.layout.video_list_adpater);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final VideoListBean.Data.videoList bean) {
        // setUp takes the item's extra field as the video source, in list layout.
        final JCVideoPlayerStandard jcVideoPlayerStandard = viewHolder.getView(R.id.list_jcvideo);

        jcVideoPlayerStandard.setUp(bean.getExtra(), JCVideoPlayer.SCREEN_LAYOUT_LIST);
        // Only the first image is used; the img list must hold at least one entry or get(0)
        // throws.
        ImageLoaderUtils.displayVideoImage2(mContext, jcVideoPlayerStandard.thumbImageView, bean.getImg().get(0));

        viewHolder.setText(R.id.list_video_title, bean.getTitle());
        viewHolder.setText(R.id.list_video_count, bean.getPopularity());
        viewHolder.setText(R.id.list_video_time, bean.getShowtime());
        viewHolder.setText(R.id.list_video_lenth, bean.getPlay_time());

        // This replaces the adapter-wide listener on every bind, so the listener set by the last
        // bound row handles clicks for all rows; it reads the tapped row's item and player.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, VideoInfoActivity.class);
                // position is the adapter position of the tapped row and is used to fetch that
                // row's item from getData().
                intent.putExtra("aid", getData().get(position).getCid());
                intent.putExtra("position", ((JCVideoPlayerStandard) view.findViewById(R.id.list_jcvideo)).getCurrentPositionWhenPlaying());
                mContext.startActivity(intent);
            }
        });
    }
}
