package com.dalvafen.device.activity.server;

import com.chenenyu.router.annotation.Route;

/**
 * The result page after a connect screen (extra INTENT_SETUP_INFO): the same page as
 * AddDeviceSuccessActivity, whose binding and layout it uses (nickname, ADD_TO_SERVER).
 */
@Route("com.dalvafen.device.activity.server.AddDeviceSuccessV3Activity")
public class AddDeviceSuccessV3Activity extends AddDeviceSuccessActivity {
}
