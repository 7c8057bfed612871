/*
 * Builds one route-planning deep link per supported map app from start and end coordinates and
 * names, then lets the user pick an app from a dialog. MAPS and the uris array share index order.
 * The picked index chooses both the link to open and the name shown when that app is missing.
 */
package com.zenvatro.milestoneproject.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zenvatro.milestoneproject.bean.LocationUtils;

/**
 * Route from start to end in an installed map app.
 */
public class MapUtils {
    /**
     * Order must match the uris array.
     */
    private static final String[] MAPS = {"高德地图", "百度地图", "腾讯地图"};

    /**
     * Lets the user pick a map app, then opens its route planning with both points (AMap's GCJ-02
     * coordinates) and their names.
     */
    public static void ShowPopWindow(Context context, LocationUtils end, LocationUtils start) {
        String startLatLng = start.getLatitude() + "," + start.getLongitude();
        String endLatLng = end.getLatitude() + "," + end.getLongitude();
        // Names are URI-encoded because characters such as spaces, '&' or '|' would otherwise
        // break the query or Baidu's name:...|latlng: pairs.
        String sName = Uri.encode(start.getName());
        String eName = Uri.encode(end.getName());
        // Baidu is given coord_type=gcj02 so it reads these AMap coordinates correctly.
        String[] uris = {
                "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                        + "&slat=" + start.getLatitude() + "&slon=" + start.getLongitude() + "&sname=" + sName
                        + "&dlat=" + end.getLatitude() + "&dlon=" + end.getLongitude() + "&dname=" + eName + "&dev=0&t=0",
                "baidumap://map/direction?origin=name:" + sName + "|latlng:" + startLatLng
                        + "&destination=name:" + eName + "|latlng:" + endLatLng + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName(),
                "qqmap://map/routeplan?type=drive&from=" + sName + "&fromcoord=" + startLatLng
                        + "&to=" + eName + "&tocoord=" + endLatLng + "&referer=" + context.getPackageName()
        };
        new AlertDialog.Builder(context)
                .setTitle("选择地图导航")
                .setItems(MAPS, (dialog, which) -> {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uris[which])));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, "未安装" + MAPS[which], Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }
}
