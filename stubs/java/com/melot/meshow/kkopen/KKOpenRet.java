// Stand-in for the KK live SDK's result: 0 is success.
package com.melot.meshow.kkopen;

public class KKOpenRet {
    public int errorCode;
    public String errMsg;

    public KKOpenRet(int errorCode, String errMsg) {
        this.errorCode = errorCode;
        this.errMsg = errMsg;
    }
}
