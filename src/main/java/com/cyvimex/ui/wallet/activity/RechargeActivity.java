/*
 * Lets the user top up the wallet balance with one of eight fixed amounts through either WeChat
 * Pay or Alipay, then sends a signed order request through the presenter. The chosen amount and
 * channel are kept in the price and payType fields. Every change to them passes through Checkpay,
 * which enables the pay button only when both are set. Taps in the price grid arrive as the
 * RxManager event "NOTIFY_ADAPTER". The presenter calls back into the View methods:
 * returnModeOfPaymentSwitch hides disabled channels, showErrorTip refreshes the token and retries
 * on "401", and returnSucess updates the cached balance and opens PaySuccessActivity.
 */
package com.cyvimex.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvimex.api.Api;
import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.PaymentSwitchBean;
import com.cyvimex.bean.WalletInfo;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.common.commonwidget.StatusBarCompat;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.wallet.adapter.PriceAdapter;
import com.cyvimex.ui.wallet.bean.Pricebean;
import com.cyvimex.ui.wallet.bean.WallTokenbean;
import com.cyvimex.ui.wallet.contract.RechargeWalletContract;
import com.cyvimex.ui.wallet.model.RechargeWalletModel;
import com.cyvimex.ui.wallet.presenter.RechargeWalletPersenter;
import com.cyvimex.ui.wallet.utils.SignUtil;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.utils.StringUtils;
import com.cyvimex.utils.WwyUtil;
import com.cyvimex.widget.MyToolbar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class RechargeActivity extends BaseActivity<RechargeWalletPersenter, RechargeWalletModel> implements RechargeWalletContract.View, View.OnClickListener {

    @Bind(R.id.bt_pay)
    Button bt_pay;
    @Bind(R.id.total_money)
    TextView totalMoney;
    @Bind(R.id.rd1)
    RadioButton rd1;
    @Bind(R.id.rd2)
    RadioButton rd2;
    @Bind(R.id.toolbar)
    MyToolbar mToolbar;
    @Bind(R.id.top_ly)
    FrameLayout top_ly;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.rd_ly)
    RadioGroup rd_ly;
    @Bind(R.id.wxpay)
    LinearLayout wxpay;
    @Bind(R.id.alpay)
    LinearLayout alpay;
    private PriceAdapter priceAdapter;
    private List<Pricebean> list;
    /**
     * price holds the chosen amount as a decimal string such as "5.00", and payType holds "wxpay"
     * or "alipay". Both stay null until initView makes its default selection.
     */
    private String price, payType;

    @Override
    public int getLayoutId() {
        return R.layout.recharge_lay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        hideTitle();
        // The button starts disabled and greyed out until Checkpay finds both an amount and a
        // channel selected.
        WwyUtil.setButtonStyleDisable(bt_pay);

        // Shows the cached wallet balance string as it is; returnSucess later rewrites that cached
        // value.
        totalMoney.setText(AppApplication.getWalletItem().getBalance());

        bt_pay.setEnabled(false);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On KitKat and later, the header gets top padding equal to the status bar height, so the
        // toolbar content sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            top_ly.setPadding(0, StatusBarCompat.getStatusBarHeight(this), 0, 0);
        }

        title.setText("充值");
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.btn_back);
        top_ly.setBackground(BaseUtil.drawSystemBar(this, BaseUtil.getStartColor(), BaseUtil.getEndColor()));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // With four columns, the eight amounts from initItem lay out as two rows.
        GridLayoutManager mgr = new GridLayoutManager(this, 4);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mgr);
        priceAdapter = new PriceAdapter(initItem());
        mRecyclerView.setAdapter(priceAdapter);

        // Tapping a whole channel row checks its radio button. The guard skips rows that are
        // already checked, so the listener below does not run again for them.
        wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rd1.isChecked()) {
                    rd1.setChecked(true);
                }
            }
        });
        alpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rd2.isChecked()) {
                    rd2.setChecked(true);
                }
            }
        });

        // When a button becomes checked, its listener unchecks the other button, swaps the
        // highlight colours, records the channel and re-runs Checkpay. The false callback the
        // other button then receives changes nothing.
        rd1.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rd1.setBackgroundColor(Color.parseColor(BaseUtil.getEndColor()));
                    rd2.setChecked(false);
                    rd2.setBackgroundColor(getResources().getColor(R.color.white));
                    payType = "wxpay";
                    Checkpay();
                }
            }
        });
        rd2.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rd2.setBackgroundColor(Color.parseColor(BaseUtil.getEndColor()));
                    rd1.setChecked(false);
                    rd1.setBackgroundColor(getResources().getColor(R.color.white));
                    payType = "alipay";
                    Checkpay();
                }
            }
        });

        //**************************数据初始化****************************
        mRxManager.on("NOTIFY_ADAPTER", new Action1<Integer>() {
            // Receives the tapped grid position, which must index one of the eight entries. The
            // list is rebuilt from initItem so that only that entry is marked checked. For
            // example, position 2 selects "20元", sets price to "20.00" and puts "20元" in the
            // button text.
            @SuppressLint("SetTextI18n")
            @Override
            public void call(Integer position) {
                list = initItem();
                Pricebean item = list.get(position);
                item.setIscheck(true);
                list.set(position, item);
                price = item.getVlue();
                priceAdapter.setNewData(list);
                Checkpay();
                bt_pay.setText("立即支付 " + item.getName());
            }
        });

        // The default selection runs after the listeners are attached. Checking rd2 sets payType
        // to "alipay", entry 0 sets price to "5.00", and Checkpay then enables the button.
        rd2.setChecked(true);
        list = initItem();
        Pricebean item = list.get(0);
        item.setIscheck(true);
        list.set(0, item);
        price = item.getVlue();
        priceAdapter.setNewData(list);
        Checkpay();
        bt_pay.setText("立即支付 " + item.getName());
        // The reply may hide a channel and flip the checked radio button, which in turn updates
        // payType.
        mPresenter.getModeOfPaymentSwitch("");  //支付方式
    }

    /**
     * Each call reassigns the list field and returns a fresh list of eight unchecked items, so
     * earlier selections are dropped. Each item holds a checked flag, a display label and an
     * amount string.
     */
    private List<Pricebean> initItem() {
        list = new ArrayList<>();
        list.add(new Pricebean(false, "5元", "5.00"));
        list.add(new Pricebean(false, "10元", "10.00"));
        list.add(new Pricebean(false, "20元", "20.00"));
        list.add(new Pricebean(false, "30元", "30.00"));
        list.add(new Pricebean(false, "50元", "50.00"));
        list.add(new Pricebean(false, "100元", "100.00"));
        list.add(new Pricebean(false, "200元", "200.00"));
        list.add(new Pricebean(false, "500元", "500.00"));
        return list;
    }

    private void Checkpay() {
        // The button is enabled only when both values are non-empty according to
        // StringUtils.isEmpty; otherwise it is disabled and styled as such.
        if (!StringUtils.isEmpty(price) && !StringUtils.isEmpty(payType)) {
            WwyUtil.setButtonStyleEnable(bt_pay);
            bt_pay.setEnabled(true);
        } else {
            WwyUtil.setButtonStyleDisable(bt_pay);
            bt_pay.setEnabled(false);
        }
    }

    @Override
    @OnClick(R.id.bt_pay)
    public void onClick(View v) {
        // The sign is computed from the object after the other fields are added, so it is put
        // last. A JSONException is only printed, and whatever object was built is still sent.
        JSONObject object = new JSONObject();
        try {
            object.put("channelcode", BaseUtil.WalletCode);
            object.put("phone", AppApplication.getWalletItem().getPhone());
            object.put("username", AppApplication.getUserItem().getUsername());
            object.put("busitype", "1");
            object.put("paytype", payType);
            object.put("money", price);
            object.put("phonetype", "1");  //" 0 iOS  1 安卓
            object.put("sign", SignUtil.createSign(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.getOrderRequest(object.toString());
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // "401" means the wallet token expired. The header is cleared and a new token is fetched,
        // after which the order is retried; any other failure is shown.
        if ("401".equals(msg)) {
            AppApplication.setWalletHead(null, 0);
            tokeTimeout();
        } else {
            ToastUitl.showShort(msg);
        }
    }

    private void tokeTimeout() {
        // Requests a new wallet token. On success, the header is stored as the token type plus the
        // access token, together with the expiry value. The order request is then rebuilt from the
        // current price and payType and sent again.
        Api.getWallDefault(7)
                .getToken(BaseUtil.getWalletSDKName(), BaseUtil.WalletSDKPwd, "password", "wallet", "secret")
                .compose(RxHelper.<WallTokenbean>handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext, false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(WallTokenbean bean) {
                        // expires_in must be a decimal integer string, or parseInt throws
                        // NumberFormatException.
                        int day = Integer.parseInt(bean.getExpires_in());
                        AppApplication.setWalletHead(bean.getToken_type() + " " + bean.getAccess_token(), day);

                        JSONObject object = new JSONObject();
                        try {
                            object.put("channelcode", BaseUtil.WalletCode);
                            object.put("phone", AppApplication.getWalletItem().getPhone());
                            object.put("username", AppApplication.getUserItem().getUsername());
                            object.put("busitype", "1");
                            object.put("paytype", payType);
                            object.put("money", price);
                            object.put("sign", SignUtil.createSign(object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPresenter.getOrderRequest(object.toString());
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                });
    }

    @Override
    public void returnSucess() {  //支付成功
        // Adds the recharged amount to the cached balance as doubles and formats the result with
        // two decimals. For example, a balance of "12.50" plus a price of "10.00" gives "22.50".
        DecimalFormat df = new DecimalFormat("##0.00");
        AppApplication.getWalletItem().setBalance(df.format(Double.parseDouble(AppApplication.getWalletItem().getBalance()) + Double.parseDouble(price)));
        // payType "alipay" maps to the Alipay label, and any other value maps to the WeChat label.
        // isRecharge true selects the success screen's recharge layout, and finish removes this
        // screen from the back stack.
        PaySuccessActivity.startAction(this, price, (payType.equals("alipay") ? "支付宝" : "微信"), true, null);
        finish();
    }

    @Override
    public void returnWalletinfo(WalletInfo bean) {

    }

    @Override
    public void returnModeOfPaymentSwitch(PaymentSwitchBean bean) {
        // Each reply describes one channel. Status "1" shows its row; any other status hides it
        // and moves the selection to the other channel. Unknown pay_type values are ignored.
        if (bean != null && bean.getData() != null) {
            switch (bean.getData().getPay_type()) {
                case "wechat":
                    if (TextUtils.equals(bean.getData().getPay_status(), "1")) {
                        if (wxpay != null) {
                            wxpay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (wxpay != null) {
                            wxpay.setVisibility(View.GONE);
                        }
                        // Checking rd2 fires its listener, which sets payType to "alipay" and
                        // re-runs Checkpay.
                        if (rd1 != null) {
                            rd1.setChecked(false);
                        }
                        if (rd2 != null) {
                            rd2.setChecked(true);
                        }
                    }
                    break;
                case "alipay":
                    if (TextUtils.equals(bean.getData().getPay_status(), "1")) {
                        if (alpay != null) {
                            alpay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (alpay != null) {
                            alpay.setVisibility(View.GONE);
                        }
                        if (rd2 != null) {
                            rd2.setChecked(false);
                        }
                        if (rd1 != null) {
                            rd1.setChecked(true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
