package com.dalvafen.http.cache;

import android.content.Context;

import java.io.File;

/**
 * Manages the files that the server API module caches on the phone (cloud video pieces, device
 * answers). init fixes the root directory they live under.
 */
public class LocalCacheManager {

    private static final String CACHE_DIR_NAME = "http_cache";

    private static File sCacheRoot;

    /**
     * Puts the cache root in the app's external cache directory, or in its internal one when no
     * external storage is mounted, and creates it.
     */
    public static void init(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File root = new File(base, CACHE_DIR_NAME);
        if (!root.exists()) {
            root.mkdirs();
        }
        sCacheRoot = root;
    }
}
