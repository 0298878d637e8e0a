/*
 * Wallet menu. Each row shows a name and an icon, and a tap looks up a screen by the row's exact
 * name text and starts it. A name not in the table does nothing.
 */
package com.cyvimex.ui.wallet.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.wallet.activity.BindingWalletActivity;
import com.cyvimex.ui.wallet.activity.EdpwdActivity;
import com.cyvimex.ui.wallet.activity.OpenWalletActivity;
import com.cyvimex.ui.wallet.activity.RechargeActivity;
import com.cyvimex.ui.wallet.activity.TranrecordActivity;
import com.cyvimex.ui.wallet.activity.WithdrawalsActivcity;
import com.cyvimex.ui.wallet.bean.Walletbean;

import java.util.List;

/**
 * 钱包菜单：点一项打开对应页面
 */
public class WalletAdapter extends BaseQuickAdapter<Walletbean, BaseViewHolder> {

    public WalletAdapter(List<Walletbean> data) {
        super(R.layout.item_wallet, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The lookup uses the display text, so renaming a menu item needs the same change
                // in screenOf.
                Class<?> screen = screenOf(getItem(position).getName());
                if (screen != null) {
                    mContext.startActivity(new Intent(mContext, screen));
                }
            }
        });
    }

    private static Class<?> screenOf(String name) {
        // name must not be null, because a switch on a null String throws NullPointerException.
        // Any name without a case returns null.
        switch (name) {
            case "充值":
                return RechargeActivity.class;
            case "提现":
                return WithdrawalsActivcity.class;
            case "交易记录":
                return TranrecordActivity.class;
            case "绑定信息":
                return BindingWalletActivity.class;
            // "修改密码" opens the same password screen that CastplatActivity opens from its
            // forgot-password link.
            case "修改密码":
                return EdpwdActivity.class;
            case "修改手机":
                return OpenWalletActivity.class;
            default:
                return null;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Walletbean item) {
        // The icon is passed to setImageResource, so it must be a drawable resource id.
        helper.setText(R.id.wallet_name, item.getName()).setImageResource(R.id.wallet_icon, item.getIcon());
    }
}
