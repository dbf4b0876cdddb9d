package com.app.jagles.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space of the storage where snapshots and recordings go.
 */
public class Memory {

    /**
     * @param bytes the space needed
     */
    public static boolean hasEnoughMemory(long bytes) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() >= bytes;
    }
}
