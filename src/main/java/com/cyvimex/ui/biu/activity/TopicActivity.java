/*
 * Lists a topic's posts page by page. initView titles the page with the topic name between # signs
 * and asks for page 1. Each load posts the topic id and the current page, and the reply replaces
 * the list on page 1 and appends to it otherwise. The reply's total page count decides whether
 * onLoadMoreRequested bumps page and loads again or marks the end.
 */
package com.cyvimex.ui.biu.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.api.Api;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.WfxTopiclistBean;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.person.adapter.OtherBiuAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题页（"title"、"id"）：话题下的分享圈帖子，滑到底加载下一页
 */
public class TopicActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private OtherBiuAdapter adapter;
    /**
     * Page of the latest request, starting at 1; it only grows.
     */
    private int page = 1;
    /**
     * Total pages from the latest reply; it is 0 until the first reply, so a load-more before then
     * goes straight to loadMoreEnd.
     */
    private int total;

    public static void startAction(Activity activity, String title, String id) {
        activity.startActivity(new Intent(activity, TopicActivity.class).putExtra("title", title).putExtra("id", id));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("#" + getIntent().getStringExtra("title") + "#");
        commonTitleBar.setBack();
        RecyclerView list = (RecyclerView) findViewById(R.id.topic_list);
        adapter = new OtherBiuAdapter();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, list);
        load();
    }

    private void load() {
        String body;
        try {
            body = new JSONObject().put("topicid", getIntent().getStringExtra("id")).put("page", page).toString();
        } catch (JSONException e) {
            // No request is sent when the JSON body cannot be built.
            return;
        }
        mRxManager.add(Api.getDefault(3).getWfxTopicDetail(body).compose(RxHelper.<WfxTopiclistBean>handleResult())
                .subscribe(new RxSubscriber<WfxTopiclistBean>(mContext, false) {
                    @Override
                    protected void _onNext(WfxTopiclistBean bean) {
                        // The load-more footer is reset before the data changes, so scrolling to
                        // the bottom again can ask for the next page.
                        adapter.loadMoreComplete();
                        // Example: with 3 total pages, after page 3 loads the next request checks
                        // 3 < 3, which is false, and calls loadMoreEnd.
                        total = Integer.parseInt(bean.getPosts_totalpage());
                        if (page == 1) {
                            adapter.setNewData(bean.getPosts());
                        } else {
                            adapter.addData(bean.getPosts());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Puts the load-more footer into its failed state and shows the server
                        // message.
                        adapter.loadMoreFail();
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void onLoadMoreRequested() {
        if (page < total) {
            page++;
            load();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
