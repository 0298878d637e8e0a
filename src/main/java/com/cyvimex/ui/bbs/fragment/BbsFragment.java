/*
 * Shows the community home: a header of forum rows above a list of recent threads, both filled
 * from one presenter response. initView sets up the title bar, builds the adapter with the header
 * and sends the first request, and pull-to-refresh sends the same request again.
 * returnBbsCommunityView stops the spinner, rebuilds the forum rows from scratch and swaps the
 * thread list, so each response replaces the old data rather than adding to it. Tapping a forum
 * row opens its section. The title bar's right text opens forum following only after the login
 * check passes.
 */
package com.cyvimex.ui.bbs.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.base.BaseFragment;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.activity.SectionListActivity;
import com.cyvimex.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.ui.bbs.adapter.BbsThreadAdapter;
import com.cyvimex.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.ui.bbs.contract.BbsThreadContract;
import com.cyvimex.ui.bbs.model.BbsThreadModel;
import com.cyvimex.ui.bbs.presenter.BbsThreadPresenter;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.widget.CommonTitleBar;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * 社区首页：版块与最新的帖子；点版块进入版块页，右上角进入版块列表关注版块
 */
public class BbsFragment extends BaseFragment<BbsThreadPresenter, BbsThreadModel> implements BbsThreadContract.View {
    /**
     * Thread list adapter; the forum header is its header view, so the forums scroll together with
     * the threads.
     */
    private BbsThreadAdapter adapter;
    /**
     * Container inside the header that holds one inflated row per forum; it is emptied and
     * refilled on every response.
     */
    private LinearLayout forums;
    private SwipyRefreshLayout refresh;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bbs;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.bbs_title);
        titleBar.setTitle("社区");
        titleBar.setRightText("关注版块", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The following page opens only when BaseUtil.checkLogin returns true.
                if (BaseUtil.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), SelectModuleActivity.class));
                }
            }
        });
        RecyclerView list = (RecyclerView) rootView.findViewById(R.id.bbs_list);
        adapter = new BbsThreadAdapter("lastpost");
        // Inflated without a parent because it becomes the adapter's header; forums keeps a handle
        // into it so later responses can refill the rows.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_bbs, null);
        forums = (LinearLayout) header.findViewById(R.id.bbs_forums);
        adapter.addHeaderView(header);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        refresh = (SwipyRefreshLayout) rootView.findViewById(R.id.bbs_refresh);
        refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Either swipe direction triggers the same full reload with an empty JSON body;
                // there is no paging here.
                mPresenter.RequestBbsCommunityPresenter("{}");
            }
        });
        mPresenter.RequestBbsCommunityPresenter("{}");
    }

    @Override
    public void returnBbsCommunityView(BbsIndexBean bean) {
        // The spinner is stopped before the null check, so a null response still ends the refresh.
        refresh.setRefreshing(false);
        if (bean == null) {
            return;
        }
        // Old rows are removed first; without this, each refresh would append a second copy of
        // every forum.
        forums.removeAllViews();
        for (final BbsIndexBean.ForumEntity forum : bean.getForumlist()) {
            // Inflated against forums with attachToRoot false, so the row gets the container's
            // layout params and is added explicitly further down.
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.item_bbs_forum, forums, false);
            ((TextView) row.findViewById(R.id.forum_name)).setText(forum.getName());
            ((TextView) row.findViewById(R.id.forum_count)).setText(forum.getThreads() + " 帖");
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // forum is final, so each listener reads its own row's forum; the section page
                    // receives the id under "fid" and the title under "name".
                    startActivity(new Intent(getActivity(), SectionListActivity.class)
                            .putExtra("fid", forum.getFid()).putExtra("name", forum.getName()));
                }
            });
            forums.addView(row);
        }
        // setNewData replaces the whole thread list, matching the full reload above.
        adapter.setNewData(bean.getThreadlist());
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
}
