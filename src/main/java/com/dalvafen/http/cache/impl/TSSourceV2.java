package com.dalvafen.http.cache.impl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The segments of an M3U8 playlist (its text), written in order into one TS file; the segments
 * already in the file are skipped (with none, what the file held is dropped).
 */
public class TSSourceV2 extends TSSource {

    private final HttpFileCache mCache;
    private final File mFile;
    private final String mPlaylist;
    private final int mWritten;
    private float mTotalDuration;

    /**
     * @param written how many of the playlist's segments the file holds already
     */
    public TSSourceV2(HttpFileCache cache, File file, String playlist, int written) {
        mCache = cache;
        mFile = file;
        mPlaylist = playlist;
        mWritten = written;
    }

    /**
     * @return the seconds of the playlist, from its #EXTINF lines
     */
    public float getTotalDuration() {
        return mTotalDuration;
    }

    @Override
    public void run() {
        List<String> segments = new ArrayList<>();
        float duration = 0;
        for (String line : mPlaylist.split("\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                try {
                    duration += Float.parseFloat(line.substring(8).split(",")[0]);
                } catch (NumberFormatException ignored) {
                }
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                segments.add(line);
            }
        }
        mTotalDuration = duration;
        if (mWritten == 0 && mFile.isFile() && !mFile.delete()) {
            TSSourceEventListener listener = mListener;
            if (listener != null && !mCancelled) {
                listener.onFail();
            }
            return;
        }
        try {
            for (int i = mWritten; i < segments.size(); i++) {
                if (mCancelled) {
                    return;
                }
                HttpFileCache.HttpFileSource source = new HttpFileCache.HttpFileSource(segments.get(i));
                mCache.append(source, mFile);
                TSSourceEventListener listener = mListener;
                if (listener != null && !mCancelled) {
                    listener.onNextSource(source);
                }
            }
        } catch (IOException e) {
            TSSourceEventListener listener = mListener;
            if (listener != null && !mCancelled) {
                listener.onFail();
            }
            return;
        }
        TSSourceEventListener listener = mListener;
        if (listener != null && !mCancelled) {
            listener.onDone();
        }
    }
}
