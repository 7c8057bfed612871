// Stand-in for the AMap location SDK (device): a fix of Android's LocationManager with an error code
// (0 = success) and the address and POI name Android's Geocoder gives for it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String address;
    private final String poiName;

    AMapLocation(Location fix, int errorCode, String address, String poiName) {
        super(fix);
        this.errorCode = errorCode;
        this.address = address;
        this.poiName = poiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }
}
