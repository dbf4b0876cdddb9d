package com.dalvafen.modulelist.listener;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Hears the changes of a device or group list and the results of list commands. Calls arrive on
 * the thread of the server's answer.
 */
public interface OnListChangedListener {

    /**
     * A device joined the list.
     */
    void onDeviceAdded(DeviceWrapper device);

    /**
     * A device left the list; it is released right after this call.
     */
    void onDeviceRemoved(DeviceWrapper device);

    /**
     * The server now lists another number of channels for a device.
     */
    void onCameraCountChanged(DeviceWrapper device, int oldCount, int newCount);

    /**
     * How the device is reached (port, id, user or password) changed.
     */
    void onDeviceInfoChanged(DeviceWrapper device);

    /**
     * A refresh ended and the list is published.
     *
     * @param refreshType the sources refreshed (the manager's ID and IP bits)
     * @param fromCache   true when the list came from the cache, not the server
     */
    void onRefreshCompleted(int refreshType, boolean fromCache);

    /**
     * A command (delete, a failed refresh) ended.
     *
     * @param errorCode 0 success, other values failure
     */
    void onCommandResult(int errorCode);
}
