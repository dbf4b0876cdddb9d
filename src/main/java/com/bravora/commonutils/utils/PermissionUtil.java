package com.bravora.commonutils.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks of the runtime permissions the app needs.
 */
public class PermissionUtil {

    /**
     * Whether the app may write to shared external storage.
     */
    public static boolean isHasSDCardWritePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the system page of this app where the user grants permissions.
     */
    public static void gotoPermissionPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        IntentUtils.startActivity(context, intent);
    }

    /** Request codes of the permission requests below, as onRequestPermissionsResult gets them. */
    public static final int REQUEST_SD_CARD_WRITE = 101;
    public static final int REQUEST_LOCATION = 102;
    public static final int REQUEST_CAMERA = 103;
    public static final int REQUEST_RECORD = 104;

    public static boolean isHasLocationPermission(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean isHasRecordPermission(Context context) {
        return isGranted(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean isHasCameraPermission(Context context) {
        return isGranted(context, Manifest.permission.CAMERA);
    }

    /**
     * Whether the app's notifications are on.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void requestSDCardWrite(Context context) {
        request(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_SD_CARD_WRITE);
    }

    public static void requestLocationPermission(Context context) {
        request(context, Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_LOCATION);
    }

    public static void requestCameraPermission(Context context) {
        request(context, Manifest.permission.CAMERA, REQUEST_CAMERA);
    }

    public static void requestRecordPermission(Context context) {
        request(context, Manifest.permission.RECORD_AUDIO, REQUEST_RECORD);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the user for a permission; the activity's onRequestPermissionsResult gets requestCode.
     * Does nothing when context is not an activity.
     */
    private static void request(Context context, String permission, int requestCode) {
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        }
    }
}
