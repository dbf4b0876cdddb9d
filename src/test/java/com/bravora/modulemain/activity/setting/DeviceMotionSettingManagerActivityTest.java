/*
 * Tests the motion detection manager and the light alarm flash time screen it opens. Each test
 * reaches the manager by route from the Front door's settings list and saves through leaveAndSave:
 * back out of the manager, then save the list. It then opens a new settings list and manager to
 * read the camera's values. The tests cover the white light alarm switch and its default flash
 * time, and a second flip inside the 300 ms window being ignored. They also cover a flash time
 * chosen on its own screen, and the motion ring switched on with the user's tone.
 */
package com.bravora.modulemain.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The motion detection manager and its light alarm flash time. No screen opens the manager: it is
 * opened by its route over the camera's settings list, whose set session (which the manager and
 * the light alarm screen add their changes to) the list's save sends to the camera.
 */
public class DeviceMotionSettingManagerActivityTest extends HomeTestBase {

    private static MainActivity home(String user) throws Exception {
        sServer.devices().seedAccount(user);
        MainActivity main = logInToHome(user);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        return main;
    }

    private static DeviceMotionSettingManagerActivity openManager(SingleSettingActivityV2 settings) {
        // The manager is started from the settings screen rather than from home, so the settings
        // list stays underneath to be saved once the manager closes.
        Router.build("com.bravora.modulemain.activity.setting.DeviceMotionSettingManagerActivity")
                .with("uid_key", SimulatedCameras.FRONT_DOOR_ID).go(settings);
        DeviceMotionSettingManagerActivity manager = startedActivity(DeviceMotionSettingManagerActivity.class);
        // the manager takes a switch 300 ms after the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return manager;
    }

    private static View row(DeviceMotionSettingManagerActivity manager, int title) {
        // Rows are found in the manager's main_am_revice_rv by the text of the given string
        // resource.
        return SingleSettingActivityV2Test.row(manager.findViewById(R.id.main_am_revice_rv), manager.getString(title));
    }

    private static void leaveAndSave(DeviceMotionSettingManagerActivity manager, SingleSettingActivityV2 settings) throws Exception {
        // Back closes the manager at once; the settings list's title button then saves, and the
        // wait lasts until the list has finished.
        tap(manager.findViewById(R.id.base_iv_back));
        assertTrue(manager.isFinishing());
        tap(settings.findViewById(R.id.common_title_right2_fl));
        settle(settings::isFinishing);
    }

    @Test
    public void whiteLightAlarmTurnedOnReadsBackFromTheCamera() throws Exception {
        MainActivity main = home("motionmgr@example.com");
        SingleSettingActivityV2 settings = SingleSettingActivityV2Test.openSettings(main, "Front door");
        DeviceMotionSettingManagerActivity manager = openManager(settings);
        assertEquals(manager.getString(SrcStringManager.SRC_devicesetting_Motion_detection_management),
                ((TextView) manager.findViewById(R.id.common_title_tv)).getText().toString());

        CheckBox light = row(manager, SrcStringManager.SRC_devicesetting_white_light_alarm).findViewById(R.id.item_switch_cb);
        // The white light alarm starts off for a new account, so one click turns it on.
        assertFalse(light.isChecked());
        light.performClick();
        leaveAndSave(manager, settings);

        SingleSettingActivityV2 again = SingleSettingActivityV2Test.openSettings(main, "Front door");
        DeviceMotionSettingManagerActivity reopened = openManager(again);
        assertTrue(((CheckBox) row(reopened, SrcStringManager.SRC_devicesetting_white_light_alarm)
                .findViewById(R.id.item_switch_cb)).isChecked());
        // Turning the light alarm on brings back a flash time of 10 s without one being chosen.
        assertEquals("10 s", ((TextView) row(reopened, SrcStringManager.SRC_devicesetting_alarm_flash_time)
                .findViewById(R.id.item_content_tv)).getText().toString());
    }

    @Test
    public void switchFlippedBackTooSoonShowsWhatIsSent() throws Exception {
        MainActivity main = home("motiontwice@example.com");
        SingleSettingActivityV2 settings = SingleSettingActivityV2Test.openSettings(main, "Front door");
        DeviceMotionSettingManagerActivity manager = openManager(settings);
        CheckBox light = row(manager, SrcStringManager.SRC_devicesetting_white_light_alarm).findViewById(R.id.item_switch_cb);
        light.performClick();
        // the second flip comes within the 300 ms the manager does not take a switch
        light.performClick();
        // The box is still checked after two clicks, so the second click was not taken; the save
        // then sends the on state.
        assertTrue(((CheckBox) row(manager, SrcStringManager.SRC_devicesetting_white_light_alarm)
                .findViewById(R.id.item_switch_cb)).isChecked());
        leaveAndSave(manager, settings);

        SingleSettingActivityV2 again = SingleSettingActivityV2Test.openSettings(main, "Front door");
        assertTrue(((CheckBox) row(openManager(again), SrcStringManager.SRC_devicesetting_white_light_alarm)
                .findViewById(R.id.item_switch_cb)).isChecked());
    }

    private static RecyclerView durations(DeviceSettingLightAlarmActivity screen) {
        RecyclerView list = screen.findViewById(R.id.item_rv);
        // The fixed 480 by 800 layout makes the list create its row views so rows can be read by
        // position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static boolean ticked(RecyclerView list, int position) {
        // A row counts as ticked when its item_selected_iv is visible; position is a child index
        // of the laid-out list.
        return list.getChildAt(position).findViewById(R.id.item_selected_iv).getVisibility() == View.VISIBLE;
    }

    @Test
    public void lightAlarmFlashTimeChosenReadsBackFromTheCamera() throws Exception {
        MainActivity main = home("flashtime@example.com");
        SingleSettingActivityV2 settings = SingleSettingActivityV2Test.openSettings(main, "Front door");
        DeviceMotionSettingManagerActivity manager = openManager(settings);
        ((CheckBox) row(manager, SrcStringManager.SRC_devicesetting_white_light_alarm).findViewById(R.id.item_switch_cb)).performClick();
        tap(row(manager, SrcStringManager.SRC_devicesetting_alarm_flash_time));

        DeviceSettingLightAlarmActivity flash = startedActivity(DeviceSettingLightAlarmActivity.class);
        RecyclerView list = durations(flash);
        // Position 1 carries the tick right after the light alarm is turned on, the 10 s the first
        // test reads back.
        assertTrue(ticked(list, 1));
        // Position 3 is picked; it reads back below as 20 s.
        tap(list.getChildAt(3));
        tap(flash.findViewById(R.id.common_title_back_fl));
        assertTrue(flash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(flash).getResultCode());
        // Robolectric does not pass results between activities on its own, so the manager is
        // handed RESULT_OK with the intent it started the flash screen with, which matches the
        // request code. The Intent passed is empty, so the chosen time reaches the camera through
        // the set session rather than through this result.
        shadowOf(manager).receiveResult(shadowOf(manager).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent());
        leaveAndSave(manager, settings);

        SingleSettingActivityV2 again = SingleSettingActivityV2Test.openSettings(main, "Front door");
        DeviceMotionSettingManagerActivity reopened = openManager(again);
        assertEquals("20 s", ((TextView) row(reopened, SrcStringManager.SRC_devicesetting_alarm_flash_time)
                .findViewById(R.id.item_content_tv)).getText().toString());
    }

    @Test
    public void motionRingWithTheUsersToneReadsBackFromTheCamera() throws Exception {
        MainActivity main = home("motionring@example.com");
        SingleSettingActivityV2 settings = SingleSettingActivityV2Test.openSettings(main, "Front door");
        DeviceMotionSettingManagerActivity manager = openManager(settings);
        CheckBox ring = row(manager, SrcStringManager.SRC_devSetting_motion_tips).findViewById(R.id.item_switch_cb);
        // The motion ring switch starts off for a new account.
        assertFalse(ring.isChecked());
        ring.performClick();
        // Tapping the custom tone row picks the user's tone for the motion ring.
        tap(row(manager, SrcStringManager.SRC_deviceSetting_tone_Settings_Custom));
        leaveAndSave(manager, settings);

        SingleSettingActivityV2 again = SingleSettingActivityV2Test.openSettings(main, "Front door");
        DeviceMotionSettingManagerActivity reopened = openManager(again);
        assertTrue(((CheckBox) row(reopened, SrcStringManager.SRC_devSetting_motion_tips)
                .findViewById(R.id.item_switch_cb)).isChecked());
        // The tick on the custom tone row shows that the camera kept the user's tone.
        assertEquals(View.VISIBLE, row(reopened, SrcStringManager.SRC_deviceSetting_tone_Settings_Custom)
                .findViewById(R.id.item_success_iv).getVisibility());
        row(reopened, SrcStringManager.SRC_deviceSetting_custom_tone_record);
    }
}
