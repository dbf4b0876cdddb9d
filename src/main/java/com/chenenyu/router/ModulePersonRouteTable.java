/*
 * Registers the person module's screens by filling a caller-supplied map from route string to
 * activity class. Each key is the exact string that an activity's @Route annotation declares, as
 * AboutActivity's annotation shows, so navigation by that string resolves to the class stored
 * here. The class keeps no state of its own: everything goes into the passed map. Because Map.put
 * replaces an existing mapping, a key that a later table writes again overrides the entry put
 * here.
 */
package com.chenenyu.router;

import java.util.Map;

public class ModulePersonRouteTable implements RouteTable {
    /**
     * Adds the entries of the activities in the build and returns nothing. The map must be non-null and writable, or the
     * first put throws. Keys are distinct within this table, so none of its own entries overwrites
     * another.
     */
    @Override
    public void handle(Map<String, Class<?>> map) {
        map.put("com.bradelor.moduleperson.activity.help.QuestHelpV2Activity" ,com.bradelor.moduleperson.activity.help.QuestHelpV2Activity.class);
        // The key starts its last segment with a lowercase letter while the class is
        // InputNewPasswordActivity. String keys are case-sensitive, so callers must pass the key
        // exactly as written.
        map.put("com.bradelor.moduleperson.activity.information.inputNewPasswordActivity" ,com.bradelor.moduleperson.activity.information.InputNewPasswordActivity.class);
        map.put("com.bradelor.moduleperson.activity.alarm.MessageScreenInfoActivity" ,com.bradelor.moduleperson.activity.alarm.MessageScreenInfoActivity.class);
        map.put("com.bradelor.moduleperson.activity.cloud.CloudDeviceListActivity" ,com.bradelor.moduleperson.activity.cloud.CloudDeviceListActivity.class);
        map.put("com.bradelor.moduleperson.activity.cloud.CloudServiceActivity" ,com.bradelor.moduleperson.activity.cloud.CloudServiceActivity.class);
        map.put("com.bradelor.moduleperson.activity.help.UsingHelpActivity" ,com.bradelor.moduleperson.activity.help.UsingHelpActivity.class);
        map.put("com.bradelor.moduleperson.activity.information.BindMailActivity" ,com.bradelor.moduleperson.activity.information.BindMailActivity.class);
        map.put("com.bradelor.moduleperson.activity.alarm.MessageDisplayActivity" ,com.bradelor.moduleperson.activity.alarm.MessageDisplayActivity.class);
        map.put("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity" ,com.bradelor.moduleperson.activity.cloud.CloudRecordActivity.class);
        map.put("com.bradelor.moduleperson.activity.share.DeviceShareManageActivity" ,com.bradelor.moduleperson.activity.share.DeviceShareManageActivity.class);
        map.put("com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivity" ,com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivity.class);
        // Only the 02 class is registered under this key; no entry without the suffix exists for
        // this screen.
        map.put("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02" ,com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02.class);
        map.put("com.bradelor.moduleperson.activity.terms.TermsServiceActivity" ,com.bradelor.moduleperson.activity.terms.TermsServiceActivity.class);
        map.put("com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity" ,com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity.class);
        map.put("com.bradelor.moduleperson.activity.alarm.DateSelectedActivity" ,com.bradelor.moduleperson.activity.alarm.DateSelectedActivity.class);
        map.put("com.bradelor.moduleperson.activity.help.OfflineHelpActivity" ,com.bradelor.moduleperson.activity.help.OfflineHelpActivity.class);
        map.put("com.bradelor.moduleperson.activity.cloud.CloudDetailActivity" ,com.bradelor.moduleperson.activity.cloud.CloudDetailActivity.class);
        map.put("com.bradelor.moduleperson.activity.cloud.CloudRebindActivity" ,com.bradelor.moduleperson.activity.cloud.CloudRebindActivity.class);
        // CloudRebindActivity and CloudRebindActivityV2 are separate keys for separate classes.
        // Both stay reachable, and which one opens depends only on the key the caller passes.
        map.put("com.bradelor.moduleperson.activity.cloud.CloudRebindActivityV2" ,com.bradelor.moduleperson.activity.cloud.CloudRebindActivityV2.class);
        map.put("com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity" ,com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity.class);
        // This string matches AboutActivity's @Route value, which is the pairing every entry
        // relies on. Changing one without the other leaves the route unresolvable through this
        // table.
        map.put("com.bradelor.moduleperson.activity.about.AboutActivity" ,com.bradelor.moduleperson.activity.about.AboutActivity.class);
        map.put("com.bradelor.moduleperson.activity.cloud.CloudExchangeActivity" ,com.bradelor.moduleperson.activity.cloud.CloudExchangeActivity.class);
        map.put("com.bradelor.moduleperson.activity.resource.NativePlayActivity" ,com.bradelor.moduleperson.activity.resource.NativePlayActivity.class);
        map.put("com.bradelor.moduleperson.activity.setting.SettingActivity" ,com.bradelor.moduleperson.activity.setting.SettingActivity.class);
        map.put("com.bradelor.moduleperson.activity.cloud.CloudServiceListActivity" ,com.bradelor.moduleperson.activity.cloud.CloudServiceListActivity.class);
        map.put("com.bradelor.moduleperson.activity.cloud.CloudIntroduceActivity" ,com.bradelor.moduleperson.activity.cloud.CloudIntroduceActivity.class);
        map.put("com.bradelor.moduleperson.activity.cloud.OrderDetailActivity" ,com.bradelor.moduleperson.activity.cloud.OrderDetailActivity.class);
        map.put("com.bradelor.moduleperson.activity.help.HelpPageActivity" ,com.bradelor.moduleperson.activity.help.HelpPageActivity.class);
        map.put("com.bradelor.moduleperson.activity.information.BindMobileActivity" ,com.bradelor.moduleperson.activity.information.BindMobileActivity.class);
        map.put("com.bradelor.moduleperson.activity.cloud.OrderPayActivity" ,com.bradelor.moduleperson.activity.cloud.OrderPayActivity.class);
        map.put("com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivityV2" ,com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivityV2.class);
        map.put("com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity" ,com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity.class);
        // The key says nativeResourcesActivity, but the mapped class is NativeResourcesActivity02,
        // so navigating by this key opens the 02 screen.
        map.put("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity" ,com.bradelor.moduleperson.activity.resource.NativeResourcesActivity02.class);
        map.put("com.bradelor.moduleperson.activity.information.InputVerifyCodeActivity" ,com.bradelor.moduleperson.activity.information.InputVerifyCodeActivity.class);
        map.put("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity" ,com.bradelor.moduleperson.activity.alarm.MessageAlertActivity.class);
        // The 02 record and help screens sit beside their unsuffixed versions under distinct keys,
        // so each pair resolves independently.
        map.put("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02" ,com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02.class);
        map.put("com.bradelor.moduleperson.activity.help.UsingHelpActivity02" ,com.bradelor.moduleperson.activity.help.UsingHelpActivity02.class);
        map.put("com.bradelor.moduleperson.activity.help.AdvanceUserHelpActivity" ,com.bradelor.moduleperson.activity.help.AdvanceUserHelpActivity.class);
        map.put("com.bradelor.moduleperson.activity.information.IotGetSupportActivity" ,com.bradelor.moduleperson.activity.information.IotGetSupportActivity.class);
        // The key personInformationActivity maps to PersonalInformationActivity; the names differ,
        // so use the key verbatim.
        map.put("com.bradelor.moduleperson.activity.information.personInformationActivity" ,com.bradelor.moduleperson.activity.information.PersonalInformationActivity.class);
        map.put("com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity" ,com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity.class);
        map.put("com.bradelor.moduleperson.activity.cloud.CloudFeedbackActivity" ,com.bradelor.moduleperson.activity.cloud.CloudFeedbackActivity.class);
    }
}
