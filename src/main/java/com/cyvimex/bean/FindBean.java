/*
 * Discovery page data: top channels and floor channels come from the response, while the ad list
 * is set locally through setmAdvList. Errcode is kept as text for callers to check.
 */
package com.cyvimex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发现页：频道、楼层频道（errcode "0" 为有效数据）；广告由本地按类型放入
 */
public class FindBean implements Serializable {
    private String errcode;
    private List<ChannelEntity> channel;
    private List<FloorChannelEntity> floor_channel;
    /**
     * Transient, so Gson and Java serialization both skip it: ads are never read from the
     * response, and they are lost when the bean is serialized.
     */
    private transient List<AdvBean.Adbean> mAdvList;

    public String getErrcode() {
        return errcode;
    }

    public List<ChannelEntity> getChannel() {
        return channel;
    }

    public List<FloorChannelEntity> getFloor_channel() {
        return floor_channel;
    }

    public void setmAdvList(List<AdvBean.Adbean> mAdvList) {
        this.mAdvList = mAdvList;
    }

    /**
     * Name and link of one channel, read-only.
     */
    public static class ChannelEntity implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One floor channel with name, picture, description and link, read-only.
     */
    public static class FloorChannelEntity implements Serializable {
        private String name;
        private String pic;
        private String description;
        private String url;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }
    }
}
