// Stand-in for the KK live SDK (a live-room host program, not rebuilt): it keeps the registered app callback and
// answers each call through its callback from what it is given; a room's pay request reaches the app via requestPay.
package com.melot.meshow.kkopen;

import android.content.Context;

public class KKOpen {
    private static final KKOpen INSTANCE = new KKOpen();
    private IKKOpenFuncCallback funcCallback;
    private String shown;
    private int orders;

    public static KKOpen getInstance() {
        return INSTANCE;
    }

    public void registerApp(IKKOpenFuncCallback callback, Object options) {
        funcCallback = callback;
    }

    public void init(Context context) {
    }

    public void unInit() {
        shown = null;
    }

    public void getUserInfo(KKOpenUserInfo user, IKKOpenCallback callback) {
        callback.onResult(0, new KKOpenRet(0, null),
                "{\"nickName\":\"" + user.username + "\",\"userId\":\"" + user.uuid + "\"}");
    }

    public void getOrderId(KKOpenUserInfo user, int money, IKKOpenCallback callback) {
        callback.onResult(0, new KKOpenRet(0, null), "KK" + user.uuid + "-" + (++orders) + "-" + money);
    }

    public void refreshMoney(KKOpenUserInfo user, IKKOpenCallback callback) {
        callback.onResult(0, new KKOpenRet(0, null), null);
    }

    public void openRoom(Context context, KKOpenUserInfo user, KKOpenRoomInfo room, IKKOpenCallback callback) {
        shown = "room " + room.roomId;
        callback.onResult(0, new KKOpenRet(0, null), room.roomId);
    }

    public void openFollows(Context context, KKOpenUserInfo user, IKKOpenCallback callback) {
        shown = "follows " + user.uuid;
        callback.onResult(0, new KKOpenRet(0, null), user.uuid);
    }

    /** What the live host shows now: "room <id>" or "follows <uuid>". */
    public String getShown() {
        return shown;
    }

    /** A room asks the app to pay this many yuan. */
    public void requestPay(Context roomContext, int money) {
        funcCallback.payImplement(roomContext, money);
    }
}
