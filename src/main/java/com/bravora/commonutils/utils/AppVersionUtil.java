package com.bravora.commonutils.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package name and version of the installed app.
 */
public class AppVersionUtil {

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The versionName of the installed package, or "" if the package manager has none.
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whether the app is a debuggable build.
     */
    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
