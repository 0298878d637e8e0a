/*
 * Lists threads from followed forums one page at a time, with pull-to-refresh and load-more.
 * initView loads the list only for a logged-in user and otherwise shows a not-logged-in message on
 * dnvFocus. The LOGIN and NEED_VIEWPAGER_REFRESH events reload from page 1, and LOGIN_OUT brings
 * the message back. queryData sends the current page. On page 1 the response replaces the rows,
 * and on later pages it appends them, while the total it returns bounds how far load-more may go.
 */
package com.cyvimex.ui.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.api.Api;
import com.cyvimex.base.BaseFragment;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.adapter.BbsThreadAdapter;
import com.cyvimex.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.widget.DataNullView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class FocusFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.recyleviewFocus)
    RecyclerView recyleviewFocus;

    @Bind(R.id.pullFocus)
    SwipyRefreshLayout pullFocus;
    @Bind(R.id.dnvFocus)
    DataNullView dnvFocus;

    private BbsThreadAdapter threadAdapter;
    /**
     * The 1-based page the next queryData asks for: reset to 1 by a top pull or a login event,
     * raised by load-more and lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * Page count from the last response; it stays 0 until a response arrives, so before then
     * load-more ends at once.
     */
    private int total;


    @Override
    protected int getLayoutResource() {
        return R.layout.index_focus;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        recyleviewFocus.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        threadAdapter = new BbsThreadAdapter("dateline");
        recyleviewFocus.setHasFixedSize(true);
        recyleviewFocus.setAdapter(threadAdapter);
        pullFocus.setOnRefreshListener(this);
        threadAdapter.setOnLoadMoreListener(this, recyleviewFocus);
        pullFocus.setColorSchemeColors(BaseUtil.getStartColor_int(),
                BaseUtil.getEndColor_int());
        if (BaseUtil.isLogin()) {
            queryData();
        } else {
            dnvFocus.setVisibility(View.VISIBLE);
            dnvFocus.setData("您还没有登录", "");
        }
        // Tapping the empty-state view, whatever message it shows, hands the host activity to
        // BaseUtil.checkLogin.
        dnvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseUtil.checkLogin(getActivity());
            }
        });
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                callQueryData();
            }
        });
        mRxManager.on("LOGIN_OUT", new Action1<Object>() {
            @Override
            public void call(Object o) {
                dnvFocus.setVisibility(View.VISIBLE);
                dnvFocus.setData("您还没有登录", "");
            }
        });
        mRxManager.on("NEED_VIEWPAGER_REFRESH", new Action1<Object>() {
            @Override
            public void call(Object o) {
                callQueryData();
            }
        });
    }

    /**
     * Resets page before loading, so the response replaces the rows instead of appending to them.
     */
    private void callQueryData() {
        page = 1;
        queryData();
    }


    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads; a bottom pull does nothing here, and paging is left to
        // the adapter's load-more.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            queryData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with total 3 and page 2, page 3 is loaded; with page 3 the adapter is told that
        // no more pages exist.
        if (page < total) {
            page++;
            queryData();
        } else {
            threadAdapter.loadMoreEnd();
        }
    }

    private void queryData() {
        JSONObject map = new JSONObject();
        try {
            // The request body is a JSON object holding only the page number.
            map.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(2)
                .indexFocus(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<BbsIndexBean>(getActivity(), false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(BbsIndexBean bean) {
                        pullFocus.setRefreshing(false);
                        threadAdapter.loadMoreComplete();
                        // An empty thread list shows the empty-state message but still falls
                        // through to update the adapter with that list below.
                        if (bean == null || BaseUtil.isEmpty(bean.getThreadlist())) {
                            dnvFocus.setVisibility(View.VISIBLE);
                            dnvFocus.setData("您还没有关注任何版块", "");
                        } else {
                            dnvFocus.setVisibility(View.GONE);
                        }
                        if (bean == null) {
                            return;
                        }
                        // getTotal must return numeric text, or Integer.parseInt throws
                        // NumberFormatException.
                        total = Integer.parseInt(bean.getTotal());
                        if (page == 1) {
                            threadAdapter.setNewData(bean.getThreadlist());
                        } else {
                            threadAdapter.addData(bean.getThreadlist());
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        // These null checks cover views that were unbound before the response
                        // arrived.
                        if (pullFocus != null) {
                            pullFocus.setRefreshing(false);
                        }
                        if (threadAdapter != null) {
                            threadAdapter.loadMoreFail();
                        }
                        // A failed load-more keeps the list shown and steps page back, so a retry
                        // asks for the same page.
                        if (page > 1) {
                            page--;
                        } else if (dnvFocus != null) {
                            dnvFocus.setVisibility(View.VISIBLE);
                            dnvFocus.setData("您还没有关注任何版块", "");
                        }

                    }
                });
    }
}
