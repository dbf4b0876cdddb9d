package com.bravora.modulemain.pojo;

import com.dalvafen.bussiness.device.event.EventProperty;

/**
 * An item of the recordings' thumbnail strip: a recording (type 0) or the padding at either end
 * (type 1).
 */
public class RecordItemInfoV2 {

    public static final int TYPE_RECORD = 0;
    public static final int TYPE_PADDING = 1;

    private final int mItemType;
    private final EventProperty mEvent;

    public RecordItemInfoV2(int itemType, EventProperty event) {
        mItemType = itemType;
        mEvent = event;
    }

    public int getItemType() {
        return mItemType;
    }

    public int getStartTime() {
        return mEvent == null ? 0 : mEvent.getStartTime();
    }

    /**
     * @return seconds, at least 1
     */
    public int getDuration() {
        return mEvent == null ? 1 : Math.max(1, mEvent.getDuration());
    }
}
