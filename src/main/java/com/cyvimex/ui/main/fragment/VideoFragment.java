/*
 * Lists videos for the app's channel without a presenter, calling the API directly and paging the
 * results. Pulling from the top resets to page 1, and load-more raises page until it reaches the
 * total the server reports. Page 1 replaces the list and is cached; later pages append. If page 1
 * fails, the cached copy is shown, and if a later page fails, page steps back. A row that scrolls
 * off while its player is playing stops all playback.
 */
package com.cyvimex.ui.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.api.Api;
import com.cyvimex.api.ApiConstants;
import com.cyvimex.base.BaseFragment;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.bean.VideoListBean;
import com.cyvimex.ui.main.adapter.VideoListAdapter;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.utils.CacheConstants;
import com.cyvimex.utils.CacheServerResponse;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 视频
 */
public class VideoFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.swipyrefreshVideo)
    SwipyRefreshLayout swipyrefreshVideo;
    @Bind(R.id.list_video)
    RecyclerView list_video;

    private VideoListAdapter videoListAdapter;
    private List<VideoListBean.Data.videoList> arrayVideo = new ArrayList<>();

    /**
     * Parsed from each response's total field; onLoadMoreRequested compares page against it.
     */
    private int total;
    private int page = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.video_fragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The fragment itself handles refresh and load-more, through onRefresh and
        // onLoadMoreRequested.
        swipyrefreshVideo.setOnRefreshListener(this);

        videoListAdapter = new VideoListAdapter();
        list_video.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list_video.setAdapter(videoListAdapter);
        videoListAdapter.setOnLoadMoreListener(this, list_video);
        swipyrefreshVideo.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());

        queryData();

        list_video.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a detached row contains the current player and it is playing, all videos
                // are released so playback does not continue off screen.
                if (JCVideoPlayerManager.getCurrentJcvd() == null)
                    return;
                JCVideoPlayer videoPlayer = JCVideoPlayerManager.getCurrentJcvd();
                if (((ViewGroup) view).indexOfChild(videoPlayer) != -1) {
                    if (videoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                        JCVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    private void queryData() {

        JSONObject map = new JSONObject();
        try {
            map.put("channelid", ApiConstants.ChannelId);

            // Page 1 is requested by leaving the page key out.
            if (page > 1)
                map.put("page", page);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(Api.getDefault(3).videolist(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<VideoListBean>(getActivity(), false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    protected void _onNext(VideoListBean bean) {
                        try {
                            swipyrefreshVideo.setRefreshing(false);
                            videoListAdapter.loadMoreComplete();
                            // A non-numeric total throws here, and the catch below swallows it.
                            // Because the spinner and load-more state were reset first, the page's
                            // rows are then simply not shown.
                            total = Integer.parseInt(bean.getData().getTotal());
                            if (page == 1) {
                                videoListAdapter.setNewData(bean.getData().getList());
                            } else {
                                videoListAdapter.addData(bean.getData().getList());
                            }

                            // The first page is cached and used as a fallback when it fails.
                            if (page == 1)
                                CacheServerResponse.saveObject(getActivity(), CacheConstants.VIDEOBEAN, bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        swipyrefreshVideo.setRefreshing(false);
                        videoListAdapter.loadMoreFail();
                        // A failed load-more keeps the list and steps page back, so a retry asks
                        // for the same page; a failed first page shows the cached one.
                        if (page > 1) {
                            page--;
                            return;
                        }
                        VideoListBean cachBean = (VideoListBean) CacheServerResponse.readObject(getActivity(),
                                CacheConstants.VIDEOBEAN);
                        // The cache is empty until some page 1 has loaded successfully, so the
                        // list may stay as it was.
                        if (cachBean != null)
                            videoListAdapter.setNewData(cachBean.getData().getList());
                    }
                }));

    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top triggers a reload; other directions do nothing.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            queryData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Trace: with total 3 and page 2, page becomes 3 and is fetched. The next request has 3 <
        // 3 false, so loading ends.
        if (page < total) {
            page++;
            queryData();
        } else {
            videoListAdapter.loadMoreEnd();
        }
    }

}
