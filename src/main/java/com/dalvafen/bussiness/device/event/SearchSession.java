package com.dalvafen.bussiness.device.event;

/**
 * A record search of a camera over a span of time, set up and then committed; its listeners hear
 * the result once.
 */
public interface SearchSession {

    SearchSession from(int startTimeInSeconds);

    SearchSession to(int endTimeInSeconds);

    SearchSession addListener(SearchSessionCallback callback);

    /**
     * Starts the search.
     */
    void commit();

    /**
     * Drops the search: its listeners hear nothing more.
     */
    void cancel();
}
