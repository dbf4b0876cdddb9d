package com.dalvafen.device.listener;

import com.dalvafen.device.dev.DeviceSetupTag;

/**
 * Hears how the tasks a DeviceTaskManager runs end. Called on the main thread.
 */
public interface OnTaskChangedListener {

    /**
     * The task finished with its result; doNext is true when the next task of the type should run.
     */
    void onTaskChanged(DeviceSetupTag tag, Object result, boolean doNext);

    /**
     * The task failed; errResult is what the failure came with (e.g. the server's BaseInfo), or
     * null.
     */
    void onTaskError(DeviceSetupTag tag, Object errResult);

    /**
     * Asked about once a second while a task runs; true ends the task as failed after duration ms.
     */
    boolean onTaskTimeout(DeviceSetupTag tag, Object param, long duration);
}
