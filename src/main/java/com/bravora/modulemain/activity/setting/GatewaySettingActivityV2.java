package com.bravora.modulemain.activity.setting;

import com.bravora.modulemain.activity.ipad.IpadGateWaySettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The settings list of an NVR or gateway, which the device menu opens with the device's
 * "uid_key": the list of IpadGateWaySettingActivity with its panes.
 */
@Route("com.bravora.modulemain.activity.setting.GatewaySettingActivityV2")
public class GatewaySettingActivityV2 extends IpadGateWaySettingActivity {
}
