package com.bravora.commonutils.utils;

/**
 * A span of time from start to end in Unix seconds.
 */
public class Interval {

    private final int mStart;
    private final int mEnd;

    public Interval(int start, int end) {
        mStart = start;
        mEnd = end;
    }

    public int getStart() {
        return mStart;
    }

    public int getEnd() {
        return mEnd;
    }
}
