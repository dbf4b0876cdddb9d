package com.dalvafen.bussiness.thirdService.listener;

/**
 * Result of ThirdService.login: exactly one of the two methods is called once.
 */
public interface LoginCallback {

    void onLoginSuccess();

    /**
     * @param errorCode the service's error code
     * @param message   the service's description of the failure
     */
    void onLoginFailed(int errorCode, String message);
}
