/*
 * Builds signed JSON bodies for wallet requests: walletBody gathers the channel code, current
 * username, phone and caller fields, then adds as sign the digest createSign computes over
 * everything already in the object.
 */
package com.cyvimex.ui.wallet.utils;

import com.cyvimex.app.AppApplication;
import com.cyvimex.utils.BaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 钱包请求的签名：字段按名排序拼成 k=v&...，末尾加 key=渠道密钥，取 MD5（大写十六进制）
 */
public class SignUtil {
    private static final String KEY = "wallet_channel_key";

    /**
     * 钱包请求体：渠道、当前用户、手机号与给出的字段（名、值交替），最后签名
     */
    public static String walletBody(String phone, String... fields) {
        JSONObject map = new JSONObject();
        try {
            map.put("channelcode", BaseUtil.WalletCode);
            map.put("username", AppApplication.getUserItem().getUsername());
            map.put("phone", phone);
            // fields alternate name and value, so ("a", "1") adds a=1; org.json's put stores no
            // key for a null value, which leaves it out of both the body and the sign.
            for (int i = 0; i < fields.length; i += 2) {
                map.put(fields[i], fields[i + 1]);
            }
            // Added only after signing, so sign never covers itself.
            map.put("sign", createSign(map));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return map.toString();
    }

    public static String createSign(JSONObject fields) {
        List<String> names = new ArrayList<>();
        for (Iterator<String> it = fields.keys(); it.hasNext(); ) {
            names.add(it.next());
        }
        // Sorted in String order, uppercase before lowercase, so the text does not depend on the
        // JSON key order.
        Collections.sort(names);
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            text.append(name).append('=').append(fields.opt(name)).append('&');
        }
        // E.g. fields b=2 and a=1 give a=1&b=2& followed by key= and the channel key.
        text.append("key=").append(KEY);
        try {
            StringBuilder hex = new StringBuilder();
            // %02X gives two uppercase hex digits per byte (-1 as FF, 10 as 0A), so the result is
            // always 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
