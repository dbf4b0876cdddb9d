package com.dalvafen.bussiness.device.event;

import com.dalvafen.bussiness.device.base.MonitorCamera;

import java.util.List;

/**
 * The event history (alarms, recordings) of a camera, from the device or from the cloud.
 */
public interface Events {

    /**
     * Gives the events object the camera whose events it reads.
     */
    void bindCamera(MonitorCamera camera);

    /**
     * @return a new search session; a running one stays as it is
     */
    SearchSession newSession();

    /**
     * @return the running search, or null
     */
    SearchSession getExistSession();

    /**
     * @return true when the span starting at this second was searched in the last
     *         {@code seconds} seconds
     */
    boolean hasRecordFoundInXSecond(int startTimeInSeconds, int seconds);

    /**
     * @return the records of the last search, in time order (empty before one)
     */
    List<EventProperty> getAllRecords();

    /**
     * @return the seconds that the records of the last search cover
     */
    int getSecondDuration();

    /**
     * @return the record at this second, else the first one after it, else null
     */
    EventProperty findNext(int second);

    /**
     * @return the record at this second, else the first one after it, else null
     */
    EventProperty find(int second);

    /**
     * @return the records that overlap the seconds from the start on
     */
    List<EventProperty> find(int startTimeInSeconds, int seconds);

    /**
     * @return the latest end of the records of the last search, 0 without records
     */
    int getRecordMaxEndTime();

    boolean isRecordScheduleLoaded();

    /**
     * @return one event for each day with records, of the schedule loaded
     */
    List<EventProperty> getRecordSchedule();

    /**
     * Finds the days with records; the callback hears when the schedule is there.
     */
    void loadRecordSchedule(SearchSessionCallback callback);
}
