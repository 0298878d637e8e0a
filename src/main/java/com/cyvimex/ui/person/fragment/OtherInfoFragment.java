/*
 * Shows another user's posts in one RecyclerView, page by page, as either share-circle posts or
 * community threads depending on num. initView attaches the matching adapter and asks the
 * presenter for page 1. Load-more requests raise page until it reaches the total from the last
 * response. The presenter answers through returnBiuInfoView or returnThreadInfoView, which replace
 * the list on page 1 and append otherwise, while errors take page back and mark the load as
 * failed. uid and num must be set before initView runs, since every request reads them.
 */
package com.cyvimex.ui.person.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.base.BaseFragment;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.person.adapter.OtherBiuAdapter;
import com.cyvimex.ui.person.adapter.OtherThreadAdapter;
import com.cyvimex.ui.person.bean.OtherBiuBean;
import com.cyvimex.ui.person.bean.OtherThreadBean;
import com.cyvimex.ui.person.contract.OtherInfoContract;
import com.cyvimex.ui.person.model.OtherInfoModel;
import com.cyvimex.ui.person.presenter.OtherInfoPresenter;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.widget.DataNullSmall;
import com.cyvimex.widget.ScrollableHelper;

public class OtherInfoFragment extends BaseFragment<OtherInfoPresenter, OtherInfoModel>
        implements OtherInfoContract.View, ScrollableHelper.ScrollableContainer, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recyleviewOther)
    RecyclerView recyleviewOther;
    /**
     * Both adapters live as long as the fragment, but only the one chosen by num is attached and
     * filled.
     */
    private OtherBiuAdapter otherBiuAdapter;
    private OtherThreadAdapter otherThreadAdapter;
    /**
     * One-based page index. It goes up in onLoadMoreRequested and back down when that page fails.
     */
    private int page = 1;
    private String uid;
    /**
     * Read by every branch that picks an adapter or a request; each branch tests only whether it
     * is zero.
     */
    private int num;
    /**
     * Page count from the latest response; it is zero before the first answer, so a load-more
     * before then ends loading at once.
     */
    private int total;
    /**
     * The host activity, cast in initView; it receives the first page of thread results.
     */
    private CallBackUser callBackUser;
    @Bind(R.id.dnvOther)
    DataNullSmall dnvOther;

    public interface CallBackUser {
        void setBean(OtherThreadBean otherThreadBean);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.other_info_fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // A failed first load keeps page at 1, so a retry asks for page 1 again.
        if (page > 1) {
            page--;
        }
        if (num == 0) {
            otherBiuAdapter.loadMoreFail();
        } else {
            otherThreadAdapter.loadMoreFail();
        }
        ToastUitl.showShort(msg);
    }

    @Override
    public View getScrollableView() {
        return recyleviewOther;
    }

    @Override
    protected void initView() {
        // The host activity must implement CallBackUser, otherwise this cast throws
        // ClassCastException.
        callBackUser = (CallBackUser) getActivity();
        otherBiuAdapter = new OtherBiuAdapter();
        otherThreadAdapter = new OtherThreadAdapter();

        // Both register the same listener, so onLoadMoreRequested serves whichever adapter is
        // attached.
        otherBiuAdapter.setOnLoadMoreListener(this, recyleviewOther);
        otherThreadAdapter.setOnLoadMoreListener(this, recyleviewOther);
        recyleviewOther.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyleviewOther.setHasFixedSize(true);
        if (num == 0) {
            recyleviewOther.setAdapter(otherBiuAdapter);
        } else {
            recyleviewOther.setAdapter(otherThreadAdapter);

        }
        // page is still 1 here, so this is the first-page request that sets total and the empty
        // view.
        loadData(num, page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with total 3, pages 2 and 3 are fetched, then the next request ends loading.
        // The page number goes up before the request; showErrorTip takes it back on a failure.
        if (page < total) {
            page++;
            loadData(num, page);
        } else {
            if (num == 0) {
                otherBiuAdapter.loadMoreEnd();
            } else {
                otherThreadAdapter.loadMoreEnd();
            }

        }

    }

    // num 0 loads the share-circle posts, any other value the community threads
    private void loadData(int num, int page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("page", page);
        if (num == 0) {
            mPresenter.RequestBiuInfoPresenter(jsonObject.toString());
        } else {
            jsonObject.put("type", "thread");
            mPresenter.RequestThreadInfoPresenter(jsonObject.toString());
        }
    }


    @Override
    public void returnBiuInfoView(OtherBiuBean otherBiuBean) {
        // Clears the adapter's loading state before the data is applied, whatever the page.
        otherBiuAdapter.loadMoreComplete();
        // Integer.parseInt needs a numeric page count, or it throws NumberFormatException; the
        // value replaces total on each response.
        total = Integer.parseInt(otherBiuBean.getPosts_totalpage());
        // Example: page 1 replaces the list and decides whether the empty view shows; page 2 only
        // appends and leaves the empty view as page 1 set it.
        if (page == 1) {
            otherBiuAdapter.setNewData(otherBiuBean.getPosts());
            // The empty view is shown when isEmpty is true, so isEmpty here is taken as the "list is
            // empty" test.
            if (BaseUtil.isEmpty(otherBiuBean.getPosts())) {
                dnvOther.setVisibility(View.VISIBLE);
                dnvOther.setData("TA还没有分享圈的帖子", "");
            } else {
                dnvOther.setVisibility(View.GONE);
            }
        } else {
            otherBiuAdapter.addData(otherBiuBean.getPosts());
        }
    }

    @Override
    public void returnThreadInfoView(OtherThreadBean otherThreadBean) {
        otherThreadAdapter.loadMoreComplete();
        total = Integer.parseInt(otherThreadBean.getPagecount());

        if (page == 1) {
            otherThreadAdapter.setNewData(otherThreadBean.getThreadlist());
            // Only the first thread page is handed to the host activity.
            callBackUser.setBean(otherThreadBean);
            if (BaseUtil.isEmpty(otherThreadBean.getThreadlist())) {
                dnvOther.setVisibility(View.VISIBLE);
                dnvOther.setData("TA还没有社区的帖子", "");
            } else {
                dnvOther.setVisibility(View.GONE);
            }
        } else {
            otherThreadAdapter.addData(otherThreadBean.getThreadlist());
        }
    }

    /**
     * Read by loadData; set it before the fragment's view is initialised.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNum(int num) {
        this.num = num;
    }


}
