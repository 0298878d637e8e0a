// Stand-in for the UMeng social SDK's platform enum (not rebuilt): a plain list of platforms; convertToEmun maps a name back to its constant.
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    /**
     * Only these platforms exist here; the UMeng enum lists many more.
     */
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, SINA, SMS, EMAIL;

    /** The constant whose name matches {@code name} (case ignored, surrounding blanks trimmed), or null. */
    public static SHARE_MEDIA convertToEmun(String name) {
        if (name == null) {
            return null;
        }
        String key = name.trim().toUpperCase(Locale.US);
        for (SHARE_MEDIA m : values()) {
            if (m.name().equals(key)) {
                return m;
            }
        }
        return null;
    }
}
