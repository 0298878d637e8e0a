/*
 * Shows recharge amounts as labels. A selected item is white text on the theme color; the others
 * are theme-colored text on white. A tap only posts its position under "NOTIFY_ADAPTER"; the
 * selection is not changed here.
 */
package com.cyvimex.ui.wallet.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.wallet.bean.Pricebean;
import com.cyvimex.utils.BaseUtil;

import java.util.List;

/**
 * 充值金额：选中的一项为主题色；点一项发出 "NOTIFY_ADAPTER"（位置）
 */
public class PriceAdapter extends BaseQuickAdapter<Pricebean, BaseViewHolder> {
    /**
     * This adapter creates its own RxManager, which it uses only to post the tap position.
     */
    private final RxManager mRxManager = new RxManager();

    public PriceAdapter(List<Pricebean> data) {
        super(R.layout.item_price, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRxManager.post("NOTIFY_ADAPTER", position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Pricebean item) {
        TextView name = helper.getView(R.id.price_name);
        name.setText(item.getName());
        // The theme color is read on every bind, so a changed color shows up on the next refresh.
        int color = BaseUtil.getEndColor_int();
        name.setTextColor(item.isIscheck() ? Color.WHITE : color);
        // The fill swaps between the theme color and white with ischeck, while the other color
        // passed in stays the theme color.
        name.setBackgroundDrawable(BaseUtil.createShape(2, 8, color, item.isIscheck() ? color : Color.WHITE));
    }
}
