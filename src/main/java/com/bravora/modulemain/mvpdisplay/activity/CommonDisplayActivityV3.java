package com.bravora.modulemain.mvpdisplay.activity;

import com.bravora.modulemain.base.BaseActivity;

/**
 * Placeholder of the common live view, playback and cloud video screen, which the display work
 * writes from its _ViewBinding. The device list already opens it with the extras it reads:
 * "uid_key" (the device's eseeid), "channel" and "from" (4 live view, 5 playback, 6 cloud video).
 */
public class CommonDisplayActivityV3 extends BaseActivity {
}
