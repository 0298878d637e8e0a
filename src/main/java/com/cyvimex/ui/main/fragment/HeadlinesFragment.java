/*
 * Shows news headlines in a RecyclerView, twenty per page, with pull-to-refresh at the top and
 * load-more at the bottom. initView wires the adapter and listeners and loads page 1. Each
 * response either replaces the rows (page 1) or appends them, and sets total, which
 * onLoadMoreRequested compares with page. _onNext must store a HeadLineBean under
 * CacheConstants.HEADBEAN, because _onError casts what it reads back to that type.
 */
package com.cyvimex.ui.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.api.Api;
import com.cyvimex.base.BaseFragment;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.bean.HeadLineBean;
import com.cyvimex.ui.main.adapter.HeadLineAdapter;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.utils.CacheConstants;
import com.cyvimex.utils.CacheServerResponse;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged headline list. The first page is cached and shown again when a first-page request fails.
 */
public class HeadlinesFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private HeadLineAdapter headLineAdapter;//新闻头条adapter
    /**
     * The 1-based page for the next request: set to 1 by a top pull, raised by load-more and
     * lowered again when that load fails.
     */
    private int page = 1;
    /**
     * Page count from the last response; while it is 0, before the first response, load-more ends
     * immediately.
     */
    private int total;
    @Bind(R.id.recyleviewHead)
    RecyclerView recyleviewHead;
    @Bind(R.id.pullHead)
    SwipyRefreshLayout pullHead;

    @Override
    protected int getLayoutResource() {
        return R.layout.index_head;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        recyleviewHead.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        headLineAdapter = new HeadLineAdapter();
        recyleviewHead.setHasFixedSize(true);
        recyleviewHead.setAdapter(headLineAdapter);
        pullHead.setOnRefreshListener(this);
        headLineAdapter.setOnLoadMoreListener(this, recyleviewHead);
        pullHead.setColorSchemeColors(BaseUtil.getStartColor_int(),
                BaseUtil.getEndColor_int());
        queryData();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Bottom pulls are ignored; further pages come only through onLoadMoreRequested.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            queryData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with total 4, page 4 gives loadMoreEnd, while page 3 asks for page 4.
        if (page < total) {
            page++;
            queryData();
        } else {
            headLineAdapter.loadMoreEnd();
        }
    }

    /**
     * 请求数据
     */
    private void queryData() {
        JSONObject map = new JSONObject();
        try {
            map.put("page", page);
            // Twenty rows per request; the total in the response is compared with page, so it is
            // taken as a number of pages, not rows.
            map.put("pagesize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The subscription is registered with mRxManager alongside the fragment's other
        // subscriptions.
        mRxManager.add(Api.getDefault(6)
                .indexHead(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<HeadLineBean>(getActivity(), false) {

                    @Override
                    protected void _onNext(HeadLineBean bean) {
                        pullHead.setRefreshing(false);
                        headLineAdapter.loadMoreComplete();
                        // getData() must be non-null and getTotal numeric, or this line throws
                        // before the rows change.
                        total = Integer.parseInt(bean.getData().getTotal());
                        if (page == 1) {
                            headLineAdapter.setNewData(bean.getData().getList());
                        } else {
                            headLineAdapter.addData(bean.getData().getList());
                        }
                        // Saves the first page as the fallback for a failed first-page request.
                        if (page == 1)
                            CacheServerResponse.saveObject(getActivity(), CacheConstants.HEADBEAN, bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        pullHead.setRefreshing(false);
                        headLineAdapter.loadMoreFail();
                        // A failed load-more keeps the list and steps page back, so a retry asks
                        // for the same page; a failed first page shows the cached one.
                        if (page > 1) {
                            page--;
                            return;
                        }
                        HeadLineBean cachBean = (HeadLineBean) CacheServerResponse.readObject(getActivity(), CacheConstants.HEADBEAN);
                        // Without a cached bean, a failed first page leaves the current rows as
                        // they are.
                        if (cachBean != null) {
                            headLineAdapter.setNewData(cachBean.getData().getList());
                        }

                    }
                }));
    }

}
