/*
 * Shows a paged list of likes in a vertical RecyclerView, with an empty-state view when the first
 * page has no items. initView sets up the adapter, registers the activity as its load-more
 * listener and fetches page 1. Each time the list is scrolled to its end, onLoadMoreRequested
 * either moves to the next page and fetches it or marks the list as finished. page and total are
 * shared between these methods and the reply callbacks. Each request carries the page number and
 * the auth value of the application's user item.
 */
package com.cyvimex.ui.person.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.api.Api;
import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.bean.MyCommentBean;
import com.cyvimex.ui.person.adapter.MyLikeAdapter;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.widget.DataNullView;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonMyLikeActy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.recyleviewLike)
    RecyclerView recyleviewLike;
    /**
     * Page that queryData requests, starting at 1. It is raised only by onLoadMoreRequested and
     * lowered only by _onError.
     */
    private int page = 1;
    /**
     * Page count from the latest reply. It stays 0 until the first reply arrives, so a load-more
     * request before then ends the list.
     */
    private int total;
    private MyLikeAdapter myLikeAdapter;

    @Bind(R.id.dnvLike)
    DataNullView dnvLike;
    @Override
    public int getLayoutId() {
        return R.layout.person_my_like;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("\u70b9\u8d5e");

        myLikeAdapter = new MyLikeAdapter();
        myLikeAdapter.setOnLoadMoreListener(PersonMyLikeActy.this, recyleviewLike);
        recyleviewLike.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyleviewLike.setAdapter(myLikeAdapter);

        // Fetches the first page. page is still 1 here, so the reply replaces the adapter data.
        queryData();
    }

    @Override
    public void onLoadMoreRequested() {
        // With total 3, two scrolls to the end fetch pages 2 and 3. A third scroll finds 3 < 3
        // false and ends loading.
        if (page < total) {
            page++;
            queryData();
        } else {
            myLikeAdapter.loadMoreEnd();
        }
    }

    private void queryData() {
        JSONObject map = new JSONObject();
        // A JSONException from put is only printed, and the request is still sent with whatever
        // keys were added.
        try {
            map.put("page", page);
            map.put("auth", AppApplication.getUserItem().getAuth());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Api.getDefault(2)
                .getPersonMyLike(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<MyCommentBean>(mContext, false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(MyCommentBean data) {
                        // Resets the load-more footer before the data is applied, whichever page
                        // arrived.
                        myLikeAdapter.loadMoreComplete();
                        // The page count is read again from every reply, so later load-more checks
                        // use the newest value.
                        total = Integer.parseInt(data.getData().getPages());
                        // The first page replaces the list and decides whether the empty view
                        // shows. Later pages are appended and leave the empty view as it is.
                        if (page == 1) {
                            myLikeAdapter.setNewData(data.getData().getList());
                            // Going by the message shown, isEmpty is true for an empty or missing
                            // list, which brings up the "no likes yet" view.
                            if (BaseUtil.isEmpty(data.getData().getList())) {
                                dnvLike.setVisibility(View.VISIBLE);
                                dnvLike.setData("\u60a8\u8fd8\u6ca1\u6709\u88ab\u70b9\u8d5e", "");
                            } else {
                                dnvLike.setVisibility(View.GONE);
                            }
                        } else {
                            myLikeAdapter.addData(data.getData().getList());
                        }
                    }

                    // A failed page is taken back, so the next scroll to the end asks for it again.
                    @Override
                    protected void _onError(String message) {
                        // Page 1 is never lowered, so a failed first load retries page 1.
                        if (page > 1) {
                            page--;
                        }
                        myLikeAdapter.loadMoreFail();
                        ToastUitl.showShort(message);
                    }
                });
    }

}
