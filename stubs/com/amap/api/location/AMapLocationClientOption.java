// Stand-in for the AMap location SDK (device): the options of AMapLocationClient. Only the
// once-location flag changes what the stand-in does; it always asks the GPS and network providers.
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean onceLocation;

    public enum AMapLocationMode { Hight_Accuracy }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setSensorEnable(boolean sensorEnable) {
    }

    public void setWifiActiveScan(boolean wifiActiveScan) {
    }
}
