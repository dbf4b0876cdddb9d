/*
 * Registers this module's screens with a router by filling a caller-supplied map from string route
 * keys to screen classes. The only method, handle, receives the collector the router owns and
 * calls put once per screen. The class keeps no state of its own, so calling handle again writes
 * the same pairs again. Most keys are the class's fully qualified name, but a few are not, so
 * callers must look up the exact strings written here. Nothing is read back or checked here; the
 * map is only filled, and resolving or launching a screen is left to whoever reads it afterwards.
 */
package com.chenenyu.router;

import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.activity.TestActivity;
import com.bravora.modulemain.activity.backup.VideoBackupConfigActivity;
import com.bravora.modulemain.activity.backup.VideoBackupExploreActivity;
import com.bravora.modulemain.activity.backup.VideoBackupExploreByDeviceActivity;
import com.bravora.modulemain.activity.backup.VideoRecordSearchActivity;
import com.bravora.modulemain.activity.democenter.DemoCenterActivityV2;
import com.bravora.modulemain.activity.democenter.ShowDemoCenterActivity;
import com.bravora.modulemain.activity.display.DemoDisplayActivity;
import com.bravora.modulemain.activity.display.GroupDisplayActivity;
import com.bravora.modulemain.activity.display.GroupDisplayActivityV2;
import com.bravora.modulemain.activity.display.HLSNVRDisplayActivity2;
import com.bravora.modulemain.activity.display.NVRDisplayActivity;
import com.bravora.modulemain.activity.display.SingleDisplayActivity;
import com.bravora.modulemain.activity.display.SingleDisplayActivityV2;
import com.bravora.modulemain.activity.home.ChangingHomeActivity;
import com.bravora.modulemain.activity.lte.LTEManagerActivity;
import com.bravora.modulemain.activity.lte.LtePackageActivity;
import com.bravora.modulemain.activity.lte.LteRechargeActivity;
import com.bravora.modulemain.activity.lte.SimCardStatusActivity;
import com.bravora.modulemain.activity.lte.SimCardUnlockActivity;
import com.bravora.modulemain.activity.networkmap.AuditRecordsActivity;
import com.bravora.modulemain.activity.networkmap.NetWorkMapActivity;
import com.bravora.modulemain.activity.networkmap.PlatformInActivity;
import com.bravora.modulemain.activity.networkmap.SelectAddressActivity;
import com.bravora.modulemain.activity.networkmap.SelectCityActivity;
import com.bravora.modulemain.activity.networkmap.SelectServiceProviderActivity;
import com.bravora.modulemain.activity.networkmap.SelectServiceRegTypeActivity;
import com.bravora.modulemain.activity.networkmap.ServiceProviderDetailActivity;
import com.bravora.modulemain.activity.networkmap.ServiceProviderRegestActivity;
import com.bravora.modulemain.activity.preset.PresetUsageActivity;
import com.bravora.modulemain.activity.setting.AdjustCoordinateActivity;
import com.bravora.modulemain.activity.setting.AlarmVoiceCustomActivity;
import com.bravora.modulemain.activity.setting.AudioVolumeActivity;
import com.bravora.modulemain.activity.setting.CordonHelpActivity;
import com.bravora.modulemain.activity.setting.CordonSettingActivity;
import com.bravora.modulemain.activity.setting.DeviceAPInfoActivity;
import com.bravora.modulemain.activity.setting.DeviceInfoActivity;
import com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity;
import com.bravora.modulemain.activity.setting.DeviceMotionSettingManagerActivity;
import com.bravora.modulemain.activity.setting.DeviceSettingLightAlarmActivity;
import com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity;
import com.bravora.modulemain.activity.setting.DeviceWifiInfoActivity;
import com.bravora.modulemain.activity.setting.DeviceWifiInfoActivityV2;
import com.bravora.modulemain.activity.setting.GateWayFirmwareUpgradeActivity;
import com.bravora.modulemain.activity.setting.GateWaySettingActivity;
import com.bravora.modulemain.activity.setting.GatewayAdvancedSetting;
import com.bravora.modulemain.activity.setting.GatewayChannelInfoActivity;
import com.bravora.modulemain.activity.setting.GatewayChannelSettingActivityV2;
import com.bravora.modulemain.activity.setting.GatewaySettingActivityV2;
import com.bravora.modulemain.activity.setting.MessagePushBitScheduleActivity;
import com.bravora.modulemain.activity.setting.PIRScheduleActivity;
import com.bravora.modulemain.activity.setting.PrivacyMaskActivity;
import com.bravora.modulemain.activity.setting.RecordAlarmVoiceActivity;
import com.bravora.modulemain.activity.setting.RecordScheduleActivity;
import com.bravora.modulemain.activity.setting.SingleSettingActivity;
import com.bravora.modulemain.activity.setting.SingleSettingActivityV2;
import com.bravora.modulemain.activity.ipad.DeviceAdvancedSettingActivity;
import com.bravora.modulemain.activity.ipad.GatewayAdvancedSettingActivity;
import com.bravora.modulemain.activity.ipad.IpadGateWaySettingActivity;
import com.bravora.modulemain.activity.ipad.IpadGateWayChannelSettingActivity;
import com.bravora.modulemain.activity.ipad.IpadSettingActivity;
import com.bravora.modulemain.activity.setting.TFCardSettingActivity;
import com.bravora.modulemain.activity.setting.TimeZoneActivity;
import com.bravora.modulemain.activity.share.DeviceShareActivity;
import com.bravora.modulemain.activity.videodownload.CloudVideoDownloadActivity;
import com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity;
import com.bravora.modulemain.activity.videodownload.VideoDownloadProgressActivity;
import com.bravora.modulemain.mvpdisplay.activity.AlarmDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.CloudServiceActivityV2;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.bravora.modulemain.mvpdisplay.activity.DoorbellDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.MessageDisplayActivityV2;

import java.util.Map;

/**
 * Implementing RouteTable lets the router call handle on this class like any other table. The
 * class has no fields, so one instance can be used any number of times.
 */
public class ModuleMainRouteTable implements RouteTable {
    /**
     * Every route is written with Map.put into collector, which must be non-null and accept puts.
     * A null map fails with a NullPointerException on the first put, and a map whose put is
     * unsupported throws UnsupportedOperationException. Because put replaces the value under an
     * existing key, any class the collector already held under one of these keys is overwritten by
     * the one given here.
     */
    @Override
    public void handle(Map<String, Class<?>> collector) {
        // Each key in this method appears once, so no put here overwrites another and the order of
        // the calls does not change what a lookup returns. For example,
        // get("com.bravora.modulemain.activity.videodownload.VideoDownloadProgressActivity") on
        // the filled map returns VideoDownloadProgressActivity.class.
        collector.put("com.bravora.modulemain.activity.videodownload.VideoDownloadProgressActivity",VideoDownloadProgressActivity.class);
        // Screens from the mvpdisplay.activity package keep that package in their key, unlike the
        // backup screens below. For these, the key equals CommonDisplayActivityV3.class.getName()
        // and the like.
        collector.put("com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3",CommonDisplayActivityV3.class);
        collector.put("com.bravora.modulemain.activity.setting.RecordScheduleActivity",RecordScheduleActivity.class);
        // SingleDisplayActivity and SingleDisplayActivityV2 each get their own key, so adding the
        // V2 route does not replace the original. A caller chooses a version only by the key it
        // passes, and the same holds for every other V2 and V3 pair in this list.
        collector.put("com.bravora.modulemain.activity.display.SingleDisplayActivity",SingleDisplayActivity.class);
        // These four backup screens are keyed as "com.bravora.modulemain.activity.<Name>", without
        // the "backup" segment their classes actually live under. A lookup must use this exact
        // string, not VideoBackupExploreActivity.class.getName(). Moving the classes or renaming
        // the key without updating every caller breaks those routes.
        collector.put("com.bravora.modulemain.activity.VideoBackupExploreActivity",VideoBackupExploreActivity.class);
        // This is another backup screen keyed without its package. The class's real name,
        // "...activity.backup.VideoRecordSearchActivity", finds no entry from this method, while
        // "...activity.VideoRecordSearchActivity" returns VideoRecordSearchActivity.class.
        collector.put("com.bravora.modulemain.activity.VideoRecordSearchActivity",VideoRecordSearchActivity.class);
        collector.put("com.bravora.modulemain.activity.preset.PresetUsageActivity",PresetUsageActivity.class);
        // Like the entry above, this key leaves out the backup segment, so only the shorter string
        // reaches VideoBackupConfigActivity.
        collector.put("com.bravora.modulemain.activity.VideoBackupConfigActivity",VideoBackupConfigActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.GatewayChannelInfoActivity",GatewayChannelInfoActivity.class);
        collector.put("com.bravora.modulemain.mvpdisplay.activity.MessageDisplayActivityV2",MessageDisplayActivityV2.class);
        collector.put("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivity",DeviceWifiInfoActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.DeviceInfoActivity",DeviceInfoActivity.class);
        collector.put("com.bravora.modulemain.activity.networkmap.SelectCityActivity",SelectCityActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.PIRScheduleActivity",PIRScheduleActivity.class);
        collector.put("com.bravora.modulemain.activity.display.GroupDisplayActivity",GroupDisplayActivity.class);
        // The key spells "Regest" exactly as the class name does. Keys are compared as exact,
        // case-sensitive strings, so a caller must use this spelling; any other finds nothing.
        collector.put("com.bravora.modulemain.activity.networkmap.ServiceProviderRegestActivity",ServiceProviderRegestActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.PrivacyMaskActivity",PrivacyMaskActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.TimeZoneActivity",TimeZoneActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.RecordAlarmVoiceActivity",RecordAlarmVoiceActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.TFCardSettingActivity",TFCardSettingActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.DeviceSettingLightAlarmActivity",DeviceSettingLightAlarmActivity.class);
        collector.put("com.bravora.modulemain.activity.home.ChangingHomeActivity",ChangingHomeActivity.class);
        // This key writes "Gateway", while the GateWaySettingActivity entry further down writes
        // "GateWay". Since keys are case-sensitive, these are two separate routes, and changing
        // the case of that W looks up the other screen or nothing.
        collector.put("com.bravora.modulemain.activity.setting.GatewaySettingActivityV2",GatewaySettingActivityV2.class);
        collector.put("com.bravora.modulemain.activity.setting.GatewayChannelSettingActivityV2",GatewayChannelSettingActivityV2.class);
        collector.put("com.bravora.modulemain.activity.setting.CordonSettingActivity",CordonSettingActivity.class);
        // LtePackageActivity and LteRechargeActivity use "Lte", while LTEManagerActivity uses
        // "LTE". Each key copies its own class name, so callers must match the case per screen.
        collector.put("com.bravora.modulemain.activity.lte.LtePackageActivity",LtePackageActivity.class);
        collector.put("com.bravora.modulemain.activity.display.SingleDisplayActivityV2",SingleDisplayActivityV2.class);
        collector.put("com.bravora.modulemain.activity.lte.LteRechargeActivity",LteRechargeActivity.class);
        collector.put("com.bravora.modulemain.activity.networkmap.SelectAddressActivity",SelectAddressActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.AdjustCoordinateActivity",AdjustCoordinateActivity.class);
        // This is the last backup screen keyed without the backup segment. Its class lives under
        // activity.backup, but only "...activity.VideoBackupExploreByDeviceActivity" resolves to
        // it.
        collector.put("com.bravora.modulemain.activity.VideoBackupExploreByDeviceActivity",VideoBackupExploreByDeviceActivity.class);
        collector.put("com.bravora.modulemain.activity.display.DemoDisplayActivity",DemoDisplayActivity.class);
        collector.put("com.bravora.modulemain.activity.networkmap.ServiceProviderDetailActivity",ServiceProviderDetailActivity.class);
        collector.put("com.bravora.modulemain.mvpdisplay.activity.AlarmDisplayActivity",AlarmDisplayActivity.class);
        collector.put("com.bravora.modulemain.mvpdisplay.activity.DoorbellDisplayActivity",DoorbellDisplayActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.AlarmVoiceCustomActivity",AlarmVoiceCustomActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivityV2",DeviceWifiInfoActivityV2.class);
        // NetWorkMapActivity keeps its capital W in the key. A lookup with "NetworkMapActivity"
        // misses it.
        collector.put("com.bravora.modulemain.activity.networkmap.NetWorkMapActivity", NetWorkMapActivity.class);
        // This class has no Activity suffix and sits in the setting package. It is a different
        // class from ipad.GatewayAdvancedSettingActivity registered below, and the two keys differ
        // in both package and suffix, so neither route shadows the other.
        collector.put("com.bravora.modulemain.activity.setting.GatewayAdvancedSetting",GatewayAdvancedSetting.class);
        collector.put("com.bravora.modulemain.activity.videodownload.CloudVideoDownloadActivity",CloudVideoDownloadActivity.class);
        collector.put("com.bravora.modulemain.mvpdisplay.activity.CloudServiceActivityV2",CloudServiceActivityV2.class);
        collector.put("com.bravora.modulemain.activity.lte.LTEManagerActivity",LTEManagerActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.SingleSettingActivity",SingleSettingActivity.class);
        // The suffix here is "2" rather than "V2", and the key copies it. A caller guessing
        // "HLSNVRDisplayActivityV2" by analogy with the other screens finds nothing.
        collector.put("com.bravora.modulemain.activity.display.HLSNVRDisplayActivity2",HLSNVRDisplayActivity2.class);
        collector.put("com.bravora.modulemain.activity.display.NVRDisplayActivity",NVRDisplayActivity.class);
        collector.put("com.bravora.modulemain.activity.lte.SimCardUnlockActivity",SimCardUnlockActivity.class);
        collector.put("com.bravora.modulemain.activity.share.DeviceShareActivity",DeviceShareActivity.class);
        collector.put("com.bravora.modulemain.activity.networkmap.PlatformInActivity",PlatformInActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity",DeviceModifyPasswordActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity",DeviceSettingManagerActivity.class);
        // This is the "GateWay" spelling of the gateway settings screen. It is distinct from
        // GatewaySettingActivityV2 above and from IpadGateWaySettingActivity below, and all three
        // stay reachable at once.
        collector.put("com.bravora.modulemain.activity.setting.GateWaySettingActivity",GateWaySettingActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.DeviceMotionSettingManagerActivity",DeviceMotionSettingManagerActivity.class);
        collector.put("com.bravora.modulemain.activity.democenter.DemoCenterActivityV2",DemoCenterActivityV2.class);
        collector.put("com.bravora.modulemain.activity.networkmap.SelectServiceProviderActivity",SelectServiceProviderActivity.class);
        // MainActivity and TestActivity live directly in the activity package. Their short keys
        // therefore still equal Class.getName(), unlike the backup screens whose keys have the
        // same short form.
        collector.put("com.bravora.modulemain.activity.MainActivity",MainActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.CordonHelpActivity",CordonHelpActivity.class);
        collector.put("com.bravora.modulemain.activity.democenter.ShowDemoCenterActivity",ShowDemoCenterActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.SingleSettingActivityV2",SingleSettingActivityV2.class);
        // The ipad screens keep the ipad segment in their keys. Looking up a setting-package
        // screen such as SingleSettingActivity never reaches IpadSettingActivity; the caller must
        // pass the ipad key to get these.
        collector.put("com.bravora.modulemain.activity.ipad.IpadSettingActivity",IpadSettingActivity.class);
        collector.put("com.bravora.modulemain.activity.ipad.IpadGateWaySettingActivity",IpadGateWaySettingActivity.class);
        collector.put("com.bravora.modulemain.activity.ipad.IpadGateWayChannelSettingActivity",IpadGateWayChannelSettingActivity.class);
        // This is the second gateway advanced-settings route, from the ipad package. Its key
        // includes the Activity suffix and the ipad segment.
        collector.put("com.bravora.modulemain.activity.ipad.GatewayAdvancedSettingActivity",GatewayAdvancedSettingActivity.class);
        collector.put("com.bravora.modulemain.activity.ipad.DeviceAdvancedSettingActivity",DeviceAdvancedSettingActivity.class);
        collector.put("com.bravora.modulemain.activity.display.GroupDisplayActivityV2",GroupDisplayActivityV2.class);
        collector.put("com.bravora.modulemain.activity.networkmap.SelectServiceRegTypeActivity",SelectServiceRegTypeActivity.class);
        collector.put("com.bravora.modulemain.activity.TestActivity",TestActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.AudioVolumeActivity",AudioVolumeActivity.class);
        // The firmware-upgrade screen uses the "GateWay" spelling, matching GateWaySettingActivity
        // rather than GatewaySettingActivityV2.
        collector.put("com.bravora.modulemain.activity.setting.GateWayFirmwareUpgradeActivity",GateWayFirmwareUpgradeActivity.class);
        collector.put("com.bravora.modulemain.activity.networkmap.AuditRecordsActivity",AuditRecordsActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.MessagePushBitScheduleActivity",MessagePushBitScheduleActivity.class);
        collector.put("com.bravora.modulemain.activity.setting.DeviceAPInfoActivity",DeviceAPInfoActivity.class);
        collector.put("com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity",TFCardVideoDownloadActivity.class);
        // The method returns after this last put without a count or result. The caller sees these
        // routes only through the collector it passed in, and any entries the map held before that
        // are not under these keys are left untouched.
        collector.put("com.bravora.modulemain.activity.lte.SimCardStatusActivity",SimCardStatusActivity.class);
    }
}
