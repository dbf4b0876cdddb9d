package com.app.jagles.realDevice;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.common.DevProperty;

/**
 * Device property of a device reached through the connector library: the UID and connect key
 * are its eseeId (its IP address for an IP/DDNS device), or its TUTK id on the TUTK system.
 */
public class JADevProperty extends DevProperty {

    private static final String SYSTEM_TUTK = "TUTK";

    public String eseeId;
    public String tutkId;
    public String system;

    /**
     * -1 means no port was set.
     */
    public int port = -1;

    @NonNull
    @Override
    public DevProperty clone() {
        JADevProperty property = new JADevProperty();
        property.eseeId = eseeId;
        property.tutkId = tutkId;
        property.system = system;
        property.user = user;
        property.password = password;
        property.verify = verify;
        property.port = port;
        property.setExtra(getExtra());
        return property;
    }

    @Override
    public final String getUID() {
        return eseeId;
    }

    @Override
    public final String getConnectKey() {
        if (SYSTEM_TUTK.equals(system) && !TextUtils.isEmpty(tutkId)) {
            return tutkId;
        }
        return eseeId;
    }

    /**
     * The device is its own master: the key the P2P server knows it by is its eseeId.
     */
    @Override
    public final String getMasterKey() {
        return eseeId;
    }

    @Override
    public final String getVerify(boolean habitKey) {
        if (!TextUtils.isEmpty(verify)) {
            return verify;
        }
        // An explicit verify value wins; otherwise, with habitKey set this returns null, else
        // "user:password", for example "admin:123".
        return habitKey ? null : user + ":" + password;
    }

    @Override
    public int getPort() {
        return port;
    }
}
