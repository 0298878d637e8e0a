// Stand-in for the KK live SDK's room: id, source and screen type.
package com.melot.meshow.kkopen;

public class KKOpenRoomInfo {
    public final String roomId;
    public final int roomSource;
    public final int screenType;

    public KKOpenRoomInfo(String roomId, int roomSource, int screenType) {
        this.roomId = roomId;
        this.roomSource = roomSource;
        this.screenType = screenType;
    }
}
