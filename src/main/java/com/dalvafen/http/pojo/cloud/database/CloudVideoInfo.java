package com.dalvafen.http.pojo.cloud.database;

/**
 * What is cached of one cloud recording: the local TS file, the segments already written (a JSON
 * array of their URLs), their count, the recording's seconds, the file's size and its state.
 */
public class CloudVideoInfo {

    public enum CacheState {
        NONE(0), AVAILABLE(1), DONE(2);

        private final int mState;

        CacheState(int state) {
            mState = state;
        }

        public int getState() {
            return mState;
        }
    }

    private String mediaCachePath;
    private String completeTs;
    private Integer m3u8ListCount;
    private int duration;
    private long cacheSize;
    private int cacheStat;

    public String getMediaCachePath() {
        return mediaCachePath;
    }

    public void setMediaCachePath(String mediaCachePath) {
        this.mediaCachePath = mediaCachePath;
    }

    public String getCompleteTs() {
        return completeTs;
    }

    public void setCompleteTs(String completeTs) {
        this.completeTs = completeTs;
    }

    public Integer getM3u8ListCount() {
        return m3u8ListCount;
    }

    public void setM3u8ListCount(Integer m3u8ListCount) {
        this.m3u8ListCount = m3u8ListCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public int getCacheStat() {
        return cacheStat;
    }

    public void setCacheStat(int cacheStat) {
        this.cacheStat = cacheStat;
    }
}
