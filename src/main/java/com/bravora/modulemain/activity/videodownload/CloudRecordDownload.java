/*
 * Downloads one cloud recording to a file in two steps: CloudEventProperty.getUrl delivers the
 * playlist text, then onPlaylist checks it, counts its segments and hands a TSSourceV2 over it to
 * LocalCacheManager, which writes the file. The segment count turns each onNextSource into a
 * percentage, while onDone and onFail give 100 and -1. cancel can come at any step from another
 * thread, so the flag and source are volatile and onPlaylist checks the flag both before and after
 * publishing the source.
 */
package com.bravora.modulemain.activity.videodownload;

import android.text.TextUtils;

import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.HttpFileCache;
import com.dalvafen.http.cache.impl.TSSource;
import com.dalvafen.http.cache.impl.TSSourceV2;

import java.io.IOException;

/**
 * The download of one cloud recording into a file: its signed playlist is fetched, then its
 * segments are written one after the other into the file on the cache's thread. The listener
 * hears the progress (1 to 99 while it writes, 100 when the file is whole, -1 when it failed).
 */
public class CloudRecordDownload {

    public interface Listener {
        void onCloudProgress(CloudRecordDownload download, int progress);
    }

    private final String mFilePath;
    private final Listener mListener;
    private volatile TSSourceV2 mSource;
    private volatile boolean mCancelled;

    private CloudRecordDownload(String filePath, Listener listener) {
        mFilePath = filePath;
        mListener = listener;
    }

    public static CloudRecordDownload start(CloudEventProperty event, String filePath, Listener listener) {
        final CloudRecordDownload download = new CloudRecordDownload(filePath, listener);
        event.getUrl(new BusCallback() {
            @Override
            public void onDataAvailable(int errorCode, String content, IOException e) {
                // Any error code or exception is passed on as a null playlist, which onPlaylist
                // reports as -1.
                download.onPlaylist(errorCode == 0 && e == null ? content : null);
            }
        });
        return download;
    }

    private void onPlaylist(String playlist) {
        if (mCancelled) {
            return;
        }
        // Only text beginning with the M3U header is accepted as a playlist.
        if (TextUtils.isEmpty(playlist) || !playlist.trim().startsWith("#EXTM3U")) {
            mListener.onCloudProgress(this, -1);
            return;
        }
        // Segments are the non-blank lines that are not tags; e.g. a playlist with three URI
        // lines, each after an #EXTINF tag, gives count 3.
        int count = 0;
        for (String line : playlist.split("\n")) {
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                count++;
            }
        }
        // At least 1, so the percentage below never divides by zero.
        final int total = Math.max(count, 1);
        final TSSourceV2 source = new TSSourceV2(new HttpFileCache(), new java.io.File(mFilePath), playlist, 0);
        source.setEventListener(new TSSource.TSSourceEventListener() {
            private int mWritten;

            @Override
            public void onNextSource(HttpFileCache.HttpFileSource next) {
                mWritten++;
                // The last segment reports nothing here, so 100 comes only from onDone; e.g. with
                // total 3 the first two give 33 and 66. With total 200 the first gives 0, which
                // max lifts to 1.
                if (mWritten < total) {
                    mListener.onCloudProgress(CloudRecordDownload.this, Math.max(1, mWritten * 100 / total));
                }
            }

            @Override
            public void onDone() {
                mListener.onCloudProgress(CloudRecordDownload.this, 100);
            }

            @Override
            public void onFail() {
                mListener.onCloudProgress(CloudRecordDownload.this, -1);
            }
        });
        // Published before the second check: a cancel after that check still finds the source to
        // cancel, and one before it stops the put.
        mSource = source;
        if (mCancelled) {
            return;
        }
        new LocalCacheManager.Builder().build().put(source, mFilePath, 12);
    }

    /**
     * Stops writing; the listener hears nothing more.
     */
    public void cancel() {
        // The flag is set first; if the source is not published yet, onPlaylist sees the flag and
        // stops.
        mCancelled = true;
        TSSourceV2 source = mSource;
        if (source != null) {
            source.cancel();
        }
    }
}
