/*
 * Binds transaction rows. The month header block is shown only for items whose month is set, and
 * it shows that month's income and cost totals.
 */
package com.cyvimex.ui.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.wallet.bean.WalltranInfo;

import java.util.List;

/**
 * 交易记录：每月第一条上方显示月份与收支合计
 */
public class TranrecordAdapter extends BaseQuickAdapter<WalltranInfo.TranBean, BaseViewHolder> {

    public TranrecordAdapter(List<WalltranInfo.TranBean> data) {
        super(R.layout.item_tranrecord, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalltranInfo.TranBean item) {
        // Whether the header is shown depends only on month being non-null. For example, totals
        // "100" and "50" give "收入 100  支出 50".
        helper.setVisible(R.id.tran_month_ly, item.getMonth() != null)
                .setText(R.id.tran_month, item.getMonth())
                .setText(R.id.tran_total, "收入 " + item.getTotalincome() + "  支出 " + item.getTotalcost())
                .setText(R.id.tran_typename, item.getTypename())
                .setText(R.id.tran_time, item.getTime())
                .setText(R.id.tran_money, item.getMoney());
    }
}
