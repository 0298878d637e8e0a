package com.cyvimex.bean;

import java.io.Serializable;

public class LiveList implements Serializable {

    public static class DataEntity implements Serializable {

        public static class RoomListEntity implements Serializable {
        }
    }
}
