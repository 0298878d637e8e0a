/*
 * Model of one row in the discovery list, with three slots that are filled independently. A row
 * may set the channel list with an ad, or a single floor channel. Unlike the other beans it is not
 * Serializable.
 */
package com.cyvimex.bean;

import java.util.List;

/**
 * 发现页的一行：首行为频道与第一条广告，其余为楼层频道
 */
public class FindListBean {
    /**
     * Holds a whole list, not a single channel, so one row can show several channels.
     */
    private List<FindBean.ChannelEntity> mCyvimexChannel;
    private AdvBean.Adbean mAdvBean;
    private FindBean.FloorChannelEntity mFloor_channel;

    public List<FindBean.ChannelEntity> getmCyvimexChannel() {
        return mCyvimexChannel;
    }

    public void setmCyvimexChannel(List<FindBean.ChannelEntity> mCyvimexChannel) {
        this.mCyvimexChannel = mCyvimexChannel;
    }

    public AdvBean.Adbean getmAdvBean() {
        return mAdvBean;
    }

    public void setmAdvBean(AdvBean.Adbean mAdvBean) {
        this.mAdvBean = mAdvBean;
    }

    public FindBean.FloorChannelEntity getmFloor_channel() {
        return mFloor_channel;
    }

    public void setmFloor_channel(FindBean.FloorChannelEntity mFloor_channel) {
        this.mFloor_channel = mFloor_channel;
    }
}
