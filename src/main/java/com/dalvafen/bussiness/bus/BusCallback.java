package com.dalvafen.bussiness.bus;

import java.io.IOException;

/**
 * Hears the result of a data request.
 */
public interface BusCallback {

    /**
     * @param errorCode 0 success, other values failure
     * @param content   the data, as text
     * @param e         the failure, when there was one
     */
    void onDataAvailable(int errorCode, String content, IOException e);
}
