package com.dalvafen.bussiness.pojo;

import com.bravora.commonutils.utils.Interval;
import com.dalvafen.bussiness.device.event.EventProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * One recording of a device: the span of time it covers, its kind and the time points marked in
 * it.
 */
public class RecordInfo implements EventProperty {

    private final Interval mInterval;
    private final int mType;
    private final List<Integer> mTimePoints = new ArrayList<>();
    private int mIndex;

    public RecordInfo(Interval interval, int type) {
        mInterval = interval;
        mType = type;
    }

    public Interval getTimeInterval() {
        return mInterval;
    }

    /**
     * @return the kind of recording (e.g. timed or alarm)
     */
    public int getType() {
        return mType;
    }

    /**
     * @return the marked time points, in order; the list itself, not a copy
     */
    public List<Integer> getTimePoints() {
        return mTimePoints;
    }

    /**
     * Inserts a time point at a position of the list.
     */
    public void addTimePoint(int index, int timePoint) {
        mTimePoints.add(index, timePoint);
    }

    /**
     * @return a copy with the same span, kind and time points
     */
    public RecordInfo cloneSelf() {
        RecordInfo copy = new RecordInfo(mInterval, mType);
        copy.mTimePoints.addAll(mTimePoints);
        return copy;
    }

    @Override
    public int getStartTime() {
        return mInterval.getStart();
    }

    @Override
    public int getEndTime() {
        return mInterval.getEnd();
    }

    @Override
    public int getDuration() {
        return mInterval.getEnd() - mInterval.getStart();
    }

    @Override
    public int getEventType() {
        return mType;
    }

    @Override
    public int getIndex() {
        return mIndex;
    }

    /**
     * @param index the position in the search result
     */
    public void setIndex(int index) {
        mIndex = index;
    }

    @Override
    public int getFinalStartTimePoint() {
        return mTimePoints.isEmpty() ? getStartTime() : mTimePoints.get(mTimePoints.size() - 1);
    }
}
