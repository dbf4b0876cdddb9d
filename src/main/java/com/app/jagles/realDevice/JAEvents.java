package com.app.jagles.realDevice;

import com.dalvafen.bussiness.device.event.RecordEvents;

/**
 * The recordings on the card of a channel reached through the connector library.
 */
public class JAEvents extends RecordEvents {

    @Override
    protected int search(int startTimeInSeconds, int endTimeInSeconds, Receiver receiver) {
        if (mCamera == null) {
            return -1;
        }
        return mCamera.searchRecord(startTimeInSeconds, endTimeInSeconds, 0, receiver, null);
    }
}
