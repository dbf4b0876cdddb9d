package com.dalvafen.bussiness.thirdService.listener;

/**
 * Result of the ThirdService device calls (bind, unbind, share, rename): exactly one of the three
 * methods is called once.
 */
public interface BindDeviceCallback {

    /**
     * The request did not reach the service or got no answer.
     */
    void onFailure();

    /**
     * The service accepted the request; data is its answer (for bindDevice, the service's device
     * id).
     */
    void onResponseSuccess(int code, String data);

    /**
     * The service answered with an error code and message.
     */
    void onResponseFail(int code, String msg);
}
