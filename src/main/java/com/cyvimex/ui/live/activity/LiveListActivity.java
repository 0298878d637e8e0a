/*
 * Shows a paged two-column grid of live rooms for one category, whose id, cataId, type and
 * cataName come from the launching intent. getLiveList builds a JSON request from those values and
 * the current page, the presenter fetches it, and getLiveListCall or getLiveListError update the
 * adapter and the page counter. Pull-to-refresh resets page to 1, and load-more advances it while
 * more rooms remain. onResume asks the presenter for a live login when a user exists but no live
 * user info is held.
 */
package com.cyvimex.ui.live.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.melot.meshow.kkopen.IKKOpenFuncCallback;
import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.LiveList;
import com.cyvimex.bean.LiveTypeResBean;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.live.adapter.LiveListAdapter;
import com.cyvimex.ui.live.contract.LiveContract;
import com.cyvimex.ui.live.model.LiveModel;
import com.cyvimex.ui.live.presenter.LivePresenter;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.widget.MySwipeRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class LiveListActivity extends BaseActivity<LivePresenter, LiveModel> implements IKKOpenFuncCallback, LiveContract.View {

    private String cataId;
    private String type;
    private String id;
    private String cataName;
    @Bind(R.id.rec_live)
    RecyclerView recLive;
    @Bind(R.id.mSwipyRefreshLayout)
    MySwipeRefreshLayout mSwipyRefreshLayout;

    private LiveListAdapter mLiveListAdapter;
    /**
     * page is 1-based: refresh resets it to 1, load-more increments it before requesting, and a
     * failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Total room count from the last non-empty response; load-more compares it against page * 10.
     */
    private int liveTotal = 0;
    /**
     * Sent as pagesize in every request.
     */
    private int pageCount = 20;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void onResume() {
        super.onResume();

        UserItem mUserItem = AppApplication.getUserItem();
        // Skips the login request when live user info is already held or no local user exists.
        if (mUserItem != null && AppApplication.getLiveUserInfo() == null) {
            if (mPresenter != null)
                mPresenter.liveLoginRequest(mUserItem, false);
        }

        mPresenter.LIVE_ENABLE = false;
    }

    @Override
    public void initView() {
        // initData must run first, because the title needs cataName and getLiveList needs id,
        // cataId and type.
        initData();
        commonTitleBar.setTitle(cataName);


        commonTitleBar.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recLive.smoothScrollToPosition(0);
            }
        });

        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Restarting at page 1 makes getLiveListCall replace the list rather than append
                // to it.
                page = 1;
                getLiveList();
            }
        });

        mLiveListAdapter = new LiveListAdapter(mPresenter);
        recLive.setLayoutManager(new GridLayoutManager(this, 2));
        recLive.setAdapter(mLiveListAdapter);

        mLiveListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, with liveTotal 35, page 3 gives 30 < 35, so page 4 is requested; at
                // page 4, 40 is not below 35, so load-more ends.
                if (page * 10 < liveTotal) {
                    page++;
                    getLiveList();
                } else {

                    mLiveListAdapter.loadMoreEnd();
                }
            }
        }, recLive);

        mSwipyRefreshLayout.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        // Initial load of page 1; its result arrives through getLiveListCall or getLiveListError.
        getLiveList();

        mPresenter.onPaySuccess();
    }

    void initData() {
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            cataId = getIntent().getStringExtra("cataId");
            type = getIntent().getStringExtra("type");
            cataName = getIntent().getStringExtra("cataName");
        }
    }


    void getLiveList() {
        // No request is sent unless all three of cataId, type and id are non-empty, so a missing
        // intent extra means nothing is loaded.
        if (!TextUtils.isEmpty(cataId) && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("id", id);
            mJsonObject.addProperty("cataId", cataId);
            mJsonObject.addProperty("type", type);
            mJsonObject.addProperty("page", page);
            mJsonObject.addProperty("pagesize", pageCount);
            mPresenter.getLiveList(mJsonObject.toString());
        }
    }

    @Override
    public void roomModeChanged(int roomMode) {

    }

    @Override
    public void payImplement(Context context, int i) {
        // Payment requests from the live SDK callback are forwarded to the presenter with the
        // given context and value.
        mPresenter.skipToPay(context, i);
    }


    @Override
    public void getLiveTypeCall(LiveTypeResBean mLiveTypeResBean) {
    }

    @Override
    public void getLiveListCall(LiveList mLiveList) {
        // The dialog and refresh spinner are stopped before the data is checked, so they also stop
        // when a response is empty.
        stopProgressDialog();
        mSwipyRefreshLayout.setRefreshing(false);
        // An empty or missing room list is treated as the end of the data; on page 1 it also
        // clears the previous list.
        if (mLiveList.getData() != null && mLiveList.getData().getRoomList() != null && mLiveList.getData().getRoomList().size() > 0) {
            if (mLiveListAdapter != null)
                mLiveListAdapter.loadMoreComplete();
            liveTotal = mLiveList.getData().getLiveTotal();
            // Page 1 replaces the adapter's data, and later pages append to it.
            if (page == 1) {
                mLiveListAdapter.setNewData(mLiveList.getData().getRoomList());
            } else {
                mLiveListAdapter.addData(mLiveList.getData().getRoomList());

            }


        } else {

            if (mLiveListAdapter != null) {
                if (page == 1)
                    mLiveListAdapter.setNewData(null);
                mLiveListAdapter.loadMoreEnd();
            }

        }

    }

    @Override
    public void getLiverecommendCall(LiveList mLiveList) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {
        startProgressDialog(title);
    }

    @Override
    public void getLiveTypeError(String message) {

    }

    /**
     * A failed load clears the refresh spinner and marks load-more as failed so the user can
     * retry; a failed load-more steps page back, so a retry requests the same page again.
     */
    @Override
    public void getLiveListError(String message) {
        stopProgressDialog();
        if (mSwipyRefreshLayout != null)
            mSwipyRefreshLayout.setRefreshing(false);
        if (page > 1)
            page--;
        if (mLiveListAdapter != null)
            mLiveListAdapter.loadMoreFail();

    }

    @Override
    public void getLiverecommendError(String message) {

    }

    @Override
    public void stopLoading() {

    }
}
