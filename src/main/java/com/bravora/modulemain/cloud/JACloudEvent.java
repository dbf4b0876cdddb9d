package com.bravora.modulemain.cloud;

import com.dalvafen.bussiness.device.event.RecordEvents;

/**
 * The cloud recordings of a channel. Listing them is not in the build yet (the API server has no
 * cloud-record endpoint): every search fails with -1.
 */
public class JACloudEvent extends RecordEvents {

    @Override
    protected int search(int startTimeInSeconds, int endTimeInSeconds, Receiver receiver) {
        return -1;
    }
}
