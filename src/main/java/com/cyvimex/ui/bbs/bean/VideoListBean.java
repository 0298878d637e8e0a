/*
 * Response holder for a page of videos. data wraps a total and a list of videoList items. Each
 * item has an id, a title, extra text, a list of image strings, popularity, show time and play
 * time. Everything is read through getters only.
 */
package com.cyvimex.ui.bbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频列表：总页数与当前页的视频
 */
public class VideoListBean implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String total;
        private List<videoList> list;

        public String getTotal() {
            return total;
        }

        public List<videoList> getList() {
            return list;
        }

        /**
         * The lower-case class name is used as it stands; getList returns items of this type.
         */
        public static class videoList implements Serializable {
            private String cid;
            private String title;
            private String extra;
            /**
             * A list, unlike the single pic string in VideoInfoBean, so an item may carry several
             * images, none, or null.
             */
            private List<String> img;
            private String popularity;
            private String showtime;
            /**
             * The underscore in the field name is matched by getPlay_time.
             */
            private String play_time;

            public String getCid() {
                return cid;
            }

            public String getTitle() {
                return title;
            }

            public String getExtra() {
                return extra;
            }

            public List<String> getImg() {
                return img;
            }

            public String getPopularity() {
                return popularity;
            }

            public String getShowtime() {
                return showtime;
            }

            public String getPlay_time() {
                return play_time;
            }
        }
    }
}
