/*
 * Static helpers shared by many screens: theme colors as strings and as parsed ints, drawables
 * built from them, one shared progress dialog, dp-to-px conversion, ad filtering, and login checks
 * based on AppApplication's current user. The progressDialog field is the shared state, and
 * showProgress and dismissProgress keep at most one dialog referenced in it.
 */
package com.cyvimex.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.cyvimex.app.AppApplication;
import com.cyvimex.bean.AdvBean;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.member.login.activity.LoginMainActivity;
import com.yuyh.library.imgsel.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共工具：主题色、等待框、尺寸换算、钱包接入参数
 */
public class BaseUtil {
    /** 用户中心地址，启动配置返回后写入 */
    public static String headurl;
    /** 钱包接入的渠道号与密码 */
    public static String WalletCode = "10001";
    public static String WalletSDKPwd = "wallet_sdk_pwd";

    /** 选图时加载图片 */
    public static ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        }
    };

    private static final String START_COLOR = "#4FA3F7";
    private static final String END_COLOR = "#1E6FD9";
    private static ProgressDialog progressDialog;

    public static String getWalletSDKName() {
        return "wallet_sdk_app";
    }

    public static String getStartColor() {
        return START_COLOR;
    }

    public static String getEndColor() {
        return END_COLOR;
    }

    public static int getStartColor_int() {
        return Color.parseColor(START_COLOR);
    }

    public static int getEndColor_int() {
        return Color.parseColor(END_COLOR);
    }

    /**
     * dp 转 px
     */
    public static float AutoPX(int dp, Context context) {
        // Multiplies by the display density without rounding: 10 dp at xhdpi (density 2.0) gives
        // 20.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static Drawable createShape(int strokeWidth, int roundRadius, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        // Radius and stroke width are taken as pixels, not dp; convert with AutoPX first for
        // density-independent sizes.
        drawable.setCornerRadius(roundRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * 状态栏与标题栏的渐变背景
     */
    public static Drawable drawSystemBar(Activity activity, String startColor, String endColor) {
        // Both strings go through Color.parseColor, so each must be a valid color such as #4FA3F7,
        // or an IllegalArgumentException is thrown.
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
    }

    public static void showProgress(Context context, String message) {
        showProgress(context, message, false);
    }

    public static void showProgress(Context context, String message, boolean cancelable) {
        // Closing any earlier dialog first keeps a single dialog on screen and in the field; the
        // dialog is indeterminate and, through the two-argument overload, not cancelable.
        dismissProgress();
        progressDialog = ProgressDialog.show(context, null, message, true, cancelable);
    }

    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so a second dismiss does nothing and
        // the dialog's Context is no longer held.
        progressDialog = null;
    }

    /**
     * 取出指定类型的广告，没有广告数据时为 null
     */
    public static List<AdvBean.Adbean> getAdvFromType(AdvBean advBean, String type) {
        // Null means there is no ad data at all; an empty list means data exists but no ad has
        // this type, so callers can tell the two apart.
        if (advBean == null || advBean.getList() == null) {
            return null;
        }
        List<AdvBean.Adbean> list = new ArrayList<>();
        for (AdvBean.Adbean adbean : advBean.getList()) {
            // type must not be null; an ad whose own type is null never matches.
            if (type.equals(adbean.getType())) {
                list.add(adbean);
            }
        }
        return list;
    }

    /**
     * 列表为空（null 或没有元素）
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isLogin() {
        return AppApplication.getUserItem() != null;
    }

    /**
     * 已登录为 true；未登录时打开登录页，为 false
     */
    public static boolean checkLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        // context must be an Activity because it is cast here; the false result tells the caller
        // to stop the action that needed a login.
        LoginMainActivity.startMine((Activity) context, null);
        return false;
    }
}
