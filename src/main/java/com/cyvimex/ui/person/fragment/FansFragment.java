/*
 * Lists the people who follow the user. It sends the same follow request as AttentionFragment but
 * shows the follow_me part of the response, and returnAttentionPersonData refills the adapter and
 * toggles the empty-state view. Tapping a row opens OtherInfoActivity with that person's uid. An
 * "UNFOLLOW" event on mRxManager reloads the whole list, while returnAttentionData marks a single
 * row as followed in place.
 */
package com.cyvimex.ui.person.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyvimex.base.BaseFragment;
import com.cyvimex.bean.NearPersonListBean;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.person.activity.OtherInfoActivity;
import com.cyvimex.ui.person.adapter.NearbyPersonAdapter;
import com.cyvimex.ui.person.contract.PersonNearbyContract;
import com.cyvimex.ui.person.model.PersonNearbyModel;
import com.cyvimex.ui.person.presenter.PersonNearbyPresenter;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.widget.DataNullView;

import java.util.List;

import rx.functions.Action1;

public class FansFragment extends BaseFragment<PersonNearbyPresenter, PersonNearbyModel> implements PersonNearbyContract.View, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.fans_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.dnvFans)
    DataNullView dnvFans;
    private NearbyPersonAdapter nearbyPersonAdapter;
    /**
     * Holds the last follow_me list; returnAttentionData indexes into it, so it has to hold the
     * same rows the adapter shows.
     */
    private List<NearPersonListBean.NearPersonBean> list;
    private NearPersonListBean.NearPersonBean item;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_fans;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initView() {
        // Sent before the adapter is created, so the response must arrive after initView finishes,
        // once nearbyPersonAdapter is set.
        mPresenter.lodeAttentionPersonDataRequest("");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        nearbyPersonAdapter = new NearbyPersonAdapter(getActivity(), list, mPresenter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(nearbyPersonAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast expects NearPersonBean rows, which is what the setNewData call in this
                // class supplies.
                NearPersonListBean.NearPersonBean item = (NearPersonListBean.NearPersonBean) adapter.getItem(position);
                startActivity(new Intent(getActivity(),OtherInfoActivity.class).putExtra("uid",item.getUid()));
            }
        });
        // Any "UNFOLLOW" post on the RxManager, whatever its payload, causes a full reload rather
        // than a single-row edit, so both the fans list and the empty state are rebuilt from the
        // new response.
        mRxManager.on("UNFOLLOW", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mPresenter.lodeAttentionPersonDataRequest("");
            }
        });

    }

    @Override
    public void returnAttentionPersonData(NearPersonListBean nearPersonListBean) {
        list = nearPersonListBean.getFollow_me();
        // isEmpty being true shows the empty placeholder. The adapter takes the rows either way, so
        // an empty reload clears the old ones.
        nearbyPersonAdapter.setNewData(list);
        if (BaseUtil.isEmpty(list)) {
            dnvFans.setVisibility(View.VISIBLE);
            dnvFans.setData("您还没有粉丝", "快去主动认识些有趣的朋友吧");
        } else {
            dnvFans.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        stopProgressDialog();
        ToastUitl.showShort(msg);
    }

    @Override
    public void returnAttentionData(int position) {
        // position is treated as an index into list, which lines up with the adapter's rows
        // because setNewData received that same list.
        NearPersonListBean.NearPersonBean person = list.get(position);
        // Sets the follow flag to "1", and setData then replaces only this row, so the change
        // shows without a new request.
        person.setIsfollow("1");
        nearbyPersonAdapter.setData(position, person);
    }

    @Override
    public void returnPersonData(NearPersonListBean bean) {

    }

    @Override
    public void onLoadMoreRequested() {

    }


}
