package com.dalvafen.device.activity;

import com.chenenyu.router.annotation.Route;

/**
 * The page for joining the phone to the camera's own hotspot, which the ODM can put before adding
 * a camera: the local search's job, so it is that screen.
 */
@Route("com.dalvafen.device.activity.ConnectDeviceHostActivity")
public class ConnectDeviceHostActivity extends SearchGuidedActivity {
}
