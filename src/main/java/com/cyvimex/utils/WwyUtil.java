/*
 * Turns login, binding, code, registration and nearby-user parameters into JSON request bodies,
 * and styles buttons with theme-colored rounded shapes from BaseUtil. Seven of the nine body
 * builders go through json, which pairs names with values and leaves out nulls, so optional
 * parameters can be passed as null; the two WeChat builders copy a given map instead.
 */
package com.cyvimex.utils;

import android.graphics.Color;
import android.widget.Button;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 请求体（参数名对应的 JSON 文本，空值不发）与按钮样式
 */
public class WwyUtil {

    /**
     * Arguments alternate name then value; putOpt skips a pair whose value is null, and a NaN or
     * infinite double makes org.json throw JSONException, rethrown here unchecked.
     */
    private static String json(Object... keysAndValues) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                body.putOpt((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return body.toString();
    }

    /**
     * type 1 用户名密码登录，type 2 手机验证码登录
     */
    public static String setLoginData(String user, String pwd, int type, String phone, String code) {
        // E.g. ("a", "b", 1, null, null) gives a body with logintype 1, username a and password b,
        // with no mobile or code keys.
        return json("logintype", type, "username", user, "password", pwd, "mobile", phone, "code", code);
    }

    /**
     * 登录并绑定 QQ（qqResults 为 QQ 登录页返回的 JSON）
     */
    public static String setQQBindingData(String user, String pwd, String phone, String code, String qqResults) {
        return json("username", user, "password", pwd, "mobile", phone, "code", code, "qqdata", qqResults);
    }

    /**
     * 带安全提问的登录，questionIndex 从 1 起，0 为未选
     */
    public static String setSafetyVerifyLoginData(String name, String pwd, int questionIndex, String answer, String qqData) {
        // questionIndex is an int, so it is always sent as a number, even when it is 0.
        return json("username", name, "password", pwd, "questionid", questionIndex, "answer", answer, "qqdata", qqData);
    }

    /**
     * 登录并绑定微信
     */
    public static String setBindData(String name, String pwd, int type, String phone, String code, String flag,
                                     String openid, String nickname, String unionid) {
        // type is always sent; each String argument that is null is left out.
        return json("logintype", type, "username", name, "password", pwd, "mobile", phone, "code", code,
                "flag", flag, "openid", openid, "nickname", nickname, "unionid", unionid);
    }

    /**
     * 发送验证码，purpose 为用途（verify_login 登录/绑定，verifycode 注册）
     */
    public static String setCodeData(String phone, String purpose) {
        return json("mobile", phone, "action", purpose);
    }

    /**
     * 注册，kind "m" 手机注册，"u" 用户名注册
     */
    public static String setRegisterData(String user, String pwd, String kind, String phone, String code) {
        return json("username", user, "password", pwd, "regtype", kind, "mobile", phone, "code", code);
    }

    /**
     * 附近的人，gender "1" 男 "2" 女 "3" 全部
     */
    public static String setNerabyPersonData(double lat, double lng, String gender) {
        // lat and lng are sent as JSON numbers; a NaN coordinate makes the call throw
        // IllegalArgumentException.
        return json("lat", lat, "lng", lng, "gender", gender);
    }

    /**
     * 微信授权资料（openid、unionid、name、iconurl ...）
     */
    public static String setWxLoginData(Map<String, String> map) {
        // Copies the map's entries as they are; nothing is added.
        return new JSONObject(map).toString();
    }

    public static String setWxRegisterData(Map<String, String> map, String username) {
        JSONObject body = new JSONObject(map);
        try {
            // Replaces any username the map already holds.
            body.put("username", username);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return body.toString();
    }

    /**
     * 主按钮：主题色底白字
     */
    public static void setButtonStyle1(Button button) {
        // Stroke and fill share one color, so the border blends in; sizes are raw pixels, a 1 px
        // stroke and 15 px corners.
        button.setBackgroundDrawable(BaseUtil.createShape(1, 15, BaseUtil.getEndColor_int(), BaseUtil.getEndColor_int()));
        button.setTextColor(Color.WHITE);
    }

    /**
     * 次按钮：白底主题色边框和字
     */
    public static void setButtonStyle2(Button button) {
        button.setBackgroundDrawable(BaseUtil.createShape(1, 15, BaseUtil.getEndColor_int(), Color.WHITE));
        button.setTextColor(BaseUtil.getEndColor_int());
    }

    /**
     * The enabled look is the primary style, so changing setButtonStyle1 changes it as well.
     */
    public static void setButtonStyleEnable(Button button) {
        setButtonStyle1(button);
    }

    /**
     * 不可点：灰底
     */
    public static void setButtonStyleDisable(Button button) {
        // Same shape and white text as the primary style, with light grey in place of the theme
        // color.
        button.setBackgroundDrawable(BaseUtil.createShape(1, 15, Color.LTGRAY, Color.LTGRAY));
        button.setTextColor(Color.WHITE);
    }
}
