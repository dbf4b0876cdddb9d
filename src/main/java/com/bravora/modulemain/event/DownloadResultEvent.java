package com.bravora.modulemain.event;

import com.bravora.modulemain.pojo.RecordItemInfoV3;

/**
 * The download at the head of the queue ended (written, or failed), or the downloads stopped
 * because the device's link closed.
 */
public class DownloadResultEvent {

    public RecordItemInfoV3 item;
    public boolean success;
    public boolean isNetworkActiveClosed;
}
