package com.cyvimex.ui.biu.activity;

import android.app.Activity;
import android.content.Intent;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.shuzishanxi.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 全屏播放一个视频文件（"path"，标题 "title"）
 */
public class PlayActivity extends BaseActivity {

    public static void startAction(Activity activity, String path, String title) {
        activity.startActivity(new Intent(activity, PlayActivity.class).putExtra("path", path).putExtra("title", title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        hideTitle();
        String title = getIntent().getStringExtra("title");
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) findViewById(R.id.play_video);
        // A missing title becomes an empty string so the player always gets a non-null title.
        player.setUp("file://" + getIntent().getStringExtra("path"), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, title == null ? "" : title);
        player.startButton.performClick();
    }

    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }
}
