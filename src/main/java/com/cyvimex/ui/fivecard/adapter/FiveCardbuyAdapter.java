/*
 * Binds one card purchase record per row: the days with a card label, the amount with a yuan unit,
 * and the dateline as it arrives. The adapter starts with no data, and records are supplied later
 * through the adapter's data methods.
 */
package com.cyvimex.ui.fivecard.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.bean.BuyCardMain;
import com.cyvimex.shuzishanxi.R;

/**
 * 购卡记录：时长、金额与日期
 */
public class FiveCardbuyAdapter extends BaseQuickAdapter<BuyCardMain.BuyEntity, BaseViewHolder> {

    public FiveCardbuyAdapter() {
        super(R.layout.item_card_buy);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyCardMain.BuyEntity item) {
        helper.setText(R.id.buy_days, item.getDays() + "天会员卡").setText(R.id.buy_money, item.getMoney() + "元")
                .setText(R.id.buy_time, item.getDateline());
    }
}
