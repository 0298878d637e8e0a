/*
 * Lists local videos in a three-column grid and returns the path the user confirms to whoever
 * started the screen. initView requests storage permission on Android M and later and reads the
 * list on the io scheduler; a later grant reads it again. Each loaded video then gets its duration
 * formatted on a thread of its own, and its row is refreshed. A tap on a video longer than two
 * seconds opens VideoPreviewActivity over all paths, and the path that screen returns is passed on
 * through exit; a PUBLISH_SUCCESS event closes the screen.
 */
package com.cyvimex.ui.shoot;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.shoot.video.FileSizeUtil;
import com.cyvimex.ui.shoot.video.ILocalVideoProvider;
import com.cyvimex.ui.shoot.video.LocalVedio;
import com.cyvimex.ui.shoot.video.LocalVideoProvider;
import com.cyvimex.ui.shoot.video.MediaImageLoader;
import com.cyvimex.utils.BaseUtil;
import com.yuyh.library.imgsel.widget.SpaceItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VideoChooseActivity extends BaseActivity {

    //视频所在路径
    public static final String VIDEODATA = "videoData";
    private String videoData;
    private List<LocalVedio> localVedios;
    private List<String> videoImgUrls;
    /**
     * Tags the storage permission request; onRequestPermissionsResult matches it to reload the
     * list.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 0;
    private VideoAdapter videoAdapter;
    @Bind(R.id.recycle_video)
    RecyclerView recyclerView;
    /**
     * Tags the VideoPreviewActivity launch so onActivityResult forwards only that screen's result.
     */
    private int REQUEST_CODE = 100;

    @Override
    public int getLayoutId() {
        return R.layout.act_video_choose;
    }

    @Override
    public void initPresenter() {
    }


    /**
     * The caller gets the chosen path back in onActivityResult as the VIDEODATA extra with
     * RESULT_OK, under its own RequestCode; the Activity overload below works the same way.
     */
    public static void startAction(Fragment fragment, int RequestCode) {
        Intent intent = new Intent(fragment.getActivity(), VideoChooseActivity.class);
        fragment.startActivityForResult(intent, RequestCode);
    }

    public static void startAction(Activity activity, int RequestCode) {
        Intent intent = new Intent(activity, VideoChooseActivity.class);
        activity.startActivityForResult(intent, RequestCode);
    }


    private ILocalVideoProvider localVedioProcider;

    @Override
    public void initView() {

        showProgressDialog("获取本地视频中");
        commonTitleBar.setMyCenterTitleStyle("请选择视频");
        localVedioProcider = new LocalVideoProvider(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            //验证是否许可权限
            for (String permission : permissions) {
                // The list is read right after this either way; a grant that arrives later starts
                // a second read from onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    ActivityCompat.requestPermissions(this, permissions, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                }
            }

        }
        // Its result is posted to the main thread and so runs after initView returns, by which
        // point videoImgUrls and videoAdapter below exist.
        getLocalVideo(localVedioProcider);

        videoImgUrls = new ArrayList<>();

        // Spacing of 30 above and to the right of each cell, passed by key to SpaceItemDecoration.
        HashMap<String, Integer> decorations = new HashMap<>();
        decorations.put("top_decoration", 30);
        decorations.put("right_decoration", 30);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(decorations));
        recyclerView.setNestedScrollingEnabled(false);
        videoAdapter = new VideoAdapter(this, localVedios, loader);
        recyclerView.setAdapter(videoAdapter);

        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // videoImgUrls runs parallel to the adapter data, so position picks the tapped
                // path. The duration is read again here on the main thread; 2000 or less
                // (milliseconds, as getDateTimeFromMillisecond treats the same value) is refused,
                // so 1500 shows the toast.
                if (FileSizeUtil.getDuration(videoImgUrls.get(position)) > 2000) {
                    VideoPreviewActivity.startVideoPagerActivity(VideoChooseActivity.this, videoImgUrls, position, REQUEST_CODE);
                } else {
                    ToastUitl.showShort("视频过短或者已损坏");
                }
            }
        });

        // When PUBLISH_SUCCESS is posted through mRxManager this screen closes;
        // VideoPreviewActivity registers the same event, so both close together.
        mRxManager.on("PUBLISH_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish();
            }
        });
    }

    /**
     * Reads the video list on the io scheduler and delivers it on the main thread, where the
     * adapter can be touched. A refused read (no storage permission yet) only hides the dialog;
     * the grant reads again.
     */
    private void getLocalVideo(ILocalVideoProvider localVedioProcider) {
        mRxManager.add(Observable.just(localVedioProcider)
                .map(new Func1<ILocalVideoProvider, List<LocalVedio>>() {
                    @Override
                    public List<LocalVedio> call(ILocalVideoProvider iLocalVideoProvider) {
                        return iLocalVideoProvider.getList();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LocalVedio>>() {
                    @Override
                    public void call(List<LocalVedio> localVedios) {
                        if (BaseUtil.isEmpty(localVedios)) {
                            hideProgressDialog();
                        }
                        hideProgressDialog();
                        returnLocalVideo(localVedios);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideProgressDialog();
                    }
                }));

    }

    /**
     * Calling this again, as happens after a permission grant, fills videoImgUrls anew, so it
     * stays parallel to the adapter data.
     */
    private void returnLocalVideo(List<LocalVedio> localVedios) {
        videoAdapter.setNewData(localVedios);
        videoImgUrls.clear();
        if (!BaseUtil.isEmpty(localVedios)) {
            for (int i = 0; i < localVedios.size(); i++) {
                videoImgUrls.add(localVedios.get(i).getPath());
                // One new-thread task per video, so twenty videos start twenty duration reads at
                // once; each carries its index so only its own row is refreshed.
                getVideoTime(localVedios.get(i), i);

            }
        }
    }


    /**
     * Static, so every instance of this screen shares one Glide-backed loader; each call ties
     * Glide to the image view's context and shows the loading drawable until the image arrives.
     */
    public static MediaImageLoader loader = new MediaImageLoader() {
        @Override
        public void displayImage(String path, ImageView imageView) {
            Glide.with(imageView.getContext()).load(path)
                    .placeholder(com.xsf.zxing.R.drawable.ic_image_loading)
                    .into(imageView);
        }
    };

    // Reloads the local videos once the storage permission is granted
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // Checking grantResults[0] alone is enough because initView asks for a single
            // permission under this code; an empty array, as from an interrupted request, counts
            // as refused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocalVideo(localVedioProcider);
            } else {
                ToastUitl.showShort("没有权限获取本地视频的权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    //    获取到时间
    void getVideoTime(final LocalVedio mLocalVedio, final int index) {

        // Reads the duration off the main thread, then on the main thread writes the formatted
        // text into the LocalVedio the adapter holds and rebinds row index, so later binds show it
        // too.
        mRxManager.add(Observable.just(mLocalVedio)
                .map(new Func1<LocalVedio, String>() {
                    @Override
                    public String call(LocalVedio mLocalVedio) {
                        return getDateTimeFromMillisecond(FileSizeUtil.getDuration(mLocalVedio.getPath()));
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String dateTime) {
                        mLocalVedio.setDuration(dateTime);
                        videoAdapter.notifyItemChanged(index);
                    }
                }));

    }

    /**
     * Picks the pattern by length: under 60,000 ms gives m:ss (45,000 becomes 0:45), under
     * 3,600,000 gives mm:ss (125,000 becomes 02:05), else HH:mm:ss (3,725,000 becomes 01:02:05).
     * HH is the hour of day, so 90,000,000 (25 hours) shows as 01:00:00.
     */
    String getDateTimeFromMillisecond(Long millisecond) {
        SimpleDateFormat simpleDateFormat;
        if (millisecond >= 60000L && millisecond < 3600000L) {
            simpleDateFormat = new SimpleDateFormat("mm:ss");
        } else if (millisecond >= 3600000L) {
            simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        } else {
            simpleDateFormat = new SimpleDateFormat("m:ss");
        }
        // Formatting in UTC makes Date(millisecond) read as time since midnight; in a local zone
        // the offset would be added, so at five and a half hours ahead 3,725,000 would read
        // 06:32:05.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return simpleDateFormat.format(new Date(millisecond));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The preview's chosen path is forwarded to this activity's caller.
        if (RESULT_OK == resultCode && requestCode == REQUEST_CODE) {
            // The preview passes its chosen path, original or transcoded, under the same videoData
            // key.
            videoData = data.getStringExtra(VIDEODATA);
            exit(videoData);
        }
    }


    /**
     * Sets RESULT_OK with the path under VIDEODATA before finish, so the caller started through
     * startAction receives it.
     */
    public void exit(String data) {
        Intent intent = new Intent();
        intent.putExtra(VIDEODATA, data);
        setResult(RESULT_OK, intent); // Activity finish()方法结束的时候，将数据返回setResult(int resultCode, Intent intent)
        finish();
    }

}
