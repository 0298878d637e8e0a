/*
 * Shows one month's wallet transactions in a list and lets the user pick another month. initView
 * sets up the title bar, the list and its click-through to ConsumptionInfoActivity, then queries
 * the current month, and onDateSet queries the month the user picks. queryData posts a signed
 * request, and initData flattens its result into the adapter, or the error view is shown instead.
 * A 401 error clears the stored wallet header and hands the month to tokeTimeout, which stores a
 * new header and calls queryData again.
 */
package com.cyvimex.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.android.datetimepicker.date.DatePickerDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.api.Api;
import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.wallet.adapter.TranrecordAdapter;
import com.cyvimex.ui.wallet.bean.WallTokenbean;
import com.cyvimex.ui.wallet.bean.WalltranInfo;
import com.cyvimex.ui.wallet.utils.SignUtil;
import com.cyvimex.utils.BaseUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TranrecordActivity extends BaseActivity  implements DatePickerDialog.OnDateSetListener{
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Holds the flattened record list; initData replaces its whole contents on each query.
     */
    private TranrecordAdapter recordAdapter;
    /**
     * Created on each title-icon click and then reused by onDateSet, so it is always set before a
     * date can be chosen.
     */
    private Calendar calendar;
    /**
     * Month key format, shared by the first query and by onDateSet.
     */
    private  SimpleDateFormat dateFormat;
    @Bind(R.id.err_view)
    LinearLayout errView;
    @Override
    public int getLayoutId() {
        return R.layout.tranrecord;
    }

    @Override
    public void initPresenter() {

    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("交易记录");
        // Only year and month are kept, so every day of a month maps to the same query key.
        dateFormat = new SimpleDateFormat("yyyy-MM");
        commonTitleBar.setRightImage(R.mipmap.record_title_icon, new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                // A fresh instance on each click makes the dialog open on today rather than on the
                // last picked date.
                calendar = Calendar.getInstance();

                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        TranrecordActivity.this,
                        calendar.get(Calendar.YEAR), // Initial year selection
                        calendar.get(Calendar.MONTH), // Initial month selection
                        calendar.get(Calendar.DAY_OF_MONTH) // Initial day selection
                );

                datePickerDialog.show(getFragmentManager(), "datePicker");
            }
        });
        commonTitleBar.image_right.setBackgroundColor(BaseUtil.getEndColor_int());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Starts empty; rows arrive through setNewData in initData.
        recordAdapter = new TranrecordAdapter(new ArrayList<WalltranInfo.TranBean>());
        recyclerview.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to TranBean, which matches the element type the adapter was
                // built with.
                ConsumptionInfoActivity.startAction((Activity) mContext, (WalltranInfo.TranBean) adapter.getItem(position));

            }
        });
        // The first load uses the current month.
        queryData(dateFormat.format(new Date()));

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Puts the picked date into the calendar so that format yields its yyyy-MM; the chosen day
        // has no effect on the query.
        calendar.set(year, monthOfYear, dayOfMonth);
        queryData(dateFormat.format(calendar.getTime()));
    }

    /**
     * 查询交易记录
     */
    private void queryData(final String date) {
        // Each result callback below stops this dialog; a 401 retry opens a new one when queryData
        // runs again.
        startProgressDialog();
        JSONObject map = new JSONObject();
        try {
            map.put("channelcode", BaseUtil.WalletCode);
            map.put("phone", AppApplication.getWalletItem().getPhone());
            map.put("username", AppApplication.getUserItem().getUsername());
            map.put("isdefault", "0");
            map.put("month", date);
            map.put("pageNum", "1");
            // One page of up to 9999 records, so a month is fetched in a single request with no
            // paging.
            map.put("pagesize", "9999");
            // The signature is computed over the fields already put, so sign must stay last; a
            // field added after it would not be covered.
            map.put("sign", SignUtil.createSign(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getWallDefault(7)
                .getTransaction(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<List<WalltranInfo>>(mContext, false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(List<WalltranInfo> infos) {
                        stopProgressDialog();
                        initData(infos);
                    }

                    @Override
                    protected void _onError(String message) {
                        stopProgressDialog();
                        // A message equal to 401 is handled as an expired wallet header; any other
                        // error only shows the error view.
                        if ("401".equals(message)) {
                            // Clears the stored header so nothing reuses the rejected token while
                            // a new one is fetched.
                            AppApplication.setWalletHead(null, 0);
                            // If the token request fails, the error view is shown, with no retry.
                            tokeTimeout(date);
                        } else {
                            errView.setVisibility(View.VISIBLE);
                        }
                    }

                });
    }

    /**
     * Flattens the month groups into one list. Each group's month label and totals are copied onto
     * its first record, so the flat list still carries each month's summary, and a group with no
     * records is skipped. For example, groups of 3 and 0 records give 3 rows, and the first of
     * them holds the first group's month, income and cost.
     */
    private void initData(List<WalltranInfo> infos) {
        List<WalltranInfo.TranBean> data = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            if (!infos.get(i).getRecord().isEmpty()) {
                infos.get(i).getRecord().get(0).setMonth(infos.get(i).getMonth());
                infos.get(i).getRecord().get(0).setTotalincome(infos.get(i).getTotalincome());
                infos.get(i).getRecord().get(0).setTotalcost(infos.get(i).getTotalcost());
                data.addAll(infos.get(i).getRecord());
            }
        }
        // An empty result, including a response with no groups at all, shows the error view
        // instead of a blank list.
        if (data.size() == 0) {
            errView.setVisibility(View.VISIBLE);
        } else {
            errView.setVisibility(View.GONE);
        }

        recordAdapter.setNewData(data);
    }

    /**
     * 拿token
     */
    private void tokeTimeout(final String date) {
        // Fetches a new wallet token and, on success, stores it as the auth header and repeats the
        // month query that got the 401.
        Api.getWallDefault(7)
                .getToken(BaseUtil.getWalletSDKName(), BaseUtil.WalletSDKPwd, "password", "wallet", "secret")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext, false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(WallTokenbean bean) {
                        // expires_in arrives as a string and is parsed into the int that
                        // setWalletHead takes along with the header.
                        int validMinutes = Integer.parseInt(bean.getExpires_in());
                        // The header is the token type and the access token joined by one space.
                        AppApplication.setWalletHead(bean.getToken_type() + " " + bean.getAccess_token(), validMinutes);
                        // Retries with the same month string, so the list shows the month the user
                        // asked for.
                        queryData(date);
                    }

                    @Override
                    protected void _onError(String message) {
                        errView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
