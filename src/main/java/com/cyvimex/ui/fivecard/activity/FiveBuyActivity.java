/*
 * Opens or renews a membership card. The card passed as "ibean" decides the mode: level "2" means
 * renew and shows the current end date, and any other level means a first purchase. The buy button
 * reads the chosen duration and sends it as days. On success it stores the days in
 * CardrightsActivity.buyDay for the card rights page, shows a toast and closes.
 */
package com.cyvimex.ui.fivecard.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvimex.api.Api;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.CardInfo;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通或续费会员卡（"ibean"）；成功后告诉卡片权益页开通或续的天数
 */
public class FiveBuyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_five_buy;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        final CardInfo cardInfo = (CardInfo) getIntent().getSerializableExtra("ibean");
        // Any level other than "2", including null, counts as a first purchase; comparing from the
        // literal's side avoids a null check on the level.
        final boolean renew = "2".equals(cardInfo.getLevel());
        commonTitleBar.setMyCenterTitleStyle(renew ? "会员卡续费" : "开通会员卡");
        commonTitleBar.setBack();
        ((TextView) findViewById(R.id.five_level)).setText(renew ? "有效期至" + cardInfo.getEnd_time() : "尚未开通");
        findViewById(R.id.bt_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checked = ((RadioGroup) findViewById(R.id.five_days)).getCheckedRadioButtonId();
                // No selection or an unknown id falls back to 30 days; for example, with rb_90
                // checked, days is 90.
                final int days = checked == R.id.rb_365 ? 365 : checked == R.id.rb_90 ? 90 : 30;
                String body;
                try {
                    // The day count is sent as a string, for example {"days":"90"}.
                    body = new JSONObject().put("days", String.valueOf(days)).toString();
                } catch (JSONException e) {
                    return;
                }
                mRxManager.add(Api.getDefault(4).openCard(body).compose(RxHelper.handleResult())
                        .subscribe(new RxSubscriber<Object>(mContext, true) {
                            @Override
                            protected void _onNext(Object o) {
                                // A static field carries the day count to CardrightsActivity and
                                // is written before this page finishes.
                                CardrightsActivity.buyDay = days;
                                ToastUitl.showShort(renew ? "续费成功" : "开通成功");
                                finish();
                            }

                            @Override
                            protected void _onError(String message) {
                                ToastUitl.showShort(message);
                            }
                        }));
            }
        });
    }
}
