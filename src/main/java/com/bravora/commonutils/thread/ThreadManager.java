/*
 * Hands each task to one process-wide cached pool, which reuses idle threads and starts a new one
 * whenever all are busy.
 */
package com.bravora.commonutils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on one shared pool.
 */
public class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    /**
     * Private so that INSTANCE stays the only pool.
     */
    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }
}
