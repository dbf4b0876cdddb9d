package com.dalvafen.device.task;

/**
 * How a setup screen wants one task run: skipped, held back, or started after delayTime ms with
 * objects as its parameters; sync tasks are waited for before the next one starts.
 */
public class TaskExecParam {
    public boolean skip;
    public boolean hold;
    public boolean sync = true;
    public long delayTime;
    public Object[] objects = new Object[0];
}
