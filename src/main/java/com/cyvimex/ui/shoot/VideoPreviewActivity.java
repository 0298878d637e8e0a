/*
 * Pages through the video paths it is given, showing each one's image scaled to the screen width
 * with a play button that opens PlayActivity. Confirm takes the path of the page in mPosition and
 * refuses a non-mp4 extension or a duration over 16 seconds. A file over the size limit of 5 is
 * transcoded to 960x540 into a new file, and any other file is kept unchanged; exit then returns
 * the resulting path with RESULT_OK. Back closes with no result, and a PUBLISH_SUCCESS event
 * closes the screen.
 */
package com.cyvimex.ui.shoot;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.apple.transcodedemo.TranscodeCmd;
import com.example.apple.transcodedemo.TranscodeParam;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.common.commonwidget.StatusBarCompat;
import com.cyvimex.common.flyn.Eyes;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.biu.activity.PlayActivity;
import com.cyvimex.ui.shoot.video.FileSizeUtil;
import com.cyvimex.utils.BaseUtil;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import uk.co.senab.photoview.PhotoView;

public class VideoPreviewActivity extends BaseActivity {
    @Bind(com.xsf.zxing.R.id.pager)
    ViewPager pager;
    @Bind(R.id.lay_image_back)
    RelativeLayout lay_image_back;
    @Bind(R.id.rel_titleBar)
    RelativeLayout rel_titleBar;
    @Bind(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.tv_imgNumber)
    TextView tv_imgNumber;
    @Bind(R.id.tv_Confirm)
    TextView tv_Confirm;
    @Bind(R.id.image_back1)
    ImageView image_back;

    /**
     * Kept current by the page listener and used as the confirmed item; it starts at the page the
     * pager opens on.
     */
    private int mPosition;
    /**
     * Comes from the intent extra; ImageAdapter pages over this same list object.
     */
    private ArrayList<String> videoImgUrls;
    /**
     * Gives the display width used to scale each page's image.
     */
    private WindowManager wm;
    private long begin;

    /**
     * Same string as VideoChooseActivity.VIDEODATA, so the caller reads the path with its own
     * constant.
     */
    public static final String VIDEODATA = "videoData";
    public static final String INTENT_IMGURLS = "videoImgUrls";
    public static final String INTENT_POSITION = "position";


    @Override
    public int getLayoutId() {
        return R.layout.act_videopreview;
    }

    @Override
    public void initPresenter() {
    }


    /**
     * The list is copied into an ArrayList because putStringArrayListExtra accepts only that type;
     * the caller's RequestCode comes back with the result.
     */
    public static void startVideoPagerActivity(Activity activity, List<String> videoImgUrls, int position, int RequestCode) {
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(videoImgUrls));
        intent.putExtra(INTENT_POSITION, position);
        activity.startActivityForResult(intent, RequestCode);
    }


    @Override
    public void initView() {


        hideTitle();
        Eyes.setStatusTextBlack(this);
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        // Moves the title bar's content down by the status bar height on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rel_titleBar.setPadding(0, statusBarHeight, 0, 0);
        }
        image_back.setBackgroundColor(BaseUtil.getEndColor_int());
        rlTitleBar.setBackgroundColor(ContextCompat.getColor(VideoPreviewActivity.this, R.color.bg_white));
        tv_Confirm.setTextColor(BaseUtil.getEndColor_int());
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // Defaults to the first page when no position was passed.
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        videoImgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);

        ImageAdapter mAdapter = new VideoPreviewActivity.ImageAdapter(VideoPreviewActivity.this);
        // If the extra was missing, setDatas keeps the adapter's empty list and the pager shows no
        // pages.
        mAdapter.setDatas(videoImgUrls);
        pager.setAdapter(mAdapter);
        pager.setCurrentItem(position);
        // Set by hand because setCurrentItem ran before the listener below was attached.
        mPosition = position;

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While dragging, this position is the page at the left edge, so mPosition can
                // differ from the page being swiped in until the pager settles and reports the
                // current page.
                mPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mRxManager.on("PUBLISH_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish();
            }
        });

    }


    @OnClick({R.id.tv_Confirm, R.id.image_back1})
    public void onClickView(View view) {
        // The confirm text and the back icon both land here, wired by the binder; the view id
        // picks the action.
        switch (view.getId()) {
            case R.id.tv_Confirm:
                // Only the text after the last dot is compared, in any case; a name without a dot
                // skips the check.
                String[] nameParts = new File(videoImgUrls.get(mPosition)).getName().split("\\.");
                if (nameParts.length > 1 && !"mp4".equalsIgnoreCase(nameParts[nameParts.length - 1])) {
                    showShortToast("仅支持MP4格式的视频文件上传");
                    return;
                }
                // The size is compared against 5 below; the unit comes from the mode argument
                // SIZETYPE_MB of FileSizeUtil.
                double size = FileSizeUtil.getFileOrFilesSize(videoImgUrls.get(mPosition), FileSizeUtil.SIZETYPE_MB);
                // The duration is treated as milliseconds, as VideoChooseActivity formats the same
                // value: 15,900 passes, 16,001 is refused.
                if (FileSizeUtil.getDuration(videoImgUrls.get(mPosition)) > 16 * 1000) {
                    showShortToast("仅支持15秒以内的视频哦");
                } else {
                    // Over 5 goes through transcoding, so 7.2 is shrunk first while 4.8 is
                    // returned as it is.
                    if (size > 5) {
                        // Kept in a field so the transcode callback can dismiss it; the
                        // four-argument show makes it non-cancelable.
                        progressDialog = ProgressDialog.show(VideoPreviewActivity.this, null, "执行中...", true);
                        final TranscodeParam param = new TranscodeParam();
                        // Fixed output settings: 960 by 540 at 24 frames per second; the other
                        // values go to TranscodeCmd as they are.
                        param.autorotate = 0;
                        param.width = 960;
                        param.height = 540;
                        param.samplerate = 8000;
                        param.audiobitrate = 11;
                        param.videobitrate = 2000;
                        param.videoframerate = 24;
                        param.preset = 9;
                        param.srcpath = videoImgUrls.get(mPosition);
                        // A new file named by the current time in FileUtils' root folder, so each
                        // confirm writes its own output.
                        param.dstpath = FileUtils.createRootPath(VideoPreviewActivity.this) + "/" + System.currentTimeMillis() + ".mp4";
                        // The callback may run off the main thread, so dismissal and exit are
                        // posted to the UI thread; a non-zero ret is a failed transcode.
                        TranscodeCmd.exec(param, new TranscodeCmd.OnExecListener() {
                            @Override
                            public void onExecuted(final int ret) {
                                VideoPreviewActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        if (ret != 0) {
                                            showShortToast("视频处理失败，请重试");
                                            return;
                                        }
                                        // Returns the transcoded file's path, not the original.
                                        exit(param.dstpath);
                                    }
                                });
                            }
                        });

                    } else {
                        // Files at or under the limit go back unchanged.
                        exit(videoImgUrls.get(mPosition));
                    }
                }
                break;
            case R.id.image_back1:
                // finish without setResult leaves RESULT_CANCELED, so VideoChooseActivity ignores
                // it and stays open.
                finish();
                break;
        }
    }

    /**
     * Shown during transcoding and dismissed in the transcode callback.
     */
    public ProgressDialog progressDialog;

    /**
     * Puts the path under VIDEODATA with RESULT_OK and finishes, reaching
     * VideoChooseActivity.onActivityResult.
     */
    public void exit(String data) {
        Intent intent = new Intent();
        intent.putExtra(VIDEODATA, data);
        setResult(RESULT_OK, intent); // Activity finish()方法结束的时候，将数据返回setResult(int resultCode, Intent intent)
        finish();
    }

    /**
     * Pages over the video paths; each page shows the path loaded as a bitmap plus a play icon,
     * and the page's view itself is the key object ViewPager tracks.
     */
    private class ImageAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private Context context;
        private List<String> datas = new ArrayList<>();

        public ImageAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Keeps the given list object, not a copy; a null list is ignored.
         */
        public void setDatas(List<String> datas) {
            if (datas != null)
                this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without attaching so it is added exactly once, by the addView call below.
            View view = inflater.inflate(R.layout.item_video_page, container, false);

            if (view != null) {
                final PhotoView imageView = (PhotoView) view.findViewById(com.xsf.zxing.R.id.image);
                final ImageView iv_play = (ImageView) view.findViewById(R.id.iv_play);
                // Loads the path as a bitmap and, once it is ready, sizes the view to fit it.
                Glide.with(context).load(datas.get(position)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @TargetApi(Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        // Scales the height to keep the image's aspect ratio at full screen width,
                        // multiplying before dividing to keep integer precision: a 1920x1080 image
                        // on a 1080-wide screen gives 1080*1080/1920 = 607.
                        int height = wm.getDefaultDisplay().getWidth() * imageHeight / imageWidth;
                        ViewGroup.LayoutParams para = imageView.getLayoutParams();
                        para.height = height;
                        para.width = wm.getDefaultDisplay().getWidth();
                        imageView.setImageBitmap(resource);
                    }
                });
                iv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is this page's own index, captured when the page was built, so
                        // play opens the path shown.
                        PlayActivity.startAction(VideoPreviewActivity.this, datas.get(position), null);

                    }
                });

                container.addView(view, 0);
            }

            // The view doubles as the key object, which is why isViewFromObject compares the two
            // directly.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view instantiateItem returned.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }
    }
}
