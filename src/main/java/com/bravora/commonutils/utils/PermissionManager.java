package com.bravora.commonutils.utils;

import android.Manifest;

/**
 * The groups of runtime permissions the app asks for together.
 */
public class PermissionManager {

    /**
     * Recording from the microphone, for talk.
     */
    public static final String[] PERMISSION_RECORD = {Manifest.permission.RECORD_AUDIO};
}
