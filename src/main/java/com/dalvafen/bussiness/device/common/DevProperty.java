package com.dalvafen.bussiness.device.common;

import android.support.annotation.NonNull;

/**
 * Properties of a device: the login (user, password or a verify code) and, from the subclass of
 * each device type, its ids and keys.
 */
public abstract class DevProperty implements Cloneable {

    public String user;
    public String password;
    /**
     * Verify code used instead of user and password when set.
     */
    public String verify;

    /**
     * What the app keeps with the device, e.g. the server's record of it.
     */
    private Object mExtra;

    @NonNull
    @Override
    public abstract DevProperty clone();

    /**
     * @return the id the user knows the device by
     */
    public abstract String getUID();

    /**
     * @return the key the connector reaches the device by
     */
    public abstract String getConnectKey();

    /**
     * @return the key of the account or service the device belongs to
     */
    public abstract String getMasterKey();

    /**
     * @param habitKey true to ask only for a stored verify code
     * @return the authentication sent with the connection
     */
    public abstract String getVerify(boolean habitKey);

    /**
     * @return the device's port, -1 when none is set
     */
    public abstract int getPort();

    public Object getExtra() {
        return mExtra;
    }

    public void setExtra(Object extra) {
        mExtra = extra;
    }
}
