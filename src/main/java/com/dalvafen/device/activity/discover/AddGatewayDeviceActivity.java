package com.dalvafen.device.activity.discover;

/**
 * The LAN search for NVRs and gateways: the common search with the devices of several channels
 * listed too.
 */
public class AddGatewayDeviceActivity extends AddCommonDeviceActivity {

    @Override
    protected boolean needToScanNVR() {
        return true;
    }
}
