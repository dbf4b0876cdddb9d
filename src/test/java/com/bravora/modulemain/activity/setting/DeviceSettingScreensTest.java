/*
 * Exercises the device settings screens that take the camera's uid, each started by its router
 * route from a home screen with four simulated cameras and aimed at the Front door. Most tests
 * change a value, close the screen and open it again, so the value shown comes back from the
 * simulated camera. A few read the camera directly, through the device's Options with a get
 * session or through SimulatedCameras. rows and ticked lay a list out at a fixed size and read it
 * as title and value pairs, which is why an index from rows divided by two gives a child position.
 */
package com.bravora.modulemain.activity.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.activity.ipad.DeviceVoiceFragment;
import com.bravora.modulemain.activity.ipad.TimeZoneFragment;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device settings screens that the settings list opens with the device's uid, opened the way
 * the list opens them from a logged-in home screen.
 */
public class DeviceSettingScreensTest extends HomeTestBase {

    /**
     * Every test seeds its own account name, so no test sees another's changes.
     */
    private static MainActivity homeWithCameras(String user) throws Exception {
        sServer.devices().seedAccount(user);
        MainActivity main = logInToHome(user);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        return main;
    }

    private static <T extends Activity> T open(MainActivity main, String route, Class<T> type) throws Exception {
        // Each screen is started from the home activity with the Front door's id in the uid_key
        // extra.
        Router.build(route).with("uid_key", SimulatedCameras.FRONT_DOOR_ID).go(main);
        return startedActivity(type);
    }

    /** The rows of a settings list as shown: title, then value. */
    private static List<String> rows(RecyclerView list) {
        // The 1600 px height lets the list bind rows down to that height; rows beyond it get no
        // child view and are left out of the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Titles sit at even indexes with each value right after, so children A and B give A
        // title, A value, B title, B value, and index 2 maps back to child 1.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.item_title_tv)).getText().toString());
            rows.add(((TextView) row.findViewById(R.id.item_content_tv)).getText().toString());
        }
        return rows;
    }

    @Test
    public void deviceInformationShowsWhatTheCameraReports() throws Exception {
        MainActivity main = homeWithCameras("info@example.com");

        DeviceInfoActivity info = open(main, "com.bravora.modulemain.activity.setting.DeviceInfoActivity", DeviceInfoActivity.class);
        final RecyclerView list = info.findViewById(R.id.recycler_view);
        // Three items are waited for before layout, because rows reads only what the adapter holds
        // at that moment.
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        assertEquals(info.getString(SrcStringManager.SRC_device_information),
                ((TextView) info.findViewById(R.id.common_title_tv)).getText().toString());
        List<String> rows = rows(list);
        // Indexes 1, 3 and 5 are the values of the first three rows: id, model and firmware.
        assertEquals(info.getString(SrcStringManager.SRC_device_id), rows.get(0));
        assertEquals(SimulatedCameras.FRONT_DOOR_ID, rows.get(1));
        assertEquals("IPC-1080P", rows.get(3));
        assertEquals(SimulatedCameras.IPC_FW_VERSION, rows.get(5));
    }

    private static void enterPasswords(Activity screen, String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.old_pwd_et)).setText(old);
        ((EditText) screen.findViewById(R.id.new_pwd_et)).setText(fresh);
        ((EditText) screen.findViewById(R.id.confirm_pwd_et)).setText(confirm);
        // All three fields are set before the tap, so the screen checks them together.
        tap(screen.findViewById(R.id.bottom_tv));
    }

    @Test
    public void devicePasswordChangesOnTheCameraAndReturnsHome() throws Exception {
        MainActivity main = homeWithCameras("devpwd@example.com");
        DeviceModifyPasswordActivity screen = open(main,
                "com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity", DeviceModifyPasswordActivity.class);

        enterPasswords(screen, SimulatedCameras.FRONT_DOOR_PASSWORD, "fresh789", "fresh789");

        // The camera's password is polled until it holds the new one, and only then is the
        // screen's next start polled.
        settle(() -> "fresh789".equals(SimulatedCameras.get(SimulatedCameras.FRONT_DOOR_ID).getPassword()));
        // The screen must start MainActivity with a "from" extra of 2; the default of -1 keeps an
        // intent without the extra from matching.
        settle(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())
                    && next.getIntExtra("from", -1) == 2;
        });
        // This success toast is read from its custom view, while the refusals below use
        // getTextOfLatestToast.
        assertEquals(screen.getString(SrcStringManager.SRC_password_reset_success),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text_tv)).getText().toString());
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        MainActivity main = homeWithCameras("oldpwd@example.com");
        DeviceModifyPasswordActivity screen = open(main,
                "com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity", DeviceModifyPasswordActivity.class);

        enterPasswords(screen, "notthis1", "fresh789", "fresh789");

        // There is no wait here: the refusal and its toast come straight from the tap.
        assertEquals(screen.getString(SrcStringManager.SRC_password_old_error_tips), ShadowToast.getTextOfLatestToast());
        // The camera still holds the password it started with.
        assertEquals(SimulatedCameras.FRONT_DOOR_PASSWORD, SimulatedCameras.get(SimulatedCameras.FRONT_DOOR_ID).getPassword());
    }

    @Test
    public void mismatchedNewPasswordsAreRefused() throws Exception {
        MainActivity main = homeWithCameras("mismatch@example.com");
        DeviceModifyPasswordActivity screen = open(main,
                "com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity", DeviceModifyPasswordActivity.class);

        enterPasswords(screen, SimulatedCameras.FRONT_DOOR_PASSWORD, "fresh789", "fresh780");

        // The new and confirm fields differ only in their last digit.
        assertEquals(screen.getString(SrcStringManager.SRC_password_not_agree), ShadowToast.getTextOfLatestToast());
        assertEquals(SimulatedCameras.FRONT_DOOR_PASSWORD, SimulatedCameras.get(SimulatedCameras.FRONT_DOOR_ID).getPassword());
    }

    @Test
    public void timeZoneListHandsBackTheTappedZone() throws Exception {
        MainActivity main = homeWithCameras("zone@example.com");
        // The time zone list takes no uid and is started for a result with request code 10, so its
        // result can be read from its shadow.
        Router.build("com.bravora.modulemain.activity.setting.TimeZoneActivity").requestCode(10).go(main);
        TimeZoneActivity zones = startedActivity(TimeZoneActivity.class);
        RecyclerView list = zones.findViewById(R.id.recycler_view);
        List<String> rows = rows(list);
        // indexOf finds the title at an even index, and the value after it is the offset shown for
        // that zone.
        int tokyo = rows.indexOf("Asia_Tokyo");
        assertEquals("GMT +9:00", rows.get(tokyo + 1));

        // tokyo indexes the title and value list, so halving it gives the child row that shows
        // Asia_Tokyo.
        tap(list.getChildAt(tokyo / 2));

        assertTrue(zones.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(zones).getResultCode());
        TimeZoneFragment.TimeZoneInfo info = (TimeZoneFragment.TimeZoneInfo)
                shadowOf(zones).getResultIntent().getSerializableExtra(TimeZoneFragment.RESULT_INFO);
        // The zone shown as GMT +9:00 comes back in the serializable TimeZoneInfo with an offset
        // of 900.
        assertEquals(900, info.getOffsetTime());
    }

    @Test
    public void volumeShowsTheCameraValueAndAChangeReadsBack() throws Exception {
        MainActivity main = homeWithCameras("volume@example.com");
        AudioVolumeActivity screen = open(main, "com.bravora.modulemain.activity.setting.AudioVolumeActivity", AudioVolumeActivity.class);
        final SeekBar output = screen.findViewById(R.id.output_seek_bar);
        // The bars are read only once the output layout is visible.
        settle(() -> screen.findViewById(R.id.outputLayput).getVisibility() == View.VISIBLE);
        assertEquals(60, ((SeekBar) screen.findViewById(R.id.input_seek_bar)).getProgress());
        assertEquals(80, output.getProgress());

        output.setProgress(35);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand, as it
        // is when a drag ends.
        shadowOf(output).getOnSeekBarChangeListener().onStopTrackingTouch(output);
        tap(screen.findViewById(R.id.common_title_back_fl));
        settle(screen::isFinishing);

        AudioVolumeActivity again = open(main, "com.bravora.modulemain.activity.setting.AudioVolumeActivity", AudioVolumeActivity.class);
        settle(() -> again.findViewById(R.id.outputLayput).getVisibility() == View.VISIBLE);
        assertEquals(35, ((SeekBar) again.findViewById(R.id.output_seek_bar)).getProgress());
        // Input is still 60, so only the dragged bar changed.
        assertEquals(60, ((SeekBar) again.findViewById(R.id.input_seek_bar)).getProgress());
    }

    /** The titles of the rows of a settings list that show the tick of the chosen value. */
    private static List<String> ticked(RecyclerView list) {
        // rows is called only to lay the list out, so that it has child views to scan.
        rows(list);
        List<String> ticked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A visible item_success_iv marks a chosen value; titles are collected in row order.
            if (row.findViewById(R.id.item_success_iv).getVisibility() == View.VISIBLE) {
                ticked.add(((TextView) row.findViewById(R.id.item_title_tv)).getText().toString());
            }
        }
        return ticked;
    }

    /** The Front door's settings screen of the given act_type, once its list is filled. */
    private static DeviceSettingManagerActivity openManager(MainActivity main, int actType) throws Exception {
        Router.build("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity")
                .with("uid_key", SimulatedCameras.FRONT_DOOR_ID).with("act_type", actType).go(main);
        DeviceSettingManagerActivity screen = startedActivity(DeviceSettingManagerActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits for at least one item so the tests can look rows up right away.
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void pictureSettingsShowTheCameraValuesAndAChosenDefinitionReadsBack() throws Exception {
        MainActivity main = homeWithCameras("picture@example.com");
        DeviceSettingManagerActivity screen = openManager(main, DeviceVoiceFragment.TYPE_ACT_VIDEO_MANAGER);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Two rows carry ticks at once, because the definition and the night mode are separate
        // choices in the same list.
        assertEquals(Arrays.asList(screen.getString(SrcStringManager.SRC_setting_definition_auto),
                screen.getString(SrcStringManager.SRC_setting_night_smart)), ticked(list));

        String hd = screen.getString(SrcStringManager.SRC_setting_definition_HD);
        // indexOf(hd) / 2 turns the title's index into its child position.
        tap(list.getChildAt(rows(list).indexOf(hd) / 2));
        tap(screen.findViewById(R.id.common_title_back_fl));
        settle(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        DeviceSettingManagerActivity again = openManager(main, DeviceVoiceFragment.TYPE_ACT_VIDEO_MANAGER);
        // HD replaces auto while the night choice stays, so only the tapped choice changed.
        assertEquals(Arrays.asList(hd, again.getString(SrcStringManager.SRC_setting_night_smart)),
                ticked(again.findViewById(R.id.recycler_view)));
    }

    @Test
    public void frequencyChosenOnTheCameraIsTheOneTickedAgain() throws Exception {
        MainActivity main = homeWithCameras("frequency@example.com");
        DeviceSettingManagerActivity screen = openManager(main, DeviceVoiceFragment.TYPE_ACT_AC);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // 50HZ is the simulated camera's starting frequency.
        assertEquals(Arrays.asList("50HZ"), ticked(list));

        tap(list.getChildAt(rows(list).indexOf("60HZ") / 2));
        tap(screen.findViewById(R.id.common_title_back_fl));
        settle(screen::isFinishing);

        DeviceSettingManagerActivity again = openManager(main, DeviceVoiceFragment.TYPE_ACT_AC);
        assertEquals(Arrays.asList("60HZ"), ticked(again.findViewById(R.id.recycler_view)));
    }

    @Test
    public void motionRecordTurnedOffOnTheMotionScreenReachesTheCamera() throws Exception {
        MainActivity main = homeWithCameras("motion-record@example.com");
        // The camera's Options are taken straight from the device list, so the test can query the
        // camera without a screen.
        Options options = DeviceListManager.getDefault().findDevice(SimulatedCameras.FRONT_DOOR_ID).getDevice().getOptions();
        settle(() -> {
            // Each pass commits a new get session for the alarm settings and then reads the value.
            // Boolean.TRUE.equals is also false for null, so polling goes on until a value has
            // arrived and it is on.
            options.newGetSession().usePassword().closeAfterFinish().appendAlarmSetting().commit();
            return Boolean.TRUE.equals(options.isMotionRecordEnabled(false));
        });
        DeviceSettingManagerActivity screen = openManager(main, DeviceVoiceFragment.TYPE_ACT_MOTION_MANAGER);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Halving the title's index gives the record row's child position.
        int record = rows(list).indexOf(screen.getString(SrcStringManager.SRC_devSettings_motionDetection_record)) / 2;
        View recordSwitch = list.getChildAt(record).findViewById(R.id.item_switch_cb);
        // performClick flips the switch and runs its listener, as a tap would.
        recordSwitch.performClick();
        tap(screen.findViewById(R.id.common_title_back_fl));
        settle(screen::isFinishing);

        settle(() -> {
            options.newGetSession().usePassword().closeAfterFinish().appendAlarmSetting().commit();
            // Polled the same way until the camera reports motion recording off.
            return Boolean.FALSE.equals(options.isMotionRecordEnabled(false));
        });
    }

    private static RecyclerView openSchedule(MainActivity main) throws Exception {
        RecordScheduleActivity screen = open(main, "com.bravora.modulemain.activity.setting.RecordScheduleActivity", RecordScheduleActivity.class);
        RecyclerView list = screen.findViewById(R.id.schedule_list_rv);
        // Waits for the adapter and for the latest dialog to close; the screen must have shown a
        // dialog by then, because getLatestDialog gives null otherwise.
        settle(() -> list.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
        return list;
    }

    @Test
    public void recordingPeriodAddedOnTheCameraShowsAgain() throws Exception {
        MainActivity main = homeWithCameras("schedule@example.com");
        RecyclerView list = openSchedule(main);
        // A new account's Front door starts with no recording periods.
        assertEquals(0, list.getAdapter().getItemCount());

        // The add button lives in the list's parent, not in the list.
        tap(((View) list.getParent()).findViewById(R.id.operate_tv));
        Dialog period = ShadowDialog.getLatestDialog();
        // Only Monday is picked, and no time is changed before confirming.
        tap(period.findViewById(R.id.mon_ll));
        tap(period.findViewById(R.id.confirm_iv));
        settle(() -> list.getAdapter().getItemCount() == 1);

        RecyclerView again = openSchedule(main);
        settle(() -> again.getAdapter().getItemCount() == 1);
        // The layout gives the reopened list the child 0 that the two checks below read.
        again.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        again.layout(0, 0, 480, 800);
        // A period with only a day picked covers the whole day, 00:00 to 23:59.
        assertEquals("00:00 - 23:59", ((TextView) again.getChildAt(0).findViewById(R.id.schedule_time_tv)).getText().toString());
        assertEquals(main.getString(SrcStringManager.SRC_Monday),
                ((TextView) again.getChildAt(0).findViewById(R.id.schedule_day_tv)).getText().toString());
    }

    @Test
    public void alarmRingRecordedOnThePhoneBecomesTheCameraRing() throws Exception {
        MainActivity main = homeWithCameras("ring@example.com");
        // The screen is started with enable_local_audio false and f_type 1; the short-ring test
        // below passes only f_type.
        Router.build("com.bravora.modulemain.activity.setting.RecordAlarmVoiceActivity").with("uid_key", SimulatedCameras.FRONT_DOOR_ID)
                .with("enable_local_audio", false).with("f_type", 1).go(main);
        RecordAlarmVoiceActivity screen = startedActivity(RecordAlarmVoiceActivity.class);
        View record = screen.findViewById(R.id.voice_record_fl);
        // Done stays disabled until a long enough recording is made.
        assertFalse(screen.findViewById(R.id.done_btn).isEnabled());

        long now = SystemClock.uptimeMillis();
        // Down and up events on the record area, both with a down time of now, bracket the
        // recording.
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A real 200 ms pause, separate from the 4000 ms that SystemClock.sleep adds to
        // Robolectric's simulated clock.
        Thread.sleep(200);
        SystemClock.sleep(4000);
        record.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // The held time shows in whole seconds: 4000 ms gives "4s".
        assertEquals("4s", ((TextView) screen.findViewById(R.id.record_duration_tv)).getText().toString());
        tap(screen.findViewById(R.id.done_btn));
        assertTrue(screen.isFinishing());

        Options options = DeviceListManager.getDefault().findDevice(SimulatedCameras.FRONT_DOOR_ID).getDevice().getOptions();
        settle(() -> {
            options.newGetSession().usePassword().closeAfterFinish().appendAlarmSetting().commit();
            // Polls until the camera's alarm settings report a custom motion ring.
            return Boolean.TRUE.equals(options.isMotionRingCustom(false));
        });
    }

    private static DeviceWifiInfoActivity openWifi(MainActivity main) throws Exception {
        DeviceWifiInfoActivity screen = open(main, "com.bravora.modulemain.activity.setting.DeviceWifiInfoActivity", DeviceWifiInfoActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits until all three networks the simulated camera sees are in the list.
        settle(() -> list.getAdapter().getItemCount() == 3);
        return screen;
    }

    @Test
    public void cameraJoinsTheWifiNetworkChosenFromThoseItSees() throws Exception {
        MainActivity main = homeWithCameras("wifi@example.com");
        DeviceWifiInfoActivity screen = openWifi(main);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Home-2G is the network the camera is on when the test starts.
        assertEquals(Arrays.asList("Home-2G"), ticked(list));

        tap(list.getChildAt(rows(list).indexOf("Office") / 2));
        // Tapping a network copies its name into the name field, so only the password is typed.
        assertEquals("Office", ((EditText) screen.findViewById(R.id.wifi_info_ssid_edit)).getText().toString());
        ((EditText) screen.findViewById(R.id.wifi_info_password_edt)).setText("office99");
        tap(screen.findViewById(R.id.common_title_right_fl));
        settle(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // A new wifi screen ticks Office, the network the camera now reports.
        assertEquals(Arrays.asList("Office"), ticked(openWifi(main).findViewById(R.id.recycler_view)));
    }

    @Test
    public void wifiWithoutANameIsNotSent() throws Exception {
        MainActivity main = homeWithCameras("nowifi@example.com");
        DeviceWifiInfoActivity screen = openWifi(main);
        // With no network picked, the save is refused at once with the empty name toast, and the
        // screen stays.
        tap(screen.findViewById(R.id.common_title_right_fl));
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(SrcStringManager.SRC_deviceSetting_wifi_ssid_empty), ShadowToast.getTextOfLatestToast());
    }

    private static DeviceWifiInfoActivityV2 openWifiV2(MainActivity main) throws Exception {
        DeviceWifiInfoActivityV2 screen = open(main, "com.bravora.modulemain.activity.setting.DeviceWifiInfoActivityV2", DeviceWifiInfoActivityV2.class);
        RecyclerView list = screen.findViewById(R.id.ssid_list_rv);
        // This layout keeps its networks in ssid_list_rv, and rows reads it because its rows carry
        // the same title and value ids.
        settle(() -> list.getAdapter().getItemCount() == 3);
        return screen;
    }

    @Test
    public void secondWifiLayoutShowsTheJoinedNetworkAndJoinsAnother() throws Exception {
        MainActivity main = homeWithCameras("wifi2@example.com");
        DeviceWifiInfoActivityV2 screen = openWifiV2(main);
        assertEquals("Home-2G", ((TextView) screen.findViewById(R.id.current_wifi_tv)).getText().toString());

        RecyclerView list = screen.findViewById(R.id.ssid_list_rv);
        tap(list.getChildAt(rows(list).indexOf("Home-5G") / 2));
        ((EditText) screen.findViewById(R.id.password_edt)).setText("home5555");
        tap(screen.findViewById(R.id.connect_device_btn));
        settle(screen::isFinishing);

        // A reopened screen shows Home-5G as the current network.
        assertEquals("Home-5G", ((TextView) openWifiV2(main).findViewById(R.id.current_wifi_tv)).getText().toString());
    }

    @Test
    public void alarmRingShorterThanThreeSecondsIsRefused() throws Exception {
        MainActivity main = homeWithCameras("shortring@example.com");
        Router.build("com.bravora.modulemain.activity.setting.RecordAlarmVoiceActivity").with("uid_key", SimulatedCameras.FRONT_DOOR_ID)
                .with("f_type", 1).go(main);
        RecordAlarmVoiceActivity screen = startedActivity(RecordAlarmVoiceActivity.class);
        View record = screen.findViewById(R.id.voice_record_fl);

        long now = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // 1500 ms is under the three second minimum.
        SystemClock.sleep(1500);
        record.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));

        assertEquals(screen.getString(SrcStringManager.SRC_deviceSetting_time_too_short_prompt), ShadowToast.getTextOfLatestToast());
        // The done button stays disabled after the refusal.
        assertFalse(screen.findViewById(R.id.done_btn).isEnabled());
    }

    @Test
    public void recordingPeriodThatExistsIsRefused() throws Exception {
        MainActivity main = homeWithCameras("twice@example.com");
        RecyclerView list = openSchedule(main);
        // The same Monday period is added twice; after the second add the count is still one, so
        // the second wait passes without a new row.
        for (int i = 0; i < 2; i++) {
            tap(((View) list.getParent()).findViewById(R.id.operate_tv));
            Dialog period = ShadowDialog.getLatestDialog();
            tap(period.findViewById(R.id.mon_ll));
            tap(period.findViewById(R.id.confirm_iv));
            settle(() -> list.getAdapter().getItemCount() == 1);
        }
        // The second add leaves the toast saying the period already exists.
        assertEquals(main.getString(SrcStringManager.SRC_devSettings_schedule_error_exist), ShadowToast.getTextOfLatestToast());
        // A reopened schedule also holds only one period.
        assertEquals(1, openSchedule(main).getAdapter().getItemCount());
    }

    private static SwitchButton pirSwitch(MainActivity main) throws Exception {
        PIRScheduleActivity screen = open(main, "com.bravora.modulemain.activity.setting.PIRScheduleActivity", PIRScheduleActivity.class);
        // Waits for the screen's dialog to close before handing back the switch.
        settle(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen.findViewById(R.id.anhong_checkbox_cb);
    }

    @Test
    public void infraredSensorTurnedOnReadsBack() throws Exception {
        MainActivity main = homeWithCameras("pir@example.com");
        SwitchButton pir = pirSwitch(main);
        assertFalse(pir.isChecked());
        // The switch's context is the screen, which gives the activity without another lookup.
        PIRScheduleActivity screen = (PIRScheduleActivity) pir.getContext();
        pir.performClick();
        // Turning the sensor on shows the anhongLayout section.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.anhongLayout).getVisibility());
        tap(screen.findViewById(R.id.common_title_back_fl));
        settle(screen::isFinishing);

        assertTrue(pirSwitch(main).isChecked());
    }

    private static RecyclerView pushHours(MainActivity main) throws Exception {
        MessagePushBitScheduleActivity screen = open(main, "com.bravora.modulemain.activity.setting.MessagePushBitScheduleActivity",
                MessagePushBitScheduleActivity.class);
        RecyclerView hours = screen.findViewById(R.id.hour_indicate_rv);
        // Here settle gets a 100 ms Duration and waits for the adapter and for the dialog to
        // close.
        settle(Duration.ofMillis(100), () -> hours.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
        hours.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // The 1000 px height gives the hour list child views beyond index 5 to read and tap.
        hours.layout(0, 0, 480, 1000);
        return hours;
    }

    @Test
    public void pushHourTurnedOffOnItsOwnScreenReadsBack() throws Exception {
        MainActivity main = homeWithCameras("pushscreen@example.com");
        RecyclerView hours = pushHours(main);
        // Tapping child 5's item_hour_rl turns that hour off.
        tap(hours.getChildAt(5).findViewById(R.id.item_hour_rl));
        MessagePushBitScheduleActivity screen = (MessagePushBitScheduleActivity) hours.getContext();
        tap(screen.findViewById(R.id.common_title_back_fl));
        settle(screen::isFinishing);

        RecyclerView again = pushHours(main);
        // Child 5's mark is gone while child 4's still shows, so only the tapped hour changed.
        assertEquals(View.GONE, again.getChildAt(5).findViewById(R.id.item_hour_iv).getVisibility());
        assertEquals(View.VISIBLE, again.getChildAt(4).findViewById(R.id.item_hour_iv).getVisibility());
    }

    @Test
    public void warningLineHelpNamesTheMostLinesAllowed() throws Exception {
        // The help screen is built straight from an Intent rather than a route, with 4 as the most
        // lines allowed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CordonHelpActivity.class)
                .putExtra(CordonHelpActivity.EXTRA_MAX_LINE, 4);
        CordonHelpActivity help = Robolectric.buildActivity(CordonHelpActivity.class, intent).setup().get();

        // The count is passed into the line number string as the text "4".
        assertEquals(help.getString(SrcStringManager.SRC_devicesetting_warn_line_number_detail, "4"),
                ((TextView) help.findViewById(R.id.cordon_help_text_6)).getText().toString());
        tap(help.findViewById(R.id.common_title_back_fl));
        // Back finishes the help screen at once.
        assertTrue(help.isFinishing());
    }
}
