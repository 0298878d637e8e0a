// Stand-in for the KK live SDK's result callback.
package com.melot.meshow.kkopen;

public interface IKKOpenCallback {
    void onResult(int type, KKOpenRet ret, Object extra);
}
