package com.dalvafen.http.cache;

import android.content.Context;
import android.util.Log;

import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.http.cache.impl.StringCache;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * Manages the files that the server API module caches on the phone (cloud video pieces, device
 * answers). init fixes the root directory they live under (and hands {@link DataBus} the keeper
 * of the cloud recordings' cache info); each kind of file has its own
 * directory there, named after its type number. A manager built with {@link Builder} writes
 * sources into cache files on a background thread, one task per file.
 */
public class LocalCacheManager {

    private static final String TAG = "LocalCacheManager";

    private static final String CACHE_DIR_NAME = "http_cache";

    /**
     * type of the channels' saved pictures (thumbnails)
     */
    public static final int TYPE_THUMB = 1;

    private static File sCacheRoot;

    private static final ExecutorService sWriter = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "local-cache");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * The write tasks not finished yet, by the path of their file.
     */
    private static final Map<String, Future<?>> sTasks = new HashMap<>();

    private final StringCache mCache;
    private final long mMaxDurationMillis;

    private LocalCacheManager(Builder builder) {
        mCache = builder.mCache;
        mMaxDurationMillis = builder.mMaxDurationSeconds * 1000L;
    }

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
        DataBus.initialize(new CloudVideoInfoAdapter());
    }

    /**
     * The cache file of one thing: &lt;root&gt;/&lt;type&gt;/&lt;names joined by "_"&gt;, with
     * ".suffix" when suffix is not empty. Its directory is created; the file may not exist.
     *
     * @throws IllegalStateException when init has not run
     */
    public static File getCacheFile(String suffix, int type, String... names) {
        if (sCacheRoot == null) {
            throw new IllegalStateException("LocalCacheManager.init has not run");
        }
        StringBuilder name = new StringBuilder();
        for (String part : names) {
            if (name.length() > 0) {
                name.append('_');
            }
            // a name part never opens a sub-directory
            name.append(String.valueOf(part).replace('/', '_').replace('\\', '_'));
        }
        if (suffix != null && !suffix.isEmpty()) {
            name.append('.').append(suffix);
        }
        File dir = new File(sCacheRoot, String.valueOf(type));
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return new File(dir, name.toString());
    }

    /**
     * Writes the source into its file on the background thread. Before that, the other files of
     * the same directory older than this manager's maximum duration are deleted.
     *
     * @param key  the path of the file; a later put or removeTask with it replaces this task
     * @param type the type of the file (its directory)
     */
    public void put(final StringCache.StringSource source, final String key, int type) {
        final StringCache cache = mCache;
        final long maxDuration = mMaxDurationMillis;
        final Future<?>[] self = new Future<?>[1];
        synchronized (sTasks) {
            Future<?> task = sWriter.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        deleteExpired(source.getFile(), maxDuration);
                        cache.write(source);
                    } catch (IOException e) {
                        Log.i(TAG, "cannot write " + key + ": " + e);
                    } finally {
                        synchronized (sTasks) {
                            if (sTasks.get(key) == self[0]) {
                                sTasks.remove(key);
                            }
                        }
                    }
                }
            });
            self[0] = task;
            Future<?> old = sTasks.put(key, task);
            if (old != null) {
                old.cancel(false);
            }
        }
    }

    /**
     * Writes the TS source's segments into its file on the background thread.
     *
     * @param key the path of the file; while it runs, {@link #isRunning} is true for it
     */
    public void put(final com.dalvafen.http.cache.impl.TSSourceV2 source, final String key, int type) {
        final Future<?>[] self = new Future<?>[1];
        synchronized (sTasks) {
            Future<?> task = sWriter.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        source.run();
                    } finally {
                        synchronized (sTasks) {
                            if (sTasks.get(key) == self[0]) {
                                sTasks.remove(key);
                            }
                        }
                    }
                }
            });
            self[0] = task;
            sTasks.put(key, task);
        }
    }

    /**
     * @return true while a write task of this file is queued or running
     */
    public static boolean isRunning(String key) {
        synchronized (sTasks) {
            return sTasks.containsKey(key);
        }
    }

    /**
     * Drops the write task of this file if it has not run yet, and deletes the file.
     */
    public void removeTask(String key) {
        synchronized (sTasks) {
            Future<?> task = sTasks.remove(key);
            if (task != null) {
                task.cancel(false);
            }
        }
        File file = new File(key);
        if (file.isFile() && !file.delete()) {
            Log.i(TAG, "cannot delete " + key);
        }
    }

    private static void deleteExpired(File target, long maxDurationMillis) {
        File dir = target.getParentFile();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null || maxDurationMillis <= 0) {
            return;
        }
        long oldest = System.currentTimeMillis() - maxDurationMillis;
        for (File file : files) {
            if (file.isFile() && !file.equals(target) && file.lastModified() < oldest) {
                file.delete();
            }
        }
    }

    /**
     * Builds a manager: the cache that writes its sources and how long its files stay.
     */
    public static class Builder {

        private StringCache mCache = new StringCache();
        private long mMaxDurationSeconds = Integer.MAX_VALUE;

        /**
         * @param seconds how long a file of this manager's kind stays before a later put deletes
         *                it
         */
        public Builder setMaxDuration(int seconds) {
            mMaxDurationSeconds = seconds;
            return this;
        }

        public Builder setCache(StringCache cache) {
            mCache = cache;
            return this;
        }

        /**
         * The TS writes fetch their segments themselves, through their source.
         */
        public Builder setCache(com.dalvafen.http.cache.impl.HttpFileCache cache) {
            return this;
        }

        /**
         * Drops the queued write task of this file, so that the new one takes its place.
         */
        public Builder clearFlag(String key) {
            synchronized (sTasks) {
                Future<?> task = sTasks.remove(key);
                if (task != null) {
                    task.cancel(false);
                }
            }
            return this;
        }

        public LocalCacheManager build() {
            return new LocalCacheManager(this);
        }
    }
}
