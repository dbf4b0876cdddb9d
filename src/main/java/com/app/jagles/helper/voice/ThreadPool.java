package com.app.jagles.helper.voice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads that read the microphone while talking.
 */
class ThreadPool {

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    static void execute(Runnable task) {
        sExecutor.execute(task);
    }
}
