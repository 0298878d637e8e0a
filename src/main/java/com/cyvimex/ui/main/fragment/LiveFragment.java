/*
 * Shows live rooms in a two-column grid, topped by a header that holds a horizontal strip of live
 * categories. Requests go out through the presenter, and results come back through the
 * LiveContract.View callbacks: getLiveTypeCall fills the category strip, and getLiverecommendCall
 * fills or extends the room grid. The fields page and liveTotal are shared by pull-to-refresh,
 * load-more and the recommend callbacks. Refresh resets page, load-more raises it, and a failed
 * load-more lowers it again. initView must store mLiveStartBean and create mLiveListAdapter before
 * initHeaderView and getLiverecommend run, because both read them.
 */
package com.cyvimex.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.melot.meshow.kkopen.IKKOpenCallback;
import com.melot.meshow.kkopen.IKKOpenFuncCallback;
import com.melot.meshow.kkopen.KKOpen;
import com.melot.meshow.kkopen.KKOpenRet;
import com.melot.meshow.kkopen.KKOpenUserInfo;
import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseFragment;
import com.cyvimex.bean.LiveList;
import com.cyvimex.bean.LiveStartBean;
import com.cyvimex.bean.LiveTypeResBean;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.live.activity.LiveListActivity;
import com.cyvimex.ui.live.adapter.LiveListAdapter;
import com.cyvimex.ui.live.adapter.LiveTypeAdapter;
import com.cyvimex.ui.live.contract.LiveContract;
import com.cyvimex.ui.live.model.LiveModel;
import com.cyvimex.ui.live.presenter.LivePresenter;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.widget.MySwipeRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class LiveFragment extends BaseFragment<LivePresenter, LiveModel> implements IKKOpenFuncCallback, LiveContract.View {
    /**
     * First page number; the recommend callback compares page against it to choose between
     * replacing the rows and appending to them.
     */
    public static final int DEFAULTPAGE = 1;
    @Bind(R.id.rec_live)
    RecyclerView recLive;
    @Bind(R.id.mSwipyRefreshLayout)
    MySwipeRefreshLayout mSwipyRefreshLayout;
    /**
     * These header views are not bound by ButterKnife; initHeaderView looks them up in the
     * inflated header layout.
     */
    RecyclerView rec_type;
    LinearLayout lin_live_name;
    TextView txt_live_name;
    View view_H;

    private LiveListAdapter mLiveListAdapter;
    private LiveTypeAdapter mLiveTypeAdapter;//直播分类


    private LiveStartBean mLiveStartBean;
    private int page = DEFAULTPAGE;//默认第1页
    /**
     * Room total taken from the last non-empty recommend response. It stays 0 until then, so a
     * load-more before the first response ends loading at once.
     */
    private int liveTotal = 0;
    /**
     * Sent as pagesize with every recommend request.
     */
    private int pageCount = 20;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Read from the hosting activity's intent in initView; -1 means no room to open.
     */
    private int roomId;

    @Override
    public void onResume() {
        // Logs in to the live service only when a user is stored but no live user info exists yet.
        // On every resume it then refreshes the KK user info and clears the presenter's
        // LIVE_ENABLE flag.
        super.onResume();
        UserItem mUserItem = AppApplication.getUserItem();
        if (mUserItem != null && AppApplication.getLiveUserInfo() == null) {//用户没有登录状态才主动登录
            if (mPresenter != null) {
                mPresenter.liveLoginRequest(mUserItem, false);
            }
        }
        mPresenter.getKKServiceUserInfo(null);
        mPresenter.LIVE_ENABLE = false;
    }

    @Override
    protected void initView() {
        // initKKLive returns the start bean that supplies the category the recommend request and
        // the header name use. If it is null, no recommend request is sent and the name row is
        // hidden.
        mLiveStartBean = mPresenter.initKKLive(this, getActivity());
        if (getActivity().getIntent() != null) {
            roomId = getActivity().getIntent().getIntExtra("roomId", -1);
        }
        // An intent carrying a roomId extra makes the fragment jump straight into that room
        // through the presenter.
        if (roomId != -1) {
            mPresenter.skipToLive(mRxManager, roomId);
        }


        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A refresh reloads the categories and the first page of rooms. page is reset
                // before getLiverecommend so that the response replaces the grid instead of
                // appending to it.
                getLiveType();
                //下拉刷新，请求网络数据，同时重置page=1
                page = DEFAULTPAGE;
                getLiverecommend();
            }
        });
        mSwipyRefreshLayout.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());


        mLiveListAdapter = new LiveListAdapter(mPresenter);
        recLive.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recLive.setAdapter(mLiveListAdapter);
        mLiveListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Trace: with liveTotal 45, page 4 gives 40 < 45, so page becomes 5 and is
                // requested. Page 5 gives 50 < 45, which is false, so loading ends.
                if (page * 10 < liveTotal) {
                    page++;
                    //获取下一页
                    getLiverecommend();
                } else {
                    mLiveListAdapter.loadMoreEnd();
                }
            }
        }, recLive);

        // Must run after mLiveListAdapter exists, since the header is added to it. getLiveType
        // must follow it because its callback fills mLiveTypeAdapter, which is created here.
        initHeaderView();
        getLiveType();//获取直播分类
        getLiverecommend();
        mPresenter.onPaySuccess();
    }

    void initHeaderView() {
        View mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_live, null);
        mLiveListAdapter.addHeaderView(mHeaderView);

        rec_type = (RecyclerView) mHeaderView.findViewById(R.id.rec_type);
        lin_live_name = (LinearLayout) mHeaderView.findViewById(R.id.lin_live_name);
        txt_live_name = (TextView) mHeaderView.findViewById(R.id.txt_live_name);
        view_H = mHeaderView.findViewById(R.id.view_H);
        // The header name row is shown, and its text set, only when the start bean carries
        // category info; otherwise the row is GONE.
        if (mLiveStartBean != null && mLiveStartBean.getData() != null && mLiveStartBean.getData().getKk_cate_info() != null) {
            txt_live_name.setText(mLiveStartBean.getData().getKk_cate_info().getCate_name());
        }
        if (lin_live_name != null) {
            lin_live_name.setVisibility(mLiveStartBean != null && mLiveStartBean.getData() != null && mLiveStartBean.getData().getKk_cate_info() != null ? View.VISIBLE : View.GONE);
        }
        view_H.setBackgroundColor(BaseUtil.getEndColor_int());

        mLiveTypeAdapter = new LiveTypeAdapter();
        rec_type.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rec_type.setAdapter(mLiveTypeAdapter);
        mLiveTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveTypeResBean.DataEntity.CataListEntity mCataListEntity = mLiveTypeAdapter.getData().get(position);
                if (mCataListEntity != null) {
                    if ("关注".equals(mCataListEntity.getCataName())) {
                        if (BaseUtil.checkLogin(getActivity())) {
                            KKOpenUserInfo mKkOpenUserInfo = mPresenter.getKKOpenUserInfo();
                            if (mKkOpenUserInfo != null) {
                                KKOpen.getInstance().openFollows(getActivity(), mKkOpenUserInfo, new IKKOpenCallback() {
                                    @Override
                                    public void onResult(int retCode, KKOpenRet ret, Object userData) {
                                        if (ret.errorCode != 0) {
                                            ToastUitl.showShort(ret.errMsg);
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(mCataListEntity.getId()) || TextUtils.isEmpty(mCataListEntity.getCataId()) || TextUtils.isEmpty(mCataListEntity.getType()) || TextUtils.isEmpty(mCataListEntity.getCataName())) {
                            return;
                        }
                        Intent mIntent = new Intent(getActivity(), LiveListActivity.class);
                        mIntent.putExtra("id", mCataListEntity.getId());
                        mIntent.putExtra("cataId", mCataListEntity.getCataId());
                        mIntent.putExtra("type", mCataListEntity.getType());
                        mIntent.putExtra("cataName", mCataListEntity.getCataName());
                        startActivity(mIntent);
                    }
                }

            }
        });
    }

    /**
     * Null-checked so callbacks do nothing to the spinner when the layout is not bound.
     */
    void setRefreshing(boolean refreshing) {
        if (mSwipyRefreshLayout != null) {
            mSwipyRefreshLayout.setRefreshing(refreshing);
        }
    }

    void getLiveType() {
        // Categories are always requested as page 1 with size 20, whatever the room page is.
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("page", 1);
        mJsonObject.addProperty("pagesize", 20);
        mPresenter.getLiveType(mJsonObject.toString());
    }

    void getLiverecommend() {
        // Builds the request from the start bean's category plus the current page. Without
        // category info nothing is sent, so the grid and load-more state stay as they are.
        if (mLiveStartBean != null && mLiveStartBean.getData() != null && mLiveStartBean.getData().getKk_cate_info() != null) {
            LiveStartBean.DataEntity.KkCateInfoEntity mKkCateInfoEntity = mLiveStartBean.getData().getKk_cate_info();
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("id", mKkCateInfoEntity.getId());
            mJsonObject.addProperty("cataId", mKkCateInfoEntity.getCate_id());
            mJsonObject.addProperty("type", mKkCateInfoEntity.getType());
            mJsonObject.addProperty("page", page);
            mJsonObject.addProperty("pagesize", pageCount);
            mPresenter.getLiverecommend(mJsonObject.toString());
        }
    }

    @Override
    public void payImplement(Context context, int payAction) {
        mPresenter.skipToPay(context, payAction);
    }

    @Override
    public void roomModeChanged(int roomMode) {
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void getLiveTypeCall(LiveTypeResBean beans) {
        // Refresh fires both requests, so this callback also stops the spinner and the grid's
        // load-more state.
        setRefreshing(false);
        mLiveListAdapter.loadMoreComplete();
        if (beans != null && beans.getData() != null && beans.getData().getCataList() != null) {
            // Prepends an entry that has only the name 关注 and no id. The click handler routes that
            // name to the follows screen. The response's own list is modified before it becomes
            // the adapter data.
            LiveTypeResBean.DataEntity.CataListEntity mCataListEntity = new LiveTypeResBean.DataEntity.CataListEntity();
            mCataListEntity.setCataName("关注");
            beans.getData().getCataList().add(0, mCataListEntity);
            mLiveTypeAdapter.setNewData(beans.getData().getCataList());
        }
    }

    @Override
    public void getLiveListCall(LiveList beans) {

    }

    @Override
    public void getLiverecommendCall(LiveList beans) {
        setRefreshing(false);
        // An empty or missing room list ends load-more; on page 1 it also clears the old rows. A
        // null beans would throw here.
        if (beans.getData() != null && beans.getData().getRoomList() != null && beans.getData().getRoomList().size() > 0) {
            if (mLiveTypeAdapter != null) {
                mLiveListAdapter.loadMoreComplete();
            }
            // liveTotal only changes on a non-empty page, so an empty later page leaves the
            // earlier total in place.
            liveTotal = beans.getData().getLiveTotal();
            if (page == DEFAULTPAGE) {
                mLiveListAdapter.setNewData(beans.getData().getRoomList());
            } else {
                mLiveListAdapter.addData(beans.getData().getRoomList());
            }
        } else {
            if (mLiveTypeAdapter != null) {
                if (page == DEFAULTPAGE) {
                    mLiveListAdapter.setNewData(null);
                }
                mLiveListAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void getLiveTypeError(String error) {
        // Stops the refresh spinner and marks the category strip's load-more as failed; the room
        // grid is left untouched.
        setRefreshing(false);
        if (mLiveTypeAdapter != null) {
            mLiveTypeAdapter.loadMoreFail();
        }
    }

    @Override
    public void getLiveListError(String error) {

    }

    @Override
    public void getLiverecommendError(String error) {
        setRefreshing(false);
        // A failed load-more steps page back, so a retry asks for the same page.
        if (page > DEFAULTPAGE) {
            page--;
        }
        if (mLiveListAdapter != null) {
            mLiveListAdapter.loadMoreFail();
        }
    }

}
