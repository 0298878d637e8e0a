/*
 * Records the logged-in user's id and a per-install device token on the server. setPushTags reads
 * the current user from AppApplication, takes the token kept in the "push" preferences or creates
 * and stores a random UUID the first time, builds a JSON body and posts it through
 * Api.getDefault(2). The result and any error are ignored.
 */
package com.cyvimex.MessageHandler;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvimex.api.Api;
import com.cyvimex.app.AppApplication;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.greendao.Entity.UserItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * 推送：把登录用户和本机的推送标识记到服务器
 */
public class UmengMessageHandler {
    private final Context mContext;

    public UmengMessageHandler(Context context) {
        this.mContext = context;
    }

    public void setPushTags() {
        UserItem user = AppApplication.getUserItem();
        // With no logged-in user nothing is sent, and no token is created yet.
        if (user == null) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences("push", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        // The token is made once and reused on every later call, so the server keeps seeing the
        // same value for this install until the app data is cleared.
        if (token == null) {
            token = UUID.randomUUID().toString();
            sp.edit().putString("device_token", token).apply();
        }
        String body;
        try {
            body = new JSONObject().put("uid", user.getUid()).put("device_token", token).toString();
        } catch (JSONException e) {
            // A JSON failure drops the request without any notice.
            return;
        }
        Api.getDefault(2).uMengRegister(body).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(mContext, false) {
                    @Override
                    protected void _onNext(Object o) {
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }
}
