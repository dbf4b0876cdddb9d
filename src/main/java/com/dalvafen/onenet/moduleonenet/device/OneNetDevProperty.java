/*
 * Holds the connection identity and credentials for one device and maps them onto the base
 * property getters: the UID comes from eseeId, the connect key from oneNetId, and the master key
 * from masterKey. getVerify prefers a stored verify string and otherwise builds one from the
 * inherited user and password.
 */
package com.dalvafen.onenet.moduleonenet.device;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.common.DevProperty;

public class OneNetDevProperty extends DevProperty {

    public String oneNetId;
    public String masterKey;
    public String eseeId;
    public String tutkId;
    public String system;

    /**
     * -1 until a caller assigns a port; getPort returns it as is.
     */
    public int port = -1;

    @NonNull
    @Override
    public DevProperty clone() {
        // Every field, including the inherited user, password and verify, is copied one by one, so
        // a field added to this class must also be added here or clones will lack it.
        OneNetDevProperty property = new OneNetDevProperty();
        property.masterKey = masterKey;
        property.oneNetId = oneNetId;
        property.eseeId = eseeId;
        property.tutkId = tutkId;
        property.system = system;
        property.user = user;
        property.password = password;
        property.verify = verify;
        property.port = port;
        return property;
    }

    @Override
    public final String getUID() {
        return eseeId;
    }

    @Override
    public final String getConnectKey() {
        return oneNetId;
    }

    @Override
    public final String getMasterKey() {
        return masterKey;
    }

    @Override
    public final String getVerify(boolean habitKey) {
        // A non-empty verify is returned whatever habitKey is; otherwise habitKey true gives null
        // and false gives "user:password", e.g. user "admin" and password "123" give "admin:123".
        if (!TextUtils.isEmpty(verify)) {
            return verify;
        }
        return habitKey ? null : user + ":" + password;
    }

    @Override
    public int getPort() {
        return port;
    }
}
