package com.dalvafen.device.activity.discover;

/**
 * Adding a kit (an NVR with its cameras) after its explanation: the NVR is plugged into the
 * network, so it is found by the LAN search for NVRs and gateways.
 */
public class AddIntegrationDeviceActivity extends AddGatewayDeviceActivity {
}
