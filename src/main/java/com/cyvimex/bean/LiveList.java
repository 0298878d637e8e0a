/*
 * Paged live-room list: data holds the total count and the rooms of the current page.
 */
package com.cyvimex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间列表：总数与当前页的直播间
 */
public class LiveList implements Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * The total across all pages, not the size of roomList.
         */
        private int liveTotal;
        private List<RoomListEntity> roomList;

        public int getLiveTotal() {
            return liveTotal;
        }

        public List<RoomListEntity> getRoomList() {
            return roomList;
        }

        /**
         * One room. Its numeric fields are primitive ints, so a key missing from the JSON leaves 0
         * instead of null, and callers cannot tell it apart from a real zero.
         */
        public static class RoomListEntity implements Serializable {
            private int roomId;
            private String nickname;
            private String poster_path_400;
            /**
             * An int code; the meaning of each value is left to the caller.
             */
            private int liveStatus;
            private int onlineCount;
            /**
             * An int code, with no meaning set here.
             */
            private int roomSource;
            /**
             * An int code, with no meaning set here.
             */
            private int screenType;

            public int getRoomId() {
                return roomId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPoster_path_400() {
                return poster_path_400;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public int getOnlineCount() {
                return onlineCount;
            }

            public int getRoomSource() {
                return roomSource;
            }

            public int getScreenType() {
                return screenType;
            }
        }
    }
}
