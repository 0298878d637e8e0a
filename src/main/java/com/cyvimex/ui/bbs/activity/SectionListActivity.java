/*
 * Lists the threads of one board, given by the "fid" and "name" extras. initView stores fid and
 * titles the bar with the name. It adds a post button that opens PostActivity for this board once
 * BaseUtil.checkLogin passes, and it sets up a BbsThreadAdapter that shows post dates. Loading
 * happens in onResume, so the first page is fetched on entry and again each time the user comes
 * back, for example after posting. The result arrives in returnSectionListView.
 */
package com.cyvimex.ui.bbs.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.adapter.BbsThreadAdapter;
import com.cyvimex.ui.bbs.bean.SectionListBean;
import com.cyvimex.ui.bbs.contract.SectionListContract;
import com.cyvimex.ui.bbs.model.SectionListModel;
import com.cyvimex.ui.bbs.presenter.SectionListPresenter;
import com.cyvimex.utils.BaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版块页（"fid"、"name"）：版块的帖子，右上角发帖；回到此页时刷新
 */
public class SectionListActivity extends BaseActivity<SectionListPresenter, SectionListModel> implements SectionListContract.View {
    private BbsThreadAdapter adapter;
    /**
     * Read in initView; the post button and every onResume request both use it.
     */
    private String fid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_section;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        fid = getIntent().getStringExtra("fid");
        commonTitleBar.setMyCenterTitleStyle(getIntent().getStringExtra("name"));
        commonTitleBar.setBack();
        commonTitleBar.setRightText("发帖", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLogin returns false, nothing opens from here.
                if (BaseUtil.checkLogin(SectionListActivity.this)) {
                    startActivity(new Intent(SectionListActivity.this, PostActivity.class).putExtra("fid", fid));
                }
            }
        });
        // "dateline" makes each row show when the thread was posted, not the time of the last
        // reply.
        adapter = new BbsThreadAdapter("dateline");
        RecyclerView list = (RecyclerView) findViewById(R.id.section_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Always asks for page 1 of this board, so coming back to the screen resets the list
            // to the first page.
            mPresenter.RequestSectionListPresenter(new JSONObject().put("fid", fid).put("page", 1).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void returnSectionListView(SectionListBean bean) {
        // A null result leaves the current rows in place.
        if (bean != null) {
            adapter.setNewData(bean.getThreadlist());
        }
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
