/*
 * Every post in the process goes through one Otto bus held in the single INSTANCE, and subscribers
 * run on the main thread whichever thread posted.
 */
package com.bravora.modulemain.utils;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The module's event bus: events posted from any thread reach the subscribers on the main thread.
 */
public class JAEventBus {

    private static final JAEventBus INSTANCE = new JAEventBus();

    /**
     * ThreadEnforcer.ANY lets register, unregister and post be called from any thread without Otto
     * throwing; post below moves delivery onto the main thread.
     */
    private final Bus mBus = new Bus(ThreadEnforcer.ANY);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static JAEventBus getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        mBus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        mBus.unregister(subscriber);
    }

    public void post(final Object event) {
        // On the main thread the event is delivered at once, before post returns; from any other
        // thread it is queued and reaches subscribers later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mBus.post(event);
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mBus.post(event);
            }
        });
    }
}
