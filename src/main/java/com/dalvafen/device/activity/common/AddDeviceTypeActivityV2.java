package com.dalvafen.device.activity.common;

import com.chenenyu.router.annotation.Route;

/**
 * The device type list that the QR pairing help opens for another way of adding: the type list's
 * job, so it is that screen.
 */
@Route("com.dalvafen.device.activity.common.AddDeviceTypeActivityV2")
public class AddDeviceTypeActivityV2 extends AddDeviceTypeActivity {
}
