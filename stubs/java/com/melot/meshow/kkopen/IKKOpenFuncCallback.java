// Stand-in for the KK live SDK's app callback (room mode changes, pay requests).
package com.melot.meshow.kkopen;

import android.content.Context;

public interface IKKOpenFuncCallback {
    void roomModeChanged(int mode);

    void payImplement(Context context, int money);
}
