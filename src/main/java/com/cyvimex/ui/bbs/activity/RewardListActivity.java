/*
 * Shows who tipped the thread named by the "tid" extra. initView builds an adapter that draws each
 * record as name, amount and date with a round avatar, and attaches it to the RecyclerView. It
 * then asks the presenter for the records, using a JSON body that holds the tid. The result comes
 * back in getRewarListCallBack, which fills the total line and replaces the rows.
 */
package com.cyvimex.ui.bbs.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.RewardListResponse;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.contract.RewardListContract;
import com.cyvimex.ui.bbs.model.RewardListModel;
import com.cyvimex.ui.bbs.presenter.RewardListPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子（"tid"）的打赏记录
 */
public class RewardListActivity extends BaseActivity<RewardListPresenter, RewardListModel> implements RewardListContract.View {
    /**
     * Assigned in initView before the request is sent, so the callback finds it set.
     */
    private BaseQuickAdapter<RewardListResponse.RewardEntity, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("打赏记录");
        commonTitleBar.setBack();
        // Reuses the notice row layout: the name slot gets the username, the text slot the amount,
        // and the time slot the date.
        adapter = new BaseQuickAdapter<RewardListResponse.RewardEntity, BaseViewHolder>(R.layout.item_notice) {
            @Override
            protected void convert(BaseViewHolder helper, RewardListResponse.RewardEntity item) {
                // For example, money "5" shows as "打赏了 5 元".
                helper.setText(R.id.notice_name, item.getUsername()).setText(R.id.notice_text, "打赏了 " + item.getMoney() + " 元")
                        .setText(R.id.notice_time, item.getDateline());
                ImageLoaderUtils.displayCircle(mContext, helper.getView(R.id.notice_avatar), item.getAvatar());
            }
        };
        RecyclerView list = (RecyclerView) findViewById(R.id.reward_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        try {
            // The request is sent once, when the view is built; the list is not reloaded on
            // resume.
            mPresenter.getRewarList(new JSONObject().put("tid", getIntent().getStringExtra("tid")).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getRewarListCallBack(RewardListResponse bean) {
        ((TextView) findViewById(R.id.reward_total)).setText("共 " + bean.getTotal() + " 次打赏");
        // setNewData replaces the existing rows instead of appending to them.
        adapter.setNewData(bean.getList());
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
