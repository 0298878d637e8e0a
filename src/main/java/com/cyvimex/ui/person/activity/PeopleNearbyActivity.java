/*
 * Lists people near the device. A Baidu location client is started, and its first fix stops the
 * client and asks the presenter for nearby people, whose list comes back through returnPersonData
 * into the adapter. The fix coordinates and the last request string are kept in fields. Three
 * callers share them: the location listener, the filter dialog opened from the title bar's right
 * text, and the UNFOLLOW event, which repeats the last request. The presenter reports follow
 * results by row index and drives the progress dialog and error toast through the View callbacks.
 */
package com.cyvimex.ui.person.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.NearPersonListBean;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.person.adapter.NearbyPersonAdapter;
import com.cyvimex.ui.person.contract.PersonNearbyContract;
import com.cyvimex.ui.person.model.PersonNearbyModel;
import com.cyvimex.ui.person.presenter.PersonNearbyPresenter;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.utils.WwyUtil;

import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

import rx.functions.Action1;

/**
 * 附近的人
 */

public class PeopleNearbyActivity extends BaseActivity<PersonNearbyPresenter, PersonNearbyModel> implements PersonNearbyContract.View, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    @Bind(R.id.near_recyclerView)
    RecyclerView mRecyclerView;

    /** 百度定位*/
    public LocationClient mLocationClient ;

    /**
     * The same instance is registered in initView and unregistered in onDestroy, so it must be
     * kept between the two calls.
     */
    private BDLocationListener mBDLocationListener ;

    /** 附近的人列表 */
    private NearbyPersonAdapter nearbyPersonAdapter;

    /**
     * Stays null until the first returnPersonData. returnAttentionData indexes into it, so it must
     * hold the rows the adapter is showing.
     */
    private List<NearPersonListBean.NearPersonBean> list ;
    private NearPersonListBean.NearPersonBean item ;

    /**
     * The request string of the last query. An UNFOLLOW event reuses it, so the reload keeps the
     * current filter.
     */
    private String personData ;
    /**
     * Set on each location fix. The filter dialog builds its requests from these coordinates.
     */
    private double longitude;
    private double latitude;

    /**
     * Keeps the last value chosen in the picker; it starts at 0, and a reopened dialog shows it
     * again.
     */
    private int position;
    /**
     * The picker shows these entries, and position holds their index. The OK button maps index 0
     * to "2", 1 to "1" and 2 to "3" when it builds the request.
     */
    public static final String chooses[] = new String[]{"女", "男", "全部"};

    @Override
    public int getLayoutId() {
        return R.layout.act_person_nearby;
    }

    @Override
    public void initPresenter() {
        // Hands the presenter this view and the model before any request is made.
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        //初始化LocationClient
       mLocationClient = new LocationClient(this);
        //声明mBDLocation监听
       mBDLocationListener = new MyBDLocationListener();
        //注册定位监听
        mLocationClient.registerLocationListener(mBDLocationListener);
        //开始调用此方法开始定位
        initLocation();
        commonTitleBar.setMyCenterTitleStyle("附近的人");
        // Tapping the right text calls this activity's onClick, which opens the filter dialog.
        commonTitleBar.setRightText("筛选",this);
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(this);
        // list is still null here. returnPersonData later supplies the rows through setNewData.
        nearbyPersonAdapter = new NearbyPersonAdapter(this, list,mPresenter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(nearbyPersonAdapter);
        // A row tap opens that person's profile and passes their uid under the key "uid".
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                NearPersonListBean.NearPersonBean item=(NearPersonListBean.NearPersonBean) adapter.getItem(position);
               startActivity(new Intent(mContext, OtherInfoActivity.class).putExtra("uid", item.getUid()));
            }
        });
        nearbyPersonAdapter.setOnLoadMoreListener(this,mRecyclerView);

        mRxManager.on("UNFOLLOW", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Reloads with the last request string, so the list keeps whichever filter was
                // applied last.
                mPresenter.lodeNearPersonDataRequest(personData);
            }
        });

    }

    /** 定位 */
    private void initLocation() {
        // In this class, only stopLoading or showErrorTip closes this dialog.
        startProgressDialog();
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setCoorType("gcj02");//设置坐标类型
        // The client would ask again every 1000 ms while it runs. The listener stops it on the
        // first fix, so only one query follows.
        option.setScanSpan(1000);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//需要地址信息
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void onLoadMoreRequested() {
        // The nearby list arrives as a single page, so every load-more request just ends paging.
        nearbyPersonAdapter.loadMoreEnd();
    }

    @Override
    public void onClick(View v) {
        // The title bar's right text is the only view given this listener, so any click opens the
        // filter.
        ShowPop(chooses, "请选择");
    }

    @Override
    public void returnPersonData(NearPersonListBean nearPersonListBean) {
        // Replaces the whole list, so a filtered reload drops the previous rows.
        list=nearPersonListBean.getList();
        nearbyPersonAdapter.setNewData(list);
    }

    @Override
    public void returnAttentionData(int position) {
        // Marks the person at the given adapter index as followed with "1" and redraws only that
        // row.
        NearPersonListBean.NearPersonBean person = list.get(position);
        person.setIsfollow("1");
        nearbyPersonAdapter.setData(position,person);
    }

    @Override
    public void showLoading(String message) {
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

    private class MyBDLocationListener implements BDLocationListener {
        /**
         * 当定位请求到定位结果时调用该方法
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is ignored, and the client keeps running until a real fix arrives.
            if (location!=null){
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                int locType = location.getLocType();
                LogUtils.logd(locType+"");
                // Only a fix that arrives while the client is running triggers a query. Stopping
                // the client here makes later calls skip this block.
                if (mLocationClient.isStarted()){
                    mLocationClient.stop();
                    // The first query sends "3", the same value that the picker's third entry
                    // sends.
                    personData = WwyUtil.setNerabyPersonData(latitude, longitude,"3") ;
                    mPresenter.lodeNearPersonDataRequest(personData) ;
                }
            }
        }
    }

    /**
     *  当页面销毁时，移除监听
     */
    @Override
    protected void onDestroy() {
        // The client is stopped here too, in case no fix arrived before the screen closed.
        super.onDestroy();
        // The null check covers an activity that is destroyed before initView created the client.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
            mLocationClient.stop();
        }
    }

    /**
     * Opens a bottom-anchored dialog with a title, a picker over the given entries, and cancel and
     * OK buttons. Only OK runs a new query.
     */
    private void ShowPop(String[] list, String title) {
        final Dialog mDialog = new Dialog(mContext, R.style.pop_style);
        View mView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_select_pop2, null);
        // Uses the full screen width and wraps the content's height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                mContext.getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams localLayoutParams = mDialog.getWindow()
                .getAttributes();
        localLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        mDialog.onWindowAttributesChanged(localLayoutParams);
        mDialog.addContentView(mView, params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // Cancel gets a 1 px outline with radius 10. OK gets the same radius filled with the theme
        // colour.
        GradientDrawable mCancelDrawable = new GradientDrawable();
        int strokeWidth = 1; // 边框宽度
        int roundRadius = 10;
        mCancelDrawable.setCornerRadius(roundRadius);
        mCancelDrawable.setStroke(strokeWidth, mContext.getResources().getColor(R.color.font_1));
        mView.findViewById(R.id.cancel).setBackgroundDrawable(mCancelDrawable);
        mView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mDialog.dismiss();
            }
        });

        GradientDrawable mOKDrawable = new GradientDrawable();
        mOKDrawable.setCornerRadius(roundRadius);
        mOKDrawable.setColor(BaseUtil.getEndColor_int());
        mView.findViewById(R.id.sure).setBackgroundDrawable(mOKDrawable);

        mView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // With no picker change, position keeps its old value, which the picker shows.
                switch (position){
                    // For example, picking the second entry leaves position at 1, and the request
                    // is built with "1".
                    case 0:
                        personData = WwyUtil.setNerabyPersonData(latitude, longitude,"2") ;
                        mPresenter.lodeNearPersonDataRequest(personData) ;
                        break;
                    case 1:
                        personData = WwyUtil.setNerabyPersonData(latitude, longitude,"1") ;
                        mPresenter.lodeNearPersonDataRequest(personData);
                        break;
                    case 2:
                        personData = WwyUtil.setNerabyPersonData(latitude, longitude,"3") ;
                        mPresenter.lodeNearPersonDataRequest(personData);
                    default:
                        break;
                }
                mDialog.dismiss();

            }
        });
        TextView title_pop = (TextView) mView.findViewById(R.id.poptitle);
        title_pop.setText(title);
        NumberPicker np = (NumberPicker) mView.findViewById(R.id.np);

        // The range 0 to list.length - 1 (0 to 2 for three entries) gives one picker value per
        // displayed entry.
        np.setDisplayedValues(list);
        //设置数值的最小值
        np.setMinValue(0);
        //设置数值的最大值
        np.setMaxValue(list.length - 1);
        np.setValue(position);

        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVlue, int newVlue) {
                // This is the only place position changes. A value scrolled to and then cancelled
                // is still shown the next time the dialog opens.
                position = newVlue;
            }
        });

    }


    /**
     * Left empty, because this screen only shows the nearby list.
     */
    @Override
    public void returnAttentionPersonData(NearPersonListBean nearPersonListBean) {

    }
}
