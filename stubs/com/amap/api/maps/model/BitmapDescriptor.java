// Stand-in for the AMap 3D map SDK (renderer): an icon, kept as its resource id.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
