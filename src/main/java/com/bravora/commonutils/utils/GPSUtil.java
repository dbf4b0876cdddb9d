package com.bravora.commonutils.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * The phone's location service.
 */
public class GPSUtil {

    /**
     * Whether the location service is switched on (GPS or network location).
     */
    public static boolean isEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
