package com.bravora.commonutils.odm.round2;

/**
 * The add-device section of the ODM configuration.
 */
public class JAAddDeviceKinds {

    /** How many ways of adding the app offers; from 2 on the QR pairing help names the others. */
    private int addDeviceType;
    /** How a new device's password is set: an index of the device module's PasswordSetupType. */
    private int passwordConfigWay;
    /** Whether adding a camera goes through the page for joining the phone to its hotspot. */
    private boolean showConnectDeviceHostPage;

    public int getAddDeviceType() {
        return addDeviceType;
    }

    public int getPasswordConfigWay() {
        return passwordConfigWay;
    }

    public boolean isShowConnectDeviceHostPage() {
        return showConnectDeviceHostPage;
    }
}
