package com.bravora.modulemain.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

import java.io.File;

/**
 * Map helpers of the service map: the Baidu (BD-09) to Mars (GCJ-02) coordinate conversion and
 * handing a route to the Baidu or Amap navigation app.
 */
public class MapUtil {

    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_MAP_PACKAGE = "com.autonavi.minimap";
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * A BD-09 point as GCJ-02; null for a null point.
     */
    public static LatLng BD09ToGCJ02(LatLng bd) {
        if (bd == null) {
            return null;
        }
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    public static boolean isBaiduMapInstalled() {
        return new File("/data/data/" + BAIDU_MAP_PACKAGE).exists();
    }

    public static boolean isGdMapInstalled() {
        return new File("/data/data/" + GAODE_MAP_PACKAGE).exists();
    }

    /**
     * Opens the Baidu map app with a driving route from the start (0, 0 for here) to the end.
     */
    public static void openBaiDuNavi(Context context, double startLat, double startLon, String startName,
                                     double endLat, double endLon, String endName) {
        String origin = startLat == 0 && startLon == 0 ? "" : "origin=latlng:" + startLat + "," + startLon
                + "|name:" + (startName == null ? "" : startName) + "&";
        Uri uri = Uri.parse("baidumap://map/direction?" + origin + "destination=latlng:" + endLat + "," + endLon
                + "|name:" + Uri.encode(endName == null ? "" : endName) + "&mode=driving");
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(BAIDU_MAP_PACKAGE));
    }

    /**
     * Opens the Amap app with a driving route from the start (0, 0 for here) to the end (GCJ-02).
     */
    public static void openGaoDeNavi(Context context, double startLat, double startLon, String startName,
                                     double endLat, double endLon, String endName) {
        String origin = startLat == 0 && startLon == 0 ? "" : "slat=" + startLat + "&slon=" + startLon
                + "&sname=" + Uri.encode(startName == null ? "" : startName) + "&";
        Uri uri = Uri.parse("amapuri://route/plan/?" + origin + "dlat=" + endLat + "&dlon=" + endLon
                + "&dname=" + Uri.encode(endName == null ? "" : endName) + "&dev=0&t=0");
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(GAODE_MAP_PACKAGE));
    }
}
