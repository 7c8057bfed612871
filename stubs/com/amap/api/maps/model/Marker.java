// Stand-in for the AMap 3D map SDK (renderer): a map marker (the code adds none; it is only the
// parameter type of AMap.OnMarkerClickListener).
package com.amap.api.maps.model;

public class Marker {
}
