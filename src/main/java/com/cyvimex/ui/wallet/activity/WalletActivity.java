/*
 * Shows the wallet home screen: a colored header with the balance and a fixed six-row menu.
 * initView sizes the header as a share of the screen height and sets up the toolbar and the menu
 * list. Each onResume makes sure a wallet auth header exists. Without one it asks the presenter
 * for a token, and returnToken stores it and calls queryWalletinfo; with one it calls
 * queryWalletinfo directly. The presenter answers through returnWalletinfo, which stores the
 * wallet item and shows its balance.
 */
package com.cyvimex.ui.wallet.activity;

import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.WalletInfo;
import com.cyvimex.common.commonwidget.StatusBarCompat;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.person.bean.PersonIndexBean;
import com.cyvimex.ui.person.contract.PersonIndexContract;
import com.cyvimex.ui.person.model.PersonIndexModel;
import com.cyvimex.ui.person.presenter.PersonIndexPresenter;
import com.cyvimex.ui.wallet.adapter.WalletAdapter;
import com.cyvimex.ui.wallet.bean.OpenWallbean;
import com.cyvimex.ui.wallet.bean.WallTokenbean;
import com.cyvimex.ui.wallet.bean.Walletbean;
import com.cyvimex.ui.wallet.utils.SignUtil;
import com.cyvimex.utils.BaseUtil;
import com.cyvimex.widget.MyToolbar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能:我的钱包
 */
public class WalletActivity extends BaseActivity<PersonIndexPresenter, PersonIndexModel> implements PersonIndexContract.View {

    @Bind(R.id.toolbar)
    MyToolbar mToolbar;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @Bind(R.id.top_ly)
    FrameLayout top_ly;
    @Bind(com.xsf.zxing.R.id.title)
    TextView title;
    @Bind(R.id.balance)
    TextView balance;

    @Override
    public int getLayoutId() {
        return R.layout.wallet_lay;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter; the requests made in onResume depend on
        // this link.
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {
        // The shared title bar is hidden and this toolbar is used as the action bar instead.
        hideTitle();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The header height is 875/1920 of the screen height, and multiplying first keeps integer
        // division accurate: a 1920 px screen gives 875 px, a 1280 px screen gives 583.
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dm.heightPixels * 875 / 1920);
        top_ly.setLayoutParams(layoutParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pads the top by the status bar height so the header content starts below the status
            // bar.
            top_ly.setPadding(0, StatusBarCompat.getStatusBarHeight(this), 0, 0);
        }
        title.setText("我的云钱包");
        // The toolbar title stays empty; the title text view shows the heading instead.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.btn_back);
        top_ly.setBackground(BaseUtil.drawSystemBar(this, BaseUtil.getStartColor(), BaseUtil.getEndColor()));


        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The menu is built once here and is not rebuilt on resume.
        mRecyclerView.setAdapter(new WalletAdapter(initItem()));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is refreshed whenever the user comes back to this
        // screen.
        if (AppApplication.getWalletHead() == null) {

            JSONObject object = new JSONObject();
            try {
                object.put("username", BaseUtil.getWalletSDKName());
                object.put("password", BaseUtil.WalletSDKPwd);
                object.put("grant_type", "password");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The flow continues in returnToken once the token arrives.
            mPresenter.getTokenRequest(object.toString());
        } else {
            queryWalletinfo();

        }
        // Shows the cached balance at once; returnWalletinfo replaces it when the new query
        // answers.
        if (AppApplication.getWalletItem() != null) {
            balance.setText(AppApplication.getWalletItem().getBalance());
        }

    }

    private List<Walletbean> initItem() {
        // List order is the order of the menu rows.
        List<Walletbean> list = new ArrayList<>();
        list.add(new Walletbean("充值", R.mipmap.wallet_icon1));
        list.add(new Walletbean("提现", R.mipmap.wallet_icon2));
        list.add(new Walletbean("交易记录", R.mipmap.wallet_icon3));
        list.add(new Walletbean("绑定信息", R.mipmap.wallet_icon4));
        list.add(new Walletbean("修改密码", R.mipmap.wallet_icon5));
        list.add(new Walletbean("修改手机", R.mipmap.wallet_icon6));

        return list;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnPersonIndexView(PersonIndexBean bean) {

    }

    @Override
    public void returnWalletinfo(WalletInfo bean) {
        // Stored first so that other screens, such as the transaction query, read the same wallet
        // item.
        AppApplication.setWalletItem(bean);
        if (AppApplication.getWalletItem() != null) {
            balance.setText(AppApplication.getWalletItem().getBalance());
        }
    }

    @Override
    public void returnToken(WallTokenbean bean) {
        // Stores the token type and access token joined by a space, with expires_in parsed to an
        // int, then loads the wallet info using the new header.
        AppApplication.setWalletHead(bean.getToken_type() + " " + bean.getAccess_token(), Integer.parseInt(bean.getExpires_in()));
        queryWalletinfo();
    }

    /**
     * 查询账户信息
     */
    private void queryWalletinfo() {
        // Builds the account request from the channel code and user name, signs it and sends it as
        // JSON.
        OpenWallbean bean = new OpenWallbean();
        bean.setChannelcode(BaseUtil.WalletCode);
        bean.setUsername(AppApplication.getUserItem().getUsername());
        try {
            // The map is built before setSign, so the signature covers the fields set above but
            // not the sign itself; the bean is then serialized again with the sign included.
            JSONObject map = new JSONObject(new Gson().toJson(bean));
            bean.setSign(SignUtil.createSign(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.RequestWalletPresenter(new Gson().toJson(bean));
    }
}
