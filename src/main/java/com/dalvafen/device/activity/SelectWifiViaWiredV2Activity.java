package com.dalvafen.device.activity;

import com.dalvafen.device.activity.wired.ConnectWireDeviceActivity;

/**
 * The Wi-Fi network for a scanned camera on a cable (extra INTENT_SETUP_INFO, type WIRED): the
 * network the phone is on and its password, as on ConnectWifiActivityV2; next sends it to the
 * camera over its wired link (ConnectWireDeviceActivity).
 */
public class SelectWifiViaWiredV2Activity extends ConnectWifiActivityV2 {

    @Override
    protected Class<?> nextScreen() {
        return ConnectWireDeviceActivity.class;
    }
}
