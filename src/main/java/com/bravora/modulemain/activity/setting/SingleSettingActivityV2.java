package com.bravora.modulemain.activity.setting;

import com.bravora.modulemain.activity.ipad.IpadSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The settings list of a camera (one channel), which the device menu opens with the device's
 * "uid_key": the list of IpadSettingActivity with its panes.
 */
@Route("com.bravora.modulemain.activity.setting.SingleSettingActivityV2")
public class SingleSettingActivityV2 extends IpadSettingActivity {
}
