package com.bravora.modulemain.activity.setting;

import com.bravora.modulemain.activity.ipad.IpadGateWayChannelSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The settings of one channel of an NVR or gateway, which the device menu opens with the
 * device's "uid_key" and the "channel": the list of IpadGateWayChannelSettingActivity with its
 * panes.
 */
@Route("com.bravora.modulemain.activity.setting.GatewayChannelSettingActivityV2")
public class GatewayChannelSettingActivityV2 extends IpadGateWayChannelSettingActivity {
}
