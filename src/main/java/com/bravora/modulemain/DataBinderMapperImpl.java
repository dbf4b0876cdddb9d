/*
 * Resolves this module's layout resource ids and root-view tags to data binding classes, under the
 * androidx DataBinderMapper contract. A layout resource id is first turned into a dense local
 * number from 1 to 66 through INTERNAL_LAYOUT_ID_LOOKUP. That number picks one of two helper
 * switches, which checks the root view's tag and then constructs the matching binding class.
 * getLayoutId runs the reverse path, from a tag string back to a resource id, and
 * convertBrIdToString turns a bindable property number into its name; both use lazily built nested
 * tables. collectDependencies supplies six further mappers, so lookups this class answers with
 * null can be tried elsewhere. All tables are static, filled once at class initialization and only
 * read afterwards.
 */
package com.bravora.modulemain;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.databinding.DialogFragmentShareToUserBindingImpl;
import com.bravora.modulemain.databinding.DialogOpenNotificationTipBindingImpl;
import com.bravora.modulemain.databinding.MainItemX35RecordingModeBindingImpl;
import com.bravora.modulemain.databinding.MainItemX35RecordingModeGvItemBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityDevSetting4gBleDiscoverBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityDevSetting4gBleOperateFailBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityDevSettingBleGuideBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityDevSettingExcelScheduleBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityLanSearchAddBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityNightModeBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivitySettingPrivacyAreaBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityTimeRecordScheduleBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSetting4gCardFooterBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSettingDetectAreaBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSettingDetectAreaCordonBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSettingDetectAreaPirBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBindingImpl;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderBindingImpl;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderCloudStorageBindingImpl;
import com.bravora.modulemain.databinding.X35MainDeviceSettingSectionBindingImpl;
import com.bravora.modulemain.databinding.X35MainDeviceSettingSectionWithDividerBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogAlarmVolumeBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogCoolRecordSettingBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogDelayRecordBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogDevForceUpdateTipBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingListBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingSetDevNameBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogFramesBrightnessBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogFramesNightNodeTipsBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogFramesVolumeBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogLightSensLevelBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogMoveDetectionLevelSettingBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogPtzAdjustBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogSpaceDetailBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemBleDeviceFootBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSetting4gcardDataBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingAlexaFootBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingDialogSelectBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingLinkTextBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeCheckBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeGroupBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeImgBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeNormalBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeOnlyImgBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeText2BindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeTextBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideFlymeBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideHeaderBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideMiuiBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideOppoBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideVivoBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingSeekBarBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingSelectSimpleBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingTextCopyBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingVideoRecordModeBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceRebootFootBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceResetFootBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingCheckBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingCheckboxBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingImgTitleItemBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingSigleBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingSimpleCheckBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceTimezoneHeadBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemPrivacyAreaBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields. Every method reads only the static tables declared here, so all
 * instances behave identically, and collectDependencies in other mappers can create one without
 * setup. After class initialization no method writes to any table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder reads 0 as "not one of this module's layouts", so no layout may ever be given
   * the number 0.
   */
  private static final int LAYOUT_DIALOGFRAGMENTSHARETOUSER = 1;

  /**
   * Numbers follow the alphabetical order of the layout file names with no gaps. Each number must
   * appear as a case in the helper picked by (number - 1) / 50.
   */
  private static final int LAYOUT_DIALOGOPENNOTIFICATIONTIP = 2;

  /**
   * Numbers 3 and 4 show the ordering rule: main_item_x35_recording_mode sorts before
   * main_item_x35_recording_mode_gv_item because the shorter name is a prefix of the longer one.
   */
  private static final int LAYOUT_MAINITEMX35RECORDINGMODE = 3;

  private static final int LAYOUT_MAINITEMX35RECORDINGMODEGVITEM = 4;

  /**
   * Numbers 5 to 13 are the layouts whose names contain "activity". Like every number from 1 to
   * 50, they are constructed in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_X35MAINACTIVITYCOMMONLIST = 5;

  private static final int LAYOUT_X35MAINACTIVITYDEVSETTING4GBLEDISCOVER = 6;

  private static final int LAYOUT_X35MAINACTIVITYDEVSETTING4GBLEOPERATEFAIL = 7;

  private static final int LAYOUT_X35MAINACTIVITYDEVSETTINGBLEGUIDE = 8;

  private static final int LAYOUT_X35MAINACTIVITYDEVSETTINGEXCELSCHEDULE = 9;

  private static final int LAYOUT_X35MAINACTIVITYLANSEARCHADD = 10;

  private static final int LAYOUT_X35MAINACTIVITYNIGHTMODE = 11;

  private static final int LAYOUT_X35MAINACTIVITYSETTINGPRIVACYAREA = 12;

  private static final int LAYOUT_X35MAINACTIVITYTIMERECORDSCHEDULE = 13;

  /**
   * Numbers 14 to 22 cover the dev_setting and device_setting layouts. "dev_setting" sorts before
   * "device_setting" because '_' has a lower character code than 'i'.
   */
  private static final int LAYOUT_X35MAINDEVSETTING4GCARDFOOTER = 14;

  private static final int LAYOUT_X35MAINDEVSETTINGDETECTAREA = 15;

  private static final int LAYOUT_X35MAINDEVSETTINGDETECTAREACORDON = 16;

  private static final int LAYOUT_X35MAINDEVSETTINGDETECTAREAPIR = 17;

  private static final int LAYOUT_X35MAINDEVSETTINGLAYOUTTITLEBAR = 18;

  private static final int LAYOUT_X35MAINDEVICESETTINGHEADER = 19;

  private static final int LAYOUT_X35MAINDEVICESETTINGHEADERCLOUDSTORAGE = 20;

  private static final int LAYOUT_X35MAINDEVICESETTINGSECTION = 21;

  private static final int LAYOUT_X35MAINDEVICESETTINGSECTIONWITHDIVIDER = 22;

  /**
   * Numbers 23 to 35 are the layouts whose names contain "dialog". They all still fall in the
   * first helper's range of 1 to 50.
   */
  private static final int LAYOUT_X35MAINDIALOGALARMVOLUME = 23;

  private static final int LAYOUT_X35MAINDIALOGCOOLRECORDSETTING = 24;

  private static final int LAYOUT_X35MAINDIALOGDELAYRECORD = 25;

  private static final int LAYOUT_X35MAINDIALOGDEVFORCEUPDATETIP = 26;

  private static final int LAYOUT_X35MAINDIALOGDEVSETTINGLIST = 27;

  private static final int LAYOUT_X35MAINDIALOGDEVSETTINGSETDEVNAME = 28;

  private static final int LAYOUT_X35MAINDIALOGFRAMESBRIGHTNESS = 29;

  private static final int LAYOUT_X35MAINDIALOGFRAMESNIGHTNODETIPS = 30;

  private static final int LAYOUT_X35MAINDIALOGFRAMESVOLUME = 31;

  private static final int LAYOUT_X35MAINDIALOGLIGHTSENSLEVEL = 32;

  private static final int LAYOUT_X35MAINDIALOGMOVEDETECTIONLEVELSETTING = 33;

  private static final int LAYOUT_X35MAINDIALOGPTZADJUST = 34;

  private static final int LAYOUT_X35MAINDIALOGSPACEDETAIL = 35;

  /**
   * Numbers 36 to 66 are the item layouts. This group crosses the boundary at 50, so it is split
   * between the two helpers.
   */
  private static final int LAYOUT_X35MAINITEMBLEDEVICEFOOT = 36;

  private static final int LAYOUT_X35MAINITEMDEVSETTING4GCARDDATA = 37;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGALEXAFOOT = 38;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGDIALOGSELECT = 39;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGLINKTEXT = 40;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODECHECK = 41;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEGROUP = 42;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEIMG = 43;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODENORMAL = 44;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEONLYIMG = 45;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT = 46;

  /**
   * Number 47 sorts directly after 46 because "night_mode_text2" extends "night_mode_text". Their
   * tags differ only by the "2", and exact string equality keeps them apart.
   */
  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT2 = 47;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEFLYME = 48;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEHEADER = 49;

  /**
   * Number 50 is the last one sent to internalGetViewDataBinding0: (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEMIUI = 50;

  /**
   * Number 51 is the first one sent to internalGetViewDataBinding1: (51 - 1) / 50 = 1. Moving a
   * case across this line without moving its number would make getDataBinder return null for that
   * layout.
   */
  private static final int LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEOPPO = 51;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEVIVO = 52;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGSEEKBAR = 53;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGSELECTSIMPLE = 54;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGTEXTCOPY = 55;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGVIDEORECORDMODE = 56;

  private static final int LAYOUT_X35MAINITEMDEVICEREBOOTFOOT = 57;

  private static final int LAYOUT_X35MAINITEMDEVICERESETFOOT = 58;

  private static final int LAYOUT_X35MAINITEMDEVICESETTING = 59;

  private static final int LAYOUT_X35MAINITEMDEVICESETTINGCHECK = 60;

  private static final int LAYOUT_X35MAINITEMDEVICESETTINGCHECKBOX = 61;

  private static final int LAYOUT_X35MAINITEMDEVICESETTINGIMGTITLEITEM = 62;

  private static final int LAYOUT_X35MAINITEMDEVICESETTINGSIGLE = 63;

  private static final int LAYOUT_X35MAINITEMDEVICESETTINGSIMPLECHECK = 64;

  private static final int LAYOUT_X35MAINITEMDEVICETIMEZONEHEAD = 65;

  /**
   * Number 66 is the highest in use. It also equals the initial capacity of
   * INTERNAL_LAYOUT_ID_LOOKUP and of InnerLayoutIdLookup.sKeys, each of which receives exactly 66
   * entries.
   */
  private static final int LAYOUT_X35MAINITEMPRIVACYAREA = 66;

  /**
   * Maps a real R.layout resource id to the local number above. Looking up any id that was never
   * put here, including layouts owned by other modules, returns 0. The capacity of 66 matches the
   * number of put calls, so the array never has to grow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(66);

  static {
    // Filled once when the class is initialized, before any method can read it. A layout constant
    // that is missing here makes getDataBinder get 0 for its resource id, and the matching case is
    // never reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_share_to_user, LAYOUT_DIALOGFRAGMENTSHARETOUSER);
    // The order of these put calls has no effect on lookups, because SparseIntArray keeps its keys
    // sorted by resource id. A later put for the same resource id would replace the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_open_notification_tip, LAYOUT_DIALOGOPENNOTIFICATIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_x35_recording_mode, LAYOUT_MAINITEMX35RECORDINGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_x35_recording_mode_gv_item, LAYOUT_MAINITEMX35RECORDINGMODEGVITEM);
    // Each pair links a resource id to the constant whose case constructs the binding class of the
    // same base name. A mismatched pair would route the view to a case whose tag check then throws
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_common_list, LAYOUT_X35MAINACTIVITYCOMMONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_dev_setting_4g_ble_discover, LAYOUT_X35MAINACTIVITYDEVSETTING4GBLEDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_dev_setting_4g_ble_operate_fail, LAYOUT_X35MAINACTIVITYDEVSETTING4GBLEOPERATEFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_dev_setting_ble_guide, LAYOUT_X35MAINACTIVITYDEVSETTINGBLEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_dev_setting_excel_schedule, LAYOUT_X35MAINACTIVITYDEVSETTINGEXCELSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_lan_search_add, LAYOUT_X35MAINACTIVITYLANSEARCHADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_night_mode, LAYOUT_X35MAINACTIVITYNIGHTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_setting_privacy_area, LAYOUT_X35MAINACTIVITYSETTINGPRIVACYAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_time_record_schedule, LAYOUT_X35MAINACTIVITYTIMERECORDSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_4g_card_footer, LAYOUT_X35MAINDEVSETTING4GCARDFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_detect_area, LAYOUT_X35MAINDEVSETTINGDETECTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_detect_area_cordon, LAYOUT_X35MAINDEVSETTINGDETECTAREACORDON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_detect_area_pir, LAYOUT_X35MAINDEVSETTINGDETECTAREAPIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_layout_title_bar, LAYOUT_X35MAINDEVSETTINGLAYOUTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_device_setting_header, LAYOUT_X35MAINDEVICESETTINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_device_setting_header_cloud_storage, LAYOUT_X35MAINDEVICESETTINGHEADERCLOUDSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_device_setting_section, LAYOUT_X35MAINDEVICESETTINGSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_device_setting_section_with_divider, LAYOUT_X35MAINDEVICESETTINGSECTIONWITHDIVIDER);
    // Entries from here to number 35 lead to the dialog cases of internalGetViewDataBinding0. A
    // lookup costs one binary search over the sorted resource ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_alarm_volume, LAYOUT_X35MAINDIALOGALARMVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_cool_record_setting, LAYOUT_X35MAINDIALOGCOOLRECORDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_delay_record, LAYOUT_X35MAINDIALOGDELAYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_dev_force_update_tip, LAYOUT_X35MAINDIALOGDEVFORCEUPDATETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_dev_setting_list, LAYOUT_X35MAINDIALOGDEVSETTINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_dev_setting_set_dev_name, LAYOUT_X35MAINDIALOGDEVSETTINGSETDEVNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_frames_brightness, LAYOUT_X35MAINDIALOGFRAMESBRIGHTNESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_frames_night_node_tips, LAYOUT_X35MAINDIALOGFRAMESNIGHTNODETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_frames_volume, LAYOUT_X35MAINDIALOGFRAMESVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_light_sens_level, LAYOUT_X35MAINDIALOGLIGHTSENSLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_move_detection_level_setting, LAYOUT_X35MAINDIALOGMOVEDETECTIONLEVELSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_ptz_adjust, LAYOUT_X35MAINDIALOGPTZADJUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_space_detail, LAYOUT_X35MAINDIALOGSPACEDETAIL);
    // Item layouts begin here with number 36. The entries up to number 50 still resolve into the
    // first helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_ble_device_foot, LAYOUT_X35MAINITEMBLEDEVICEFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_4gcard_data, LAYOUT_X35MAINITEMDEVSETTING4GCARDDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_alexa_foot, LAYOUT_X35MAINITEMDEVSETTINGALEXAFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_dialog_select, LAYOUT_X35MAINITEMDEVSETTINGDIALOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_link_text, LAYOUT_X35MAINITEMDEVSETTINGLINKTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_check, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_group, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_img, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_normal, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODENORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_only_img, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEONLYIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_text, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_text2, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_onekeycall_guide_flyme, LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEFLYME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_onekeycall_guide_header, LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_onekeycall_guide_miui, LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEMIUI);
    // This entry and every one after it carries a local number above 50. Their bindings are
    // therefore built in internalGetViewDataBinding1 rather than internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_onekeycall_guide_oppo, LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEOPPO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_onekeycall_guide_vivo, LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEVIVO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_seek_bar, LAYOUT_X35MAINITEMDEVSETTINGSEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_select_simple, LAYOUT_X35MAINITEMDEVSETTINGSELECTSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_text_copy, LAYOUT_X35MAINITEMDEVSETTINGTEXTCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_video_record_mode, LAYOUT_X35MAINITEMDEVSETTINGVIDEORECORDMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_reboot_foot, LAYOUT_X35MAINITEMDEVICEREBOOTFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_reset_foot, LAYOUT_X35MAINITEMDEVICERESETFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting, LAYOUT_X35MAINITEMDEVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_check, LAYOUT_X35MAINITEMDEVICESETTINGCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_checkbox, LAYOUT_X35MAINITEMDEVICESETTINGCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_img_title_item, LAYOUT_X35MAINITEMDEVICESETTINGIMGTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_sigle, LAYOUT_X35MAINITEMDEVICESETTINGSIGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_simple_check, LAYOUT_X35MAINITEMDEVICESETTINGSIMPLECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_timezone_head, LAYOUT_X35MAINITEMDEVICETIMEZONEHEAD);
    // Last of the 66 entries. Any R.layout id outside this set yields 0 from get.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_privacy_area, LAYOUT_X35MAINITEMPRIVACYAREA);
  }

  /**
   * Builds the binding for a single inflated root view. The resource id is mapped to a local
   * number. If the layout is not one of this module's (number 0), the method returns null without
   * touching the view. Otherwise the view's tag must be non-null, and the helper chosen by number
   * compares that tag with the one expected string, then constructs the binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module yields 0 here, which skips the whole block, including the
    // tag read, and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here, before a helper is chosen. A missing tag therefore fails the
      // same way for every layout of this module, whichever helper would have handled it.
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged root view can't be checked against the expected string, so this is an error
        // rather than a null result. Only layouts this module owns can reach this throw.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split across the helper methods in groups of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked cases: number 1 gives 0 / 50 = 0, and number 50 gives 49 / 50 = 0, so both go to
      // helper 0. Number 51 gives 50 / 50 = 1, and number 66 gives 65 / 50 = 1, so both go to
      // helper 1. A number above 100 would give 2, which has no case here, and would fall through
      // to return null.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts of other modules and for any method index without a case. Under
    // DataBinderMapper, null means this mapper has no binding for the request.
    return null;
  }

  /**
   * Handles a layout that produced several root views. It returns null for a null or empty array.
   * For one of this module's layouts it throws if the first view has no tag, and otherwise also
   * returns null. No binding object is ever constructed on this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length checks come first, so views[0] below can't throw NullPointerException or
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method. An id not listed there gives 0, and the tag
    // is never read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views in the array are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view path: for a layout this module owns, a missing tag throws a
        // RuntimeException instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this method that does not throw ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id. For example,
   * "layout/x35_main_item_privacy_area_0" gives R.layout.x35_main_item_privacy_area. The match is
   * exact, so the "layout/" prefix, the "_0" suffix and letter case must all agree. Any other
   * string yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for null up front. A call with null therefore never reads InnerLayoutIdLookup, and
    // does not trigger that table to be built.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static initializer. The
    // 66-entry map is built on the first call that reaches this line, not when this outer class
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gets null from the map, and this line turns it into 0. Unboxing that null
    // directly into an int would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property number into its name through InnerBrLookup. For example, 89 gives
   * "title" and 0 gives "_all". SparseArray.get returns null for a number that was never put, such
   * as 98 or -1, and that null is returned to the caller unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call reaching this line builds the 98-entry InnerBrLookup table. Later calls only
    // read it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of other packages, each a new instance on every call. The list holds
   * exactly six, matching its initial capacity of 6, so it is never resized. The order of the add
   * calls sets the list order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The first entry is the base-adapters mapper shipped with the androidx data binding library.
    // The remaining five come from other packages of the program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.juan.base.log.DataBinderMapperImpl());
    result.add(new com.dalvafen.device.DataBinderMapperImpl());
    result.add(new com.dalvafen.module.mg.DataBinderMapperImpl());
    result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
    result.add(new com.bravora.commonutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Constructs bindings for local numbers 1 to 50. Each case compares the tag with one literal
   * string, calling equals on the literal. A tag that is not an equal String, such as an Integer
   * or another layout's tag, is rejected instead of causing a ClassCastException.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // A number outside 1 to 50 matches no case and falls through to the final return null without
    // any tag check. getDataBinder never passes such a number here, because it picks this helper
    // from the number itself.
    switch(localizedLayoutId) {
      // Number 1. This case shows the pattern every case repeats: an exact tag match reaches the
      // constructor, and anything else reaches the throw.
      case  LAYOUT_DIALOGFRAGMENTSHARETOUSER: {
        // A matching tag is the only way to reach the constructor. Any other value, including the
        // tag of a different layout that shares this resource id, goes to the throw below.
        if ("layout/dialog_fragment_share_to_user_0".equals(tag)) {
          return new DialogFragmentShareToUserBindingImpl(component, view);
        }
        // The message names the expected layout and appends the received tag through string
        // concatenation. Both sides of the mismatch appear in one line of the exception.
        throw new IllegalArgumentException("The tag for dialog_fragment_share_to_user is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOPENNOTIFICATIONTIP: {
        if ("layout/dialog_open_notification_tip_0".equals(tag)) {
          return new DialogOpenNotificationTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_open_notification_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINITEMX35RECORDINGMODE: {
        if ("layout/main_item_x35_recording_mode_0".equals(tag)) {
          return new MainItemX35RecordingModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_item_x35_recording_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINITEMX35RECORDINGMODEGVITEM: {
        if ("layout/main_item_x35_recording_mode_gv_item_0".equals(tag)) {
          return new MainItemX35RecordingModeGvItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_item_x35_recording_mode_gv_item is invalid. Received: " + tag);
      }
      // Number 5, the first of the layouts named "activity". It is constructed with the same
      // single-string check as every other case.
      case  LAYOUT_X35MAINACTIVITYCOMMONLIST: {
        if ("layout/x35_main_activity_common_list_0".equals(tag)) {
          return new X35MainActivityCommonListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_activity_common_list is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINACTIVITYDEVSETTING4GBLEDISCOVER: {
        if ("layout/x35_main_activity_dev_setting_4g_ble_discover_0".equals(tag)) {
          return new X35MainActivityDevSetting4gBleDiscoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_activity_dev_setting_4g_ble_discover is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINACTIVITYDEVSETTING4GBLEOPERATEFAIL: {
        if ("layout/x35_main_activity_dev_setting_4g_ble_operate_fail_0".equals(tag)) {
          return new X35MainActivityDevSetting4gBleOperateFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_activity_dev_setting_4g_ble_operate_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINACTIVITYDEVSETTINGBLEGUIDE: {
        if ("layout/x35_main_activity_dev_setting_ble_guide_0".equals(tag)) {
          return new X35MainActivityDevSettingBleGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_activity_dev_setting_ble_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINACTIVITYDEVSETTINGEXCELSCHEDULE: {
        if ("layout/x35_main_activity_dev_setting_excel_schedule_0".equals(tag)) {
          return new X35MainActivityDevSettingExcelScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_activity_dev_setting_excel_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINACTIVITYLANSEARCHADD: {
        if ("layout/x35_main_activity_lan_search_add_0".equals(tag)) {
          return new X35MainActivityLanSearchAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_activity_lan_search_add is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINACTIVITYNIGHTMODE: {
        if ("layout/x35_main_activity_night_mode_0".equals(tag)) {
          return new X35MainActivityNightModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_activity_night_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINACTIVITYSETTINGPRIVACYAREA: {
        if ("layout/x35_main_activity_setting_privacy_area_0".equals(tag)) {
          return new X35MainActivitySettingPrivacyAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_activity_setting_privacy_area is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINACTIVITYTIMERECORDSCHEDULE: {
        if ("layout/x35_main_activity_time_record_schedule_0".equals(tag)) {
          return new X35MainActivityTimeRecordScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_activity_time_record_schedule is invalid. Received: " + tag);
      }
      // Number 14. The tag literal must match the key stored for this layout in
      // InnerLayoutIdLookup, or getLayoutId and this case will disagree about the same view.
      case  LAYOUT_X35MAINDEVSETTING4GCARDFOOTER: {
        if ("layout/x35_main_dev_setting_4g_card_footer_0".equals(tag)) {
          return new X35MainDevSetting4gCardFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dev_setting_4g_card_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDEVSETTINGDETECTAREA: {
        if ("layout/x35_main_dev_setting_detect_area_0".equals(tag)) {
          return new X35MainDevSettingDetectAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dev_setting_detect_area is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDEVSETTINGDETECTAREACORDON: {
        if ("layout/x35_main_dev_setting_detect_area_cordon_0".equals(tag)) {
          return new X35MainDevSettingDetectAreaCordonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dev_setting_detect_area_cordon is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDEVSETTINGDETECTAREAPIR: {
        if ("layout/x35_main_dev_setting_detect_area_pir_0".equals(tag)) {
          return new X35MainDevSettingDetectAreaPirBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dev_setting_detect_area_pir is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDEVSETTINGLAYOUTTITLEBAR: {
        if ("layout/x35_main_dev_setting_layout_title_bar_0".equals(tag)) {
          return new X35MainDevSettingLayoutTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dev_setting_layout_title_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDEVICESETTINGHEADER: {
        if ("layout/x35_main_device_setting_header_0".equals(tag)) {
          return new X35MainDeviceSettingHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_device_setting_header is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDEVICESETTINGHEADERCLOUDSTORAGE: {
        if ("layout/x35_main_device_setting_header_cloud_storage_0".equals(tag)) {
          return new X35MainDeviceSettingHeaderCloudStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_device_setting_header_cloud_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDEVICESETTINGSECTION: {
        if ("layout/x35_main_device_setting_section_0".equals(tag)) {
          return new X35MainDeviceSettingSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_device_setting_section is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDEVICESETTINGSECTIONWITHDIVIDER: {
        if ("layout/x35_main_device_setting_section_with_divider_0".equals(tag)) {
          return new X35MainDeviceSettingSectionWithDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_device_setting_section_with_divider is invalid. Received: " + tag);
      }
      // Number 23, the first of the dialog layouts. The case body does no work beyond the tag
      // comparison and the constructor call.
      case  LAYOUT_X35MAINDIALOGALARMVOLUME: {
        if ("layout/x35_main_dialog_alarm_volume_0".equals(tag)) {
          return new X35MainDialogAlarmVolumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_alarm_volume is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGCOOLRECORDSETTING: {
        if ("layout/x35_main_dialog_cool_record_setting_0".equals(tag)) {
          return new X35MainDialogCoolRecordSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_cool_record_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGDELAYRECORD: {
        if ("layout/x35_main_dialog_delay_record_0".equals(tag)) {
          return new X35MainDialogDelayRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_delay_record is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGDEVFORCEUPDATETIP: {
        if ("layout/x35_main_dialog_dev_force_update_tip_0".equals(tag)) {
          return new X35MainDialogDevForceUpdateTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_dev_force_update_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGDEVSETTINGLIST: {
        if ("layout/x35_main_dialog_dev_setting_list_0".equals(tag)) {
          return new X35MainDialogDevSettingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_dev_setting_list is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGDEVSETTINGSETDEVNAME: {
        if ("layout/x35_main_dialog_dev_setting_set_dev_name_0".equals(tag)) {
          return new X35MainDialogDevSettingSetDevNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_dev_setting_set_dev_name is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGFRAMESBRIGHTNESS: {
        if ("layout/x35_main_dialog_frames_brightness_0".equals(tag)) {
          return new X35MainDialogFramesBrightnessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_frames_brightness is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGFRAMESNIGHTNODETIPS: {
        if ("layout/x35_main_dialog_frames_night_node_tips_0".equals(tag)) {
          return new X35MainDialogFramesNightNodeTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_frames_night_node_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGFRAMESVOLUME: {
        if ("layout/x35_main_dialog_frames_volume_0".equals(tag)) {
          return new X35MainDialogFramesVolumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_frames_volume is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGLIGHTSENSLEVEL: {
        if ("layout/x35_main_dialog_light_sens_level_0".equals(tag)) {
          return new X35MainDialogLightSensLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_light_sens_level is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGMOVEDETECTIONLEVELSETTING: {
        if ("layout/x35_main_dialog_move_detection_level_setting_0".equals(tag)) {
          return new X35MainDialogMoveDetectionLevelSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_move_detection_level_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGPTZADJUST: {
        if ("layout/x35_main_dialog_ptz_adjust_0".equals(tag)) {
          return new X35MainDialogPtzAdjustBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_ptz_adjust is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGSPACEDETAIL: {
        if ("layout/x35_main_dialog_space_detail_0".equals(tag)) {
          return new X35MainDialogSpaceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_space_detail is invalid. Received: " + tag);
      }
      // Number 36, the first item layout. Items 36 to 50 stay in this helper, and items 51 to 66
      // continue in internalGetViewDataBinding1.
      case  LAYOUT_X35MAINITEMBLEDEVICEFOOT: {
        if ("layout/x35_main_item_ble_device_foot_0".equals(tag)) {
          return new X35MainItemBleDeviceFootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_ble_device_foot is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTING4GCARDDATA: {
        if ("layout/x35_main_item_dev_setting_4gcard_data_0".equals(tag)) {
          return new X35MainItemDevSetting4gcardDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_4gcard_data is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGALEXAFOOT: {
        if ("layout/x35_main_item_dev_setting_alexa_foot_0".equals(tag)) {
          return new X35MainItemDevSettingAlexaFootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_alexa_foot is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGDIALOGSELECT: {
        if ("layout/x35_main_item_dev_setting_dialog_select_0".equals(tag)) {
          return new X35MainItemDevSettingDialogSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_dialog_select is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGLINKTEXT: {
        if ("layout/x35_main_item_dev_setting_link_text_0".equals(tag)) {
          return new X35MainItemDevSettingLinkTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_link_text is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODECHECK: {
        if ("layout/x35_main_item_dev_setting_night_mode_check_0".equals(tag)) {
          return new X35MainItemDevSettingNightModeCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_check is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEGROUP: {
        if ("layout/x35_main_item_dev_setting_night_mode_group_0".equals(tag)) {
          return new X35MainItemDevSettingNightModeGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_group is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEIMG: {
        if ("layout/x35_main_item_dev_setting_night_mode_img_0".equals(tag)) {
          return new X35MainItemDevSettingNightModeImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_img is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODENORMAL: {
        if ("layout/x35_main_item_dev_setting_night_mode_normal_0".equals(tag)) {
          return new X35MainItemDevSettingNightModeNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEONLYIMG: {
        if ("layout/x35_main_item_dev_setting_night_mode_only_img_0".equals(tag)) {
          return new X35MainItemDevSettingNightModeOnlyImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_only_img is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT: {
        if ("layout/x35_main_item_dev_setting_night_mode_text_0".equals(tag)) {
          return new X35MainItemDevSettingNightModeTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_text is invalid. Received: " + tag);
      }
      // Number 47. Its expected tag differs from number 46's tag only by the "2", so passing one
      // layout's view with the other's number always throws.
      case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT2: {
        if ("layout/x35_main_item_dev_setting_night_mode_text2_0".equals(tag)) {
          return new X35MainItemDevSettingNightModeText2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_text2 is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEFLYME: {
        if ("layout/x35_main_item_dev_setting_onekeycall_guide_flyme_0".equals(tag)) {
          return new X35MainItemDevSettingOnekeycallGuideFlymeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_onekeycall_guide_flyme is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEHEADER: {
        if ("layout/x35_main_item_dev_setting_onekeycall_guide_header_0".equals(tag)) {
          return new X35MainItemDevSettingOnekeycallGuideHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_onekeycall_guide_header is invalid. Received: " + tag);
      }
      // Number 50, the last case in this helper. The next number, 51, is handled by
      // internalGetViewDataBinding1.
      case  LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEMIUI: {
        if ("layout/x35_main_item_dev_setting_onekeycall_guide_miui_0".equals(tag)) {
          return new X35MainItemDevSettingOnekeycallGuideMiuiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_onekeycall_guide_miui is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 1 to 50. No tag check has run when control gets here.
    return null;
  }

  /**
   * Constructs bindings for local numbers 51 to 66 under the same tag rules as
   * internalGetViewDataBinding0. getDataBinder would also send numbers 67 to 100 here, but they
   * have no case, so they reach return null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 51: (51 - 1) / 50 = 1 is why this first case lives in this helper and not in the
      // previous one.
      case  LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEOPPO: {
        if ("layout/x35_main_item_dev_setting_onekeycall_guide_oppo_0".equals(tag)) {
          return new X35MainItemDevSettingOnekeycallGuideOppoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_onekeycall_guide_oppo is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEVIVO: {
        if ("layout/x35_main_item_dev_setting_onekeycall_guide_vivo_0".equals(tag)) {
          return new X35MainItemDevSettingOnekeycallGuideVivoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_onekeycall_guide_vivo is invalid. Received: " + tag);
      }
      // Number 53: (53 - 1) / 50 = 1 also lands here. Every number up to 100 would.
      case  LAYOUT_X35MAINITEMDEVSETTINGSEEKBAR: {
        if ("layout/x35_main_item_dev_setting_seek_bar_0".equals(tag)) {
          return new X35MainItemDevSettingSeekBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_seek_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGSELECTSIMPLE: {
        if ("layout/x35_main_item_dev_setting_select_simple_0".equals(tag)) {
          return new X35MainItemDevSettingSelectSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_select_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGTEXTCOPY: {
        if ("layout/x35_main_item_dev_setting_text_copy_0".equals(tag)) {
          return new X35MainItemDevSettingTextCopyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_text_copy is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGVIDEORECORDMODE: {
        if ("layout/x35_main_item_dev_setting_video_record_mode_0".equals(tag)) {
          return new X35MainItemDevSettingVideoRecordModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_video_record_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVICEREBOOTFOOT: {
        if ("layout/x35_main_item_device_reboot_foot_0".equals(tag)) {
          return new X35MainItemDeviceRebootFootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_reboot_foot is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVICERESETFOOT: {
        if ("layout/x35_main_item_device_reset_foot_0".equals(tag)) {
          return new X35MainItemDeviceResetFootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_reset_foot is invalid. Received: " + tag);
      }
      // Number 59. Its tag "layout/x35_main_item_device_setting_0" is a prefix of several later
      // tags, but equals needs the whole string, so numbers 60 to 64 are never confused with it.
      case  LAYOUT_X35MAINITEMDEVICESETTING: {
        if ("layout/x35_main_item_device_setting_0".equals(tag)) {
          return new X35MainItemDeviceSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVICESETTINGCHECK: {
        if ("layout/x35_main_item_device_setting_check_0".equals(tag)) {
          return new X35MainItemDeviceSettingCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_setting_check is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVICESETTINGCHECKBOX: {
        if ("layout/x35_main_item_device_setting_checkbox_0".equals(tag)) {
          return new X35MainItemDeviceSettingCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_setting_checkbox is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVICESETTINGIMGTITLEITEM: {
        if ("layout/x35_main_item_device_setting_img_title_item_0".equals(tag)) {
          return new X35MainItemDeviceSettingImgTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_setting_img_title_item is invalid. Received: " + tag);
      }
      // The tag literal keeps the layout file's spelling "sigle" exactly as it stands. Any other
      // spelling of the tag takes the throw path.
      case  LAYOUT_X35MAINITEMDEVICESETTINGSIGLE: {
        if ("layout/x35_main_item_device_setting_sigle_0".equals(tag)) {
          return new X35MainItemDeviceSettingSigleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_setting_sigle is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVICESETTINGSIMPLECHECK: {
        if ("layout/x35_main_item_device_setting_simple_check_0".equals(tag)) {
          return new X35MainItemDeviceSettingSimpleCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_setting_simple_check is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVICETIMEZONEHEAD: {
        if ("layout/x35_main_item_device_timezone_head_0".equals(tag)) {
          return new X35MainItemDeviceTimezoneHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_timezone_head is invalid. Received: " + tag);
      }
      // Number 66, the highest local number in use and the last case reachable through
      // getDataBinder.
      case  LAYOUT_X35MAINITEMPRIVACYAREA: {
        if ("layout/x35_main_item_privacy_area_0".equals(tag)) {
          return new X35MainItemPrivacyAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_privacy_area is invalid. Received: " + tag);
      }
    }
    // Reached for numbers 67 to 100 and any other value outside 51 to 66, again without a tag
    // check.
    return null;
  }

  /**
   * Maps bindable-property numbers 0 to 97 to their names for convertBrIdToString. As a nested
   * class, its static block runs only on the first read of sKeys, so a program that never converts
   * ids never builds this table.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 98 equals the count of put calls below, numbers 0 through 97 with no gaps,
     * so the array doesn't grow while being filled.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(98);

    static {
      // Number 0 is "_all". The rest are sorted by character code, not dictionary order. For
      // example, "desText" is 15 and comes before "description_1" at 16, because 'T' has a lower
      // code than 'c'.
      sKeys.put(0, "_all");
      sKeys.put(1, "afterV2Tips");
      sKeys.put(2, "alpha");
      sKeys.put(3, "borderIcon");
      sKeys.put(4, "borderIconBottom");
      sKeys.put(5, "btnAction");
      sKeys.put(6, "bundle");
      sKeys.put(7, "buttonText");
      sKeys.put(8, "canEdit");
      sKeys.put(9, "checkable");
      sKeys.put(10, "checked");
      sKeys.put(11, "clickProxy");
      sKeys.put(12, "clickable");
      // The order is case-sensitive: "clickProxy" (11) sorts before "clickable" (12) because 'P'
      // has a lower code than 'a'.
      sKeys.put(13, "cloudCanTransfer");
      sKeys.put(14, "data");
      sKeys.put(15, "desText");
      sKeys.put(16, "description_1");
      sKeys.put(17, "description_2");
      sKeys.put(18, "devId");
      sKeys.put(19, "devModelText");
      sKeys.put(20, "devName");
      sKeys.put(21, "deviceBaseInfoText");
      sKeys.put(22, "deviceIDText");
      sKeys.put(23, "deviceImgUrl");
      sKeys.put(24, "deviceName");
      sKeys.put(25, "deviceSignalDesc");
      sKeys.put(26, "deviceStatusText");
      sKeys.put(27, "deviceStatusTitle");
      sKeys.put(28, "deviceVersionText");
      sKeys.put(29, "enableDevFirmwareUpdate");
      sKeys.put(30, "errorDrawable");
      sKeys.put(31, "hasBought");
      sKeys.put(32, "hasNewVersion");
      sKeys.put(33, "image");
      sKeys.put(34, "imgId");
      sKeys.put(35, "info");
      sKeys.put(36, "item");
      sKeys.put(37, "key");
      sKeys.put(38, "level");
      sKeys.put(39, "model");
      // Likewise, "networkType4G" (41) comes before "networkTypeAuto" (43) because '4' sorts
      // before 'A'. "networkTypeWiFi" (45) comes before "networkTypeWifiTag" (46) because 'F'
      // sorts before 'f'.
      sKeys.put(40, "networkRemind");
      sKeys.put(41, "networkType4G");
      sKeys.put(42, "networkType4GTag");
      sKeys.put(43, "networkTypeAuto");
      sKeys.put(44, "networkTypeAutoTag");
      sKeys.put(45, "networkTypeWiFi");
      sKeys.put(46, "networkTypeWifiTag");
      sKeys.put(47, "onClickAdd");
      sKeys.put(48, "onClickCancel");
      sKeys.put(49, "onClickConfirm");
      sKeys.put(50, "onProgressChanged");
      // Numbers 52 to 56 hold "option1" to "option5" in sequence. Each number gives back only its
      // own name.
      sKeys.put(51, "onStopTrackingTouch");
      sKeys.put(52, "option1");
      sKeys.put(53, "option2");
      sKeys.put(54, "option3");
      sKeys.put(55, "option4");
      sKeys.put(56, "option5");
      sKeys.put(57, "placeDrawable");
      sKeys.put(58, "progress");
      sKeys.put(59, "progressStr");
      sKeys.put(60, "rightIconId");
      sKeys.put(61, "rightIconMax");
      sKeys.put(62, "rightIconSubtitle");
      sKeys.put(63, "rightImage");
      sKeys.put(64, "rightText");
      sKeys.put(65, "rightTextBg");
      sKeys.put(66, "rightTextColor");
      sKeys.put(67, "rightTextName");
      sKeys.put(68, "rtlDirection");
      sKeys.put(69, "sensLevel");
      sKeys.put(70, "showBatteryLoading");
      sKeys.put(71, "showCheckBox");
      sKeys.put(72, "showDevModel");
      sKeys.put(73, "showDeviceSignal");
      sKeys.put(74, "showErr");
      sKeys.put(75, "showHelpIcon");
      sKeys.put(76, "showNext");
      sKeys.put(77, "showOfflineBg");
      sKeys.put(78, "showSignalLoading");
      sKeys.put(79, "showSignalWeakTips");
      sKeys.put(80, "showStatus");
      sKeys.put(81, "signalWeak");
      sKeys.put(82, "spannableString");
      sKeys.put(83, "state");
      sKeys.put(84, "storageStatus");
      sKeys.put(85, "subTitle");
      sKeys.put(86, "subTitleOnline");
      sKeys.put(87, "supportSwitchNetworkType");
      sKeys.put(88, "time");
      sKeys.put(89, "title");
      sKeys.put(90, "titleBarName");
      sKeys.put(91, "titleColor");
      sKeys.put(92, "titleRightIcon");
      sKeys.put(93, "titleRightImage");
      sKeys.put(94, "titleRightText");
      sKeys.put(95, "viewModel");
      // Numbers 96 and 97 are the last two. Any lookup of 98 or above gets null from
      // SparseArray.get.
      sKeys.put(96, "visibility");
      sKeys.put(97, "vm");
    }
  }

  /**
   * Maps each of the 66 root-view tag strings to its R.layout id for getLayoutId. It is the
   * inverse of the tag checks in the two helpers. Like InnerBrLookup, it is built on the first
   * access to sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 66 up to 128 buckets, with a resize threshold of 96 at the
     * default 0.75 load factor. The 66 puts below therefore never cause a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(66);

    static {
      // Every key here must be the same string the matching helper case compares against. Two keys
      // that collided would leave only the later value, and one of the layouts would then map to
      // the wrong resource id.
      sKeys.put("layout/dialog_fragment_share_to_user_0", R.layout.dialog_fragment_share_to_user);
      sKeys.put("layout/dialog_open_notification_tip_0", R.layout.dialog_open_notification_tip);
      sKeys.put("layout/main_item_x35_recording_mode_0", R.layout.main_item_x35_recording_mode);
      sKeys.put("layout/main_item_x35_recording_mode_gv_item_0", R.layout.main_item_x35_recording_mode_gv_item);
      sKeys.put("layout/x35_main_activity_common_list_0", R.layout.x35_main_activity_common_list);
      sKeys.put("layout/x35_main_activity_dev_setting_4g_ble_discover_0", R.layout.x35_main_activity_dev_setting_4g_ble_discover);
      sKeys.put("layout/x35_main_activity_dev_setting_4g_ble_operate_fail_0", R.layout.x35_main_activity_dev_setting_4g_ble_operate_fail);
      sKeys.put("layout/x35_main_activity_dev_setting_ble_guide_0", R.layout.x35_main_activity_dev_setting_ble_guide);
      sKeys.put("layout/x35_main_activity_dev_setting_excel_schedule_0", R.layout.x35_main_activity_dev_setting_excel_schedule);
      sKeys.put("layout/x35_main_activity_lan_search_add_0", R.layout.x35_main_activity_lan_search_add);
      sKeys.put("layout/x35_main_activity_night_mode_0", R.layout.x35_main_activity_night_mode);
      sKeys.put("layout/x35_main_activity_setting_privacy_area_0", R.layout.x35_main_activity_setting_privacy_area);
      sKeys.put("layout/x35_main_activity_time_record_schedule_0", R.layout.x35_main_activity_time_record_schedule);
      sKeys.put("layout/x35_main_dev_setting_4g_card_footer_0", R.layout.x35_main_dev_setting_4g_card_footer);
      sKeys.put("layout/x35_main_dev_setting_detect_area_0", R.layout.x35_main_dev_setting_detect_area);
      sKeys.put("layout/x35_main_dev_setting_detect_area_cordon_0", R.layout.x35_main_dev_setting_detect_area_cordon);
      sKeys.put("layout/x35_main_dev_setting_detect_area_pir_0", R.layout.x35_main_dev_setting_detect_area_pir);
      sKeys.put("layout/x35_main_dev_setting_layout_title_bar_0", R.layout.x35_main_dev_setting_layout_title_bar);
      sKeys.put("layout/x35_main_device_setting_header_0", R.layout.x35_main_device_setting_header);
      sKeys.put("layout/x35_main_device_setting_header_cloud_storage_0", R.layout.x35_main_device_setting_header_cloud_storage);
      sKeys.put("layout/x35_main_device_setting_section_0", R.layout.x35_main_device_setting_section);
      sKeys.put("layout/x35_main_device_setting_section_with_divider_0", R.layout.x35_main_device_setting_section_with_divider);
      sKeys.put("layout/x35_main_dialog_alarm_volume_0", R.layout.x35_main_dialog_alarm_volume);
      sKeys.put("layout/x35_main_dialog_cool_record_setting_0", R.layout.x35_main_dialog_cool_record_setting);
      sKeys.put("layout/x35_main_dialog_delay_record_0", R.layout.x35_main_dialog_delay_record);
      sKeys.put("layout/x35_main_dialog_dev_force_update_tip_0", R.layout.x35_main_dialog_dev_force_update_tip);
      sKeys.put("layout/x35_main_dialog_dev_setting_list_0", R.layout.x35_main_dialog_dev_setting_list);
      sKeys.put("layout/x35_main_dialog_dev_setting_set_dev_name_0", R.layout.x35_main_dialog_dev_setting_set_dev_name);
      sKeys.put("layout/x35_main_dialog_frames_brightness_0", R.layout.x35_main_dialog_frames_brightness);
      sKeys.put("layout/x35_main_dialog_frames_night_node_tips_0", R.layout.x35_main_dialog_frames_night_node_tips);
      sKeys.put("layout/x35_main_dialog_frames_volume_0", R.layout.x35_main_dialog_frames_volume);
      sKeys.put("layout/x35_main_dialog_light_sens_level_0", R.layout.x35_main_dialog_light_sens_level);
      sKeys.put("layout/x35_main_dialog_move_detection_level_setting_0", R.layout.x35_main_dialog_move_detection_level_setting);
      sKeys.put("layout/x35_main_dialog_ptz_adjust_0", R.layout.x35_main_dialog_ptz_adjust);
      sKeys.put("layout/x35_main_dialog_space_detail_0", R.layout.x35_main_dialog_space_detail);
      sKeys.put("layout/x35_main_item_ble_device_foot_0", R.layout.x35_main_item_ble_device_foot);
      sKeys.put("layout/x35_main_item_dev_setting_4gcard_data_0", R.layout.x35_main_item_dev_setting_4gcard_data);
      sKeys.put("layout/x35_main_item_dev_setting_alexa_foot_0", R.layout.x35_main_item_dev_setting_alexa_foot);
      sKeys.put("layout/x35_main_item_dev_setting_dialog_select_0", R.layout.x35_main_item_dev_setting_dialog_select);
      sKeys.put("layout/x35_main_item_dev_setting_link_text_0", R.layout.x35_main_item_dev_setting_link_text);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_check_0", R.layout.x35_main_item_dev_setting_night_mode_check);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_group_0", R.layout.x35_main_item_dev_setting_night_mode_group);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_img_0", R.layout.x35_main_item_dev_setting_night_mode_img);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_normal_0", R.layout.x35_main_item_dev_setting_night_mode_normal);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_only_img_0", R.layout.x35_main_item_dev_setting_night_mode_only_img);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_text_0", R.layout.x35_main_item_dev_setting_night_mode_text);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_text2_0", R.layout.x35_main_item_dev_setting_night_mode_text2);
      sKeys.put("layout/x35_main_item_dev_setting_onekeycall_guide_flyme_0", R.layout.x35_main_item_dev_setting_onekeycall_guide_flyme);
      sKeys.put("layout/x35_main_item_dev_setting_onekeycall_guide_header_0", R.layout.x35_main_item_dev_setting_onekeycall_guide_header);
      sKeys.put("layout/x35_main_item_dev_setting_onekeycall_guide_miui_0", R.layout.x35_main_item_dev_setting_onekeycall_guide_miui);
      // From this entry on, the resource ids belong to layouts that getDataBinder routes to
      // internalGetViewDataBinding1. This map doesn't care about that split, since it maps tags
      // straight to resource ids.
      sKeys.put("layout/x35_main_item_dev_setting_onekeycall_guide_oppo_0", R.layout.x35_main_item_dev_setting_onekeycall_guide_oppo);
      sKeys.put("layout/x35_main_item_dev_setting_onekeycall_guide_vivo_0", R.layout.x35_main_item_dev_setting_onekeycall_guide_vivo);
      sKeys.put("layout/x35_main_item_dev_setting_seek_bar_0", R.layout.x35_main_item_dev_setting_seek_bar);
      sKeys.put("layout/x35_main_item_dev_setting_select_simple_0", R.layout.x35_main_item_dev_setting_select_simple);
      sKeys.put("layout/x35_main_item_dev_setting_text_copy_0", R.layout.x35_main_item_dev_setting_text_copy);
      sKeys.put("layout/x35_main_item_dev_setting_video_record_mode_0", R.layout.x35_main_item_dev_setting_video_record_mode);
      sKeys.put("layout/x35_main_item_device_reboot_foot_0", R.layout.x35_main_item_device_reboot_foot);
      sKeys.put("layout/x35_main_item_device_reset_foot_0", R.layout.x35_main_item_device_reset_foot);
      sKeys.put("layout/x35_main_item_device_setting_0", R.layout.x35_main_item_device_setting);
      sKeys.put("layout/x35_main_item_device_setting_check_0", R.layout.x35_main_item_device_setting_check);
      sKeys.put("layout/x35_main_item_device_setting_checkbox_0", R.layout.x35_main_item_device_setting_checkbox);
      sKeys.put("layout/x35_main_item_device_setting_img_title_item_0", R.layout.x35_main_item_device_setting_img_title_item);
      sKeys.put("layout/x35_main_item_device_setting_sigle_0", R.layout.x35_main_item_device_setting_sigle);
      sKeys.put("layout/x35_main_item_device_setting_simple_check_0", R.layout.x35_main_item_device_setting_simple_check);
      sKeys.put("layout/x35_main_item_device_timezone_head_0", R.layout.x35_main_item_device_timezone_head);
      // Last of the 66 keys. A tag not listed here makes getLayoutId return 0.
      sKeys.put("layout/x35_main_item_privacy_area_0", R.layout.x35_main_item_privacy_area);
    }
  }
}
