/*
 * Shows a paged list of comments for the logged-in user. initView sets up the adapter and loads
 * page 1, and each scroll to the end fetches the next page until page reaches the page count from
 * the last response. Page 1 replaces the data and shows or hides the empty-state view; later pages
 * are appended. Every request carries the current user item's auth value.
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
import com.cyvimex.ui.person.adapter.MyCommentAdapter;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.widget.DataNullView;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonMyCommentActy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recyleviewComment)
    RecyclerView recyleviewComment;
    @Bind(R.id.dnvComment)
    DataNullView dnvComment;
    /**
     * The page count from the latest response's pages value. It is 0 until the first response
     * arrives.
     */
    private int total;
    private MyCommentAdapter myCommentAdapter;
    /**
     * One-based. It is sent as the "page" value of every request.
     */
    private int page = 1;
    @Override
    public int getLayoutId() {
        return R.layout.person_my_comment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("评论");
        myCommentAdapter = new MyCommentAdapter();
        myCommentAdapter.setOnLoadMoreListener(this, recyleviewComment);
        recyleviewComment.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyleviewComment.setAdapter(myCommentAdapter);
        queryData();
    }

    @Override
    public void onLoadMoreRequested() {
        // With a page count of 2, page 1 loads page 2, and at page 2 paging ends. Before any
        // response, total is 0, so paging ends at once.
        if (page < total) {
            page++;
            queryData();
        } else {
            myCommentAdapter.loadMoreEnd();
        }
    }

    private void queryData() {
        JSONObject map = new JSONObject();
        try {
            map.put("page", page);
            // The auth value is read from the application's user item again for every page.
            map.put("auth", AppApplication.getUserItem().getAuth());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(2).getPersonMyComment(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<MyCommentBean>(mContext, false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(MyCommentBean bean) {
                        myCommentAdapter.loadMoreComplete();
                        // A pages value that is not a decimal integer makes parseInt throw
                        // NumberFormatException here.
                        total = Integer.parseInt(bean.getData().getPages());
                        if (page == 1) {
                            myCommentAdapter.setNewData(bean.getData().getList());
                            // Only the first page decides the empty-state view. An empty later
                            // page just appends nothing.
                            if (BaseUtil.isEmpty(bean.getData().getList())) {
                                dnvComment.setVisibility(View.VISIBLE);
                                dnvComment.setData("您还没有被评论", "");
                            } else {
                                dnvComment.setVisibility(View.GONE);
                            }
                        } else {
                            myCommentAdapter.addData(bean.getData().getList());
                        }
                    }

                    // A failed page is taken back, so the next scroll to the end asks for it again.
                    @Override
                    protected void _onError(String message) {
                        // A failure on page 1 leaves page at 1, since there is no earlier page to
                        // step back to.
                        if (page > 1) {
                            page--;
                        }
                        myCommentAdapter.loadMoreFail();
                        ToastUitl.showShort(message);
                    }
                });
    }

}
