/*
 * Binds live category entries to item_live_type cells, showing each category's icon and name; a
 * null entry leaves the cell unchanged.
 */
package com.cyvimex.ui.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.bean.LiveTypeResBean;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.shuzishanxi.R;

public class LiveTypeAdapter extends BaseQuickAdapter<LiveTypeResBean.DataEntity.CataListEntity, BaseViewHolder> {

    public LiveTypeAdapter() {
        super(R.layout.item_live_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveTypeResBean.DataEntity.CataListEntity bean) {
        if (bean != null) {
            // With no icon URL, the "关注" category gets a local icon and other categories the
            // placeholder, so a recycled view does not keep its last image.
            if (!TextUtils.isEmpty(bean.getIcon())) {
                // The same placeholder drawable is shown while the icon loads and when loading
                // fails.
                ImageLoaderUtils.display(mContext, (ImageView) holder.getView(R.id.img_icon), bean.getIcon(), com.xsf.zxing.R.drawable.toux2, com.xsf.zxing.R.drawable.toux2);
            } else {
                if ("关注".equals(bean.getCataName())) {
                    holder.setImageResource(R.id.img_icon, R.mipmap.icon_follow);
                } else {
                    holder.setImageResource(R.id.img_icon, com.xsf.zxing.R.drawable.toux2);
                }
            }
            // The name is set on every bind, whichever icon branch ran.
            holder.setText(R.id.txt_name, bean.getCataName());
        }
    }
}
