package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;

/**
 * The user calls of the server API: account, login and app-level user data.
 */
public abstract class BaseUserController {

    /**
     * Asks for the advertisements of one position of the app ("" is the splash screen).
     *
     * @param version the app's version name
     * @return the tag of the call
     */
    public abstract <T> long getAdvertisementUrl(String version, String position, Class<T> clazz,
                                                 JAResultListener<Integer, T> listener);

    /**
     * Puts an account at the top of the list of accounts that logged in on this phone, which
     * keeps at most maxCount entries. Works on the phone only.
     *
     * @param password null when the password is not to be remembered
     * @param listener may be null
     * @return 0, as nothing is sent
     */
    public abstract <T> long addLoginUser(String user, String password, int maxCount,
                                          Class<T> clazz, JAResultListener<Integer, T> listener);
}
