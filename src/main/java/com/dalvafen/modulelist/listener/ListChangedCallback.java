/*
 * Gives every OnListChangedListener callback an empty body, so a subclass overrides only the list
 * changes it cares about and any change it leaves alone is dropped without effect.
 */
package com.dalvafen.modulelist.listener;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * A list listener that ignores every change it does not override.
 */
public abstract class ListChangedCallback implements OnListChangedListener {

    @Override
    public void onDeviceAdded(DeviceWrapper device) {
    }

    @Override
    public void onDeviceRemoved(DeviceWrapper device) {
    }

    @Override
    public void onCameraCountChanged(DeviceWrapper device, int oldCount, int newCount) {
    }

    @Override
    public void onDeviceInfoChanged(DeviceWrapper device) {
    }

    @Override
    public void onRefreshCompleted(int refreshType, boolean fromCache) {
    }

    @Override
    public void onCommandResult(int errorCode) {
    }
}
