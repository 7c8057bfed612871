// Stand-in for the AMap location SDK (device): reports the position Android's LocationManager knows
// (GPS, else network provider), with the address from Android's Geocoder, on the main thread.
// Error code 0 = fix (extras: errorCode, errorInfo, locationType 1 = GPS / 2 = network);
// 1 = no position known (no extras). Without setOnceLocation(true) it then keeps reporting the
// providers' updates until stopLocation() or onDestroy(), which also drops the listener. Without
// a Geocoder result the coordinates stand for the address and POI name.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final LocationListener updates = this::deliver;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        handler.post(() -> {
            Location fix = null;
            try {
                for (String provider : PROVIDERS) {
                    if (manager.isProviderEnabled(provider)) {
                        if (fix == null) {
                            fix = manager.getLastKnownLocation(provider);
                        }
                        if (!option.onceLocation) {
                            manager.requestLocationUpdates(provider, 2000, 0, updates, Looper.getMainLooper());
                        }
                    }
                }
            } catch (SecurityException e) {
                // no location permission: reported as "no position known"
            }
            deliver(fix);
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        if (option.onceLocation) {
            stopLocation();
        }
        if (fix == null) {
            // Every failure, a missing location permission included, arrives here as error code 1
            // with empty address fields in this stub, while the AMap SDK gives each failure cause
            // its own error code.
            listener.onLocationChanged(new AMapLocation(new Location(""), 1, "", ""));
            return;
        }
        String address = String.format(Locale.US, "%.6f,%.6f", fix.getLatitude(), fix.getLongitude());
        String poiName = address;
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                StringBuilder lines = new StringBuilder();
                for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                    lines.append(a.getAddressLine(i));
                }
                address = lines.toString();
                poiName = a.getFeatureName() != null ? a.getFeatureName() : address;
            }
        } catch (IOException e) {
            // no geocoder service: the coordinates stand for the address
        }
        // The coordinates are passed on as Android's WGS84 values, unchanged; the AMap SDK reports
        // GCJ-02 coordinates for positions in mainland China.
        AMapLocation location = new AMapLocation(fix, 0, address, poiName);
        Bundle extras = new Bundle();
        extras.putInt("errorCode", 0);
        extras.putString("errorInfo", "success");
        extras.putInt("locationType", LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 1 : 2);
        location.setExtras(extras);
        listener.onLocationChanged(location);
    }
}
