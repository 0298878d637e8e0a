// Stand-in for the KK live SDK's user: name, id, session and gender (0 female, 1 male).
package com.melot.meshow.kkopen;

public class KKOpenUserInfo {
    public final String username;
    public final String uuid;
    public final String sessionId;
    public final int gender;

    public KKOpenUserInfo(String username, String uuid, String sessionId, int gender) {
        this.username = username;
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.gender = gender;
    }
}
