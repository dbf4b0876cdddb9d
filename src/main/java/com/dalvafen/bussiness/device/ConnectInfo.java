package com.dalvafen.bussiness.device;

import android.util.SparseIntArray;

import com.dalvafen.bussiness.device.dispatcher.DeviceEventDispatchEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What a connector keeps for one connect key: the link status of each channel and the event
 * entries registered under the key.
 */
public class ConnectInfo {

    /**
     * Link status by channel; a channel never connected has none.
     */
    public final SparseIntArray status = new SparseIntArray();

    private final List<DeviceEventDispatchEntry> mEventEntries = new CopyOnWriteArrayList<>();

    /**
     * Adds an entry; an entry already registered is not added twice.
     */
    public void addEventEntry(DeviceEventDispatchEntry entry) {
        if (entry != null && !mEventEntries.contains(entry)) {
            mEventEntries.add(entry);
        }
    }

    public void removeEventEntry(DeviceEventDispatchEntry entry) {
        mEventEntries.remove(entry);
    }

    /**
     * @return a copy of the registered entries, safe to walk while entries come and go
     */
    public List<DeviceEventDispatchEntry> getEventEntries() {
        return new ArrayList<>(mEventEntries);
    }
}
