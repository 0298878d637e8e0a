/*
 * Binds one card spending record per row: shop name, amount spent and amount saved, each with its
 * unit. showDate is fixed when the adapter is built; when it is true, the shop name is followed by
 * two spaces and the record's dateline.
 */
package com.cyvimex.ui.fivecard.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.bean.CardrightbuyInfo;
import com.cyvimex.shuzishanxi.R;

import java.util.List;

/**
 * 会员卡消费记录：商户、消费金额与节省；showDate 时金额后附日期
 */
public class FiveCardAdapter extends BaseQuickAdapter<CardrightbuyInfo.CastEntity, BaseViewHolder> {
    private final boolean showDate;

    public FiveCardAdapter(List<CardrightbuyInfo.CastEntity> data, boolean showDate) {
        super(R.layout.item_card_cast, data);
        this.showDate = showDate;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardrightbuyInfo.CastEntity item) {
        helper.setText(R.id.cast_shop, item.getShop_name() + (showDate ? "  " + item.getDateline() : ""))
                .setText(R.id.cast_money, item.getMoney() + "元")
                .setText(R.id.cast_save, "省" + item.getSave() + "元");
    }
}
