package com.app.jagles.helper.voice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads that the voice recorder and the talk sessions run their loops on. initialize makes
 * the pool once; execute makes it too when it is not made yet.
 */
public class ThreadPool {

    private static ExecutorService sExecutor;

    public static synchronized void initialize() {
        if (sExecutor == null) {
            sExecutor = Executors.newCachedThreadPool();
        }
    }

    public static void execute(Runnable task) {
        initialize();
        sExecutor.execute(task);
    }
}
