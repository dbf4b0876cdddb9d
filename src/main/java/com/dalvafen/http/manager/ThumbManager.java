package com.dalvafen.http.manager;

import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.pojo.device.ThumbInfo;

import java.io.File;

/**
 * Finds the saved picture (thumbnail) of a channel. Thumbnails are JPEG files in the cache's
 * "thumb" directory, named after the device's connect key and the channel:
 * &lt;connectKey&gt;_&lt;channel&gt;.jpg.
 */
public class ThumbManager {

    private static final ThumbManager sInstance = new ThumbManager();

    private ThumbManager() {
    }

    public static ThumbManager getInstance() {
        return sInstance;
    }

    /**
     * Hears the thumbnail of a channel, null when none is saved.
     */
    public interface OnThumbCallback {
        void onThumb(ThumbInfo info);
    }

    /**
     * Hands the thumbnail of a channel (null when none is saved) to the callback.
     */
    public void getThumb(String connectKey, int channel, OnThumbCallback callback) {
        callback.onThumb(getThumb(connectKey, channel));
    }

    /**
     * The thumbnail of a channel, or null when none is saved.
     */
    public ThumbInfo getThumb(String connectKey, int channel) {
        if (connectKey == null) {
            return null;
        }
        File file = LocalCacheManager.getCacheFile("jpg", LocalCacheManager.TYPE_THUMB, connectKey + "_" + channel);
        return file.isFile() ? new ThumbInfo(file.getAbsolutePath()) : null;
    }
}
