// Stand-in for the Baidu location SDK's options (accepted, not needed by the stand-in).
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    /**
     * Ignored: LocationClient reports once per start().
     */
    public void setScanSpan(int span) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
