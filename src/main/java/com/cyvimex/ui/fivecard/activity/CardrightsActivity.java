/*
 * Shows a card's rights across three swipeable pages: the card status with its buy and rules
 * buttons, a consumption list headed by a savings total, and a purchase-record list. initView
 * reads the CardInfo passed under "ibean", builds all three pages, then starts two requests that
 * fill the lists; the progress dialog it opens is closed by the purchase-record request. When the
 * screen resumes with the static buyDay set to a nonzero value, onResume recomputes the expiry
 * held in cardInfo, end_time and end_timestamp, refreshes the purchase records and resets buyDay.
 */
package com.cyvimex.ui.fivecard.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.api.Api;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.BuyCardMain;
import com.cyvimex.bean.CardInfo;
import com.cyvimex.bean.CardrightbuyInfo;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.fivecard.adapter.FiveCardAdapter;
import com.cyvimex.ui.fivecard.adapter.FiveCardbuyAdapter;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.utils.StringUtils;
import com.cyvimex.widget.CommonTitleBar;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardrightsActivity extends BaseActivity implements  View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * A nonzero value is a purchase to apply on the next onResume: on an already opened card -1
     * keeps the current expiry, and any other value is added as days.
     */
    public static int buyDay = 0;
    @Bind(R.id.tl_common)
    CommonTitleBar titleBar;
    @Bind(R.id.vp)
    ViewPager mViewPager;
    private FiveCardAdapter adapter;
    private FiveCardbuyAdapter buyadapter;
    private TextView sure;
    private SwipyRefreshLayout consPull,buyPull;
    private View headView,cardView,buyView,consView;
    private List<View> mViews;
    private CardPagerAdapter mAdapter;
    private RecyclerView buyListView,consListView;
    private TextView card_cast,open_type_thime,open_type_h,open_type_n,open_info,open_info_h,card_agreement;
    /**
     * end_time is the formatted expiry shown to the user; end_timestamp is the same expiry in
     * seconds, as text, which onResume parses with Long.parseLong.
     */
    private String cast,end_time,end_timestamp;
    private CardInfo cardInfo;
    private boolean ishead = false;
    private boolean hasNext = false;
    /**
     * Tab titles by page index (card rights, consumption records, purchase records); their order
     * must match the order the views are added to mViews.
     */
    private final String[] mTitles = {
            "卡片权益","消费记录","购卡记录"
    };
    private String start_time="";
    /**
     * Sent as the page number of both list requests; on page 1 the consumption list is replaced,
     * on any other page it is appended to.
     */
    private int page = 1;
    @Override
    public int getLayoutId() {
        return R.layout.five_card_rights;
    }
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The caller must pass a CardInfo under "ibean"; initViewPager reads it straight away, so
        // it has to be set before that call.
        cardInfo = (CardInfo) getIntent().getSerializableExtra("ibean");
        end_time=cardInfo.getEnd_time();
        end_timestamp=cardInfo.getEnd_timestemp();
        mViews =new ArrayList<View>();
        initViewPager();
        // Only queryBuyData's callbacks stop this dialog, on success or on error; queryData leaves
        // it alone.
        startProgressDialog();
        queryBuyData();
        queryData();
    }



    private void initViewPager()
    {
        hideTitle();
        LayoutInflater inflater = LayoutInflater.from(this);
        cardView = inflater.inflate(R.layout.five_cardview, null);

        sure = (TextView) cardView.findViewById(R.id.sure);
        open_type_thime=(TextView) cardView.findViewById(R.id.open_type_thime);
        open_type_h=(TextView) cardView.findViewById(R.id.open_type_h);
        open_type_n=(TextView) cardView.findViewById(R.id.open_type_n);
        open_info=(TextView) cardView.findViewById(R.id.open_info);
        open_info_h=(TextView) cardView.findViewById(R.id.open_info_h);
        card_agreement=(TextView) cardView.findViewById(R.id.card_agreement);
        open_info.setText(cardInfo.getLevel1_des());
        open_info_h.setText(cardInfo.getLevel2_des());
        sure.setOnClickListener(this);
        sure.setBackgroundDrawable(BaseUtil.createShape(1, 15, Color.parseColor("#ffffff"), BaseUtil.getEndColor_int()));
        sure.setTextColor(mContext.getResources().getColor(R.color.white));
        card_agreement.setOnClickListener(this);

        headView = inflater.inflate(R.layout.five_headview, null);
        card_cast =(TextView) headView.findViewById(R.id.card_cast);
        consView = inflater.inflate(R.layout.five_buy_listview, null);
        consListView =(RecyclerView) consView.findViewById(R.id.myListView);
        // The consumption list starts empty; the savings header added below stays above its rows
        // whether queryData replaces or appends them.
        adapter=new FiveCardAdapter(new ArrayList<>(),false);
        // Both lists register this activity, so onLoadMoreRequested serves either one.
        adapter.setOnLoadMoreListener(this,consListView );
        consListView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        adapter.addHeaderView(headView);
        consListView.setAdapter(adapter);


        // Same layout as the consumption page but a separate inflation, so each page finds its own
        // myListView.
        buyView = inflater.inflate(R.layout.five_buy_listview, null);
        buyListView =(RecyclerView) buyView.findViewById(R.id.myListView);
        buyadapter=new FiveCardbuyAdapter();
        buyadapter.setOnLoadMoreListener(this,buyListView );
        buyListView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        buyListView.setAdapter(buyadapter);


        open_type_n.setTextColor(BaseUtil.getEndColor_int());
        // Level "1" shows not opened with an empty expiry; any other level shows opened with the
        // end_time passed in.
        if ("1".equals(cardInfo.getLevel())){
            open_type_h.setText("未开通");
            open_type_thime.setText("");
        }else{
            open_type_h.setTextColor(BaseUtil.getEndColor_int());

            open_type_thime.setText("（有效期至"+end_time+"）");
            open_type_h.setText("已开通");
        }

        // This order fixes page indexes 0 to 2 and must follow mTitles, since getPageTitle indexes
        // that array by position.
        mViews.add(cardView);
        mViews.add(consView);
        mViews.add(buyView);
        mAdapter = new CardPagerAdapter(mViews);
        mViewPager.setAdapter(mAdapter);
        // Called after setAdapter, so the pager already holds its three pages when it is handed to
        // the title bar.
        titleBar.setBiuTabLayout(mViewPager);
        titleBar.setBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The buy screen receives the current cardInfo as a Serializable under "ibean", the
            // same key this screen reads.
            case R.id.sure:
                Intent intent1=new Intent(CardrightsActivity.this,FiveBuyActivity.class);
                Bundle bs1 = new Bundle();
                bs1.putSerializable("ibean", cardInfo);
                intent1.putExtras(bs1);
                startActivity(intent1);
                break;
            case R.id.card_agreement:
                Intent intent=new Intent(CardrightsActivity.this,FiveAgreementActivity.class);
                // The rules text goes to FiveAgreementActivity under the title "使用规则" (usage
                // rules); that screen shows it only when it is non-empty.
                intent.putExtra("text",cardInfo.getRules());
                intent.putExtra("title","使用规则");
                startActivity(intent);
                break;
        }

    }
    /**
     * Serves the three prebuilt pages without recreating them: each view is its own page key, so
     * isViewFromObject is an identity check and destroyItem only detaches the view.
     */
    public class CardPagerAdapter extends PagerAdapter {

        public List<View> mViews;
        public CardPagerAdapter (List<View> mListViews)
        {
            mViews = mListViews;
        }

        public int getCount() {
            return mViews != null ? mViews.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // position indexes mTitles directly, so a list longer than three views would throw
            // here.
            return mTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position), 0);
            return mViews.get(position);
        };

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Fetches one page of consumption records together with the savings total; a failure shows its
     * error text as a toast.
     */
    private void queryData() {
        JSONObject map= new JSONObject();
        try {
            map.put("page", page);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Api.getDefault(4).getCardCastInfo(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<CardrightbuyInfo>(mContext,false) {
                    @Override
                    public void _onError(String s) {
                        ToastUitl.showShort(s);
                    }

                    @Override
                    public void _onNext(CardrightbuyInfo minfo) {
                        adapter.loadMoreComplete();
                        cast=minfo.getSave_money();
                        if (!StringUtils.isEmpty(cast)){
                            // The prefix "累计节省" is four characters, so the span from 4 to 4 +
                            // cast.length() colours just the amount; for cast "12.5" the text is
                            // "累计节省12.5元" and characters 4 to 8 take the costext colour.
                            SpannableString savedText = new SpannableString("累计节省"+cast+"元");
                            savedText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.costext)),
                                    4, cast.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            card_cast.setText(savedText);
                        }

                        if (minfo!=null){
                            if (page!=1){
                                adapter.addData(minfo.getList());
                            }else{
                                adapter.setNewData(minfo.getList());
                            }
                        }
                        // A page of exactly 10 rows sets hasNext; fewer rows leave it as it was.
                        if (minfo.getList().size()==10){
                            hasNext=true;
                        }

                    }
                    @Override
                    public void onCompleted() {
                    }
                });

    }
    /**
     * Fetches the purchase records, always replacing the whole list, and closes the progress
     * dialog opened in initView on either outcome; errors show no message.
     */
    private void queryBuyData() {
        JSONObject map= new JSONObject();
        try {
            map.put("page", page);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Api.getDefault(4).getCardBuyInfo(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<BuyCardMain>(mContext,false) {
                    @Override
                    public void _onError(String s) {
                        stopProgressDialog();
                    }

                    @Override
                    public void _onNext(BuyCardMain minfo) {
                        stopProgressDialog();
                        buyadapter.loadMoreComplete();
                        buyadapter.setNewData(minfo.getList());


                    }
                    @Override
                    public void onCompleted() {
                    }
                });

    }

    /**
     * Stops load-more on both lists together, whichever one asked, so neither list asks for a
     * further page.
     */
    @Override
    public void onLoadMoreRequested() {
        adapter.loadMoreEnd();
        buyadapter.loadMoreEnd();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a purchase has set buyDay; resetting it to 0 at the end keeps a later
        // resume from applying the same purchase twice.
        if(buyDay!=0){
            // A card at level "1" has no expiry yet, so the new term starts now; the card becomes
            // level "2" and both forms of the expiry are updated together.
            if (cardInfo.getLevel().equals("1")){
                Date date = new Date();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                start_time=df.format(date);
                // A new card runs buyDay days from now; 24L keeps the sum long, as below.
                Date enddat=new Date(System.currentTimeMillis() +buyDay  * 24L * 3600 * 1000);
                cardInfo.setLevel("2");
                // Divides by 1000 because end_timestamp holds seconds; the other branches multiply
                // it back by 1000 before building a Date.
                end_timestamp = String.valueOf(enddat.getTime() / 1000);
                end_time = df.format(enddat);
                cardInfo.setEnd_timestemp(end_timestamp);
                cardInfo.setEnd_time(end_time);
                open_type_thime.setText("（有效期至" + end_time + "）");
                queryBuyData();
            }else{
                // -1 on an opened card keeps the stored expiry; the screen re-shows end_time and
                // refreshes the purchase records.
                if (buyDay == -1) {
                    Date date = new Date(Long.parseLong(end_timestamp)*1000);

                    cardInfo.setLevel("2");
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                    String orderNo = df.format(date);
                    open_type_thime.setText("（有效期至" + end_time + "）");
                    queryBuyData();
                }else{
                    // 24L makes the sum long, so adding days to the existing expiry does not
                    // overflow; e.g. 30 days adds 2,592,000,000 ms. The new expiry is kept, so a
                    // second renewal adds to it and the buy screen shows it.
                    Date date = new Date(Long.parseLong(end_timestamp)*1000+buyDay*24L * 3600 * 1000);
                    cardInfo.setLevel("2");
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String orderNo = df.format(date);
                    end_timestamp = String.valueOf(date.getTime() / 1000);
                    end_time = orderNo;
                    cardInfo.setEnd_timestemp(end_timestamp);
                    cardInfo.setEnd_time(end_time);

                    open_type_thime.setText("（有效期至" + orderNo + "）");
                    queryBuyData();
                }
            }
            // Runs after every branch: the status reads opened, since each branch leaves the card
            // at level "2".
            buyadapter.notifyDataSetChanged();
            open_type_h.setText("已开通");
            buyDay=0;

        }
    }

}
