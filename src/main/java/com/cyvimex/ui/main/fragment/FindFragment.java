/*
 * Shows the discover screen: a title bar and a pull-to-refresh RecyclerView of FindAdapter rows.
 * initView wires the list and asks the presenter for data. The presenter answers through callBack.
 * A FindBean whose errcode is "0" is passed to operate, which merges it with the ads MainActivity
 * handed over at attach time into mFindList and then notifies the adapter. onAttach must therefore
 * run before callBack, so that mAdvBean is set when operate reads it.
 */
package com.cyvimex.ui.main.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.cyvimex.base.BaseFragment;
import com.cyvimex.bean.AdvBean;
import com.cyvimex.bean.FindBean;
import com.cyvimex.bean.FindListBean;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.main.activity.MainActivity;
import com.cyvimex.ui.main.adapter.FindAdapter;
import com.cyvimex.ui.main.contract.FindContract;
import com.cyvimex.ui.main.model.FindModel;
import com.cyvimex.ui.main.presenter.FindPresenter;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.widget.CommonTitleBar;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */

public class FindFragment extends BaseFragment<FindPresenter, FindModel> implements FindContract.View, SwipyRefreshLayout.OnRefreshListener {
    @Bind(R.id.rec_find)
    RecyclerView recFind;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    @Bind(com.xsf.zxing.R.id.title)
    CommonTitleBar title;
    /**
     * A single list instance, created in initView and passed to FindAdapter; operate clears and
     * refills it in place rather than replacing it.
     */
    private List<FindListBean> mFindList;
    private FindAdapter mFindAdapter;
    private FindBean mFindBean;
    private AdvBean mAdvBean;
    private FindListBean mFindListBean;
    private List<AdvBean.Adbean> mAdvList;
    private List<FindBean.FloorChannelEntity> mFloorChannelList;
    private List<FindBean.ChannelEntity> mCyvimexChannelList=new ArrayList<>();
    /**
     * False only while operate is rebuilding the rows; onRefresh reads it before starting a load.
     */
    private boolean operate_state = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or this cast throws ClassCastException.
        mAdvBean = ((MainActivity) context).getAdvInfo();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On M and later the Context overload sets mAdvBean, so this entry point only does it on
        // earlier releases.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            mAdvBean = ((MainActivity)activity).getAdvInfo();
        }
    }


    @Override
    protected void initView() {
        title.setTitle("发现");
        title.setUser();
        //列表相关
        recFind.setHasFixedSize(true);
        //线性布局
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recFind.setHasFixedSize(true);
        //设置列表布局
        recFind.setLayoutManager(mLayoutManager);
        mFindList = new ArrayList<>();
        mFindAdapter = new FindAdapter(R.layout.item_find, mFindList);
        //设置列表的数据适配
        recFind.setAdapter(mFindAdapter);
        swipyrefreshlayout.setColorSchemeColors(BaseUtil.getStartColor_int(),
                BaseUtil.getEndColor_int());//设置SwipyRefreshLayout和控件的显示样式
        swipyrefreshlayout.setOnRefreshListener(this);

        // First load; rows only appear once callBack receives a FindBean with errcode "0".
        mPresenter.loadFindData("");

    }

    /**
     * Rebuilds mFindList from mFindBean and the ads. Example: 3 floor channels and 5 ads give
     * maxSize 5, so 1 header row plus 5 floor rows, each with its ad, and rows 4 and 5 carry a
     * null floor channel.
     */
    void operate() {
        operate_state = false;
        mFindList.clear();
        // Ads are picked from the attach-time bean by the fixed type key "27"; a null result
        // leaves the bean's own ad list untouched.
        mAdvList = BaseUtil.getAdvFromType(mAdvBean, "27");
        if(mAdvList!=null)mFindBean.setmAdvList(mAdvList);
        if(mFindBean.getChannel()!=null)mCyvimexChannelList=mFindBean.getChannel();

        // A null floor list in a new response keeps the list from the previous response, since the
        // field is never cleared.
        if (mFindBean.getFloor_channel() != null)
            mFloorChannelList = mFindBean.getFloor_channel();

        int maxSize = Math.max(mFloorChannelList != null ? mFloorChannelList.size() : 0, mAdvList != null ? mAdvList.size() : 0);

        // mCyvimexChannelList starts as an empty list and is only ever replaced by a non-null value,
        // so the header row is always added.
        if(mCyvimexChannelList!=null){
            mFindListBean = new FindListBean();
            mFindListBean.setmCyvimexChannel(mCyvimexChannelList);
            // The header takes ad 0, and floor row 0 below takes ad 0 again, so whenever there are
            // ads the first one appears in two rows.
            mFindListBean.setmAdvBean(mAdvList==null||mAdvList.size()<=0 ? null : mAdvList.get(0));
            mFindList.add(mFindListBean);
        }

        for (int i = 0; i < maxSize; i++) {
            mFindListBean = new FindListBean();
            // size() - 1 >= i means i < size(); past the end of the floor list the row gets null,
            // as in the example above.
            mFindListBean.setmFloor_channel(mFloorChannelList != null && mFloorChannelList.size() - 1 >= i ? mFloorChannelList.get(i) : null);
            mFindListBean.setmAdvBean(mAdvList != null && mAdvList.size() - 1 >= i ? mAdvList.get(i) : null);
            mFindList.add(mFindListBean);

        }
        operate_state = true;

        mFindAdapter.notifyDataSetChanged();

    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        swipyrefreshlayout.setRefreshing(false);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A pull during a rebuild starts no load, and the spinner is stopped at once either way
        // rather than waiting for the response.
        if (operate_state)
            mPresenter.loadFindData("");
        swipyrefreshlayout.setRefreshing(false);
    }

    @Override
    public void callBack(FindBean mFindBean) {
        this.mFindBean = mFindBean;
        // Any other errcode, or a null bean, leaves the rows as they were, though mFindBean is
        // still replaced.
        if (this.mFindBean != null && "0".equals(this.mFindBean.getErrcode())) {
            operate();
        }
    }

}
