/*
 * Shows the people the user follows. initView sends the follow request and builds the list, and
 * the presenter answers through returnAttentionPersonData, which fills the adapter from
 * getFollow_friend or shows the empty-state view. Tapping a row opens OtherInfoActivity with that
 * person's uid. The other PersonNearbyContract callbacks and load-more are left empty, because
 * this screen uses only the follow list.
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
import com.cyvimex.common.flyn.Eyes;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.person.activity.OtherInfoActivity;
import com.cyvimex.ui.person.adapter.NearbyPersonAdapter;
import com.cyvimex.ui.person.contract.PersonNearbyContract;
import com.cyvimex.ui.person.model.PersonNearbyModel;
import com.cyvimex.ui.person.presenter.PersonNearbyPresenter;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.widget.DataNullView;

import java.util.List;

public class AttentionFragment extends BaseFragment<PersonNearbyPresenter, PersonNearbyModel> implements PersonNearbyContract.View, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.attention_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.dnvAttention)
    DataNullView dnvAttention;
    private List<NearPersonListBean.NearPersonBean> list;
    private NearPersonListBean.NearPersonBean item;
    private NearbyPersonAdapter nearbyPersonAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_attention;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter both ends it needs: mModel to fetch the data, and this fragment to
        // receive returnAttentionPersonData and the loading and error callbacks.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        //状态栏黑色字体
        Eyes.setStatusTextBlack(getActivity());
        // The request is sent before the adapter exists, so this only works if the answer arrives
        // after initView has set nearbyPersonAdapter, because returnAttentionPersonData writes to
        // that field.
        mPresenter.lodeAttentionPersonDataRequest("");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Built with the list field, which is still null at this point; the rows arrive later
        // through setNewData.
        nearbyPersonAdapter = new NearbyPersonAdapter(getActivity(), list, mPresenter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(nearbyPersonAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data at the tapped position, so it
                // matches the row on screen even after a reload has replaced list.
                NearPersonListBean.NearPersonBean item = (NearPersonListBean.NearPersonBean) adapter.getItem(position);
                startActivity(new Intent(getActivity(),OtherInfoActivity.class).putExtra("uid",item.getUid()));
            }
        });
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
        // Errors close the progress dialog and show the message; the empty-state view keeps its
        // current state.
        stopProgressDialog();
        ToastUitl.showShort(msg);
    }
    @Override
    public void returnAttentionPersonData(NearPersonListBean nearPersonListBean) {
        // follow_friend is the part of the shared response this screen shows; FansFragment reads
        // follow_me from the same request.
        list = nearPersonListBean.getFollow_friend();
        // The placeholder is shown when isEmpty reports true. The rows are handed to the adapter
        // only in the else branch.
        if (BaseUtil.isEmpty(list)){
            dnvAttention.setVisibility(View.VISIBLE);
            dnvAttention.setData("您还没有关注别人","快去主动认识些有趣的朋友吧");
        }else{
            dnvAttention.setVisibility(View.GONE);
            nearbyPersonAdapter.setNewData(list);
        }
    }

    @Override
    public void returnPersonData(NearPersonListBean nearPersonListBean) {
    }

    @Override
    public void returnAttentionData(int position) {
    }

    @Override
    public void onLoadMoreRequested() {

    }
}
