// Stand-in for the AMap location SDK's AMapLocationClientOption (com.amap.api.location): the options the app sets;
// the stand-in client always takes one fix per start.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setOnceLocation(boolean once) {
    }
}
