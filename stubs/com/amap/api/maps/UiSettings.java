// Stand-in for the AMap 3D map SDK (renderer): records the map's control settings.
package com.amap.api.maps;

public class UiSettings {
    private boolean myLocationButtonEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
