/*
 * Membership card home page. On start it requests the intro text. The card button requests the
 * user's card and, when the card arrives, opens the card rights page with it. The merchant button
 * opens merchant login. Both requests go through the presenter with an empty JSON body and come
 * back through returnMaindata and returnCarddata.
 */
package com.cyvimex.ui.fivecard.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.CardInfo;
import com.cyvimex.bean.FivemainBean;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.fivecard.contract.FivemainContract;
import com.cyvimex.ui.fivecard.model.FivemainModel;
import com.cyvimex.ui.fivecard.persenter.FivemainPresenter;

/**
 * 会员卡首页：介绍；我的会员卡（取卡信息后进入卡片权益）；商户登录
 */
public class FivemainActivity extends BaseActivity<FivemainPresenter, FivemainModel> implements FivemainContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_fivemain;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("会员卡");
        commonTitleBar.setBack();
        findViewById(R.id.bt_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens here directly; the card rights page starts only after
                // returnCarddata delivers the card.
                mPresenter.loadcarddataRequest("{}");
            }
        });
        findViewById(R.id.bt_merchant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FivemainActivity.this, MerchantLoginActivity.class));
            }
        });
        mPresenter.lodeMaindataRequest("{}");
    }

    @Override
    public void returnMaindata(FivemainBean bean) {
        ((TextView) findViewById(R.id.five_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.five_intro)).setText(bean.getIntro());
    }

    @Override
    public void returnCarddata(CardInfo cardInfo) {
        // The card is passed serialized under "ibean", the same key FiveBuyActivity reads its card
        // from.
        startActivity(new Intent(this, CardrightsActivity.class).putExtra("ibean", cardInfo));
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
}
