package com.dalvafen.http.cache.impl;

/**
 * A source of TS segments that are written one after the other into a cache file.
 */
public abstract class TSSource {

    /**
     * Hears each segment written, the end and a failure.
     */
    public interface TSSourceEventListener {
        void onNextSource(HttpFileCache.HttpFileSource source);

        void onDone();

        void onFail();
    }

    protected volatile TSSourceEventListener mListener;
    protected volatile boolean mCancelled;

    public void setEventListener(TSSourceEventListener listener) {
        mListener = listener;
    }

    /**
     * Stops writing after the segment being written; the listener hears nothing more.
     */
    public void cancel() {
        mCancelled = true;
    }

    /**
     * Writes the segments; runs on the cache's thread.
     */
    public abstract void run();
}
