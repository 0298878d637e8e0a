/*
 * Runs a withdrawal screen: the user picks one of two channels through rd1 or rd2 and enters an
 * amount that is capped at the cached wallet balance. The user then confirms with a six-character
 * password in a PayDialog. The listeners share the price and payType fields, and Checkpay enables
 * bt_pay only when both are set. queryData sends a signed JSON request. On success it stores the
 * new balance and opens PaySuccessActivity. On a "401" error, tokeTimeout fetches a new wallet
 * token and calls queryData again with the same password.
 */
package com.cyvimex.ui.wallet.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ethanco.lib.PasswordInput;
import com.cyvimex.api.Api;
import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonwidget.StatusBarCompat;
import com.cyvimex.ui.wallet.bean.WallTokenbean;
import com.cyvimex.ui.wallet.bean.Withdrawbean;
import com.cyvimex.ui.wallet.utils.SignUtil;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.utils.StringUtils;
import com.cyvimex.utils.WwyUtil;
import com.cyvimex.widget.MyToolbar;
import com.wevey.selector.dialog.PayDialog;
import com.xsf.zxing.R;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalsActivcity extends BaseActivity implements View.OnClickListener{
    @Bind(com.cyvimex.shuzishanxi.R.id.toolbar)
    MyToolbar mToolbar;
    @Bind(com.cyvimex.shuzishanxi.R.id.top_ly)
    FrameLayout top_ly;
    @Bind(R.id.title)
    TextView title;
    @Bind(com.cyvimex.shuzishanxi.R.id.rd_ly)
    RadioGroup rd_ly;
    @Bind(com.cyvimex.shuzishanxi.R.id.rd1)
    RadioButton rd1;
    @Bind(com.cyvimex.shuzishanxi.R.id.rd2)
    RadioButton rd2;
    @Bind(com.cyvimex.shuzishanxi.R.id.bt_pay)
    Button bt_pay;
    @Bind(com.cyvimex.shuzishanxi.R.id.price_pay)
    EditText price_pay;
    @Bind(com.cyvimex.shuzishanxi.R.id.wxpay)
    LinearLayout wxpay;
    @Bind(com.cyvimex.shuzishanxi.R.id.alpay)
    LinearLayout alpay;
    @Bind(R.id.all)
    TextView all;
    @Bind(com.cyvimex.shuzishanxi.R.id.total_money)
    TextView totalMoney;
    @Bind(com.cyvimex.shuzishanxi.R.id.price_info)
    TextView price_info;
    /**
     * One dialog instance is built in initView and reused. Each time it is shown its password
     * field is cleared, and six entered characters trigger the request.
     */
    private PayDialog dialog;
    /**
     * Holds "1" while rd2 is checked and "2" while rd1 is checked. It is sent as the request's
     * type field and also picks the channel label passed to PaySuccessActivity.
     */
    private String payType;
    /**
     * The positive amount typed, or the clamped balance; null while the field holds none. Checkpay
     * and the withdraw request read it.
     */
    private String price;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return com.cyvimex.shuzishanxi.R.layout.withdrawals_lay;
    }
    @Override
    public void initView() {
        // Shows the cached balance and withdrawal note, and starts with bt_pay disabled, because
        // price is still null and Checkpay would reject it.
        hideTitle();
        all.setTextColor(BaseUtil.getEndColor_int());
        totalMoney.setText(AppApplication.getWalletItem().getBalance());
        price_info.setText(AppApplication.getWalletItem().getWithdrawnote());
        WwyUtil.setButtonStyleDisable(bt_pay);
        bt_pay.setEnabled(false);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On KitKat and newer, a top padding equal to the status bar height keeps the header
        // content out of the status bar area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            top_ly.setPadding(0,
                    StatusBarCompat.getStatusBarHeight(this), 0, 0);
        }
        title.setText("提现");
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(com.cyvimex.shuzishanxi.R.mipmap.btn_back);
        top_ly.setBackground(BaseUtil.drawSystemBar(this, BaseUtil.getStartColor(), BaseUtil.getEndColor()));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Tapping either row only checks its radio button. The check listeners below then do the
        // recoloring and set payType.
        wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!rd1.isChecked()) {
                    rd1.setChecked(true);
                }
            }
        });
        alpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!rd2.isChecked()) {
                    rd2.setChecked(true);
                }
            }
        });
        // Each check listener unchecks the other button. The other button's listener then runs
        // with isChecked false and does nothing, so there is no loop.
        rd1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rd1.setBackgroundColor(Color.parseColor(BaseUtil.getEndColor()));
                    rd2.setChecked(false);
                    rd2.setBackgroundColor(getResources().getColor(R.color.white));
                    payType = "2";
                    Checkpay();
                }
            }
        });
        rd2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rd2.setBackgroundColor(Color.parseColor(BaseUtil.getEndColor()));
                    rd1.setChecked(false);
                    rd1.setBackgroundColor(getResources().getColor(R.color.white));
                    payType = "1";
                    Checkpay();
                }
            }
        });
        price_pay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Amounts that are empty, a lone point or not above zero clear price.
                price = null;
                // If the balance is "100.00" and the user types "150", price becomes "100.00". The
                // setText call re-enters this watcher, and since 100 is not above 100 the price
                // stays. Checkpay runs in both the inner and the outer pass.
                if (!StringUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
                    if (Float.parseFloat(s.toString()) > 0) {
                        price = s.toString();
                        if(Double.parseDouble(price)>Double.parseDouble(AppApplication.getWalletItem().getBalance())){
                            price=  AppApplication.getWalletItem().getBalance();
                            price_pay.setText(price);

                        }
                    }

                }
                Checkpay();
            }
        });
        // The hint shows the minimum amount that onClick enforces before it opens the password
        // dialog.
        price_pay.setHint("最低提现"+AppApplication.getWalletItem().getDrawlimit()+"元");
        dialog = new PayDialog(this);
        dialog.getPwd().setTextLenChangeListener(new PasswordInput.TextLenChangeListener() {
            @Override
            public void onTextLenChange(CharSequence s, int len) {
                // The dialog is dismissed and the request is sent as soon as the sixth character
                // is entered. No separate confirm tap exists.
                if (s != null && s.toString().length() == 6) {
                    dialog.dismiss();
                    queryData(s.toString());
                }
            }
        });
        dialog.getFogpwd().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, EdpwdActivity.class));
            }
        });
        // This is checked last so that its listener, which is already registered, sets payType to
        // "1" and applies the colors. The button stays disabled because price is still null.
        rd2.setChecked(true);
    }
    /**
     * Both price and payType must be non-empty for the button to be enabled. Every change to
     * either field calls this method.
     */
    private void Checkpay() {
        if (!StringUtils.isEmpty(price) && !StringUtils.isEmpty(payType)) {
            WwyUtil.setButtonStyleEnable(bt_pay);
            bt_pay.setEnabled(true);
        } else {
            WwyUtil.setButtonStyleDisable(bt_pay);
            bt_pay.setEnabled(false);
        }
    }

    @OnClick({R.id.all, com.cyvimex.shuzishanxi.R.id.bt_pay})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all:
                // Copying the balance text into the field runs the text watcher, which sets price
                // and re-checks the button.
                price_pay.setText(totalMoney.getText());
                break;
            case com.cyvimex.shuzishanxi.R.id.bt_pay:
                // price cannot be null here, because bt_pay is enabled only after Checkpay has
                // seen a non-empty price. If the limit is "10" and price is "5", the alert is
                // shown and the dialog stays closed.
                if(Double.parseDouble(price)<Double.parseDouble(AppApplication.getWalletItem().getDrawlimit())){
                    ShowAleryDialog("提示", "提现金额小于最小提现金额"+ AppApplication.getWalletItem().getDrawlimit()+"元",
                            "确定", null);
                    return;
                }
                dialog.show();
                dialog.getPwd().Clear();
                break;
        }
    }
    private void queryData(final String pwd) {
        // The "##0.00" pattern always gives two decimals, so "5" is sent as "5.00" and "1234.5" as
        // "1234.50".
        DecimalFormat df = new DecimalFormat("##0.00");
        JSONObject map=new JSONObject();
        try {
            map.put("channelcode", BaseUtil.WalletCode);
            map.put("phone", AppApplication.getWalletItem().getPhone());
            map.put("username", AppApplication.getUserItem().getUsername());
            map.put("type", payType);
            map.put("money", df.format(Double.parseDouble(price)));
            map.put("paypwd", pwd);
            // The sign is computed while the map holds every other key but not sign itself. Any
            // key added after this line would be left out of the signature.
            map.put("sign", SignUtil.createSign(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The request still goes out if a put failed, because the catch above only prints the
        // stack trace.
        Api.getWallDefault(7).walletWithdraw(map.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Withdrawbean>(mContext, false) {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    protected void _onNext(Withdrawbean s) {
                        DecimalFormat df = new DecimalFormat("##0.00");
                        // Reformats the returned balance to two decimals, for example "12.5"
                        // becomes "12.50". initView reads this cached value the next time the
                        // screen is opened.
                        AppApplication.getWalletItem().setBalance(df.format(Double.parseDouble(s.getAccountbalance())));
                        // The amount passed on is price as held here, not the two-decimal string
                        // that was sent.
                        PaySuccessActivity.startAction(WithdrawalsActivcity.this, price,payType.equals("1")?"支付宝":"微信",false,s.getWithdrawsuccessnote());
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                // A "401" message clears the wallet header and refreshes the token, which then
                // repeats the request with the same password. Any other message is shown, and
                // confirming it reopens a cleared password dialog.
                if("401".equals(message)){
                    AppApplication.setWalletHead(null,0);
                    tokeTimeout(pwd);
                }else{
                    ShowAleryDialog("提示", message, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dia, int which) {
                            dismiss();
                            dialog.show();
                            dialog.getPwd().Clear();
                        }
                    });
                }}
                });

    }
    /**
     * 获取token过期
     */
    private void tokeTimeout(final String pwd){
        // Requests a new wallet token with password-grant style parameters. A failure is shown and
        // not retried.
        Api.getWallDefault(7).getToken(BaseUtil.getWalletSDKName(), BaseUtil.WalletSDKPwd, "password", "wallet", "secret")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext,false) {

                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    protected void _onNext(WallTokenbean bean) {
                        // The parsed expires_in value goes unchanged into setWalletHead. The
                        // header value is the token type and the access token joined by one space.
                        int validMinutes=Integer.parseInt(bean.getExpires_in());
                        AppApplication.setWalletHead(bean.getToken_type()+" "+bean.getAccess_token(),validMinutes);
                        // Repeats the withdrawal with the password captured from the first
                        // attempt, so the user does not need to enter it again.
                        queryData(pwd);
                    }

                    @Override
                    protected void _onError(String message) {
                        ShowAleryDialog("提示", message, "确定", null);
                    }
                });
    }

}
