package com.bravora.commonutils.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks of the runtime permissions the app needs.
 */
public class PermissionUtil {

    private static final int REQUEST_RECORD_AUDIO = 0x101;
    private static final int REQUEST_SD_CARD_WRITE = 0x102;

    /**
     * Whether the app may write to shared external storage.
     */
    public static boolean isHasSDCardWritePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the user to let the app write to shared storage (the album); only an activity can ask.
     */
    public static void requestSDCardWrite(Context context) {
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SD_CARD_WRITE);
        }
    }

    /**
     * Whether the app may record from the microphone (for talk).
     */
    public static boolean isHasRecordPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the user to let the app record from the microphone; only an activity can ask.
     */
    public static void requestRecordPermission(Context context) {
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    /**
     * Opens the system page of this app where the user grants permissions.
     */
    public static void gotoPermissionPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        IntentUtils.startActivity(context, intent);
    }
}
