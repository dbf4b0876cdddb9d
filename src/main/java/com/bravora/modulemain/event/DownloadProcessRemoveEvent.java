package com.bravora.modulemain.event;

import com.bravora.modulemain.pojo.RecordItemInfoV3;

import java.util.List;

/**
 * The user took these downloads out of the queue.
 */
public class DownloadProcessRemoveEvent {

    public List<RecordItemInfoV3> removeList;
}
