/*
 * Shows one video's details. initView requests the video by "aid". When the video arrives, show
 * adds the share button, loads the stream into the player with a resume position taken from
 * "position", and fills in the title, play count, time and text. Back first lets the player leave
 * full screen, and pausing releases every player.
 */
package com.cyvimex.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import com.cyvimex.api.Api;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.ShareBean;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.bean.VideoInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频详情："aid" 为视频，"position" 为列表中已播放到的位置（毫秒），从那里接着播
 */
public class VideoInfoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_info;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("视频详情");
        commonTitleBar.setBack();
        String body;
        try {
            // When the body cannot be built, no request goes out and only the title bar is set.
            body = new JSONObject().put("aid", getIntent().getStringExtra("aid")).toString();
        } catch (JSONException e) {
            return;
        }
        mRxManager.add(Api.getDefault(3).videoinfo(body).compose(RxHelper.<VideoInfoBean>handleResult())
                .subscribe(new RxSubscriber<VideoInfoBean>(mContext, true) {
                    @Override
                    protected void _onNext(VideoInfoBean bean) {
                        show(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    private void show(final VideoInfoBean bean) {
        // The share button is added only after the data arrives, because the sheet needs the
        // picture, the same stream value the player plays, the title and the aid.
        commonTitleBar.setRightImage(R.mipmap.share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBean.showSheet(VideoInfoActivity.this, false, null, bean.getPic(), bean.getExtra(),
                        bean.getTitle(), "video", bean.getAid(), null);
            }
        });
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) findViewById(R.id.video_player);
        player.setUp(bean.getExtra(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, bean.getTitle());
        // Playback starts from this offset; when no position was passed, the offset is 0, which
        // means the start of the video.
        player.seekToInAdvance = getIntent().getIntExtra("position", 0);
        ImageLoaderUtils.displayVideoImage2(this, player.thumbImageView, bean.getPic());
        ((TextView) findViewById(R.id.video_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.video_count)).setText("播放 " + bean.getPopularity());
        ((TextView) findViewById(R.id.video_time)).setText(bean.getShowtime());
        ((TextView) findViewById(R.id.video_content)).setText(bean.getContent());
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled back itself, for example by leaving full
        // screen, so the page stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player here stops playback when the page leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
