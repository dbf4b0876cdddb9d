package com.bravora.modulemain.activity.display;

import com.bravora.modulemain.base.BaseActivity;

/**
 * Placeholder of the single-channel live view and playback screen, which the display
 * work writes from its _ViewBinding. The device list already opens it with the extras it reads:
 * "uid_key" (the device's eseeid), "channel" and "from" (4 live view, 5 playback).
 */
public class SingleDisplayActivity extends BaseActivity {
}
