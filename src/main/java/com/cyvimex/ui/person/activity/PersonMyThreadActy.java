/*
 * Shows a paged list of threads, fetched through the collection endpoint with type "thread", in a
 * vertical RecyclerView. An empty-state view appears when the first page is empty. initView builds
 * the adapter, registers the activity as its load-more listener and requests page 1. Scrolling to
 * the end either fetches the next page or ends loading. Replies set total, which
 * onLoadMoreRequested compares against page, and a failed request rolls page back.
 */
package com.cyvimex.ui.person.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.api.Api;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.person.adapter.MyCollectAdapter;
import com.cyvimex.ui.person.bean.MyCollectBean;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.widget.DataNullView;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonMyThreadActy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.recyleviewThread)
    RecyclerView recyleviewThread;
    /**
     * Page sent in the next request, starting at 1. Only onLoadMoreRequested raises it and only
     * _onError lowers it.
     */
    private int page = 1;
    /**
     * Compared against page as the page limit. It is 0 until the first reply, so load-more ends
     * the list if asked before then.
     */
    private int total;
    private MyCollectAdapter myCollectAdapter;

    @Bind(R.id.dnvThread)
    DataNullView dnvThread;
    @Override
    public int getLayoutId() {
        return R.layout.person_my_thread;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("\u6211\u7684\u5e16\u5b50");

        myCollectAdapter = new MyCollectAdapter();
        myCollectAdapter.setOnLoadMoreListener(PersonMyThreadActy.this, recyleviewThread);
        recyleviewThread.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyleviewThread.setAdapter(myCollectAdapter);

        // Initial request for page 1, whose reply replaces the adapter data.
        queryData();
    }

    @Override
    public void onLoadMoreRequested() {
        // With total 2, the first scroll fetches page 2, and the next one sees 2 < 2 false and
        // calls loadMoreEnd.
        if (page < total) {
            page++;
            queryData();
        } else {
            myCollectAdapter.loadMoreEnd();
        }
    }

    private void queryData() {
        JSONObject map = new JSONObject();
        try {
            map.put("page", page);
            // The body holds only page and type. No auth value is added here.
            map.put("type", "thread");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Api.getDefault(2)
                .myCollection(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<MyCollectBean>(mContext, false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(MyCollectBean data) {
                        // Clears the loading footer before the new items are applied.
                        myCollectAdapter.loadMoreComplete();
                        // Re-read from each reply and parsed as an integer, then used by the next
                        // onLoadMoreRequested check.
                        total = Integer.parseInt(data.getTotal());
                        // Only page 1 replaces the data and toggles the empty view. Later pages
                        // are appended without touching it.
                        if (page == 1) {
                            myCollectAdapter.setNewData(data.getThreadlist());
                            if (BaseUtil.isEmpty(data.getThreadlist())) {
                                dnvThread.setVisibility(View.VISIBLE);
                                dnvThread.setData("\u60a8\u8fd8\u6ca1\u6709\u53d1\u5e16", "");
                            } else {
                                dnvThread.setVisibility(View.GONE);
                            }
                        } else {
                            myCollectAdapter.addData(data.getThreadlist());
                        }
                    }

                    // A failed page is taken back, so the next scroll to the end asks for it again.
                    @Override
                    protected void _onError(String message) {
                        // Keeps page at least 1, so a failed first request is retried as page 1.
                        if (page > 1) {
                            page--;
                        }
                        myCollectAdapter.loadMoreFail();
                        ToastUitl.showShort(message);
                    }
                });
    }

}
