package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;

/**
 * The share calls of the server API: devices an account shares with other accounts.
 */
public abstract class BaseShareController {

    /**
     * type of deleteDevice: the sharing account takes the share back
     */
    public static final int DELETE_BY_OWNER = 1;

    /**
     * type of deleteDevice: the account the device is shared with gives it up
     */
    public static final int DELETE_BY_RECEIVER = 2;

    /**
     * error number of a call on a share the account is not part of
     */
    public static final int ERROR_SHARE_NOT_EXIST = 3401;

    /**
     * Ends a share; the shared device leaves the list of the account it was shared with.
     *
     * @param type {@link #DELETE_BY_OWNER} or {@link #DELETE_BY_RECEIVER}
     */
    public abstract <T> long deleteDevice(String accessToken, String shareId, int type,
                                          Class<T> clazz, JAResultListener<Integer, T> listener);

    /**
     * The shares of the account's own devices (ShareListInfo).
     */
    public abstract <T> long getShareList(String accessToken, Class<T> clazz,
                                          JAResultListener<Integer, T> listener);
}
