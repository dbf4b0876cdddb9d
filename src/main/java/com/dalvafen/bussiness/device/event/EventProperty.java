package com.dalvafen.bussiness.device.event;

/**
 * One recorded event of a camera (a recording on its card or in the cloud): its span in seconds
 * (the camera's local time written as UTC seconds), its kind and its place in the search result.
 */
public interface EventProperty {

    int getStartTime();

    int getEndTime();

    /**
     * @return seconds from start to end
     */
    int getDuration();

    /**
     * @return the kind: 1 timed recording, 2 motion (alarm) recording
     */
    int getEventType();

    /**
     * @return the position in the search result, from 0
     */
    int getIndex();

    /**
     * @return where to start playing the event when none is asked for: its last marked time
     * point, or its start
     */
    int getFinalStartTimePoint();
}
