package com.dalvafen.bussiness.bus;

/**
 * Does the data requests of {@link DataBus}: it decides what each request tag means and which
 * parameters it takes.
 */
public interface DataAdapter {

    void doRequest(int tag, Object... param);

    /**
     * Same as {@link #doRequest(int, Object...)}, and reports the outcome to the callback.
     */
    void doRequestForResult(int tag, BusCallback callback, Object... param);
}
