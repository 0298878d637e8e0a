/*
 * Holds the app-wide session in static fields that onCreate resets. The current user is stored as
 * one JSON row in a SQLite table and cached after the first read. The live account is kept as JSON
 * in the "live" preferences, and setUserItemWithDB clears it when the user logs out or changes.
 * Merchant and wallet info live only in memory, and the wallet header carries an expiry time.
 * Every static method that reaches storage needs onCreate to have run first, because it uses
 * instance or sUserDb.
 */
package com.cyvimex.app;

import android.app.Application;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvimex.bean.LiveLoginResBean;
import com.cyvimex.bean.SuserInfo;
import com.cyvimex.bean.WalletInfo;
import com.cyvimex.greendao.Entity.UserItem;
import com.google.gson.Gson;

/**
 * 应用：当前用户（存在数据库里，重启后仍在）、商家用户、钱包信息与 token、直播用户（重启后仍在，
 * 退出登录或换用户时清除）
 */
public class AppApplication extends Application {
    private static AppApplication instance;
    private static UserDb sUserDb;
    private static UserItem sUserItemCache;
    /**
     * Set once the table has been read, so an empty result (no user) is cached as well and the
     * table is not queried again.
     */
    private static boolean sUserLoaded;
    private static SuserInfo sMerchant;
    private static WalletInfo sWalletItem;
    private static String sWalletHead;
    private static long sWalletHeadExpiry;
    private static LiveLoginResBean sLiveUserInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sUserDb = new UserDb(this);
        sUserLoaded = false;
        sMerchant = null;
        sWalletItem = null;
        sWalletHead = null;
        sLiveUserInfo = null;
    }

    public static AppApplication getInstance() {
        return instance;
    }

    public static synchronized UserItem getUserItem() {
        if (!sUserLoaded) {
            sUserLoaded = true;
            sUserItemCache = null;
            // Only the first row is read; the table holds at most one row, because
            // setUserItemWithDB deletes every row before it inserts.
            try (Cursor c = userDb().query("user", new String[]{"json"}, null, null, null, null, null)) {
                if (c.moveToFirst()) {
                    sUserItemCache = new Gson().fromJson(c.getString(0), UserItem.class);
                }
            }
        }
        return sUserItemCache;
    }

    /**
     * 保存当前用户（null 为退出登录），存入数据库
     */
    public static synchronized void setUserItemWithDB(UserItem userItem) {
        UserItem old = getUserItem();
        // The live account is dropped on logout, when no user was stored before, or when the uid
        // differs; saving again with the same uid keeps it.
        if (userItem == null || old == null || !old.getUid().equals(userItem.getUid())) {
            setLiveUserInfo(null);
        }
        SQLiteDatabase db = userDb();
        // Deleting every row before the insert keeps the table at one row at most; a null user
        // leaves it empty.
        db.delete("user", null, null);
        if (userItem != null) {
            ContentValues values = new ContentValues();
            values.put("json", new Gson().toJson(userItem));
            db.insert("user", null, values);
        }
        // The cache is updated together with the table, so the next getUserItem does not read the
        // database.
        sUserItemCache = userItem;
        sUserLoaded = true;
    }

    private static SQLiteDatabase userDb() {
        return sUserDb.getWritableDatabase();
    }

    private static class UserDb extends SQLiteOpenHelper {
        UserDb(Application context) {
            super(context, "user.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE user (json TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public static SuserInfo getsUserItem() {
        return sMerchant;
    }

    public static void setsUserItem(SuserInfo suserInfo) {
        sMerchant = suserInfo;
    }

    public static WalletInfo getWalletItem() {
        return sWalletItem;
    }

    public static void setWalletItem(WalletInfo walletItem) {
        sWalletItem = walletItem;
    }

    /**
     * 钱包 token 头，过期或未取得时为 null
     */
    public static String getWalletHead() {
        // An expired header is dropped when it is read: setWalletHead(h, 600) at time t ms sets
        // the expiry to t + 600000, and from then on this returns null.
        if (sWalletHead != null && System.currentTimeMillis() >= sWalletHeadExpiry) {
            sWalletHead = null;
        }
        return sWalletHead;
    }

    public static void setWalletHead(String header, int validTime) {
        sWalletHead = header;
        // validTime is in seconds; multiplying by 1000L makes the product a long, so a large value
        // does not overflow int.
        sWalletHeadExpiry = System.currentTimeMillis() + validTime * 1000L;
    }

    public static LiveLoginResBean getLiveUserInfo() {
        if (sLiveUserInfo == null) {
            // When nothing is stored, Gson returns null for the null string, so every call reads
            // the preferences again until a value is set.
            sLiveUserInfo = new Gson().fromJson(livePrefs().getString("json", null), LiveLoginResBean.class);
        }
        return sLiveUserInfo;
    }

    public static void setLiveUserInfo(LiveLoginResBean liveUserInfo) {
        sLiveUserInfo = liveUserInfo;
        // commit writes before it returns; putting null removes the key, so a cleared account
        // stays cleared after a restart.
        livePrefs().edit().putString("json", liveUserInfo == null ? null : new Gson().toJson(liveUserInfo)).commit();
    }

    private static SharedPreferences livePrefs() {
        return instance.getSharedPreferences("live", MODE_PRIVATE);
    }
}
