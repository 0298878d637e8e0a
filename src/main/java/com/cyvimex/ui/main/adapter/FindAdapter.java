/*
 * Binds each row of a discovery list, which may carry any mix of three parts: a strip of channel
 * tabs, one ad image and one floor channel card. convert shows each part only when its entity is
 * non-null and hides it otherwise, so a recycled row never keeps a previous row's part visible.
 * Every click target gets its listener from open, which starts ThreadInfoActivity with that
 * target's url and title as extras.
 */
package com.cyvimex.ui.main.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.bean.AdvBean;
import com.cyvimex.bean.FindBean;
import com.cyvimex.bean.FindListBean;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.activity.ThreadInfoActivity;

import java.util.List;

/**
 * 发现页：首行为频道与广告，其余为楼层频道；点频道、广告或楼层打开对应页面
 */
public class FindAdapter extends BaseQuickAdapter<FindListBean, BaseViewHolder> {

    /**
     * Layout and initial list go straight to the library adapter.
     */
    public FindAdapter(int layoutResId, List<FindListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindListBean item) {
        LinearLayout channels = helper.getView(R.id.find_channels);
        // Tabs are created fresh on each bind; without clearing, a recycled row would pile up tabs
        // from earlier items.
        channels.removeAllViews();
        List<FindBean.ChannelEntity> channelList = item.getmCyvimexChannel();
        // A null list hides the strip; an empty list leaves it visible with no tabs.
        channels.setVisibility(channelList == null ? View.GONE : View.VISIBLE);
        if (channelList != null) {
            for (FindBean.ChannelEntity channel : channelList) {
                TextView tab = new TextView(mContext);
                tab.setText(channel.getName());
                // These padding values are raw pixels, not dp.
                tab.setPadding(24, 16, 24, 16);
                tab.setOnClickListener(open(channel.getUrl(), channel.getName()));
                channels.addView(tab);
            }
        }

        AdvBean.Adbean adv = item.getmAdvBean();
        ImageView ad = helper.getView(R.id.find_ad);
        ad.setVisibility(adv == null ? View.GONE : View.VISIBLE);
        if (adv != null) {
            ImageLoaderUtils.display(mContext, ad, adv.getPic(), R.mipmap.ic_launcher, R.mipmap.ic_launcher);
            // Ads carry no title, so the page opens with an empty title extra.
            ad.setOnClickListener(open(adv.getUrl(), ""));
        }

        FindBean.FloorChannelEntity floor = item.getmFloor_channel();
        View floorView = helper.getView(R.id.find_floor);
        floorView.setVisibility(floor == null ? View.GONE : View.VISIBLE);
        if (floor != null) {
            helper.setText(R.id.find_floor_name, floor.getName()).setText(R.id.find_floor_desc, floor.getDescription());
            ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.find_floor_pic), floor.getPic(),
                    R.mipmap.ic_launcher, R.mipmap.ic_launcher);
            // The listener sits on the whole floor container, so taps on name, description or
            // picture all open the floor's url.
            floorView.setOnClickListener(open(floor.getUrl(), floor.getName()));
        }
    }

    /**
     * url and title are captured at bind time; binding the row again replaces the listener with
     * one holding the new values.
     */
    private View.OnClickListener open(final String url, final String title) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ThreadInfoActivity.class)
                        .putExtra("url", url).putExtra("title", title));
            }
        };
    }
}
