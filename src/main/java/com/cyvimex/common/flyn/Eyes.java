/*
 * Switches an activity's status-bar icons and text to the dark style.
 */
package com.cyvimex.common.flyn;

import android.app.Activity;
import android.view.View;

public class Eyes {

    /**
     * 状态栏文字改为深色（浅色背景上）
     */
    public static void setStatusTextBlack(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // OR keeps the decor view's other visibility flags.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
