/*
 * Keeps the results of record searches for one camera and answers time queries from them. A
 * Session's commit asks the subclass's search for a span, and the answer goes to finish. finish
 * sorts the records by start, replaces mRecords whole, stamps the span's start second in
 * mFoundTimes and tells the listeners. loadRecordSchedule runs its own search over 31 local days
 * and keeps the first record of each day. Readers never lock the record and schedule lists;
 * writers only swap in new lists.
 */
package com.dalvafen.bussiness.device.event;

import android.os.SystemClock;

import com.bravora.commonutils.utils.Interval;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.pojo.RecordInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Events kept from record searches: the records of the last search in time order, when each
 * searched span was found, and the days with records (the schedule). The subclass asks its
 * source for the records of a span.
 */
public abstract class RecordEvents implements Events {

    /**
     * 86400 seconds in one day.
     */
    private static final int DAY_SECONDS = 24 * 60 * 60;
    /** The schedule covers this many days up to today. */
    private static final int SCHEDULE_DAYS = 31;

    /**
     * Takes the answer of the source to one search.
     */
    public interface Receiver {
        /**
         * @param resultCode 0 when the source answered, else its error
         * @param records    the records found, each as {start, end, type}
         */
        void onRecords(int resultCode, List<int[]> records);
    }

    protected MonitorCamera mCamera;
    /**
     * Starts empty, so before the first search the queries give an empty list, 0 or null.
     */
    private volatile List<EventProperty> mRecords = Collections.emptyList();
    /**
     * Maps the start second of a finished search to the elapsedRealtime millis at which its answer
     * came. Access is locked on the map itself.
     */
    private final Map<Integer, Long> mFoundTimes = new TreeMap<>();
    /**
     * Stays null until a schedule search succeeds; isRecordScheduleLoaded tests this.
     */
    private volatile List<EventProperty> mSchedule;
    /**
     * The last committed session that has not yet finished or been cancelled.
     */
    private volatile Session mExistSession;

    @Override
    public void bindCamera(MonitorCamera camera) {
        mCamera = camera;
    }

    /**
     * Asks the source for the records of the span; the receiver hears the answer once.
     *
     * @return 0 when the request went out
     */
    protected abstract int search(int startTimeInSeconds, int endTimeInSeconds, Receiver receiver);

    /**
     * @return a record of the source's answer
     */
    protected RecordInfo newRecord(int start, int end, int type) {
        return new RecordInfo(new Interval(start, end), type);
    }

    @Override
    public SearchSession newSession() {
        return new Session();
    }

    @Override
    public SearchSession getExistSession() {
        return mExistSession;
    }

    @Override
    public boolean hasRecordFoundInXSecond(int startTimeInSeconds, int seconds) {
        Long found;
        synchronized (mFoundTimes) {
            found = mFoundTimes.get(startTimeInSeconds);
        }
        // elapsedRealtime counts from boot, so changes to the wall clock do not matter here. The
        // 1000L keeps the product in long. Example: found at 100000, now 125000, seconds 30 gives
        // 25000 <= 30000, so true.
        return found != null && SystemClock.elapsedRealtime() - found <= seconds * 1000L;
    }

    @Override
    public List<EventProperty> getAllRecords() {
        return mRecords;
    }

    @Override
    public int getSecondDuration() {
        int total = 0;
        for (EventProperty record : mRecords) {
            total += record.getDuration();
        }
        return total;
    }

    @Override
    public EventProperty findNext(int second) {
        // Records run in start order; the first one ending after the second wins. With [100,200]
        // and [300,400], findNext(150) gives the first record, findNext(200) gives the second and
        // findNext(400) gives null.
        for (EventProperty record : mRecords) {
            if (record.getEndTime() > second) {
                return record;
            }
        }
        return null;
    }

    @Override
    public EventProperty find(int second) {
        return findNext(second);
    }

    @Override
    public List<EventProperty> find(int startTimeInSeconds, int seconds) {
        List<EventProperty> result = new ArrayList<>();
        for (EventProperty record : mRecords) {
            // Overlap test with an open end and a closed far edge. For start 1000 and seconds 60,
            // [900,1000] is left out and [1060,1100] is kept.
            if (record.getEndTime() > startTimeInSeconds && record.getStartTime() <= startTimeInSeconds + seconds) {
                result.add(record);
            }
        }
        return result;
    }

    @Override
    public int getRecordMaxEndTime() {
        int max = 0;
        for (EventProperty record : mRecords) {
            max = Math.max(max, record.getEndTime());
        }
        return max;
    }

    @Override
    public boolean isRecordScheduleLoaded() {
        return mSchedule != null;
    }

    @Override
    public List<EventProperty> getRecordSchedule() {
        return mSchedule;
    }

    /**
     * Searches the last days up to the end of today (the phone's local day) and keeps the first
     * record of each day.
     */
    @Override
    public void loadRecordSchedule(final SearchSessionCallback callback) {
        long now = System.currentTimeMillis();
        // Adds the zone's offset at this moment, so day boundaries fall on the phone's local
        // midnight. Record times are written the same way.
        long local = now + java.util.TimeZone.getDefault().getOffset(now);
        // Rounds the local seconds down to a multiple of 86400. end is that value plus 86399, and
        // start is 30 days earlier, so the span covers 31 days including today.
        int todayStart = (int) (local / 1000 / DAY_SECONDS * DAY_SECONDS);
        int end = todayStart + DAY_SECONDS - 1;
        int start = todayStart - (SCHEDULE_DAYS - 1) * DAY_SECONDS;
        int result = search(start, end, new Receiver() {
            @Override
            public void onRecords(int resultCode, List<int[]> records) {
                List<EventProperty> days = new ArrayList<>();
                int lastDay = -1;
                for (EventProperty record : toRecords(records)) {
                    // The records are sorted by start, so records of one day sit next to each
                    // other. Only the first of each run is kept.
                    int day = record.getStartTime() / DAY_SECONDS;
                    if (day != lastDay) {
                        days.add(record);
                        lastDay = day;
                    }
                }
                // A failed answer keeps the earlier schedule, but the callback still hears the
                // code.
                if (resultCode == 0) {
                    mSchedule = days;
                }
                if (callback != null) {
                    callback.onSearchResult(mCamera, resultCode);
                }
            }
        });
        // The request did not go out, so the error is reported here at once.
        if (result != 0 && callback != null) {
            callback.onSearchResult(mCamera, result);
        }
    }

    private List<EventProperty> toRecords(List<int[]> found) {
        // Sorts a copy so the source's list keeps its order. Indexes follow the sorted order, from
        // 0.
        List<int[]> sorted = new ArrayList<>(found);
        Collections.sort(sorted, new Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                return Integer.compare(a[0], b[0]);
            }
        });
        List<EventProperty> records = new ArrayList<>();
        for (int[] item : sorted) {
            RecordInfo record = newRecord(item[0], item[1], item[2]);
            record.setIndex(records.size());
            records.add(record);
        }
        return records;
    }

    private class Session implements SearchSession {
        private int mFrom;
        /**
         * -1 marks "no end set"; commit fills it in.
         */
        private int mTo = -1;
        private final List<SearchSessionCallback> mListeners = new CopyOnWriteArrayList<>();
        private volatile boolean mCancelled;

        @Override
        public SearchSession from(int startTimeInSeconds) {
            mFrom = startTimeInSeconds;
            return this;
        }

        @Override
        public SearchSession to(int endTimeInSeconds) {
            mTo = endTimeInSeconds;
            return this;
        }

        @Override
        public SearchSession addListener(SearchSessionCallback callback) {
            if (callback != null) {
                mListeners.add(callback);
            }
            return this;
        }

        /**
         * Without an end the search covers the day that it starts in.
         */
        @Override
        public void commit() {
            // This also covers an end set before the start. Example: from 432000 with no end gives
            // mTo 518399.
            if (mTo < mFrom) {
                mTo = mFrom + DAY_SECONDS - 1;
            }
            // Set before searching, so getExistSession returns this session while the answer is
            // pending; a later commit replaces it.
            mExistSession = this;
            int result = search(mFrom, mTo, new Receiver() {
                @Override
                public void onRecords(int resultCode, List<int[]> records) {
                    finish(resultCode, records);
                }
            });
            if (result != 0) {
                // toRecords is skipped because the code is not 0.
                finish(result, null);
            }
        }

        private void finish(int resultCode, List<int[]> found) {
            // The flag also marks the session finished, so only the first answer counts. Later
            // answers, or answers after cancel, are dropped.
            if (mCancelled) {
                return;
            }
            mCancelled = true;
            // Cleared only if no newer session has taken this one's place.
            if (mExistSession == this) {
                mExistSession = null;
            }
            int code = resultCode;
            if (resultCode == 0) {
                mRecords = toRecords(found);
                synchronized (mFoundTimes) {
                    mFoundTimes.put(mFrom, SystemClock.elapsedRealtime());
                }
                // Success with no records reaches listeners as 1; 0 means at least one record;
                // errors pass through unchanged.
                code = mRecords.isEmpty() ? 1 : 0;
            }
            for (SearchSessionCallback listener : mListeners) {
                listener.onSearchResult(mCamera, code);
            }
        }

        @Override
        public void cancel() {
            // The source is not stopped. Its answer is dropped by finish, so the listeners hear
            // nothing.
            mCancelled = true;
            if (mExistSession == this) {
                mExistSession = null;
            }
        }
    }
}
