package com.bravora.modulemain.listenner;

import com.bravora.modulemain.pojo.ViewCommand;

/**
 * Receives the view commands DeviceListHelper sends to the device list screen; may be called from
 * any thread.
 */
public interface ListViewListener {

    void onListViewCallback(ViewCommand command);
}
