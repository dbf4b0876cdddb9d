/*
 * Tests the settings screens reached from a home-screen card for the Front door camera and the
 * Warehouse NVR. Each test seeds an account, logs in, waits for the four devices, and opens
 * settings with the card's item_function_4_fl. It then changes a value in a side pane, saves with
 * common_title_right2_fl, and waits until the activity is finishing. Most tests then reopen the
 * screen and check the value read back from the camera. rows() lays a list out so its children
 * exist, and row(), ticked() and titles() read those children; listed() reads the adapter's data
 * instead. Some tests also reach into a private field, a static field or the default time zone.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.activity.ipad.DeviceMoveFragment;
import com.bravora.modulemain.activity.ipad.GatewayAdvancedSettingActivity;
import com.bravora.modulemain.activity.ipad.IpadGateWaySettingActivity;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings list of a camera, opened from the home screen's device menu.
 */
public class SingleSettingActivityV2Test extends HomeTestBase {

    /** Lays the list out and gives its rows as shown. */
    private static List<View> rows(RecyclerView list) {
        // A RecyclerView only creates children for the area it is laid out in. A row below 3000 px
        // would be missing from these children, and row() would then throw for it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Package-private so the screenshot test can use it too. Returns the first laid-out row whose
     * title text matches exactly, and throws AssertionError otherwise. Because it throws, some
     * calls below use it purely as an assertion that a row is present.
     */
    static View row(RecyclerView list, String title) {
        for (View row : rows(list)) {
            if (title.equals(((TextView) row.findViewById(R.id.item_title_tv)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Opens the device's settings with its card's settings button on the home screen, its list loaded. */
    static SingleSettingActivityV2 openSettings(MainActivity main, String device) throws Exception {
        tap(card(main, device).findViewById(R.id.item_function_4_fl));
        SingleSettingActivityV2 settings = startedActivity(SingleSettingActivityV2.class);
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        // The list is read only after the adapter holds items, so row() does not search an empty
        // list.
        settle(() -> list.getAdapter().getItemCount() > 0);
        return settings;
    }

    @Test
    public void flipChangedInTheListReadsBackFromTheCamera() throws Exception {
        sServer.devices().seedAccount("settings@example.com");
        MainActivity main = logInToHome("settings@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        SingleSettingActivityV2 settings = openSettings(main, "Front door");
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        assertTrue(((TextView) settings.findViewById(R.id.common_title_tv)).getText().toString()
                .equals(settings.getString(SrcStringManager.SRC_device_setting)));
        row(list, settings.getString(SrcStringManager.SRC_prompt_sounds));
        row(list, settings.getString(SrcStringManager.SRC_devSettings_deviceStorage));
        tap(row(list, settings.getString(SrcStringManager.SRC_devicesetting_screen_inversion)));

        // The pane's list has the same recycler_view id as the main list, so the search starts
        // from the pane's container; a search from the activity could find the main list first.
        RecyclerView pane = settings.findViewById(R.id.device_voice_fragemnt).findViewById(R.id.recycler_view);
        CheckBox flip = row(pane, settings.getString(SrcStringManager.SRC_devicesetting_reversal_up_down))
                .findViewById(R.id.item_switch_cb);
        // On a freshly seeded account the up-down flip starts off, so the read-back check further
        // down can only pass if the save went through.
        assertFalse(flip.isChecked());
        // performClick toggles the CheckBox directly instead of going through the row's tap.
        flip.performClick();
        tap(settings.findViewById(R.id.common_title_right2_fl));
        settle(settings::isFinishing);

        SingleSettingActivityV2 again = openSettings(main, "Front door");
        tap(row(again.findViewById(R.id.recycler_view), again.getString(SrcStringManager.SRC_devicesetting_screen_inversion)));
        RecyclerView paneAgain = again.findViewById(R.id.device_voice_fragemnt).findViewById(R.id.recycler_view);
        assertTrue(((CheckBox) row(paneAgain, again.getString(SrcStringManager.SRC_devicesetting_reversal_up_down))
                .findViewById(R.id.item_switch_cb)).isChecked());
    }

    /** The titles of the ticked rows of a list. */
    private static List<String> ticked(RecyclerView list) {
        List<String> ticked = new ArrayList<>();
        for (View row : rows(list)) {
            if (row.findViewById(R.id.item_success_iv).getVisibility() == View.VISIBLE) {
                ticked.add(((TextView) row.findViewById(R.id.item_title_tv)).getText().toString());
            }
        }
        return ticked;
    }

    /**
     * Opens a new settings activity on every call, so the second call in a test reads the camera's
     * values again rather than the earlier screen's.
     */
    private static RecyclerView motionPane(MainActivity main) throws Exception {
        SingleSettingActivityV2 settings = openSettings(main, "Front door");
        tap(row(settings.findViewById(R.id.recycler_view),
                settings.getString(SrcStringManager.SRC_devicesetting_Motion_detection_management)));
        return settings.findViewById(R.id.device_move_fragemnt).findViewById(R.id.recycler_view);
    }

    @Test
    public void motionSensitivityChosenInTheListReadsBackFromTheCamera() throws Exception {
        sServer.devices().seedAccount("motion@example.com");
        MainActivity main = logInToHome("motion@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        RecyclerView pane = motionPane(main);
        assertEquals(Arrays.asList(main.getString(SrcStringManager.SRC_setting_sensitivity_normal)), ticked(pane));
        tap(row(pane, main.getString(SrcStringManager.SRC_setting_sensitivity_low)));
        // The pane's views carry the settings activity as their context, which is how the test
        // reaches that activity's save button from the pane alone.
        SingleSettingActivityV2 settings = (SingleSettingActivityV2) pane.getContext();
        tap(settings.findViewById(R.id.common_title_right2_fl));
        settle(settings::isFinishing);

        assertEquals(Arrays.asList(main.getString(SrcStringManager.SRC_setting_sensitivity_low)), ticked(motionPane(main)));
    }

    @Test
    public void ringRowsShowOnlyWithMotionDetectionOn() throws Exception {
        sServer.devices().seedAccount("motionring@example.com");
        MainActivity main = logInToHome("motionring@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        String motion = main.getString(SrcStringManager.SRC_alarmMessage_msgType_md);
        String ring = main.getString(SrcStringManager.SRC_devSetting_motion_tips);
        String defaultRing = main.getString(SrcStringManager.SRC_deviceSetting_tone_Settings_default);

        // the ring is turned on, then motion detection off
        RecyclerView pane = motionPane(main);
        row(pane, ring).findViewById(R.id.item_switch_cb).performClick();
        row(pane, defaultRing);
        // The ring switch is turned on before motion detection is turned off. Motion detection
        // stays off through the save, so the reopened pane should start without the ring rows.
        row(pane, motion).findViewById(R.id.item_switch_cb).performClick();
        SingleSettingActivityV2 settings = (SingleSettingActivityV2) pane.getContext();
        // the pane's own back sends the ring choice
        tap(settings.findViewById(R.id.device_move_fragemnt).findViewById(R.id.common_title_back_fl));
        // The pane's back comes before the activity's save, so the ring choice is sent before the
        // activity finishes.
        tap(settings.findViewById(R.id.common_title_right2_fl));
        settle(settings::isFinishing);

        RecyclerView again = motionPane(main);
        // Counts the default-ring title among laid-out rows: 0 with motion detection saved off,
        // then 1 once its switch is turned on again.
        assertEquals(0, titles(again).stream().filter(defaultRing::equals).count());
        row(again, motion).findViewById(R.id.item_switch_cb).performClick();
        assertEquals(1, titles(again).stream().filter(defaultRing::equals).count());
    }

    @Test
    public void savedCustomRingTurnedOffTakesAwayOnlyItsRows() throws Exception {
        sServer.devices().seedAccount("customring@example.com");
        MainActivity main = logInToHome("customring@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        String ring = main.getString(SrcStringManager.SRC_devSetting_motion_tips);

        // the ring is saved on with the custom tone
        RecyclerView pane = motionPane(main);
        // Snapshot of the adapter's titles before the ring is turned on. The reopened pane with
        // the ring turned off must match it exactly, same titles in the same order.
        List<String> rows = listed(pane);
        row(pane, ring).findViewById(R.id.item_switch_cb).performClick();
        // Choosing the custom tone means the ring is saved with custom-tone rows, which turning
        // the ring off on the reopened pane must remove.
        tap(row(pane, main.getString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom)));
        SingleSettingActivityV2 settings = (SingleSettingActivityV2) pane.getContext();
        tap(settings.findViewById(R.id.device_move_fragemnt).findViewById(R.id.common_title_back_fl));
        tap(settings.findViewById(R.id.common_title_right2_fl));
        settle(settings::isFinishing);

        // turned off, it takes its rows away and no other
        RecyclerView again = motionPane(main);
        row(again, ring).findViewById(R.id.item_switch_cb).performClick();
        assertEquals(rows, listed(again));
    }

    @Test
    public void settingsClosedOnTheMotionPaneStopItsResendThread() throws Exception {
        sServer.devices().seedAccount("closedpane@example.com");
        MainActivity main = logInToHome("closedpane@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        tap(card(main, "Front door").findViewById(R.id.item_function_4_fl));
        // A controller rather than the activity alone, so the test can drive pause, stop and
        // destroy itself later.
        ActivityController<SingleSettingActivityV2> controller = startedController(SingleSettingActivityV2.class);
        SingleSettingActivityV2 settings = controller.get();
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        settle(() -> list.getAdapter().getItemCount() > 0);
        tap(row(list, settings.getString(SrcStringManager.SRC_devicesetting_Motion_detection_management)));
        Fragment pane = settings.getSupportFragmentManager().findFragmentById(R.id.device_move_fragemnt);
        // mResendHandler is private to DeviceMoveFragment, so it is read by reflection once the
        // motion pane exists.
        Field handler = DeviceMoveFragment.class.getDeclaredField("mResendHandler");
        handler.setAccessible(true);
        // The handler is set some time after the pane opens, so the test waits until the field is
        // non-null before taking its thread.
        settle(() -> handler.get(pane) != null);
        // The handler's looper thread is the thread that must end when the activity is torn down.
        Thread resend = ((Handler) handler.get(pane)).getLooper().getThread();

        controller.pause().stop().destroy();
        // Waits up to 2000 ms; if the thread is still alive after that, the assertion fails rather
        // than the test hanging.
        resend.join(2000);
        assertFalse(resend.isAlive());
    }

    /** The titles of the rows that the list's adapter holds, in order. */
    private static List<String> listed(RecyclerView list) {
        // Reads the adapter's data instead of views, so rows outside the laid-out area are
        // included. The cast fails if the list has any other adapter type.
        List<String> titles = new ArrayList<>();
        for (SettingItemInfo item : ((SettingItemRecyclerAdapter) list.getAdapter()).getData()) {
            titles.add(item.getTitle().toString());
        }
        return titles;
    }

    /**
     * Unlike ticked(), this keeps every laid-out row's title whether or not it is ticked.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            titles.add(((TextView) row.findViewById(R.id.item_title_tv)).getText().toString());
        }
        return titles;
    }

    /** The push hours of the first weekday as the open pane shows them. */
    private static RecyclerView pushHours(MainActivity main) throws Exception {
        RecyclerView motion = motionPane(main);
        tap(row(motion, main.getString(SrcStringManager.SRC_devicesetting_alarm_time_set)));
        View pane = ((SingleSettingActivityV2) motion.getContext()).findViewById(R.id.message_push_bit_schedule);
        RecyclerView hours = pane.findViewById(R.id.hour_indicate_rv);
        // settle is given a Duration of 100 ms here, and the test waits until the hour list has an
        // adapter before laying it out.
        settle(Duration.ofMillis(100), () -> hours.getAdapter() != null);
        hours.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // Laid out from the top, so a child's index equals its hour. on() relies on this when it
        // looks up a row with getChildAt(hour).
        hours.layout(0, 0, 480, 1000);
        return hours;
    }

    private static boolean on(RecyclerView hours, int hour) {
        return hours.getChildAt(hour).findViewById(R.id.item_hour_iv).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pushHourTurnedOffInTheListReadsBackFromTheCamera() throws Exception {
        sServer.devices().seedAccount("pushhours@example.com");
        MainActivity main = logInToHome("pushhours@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        RecyclerView hours = pushHours(main);
        // On a fresh account hours 2 and 3 both start on. Turning off hour 3 alone then shows that
        // the save changes just that hour and keeps its neighbour.
        assertTrue(on(hours, 2) && on(hours, 3));
        tap(hours.getChildAt(3).findViewById(R.id.item_hour_rl));
        SingleSettingActivityV2 settings = (SingleSettingActivityV2) hours.getContext();
        tap(settings.findViewById(R.id.common_title_right2_fl));
        settle(settings::isFinishing);

        RecyclerView again = pushHours(main);
        assertTrue(on(again, 2));
        assertFalse(on(again, 3));
    }

    private static RecyclerView promptPane(MainActivity main) throws Exception {
        SingleSettingActivityV2 settings = openSettings(main, "Front door");
        View prompt = row(settings.findViewById(R.id.recycler_view), settings.getString(SrcStringManager.SRC_prompt_sounds));
        // Before the prompt pane opens, the list row is checked to show the prompt sounds as on.
        assertEquals(settings.getString(SrcStringManager.SRC_setting_state_on),
                ((TextView) prompt.findViewById(R.id.item_content_tv)).getText().toString());
        tap(prompt);
        return settings.findViewById(R.id.device_voice_fragemnt).findViewById(R.id.recycler_view);
    }

    @Test
    public void promptLanguageChosenInTheListReadsBackFromTheCamera() throws Exception {
        sServer.devices().seedAccount("prompt@example.com");
        MainActivity main = logInToHome("prompt@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        RecyclerView pane = promptPane(main);
        // English starts as the only ticked language; after the save only Chinese should be
        // ticked, so a list with both ticked fails too.
        assertEquals(Arrays.asList(main.getString(SrcStringManager.SRC_setting_language_english)), ticked(pane));
        tap(row(pane, main.getString(SrcStringManager.SRC_setting_language_chinese)));
        SingleSettingActivityV2 settings = (SingleSettingActivityV2) pane.getContext();
        tap(settings.findViewById(R.id.common_title_right2_fl));
        settle(settings::isFinishing);

        assertEquals(Arrays.asList(main.getString(SrcStringManager.SRC_setting_language_chinese)), ticked(promptPane(main)));
    }

    @Test
    public void restartFromTheListReturnsHome() throws Exception {
        sServer.devices().seedAccount("restart@example.com");
        MainActivity main = logInToHome("restart@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        SingleSettingActivityV2 settings = openSettings(main, "Front door");
        View restart = settings.findViewById(R.id.reset_device_tv);
        assertEquals(View.VISIBLE, restart.getVisibility());
        tap(restart);
        // The confirm button's id comes from the commonutils module's R, where the dialog layout
        // is defined, not from this module's R.
        tap(ShadowDialog.getLatestDialog().findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn));
        settle(() -> {
            Intent next = shadowOf(settings).peekNextStartedActivity();
            // Passes only when the next started activity is MainActivity carrying "from" equal to
            // 2. The -1 default makes a missing extra fail.
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())
                    && next.getIntExtra("from", -1) == 2;
        });
    }

    @Test
    public void timeSyncFromTheListIsConfirmedByTheCamera() throws Exception {
        sServer.devices().seedAccount("timesync@example.com");
        MainActivity main = logInToHome("timesync@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        SingleSettingActivityV2 settings = openSettings(main, "Front door");
        tap(row(settings.findViewById(R.id.recycler_view), settings.getString(SrcStringManager.SRC_synchronous_time)));
        tap(ShadowDialog.getLatestDialog().findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn));
        String success = settings.getString(SrcStringManager.SRC_synchronous_time_success);
        // Passes once the latest dialog is an AlertDialog whose content text is the time-sync
        // success message; settle is given 500 ms here.
        settle(Duration.ofMillis(500), () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && success.equals(((AlertDialog) ShadowDialog.getLatestDialog()).contentTv.getText().toString()));
    }

    @Test
    public void newerFirmwareIsInstalledFromTheList() throws Exception {
        sServer.devices().seedAccount("upgrade@example.com");
        // Makes the server offer the newest firmware for this model. The finally block restores
        // the usual version so later tests that use the same server see no update.
        sServer.devices().setFirmware(SimulatedCameras.IPC_FW_MAGIC, SimulatedCameras.IPC_FW_NEWEST, false);
        try {
            MainActivity main = logInToHome("upgrade@example.com");
            awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                    "Garage", wrongPassword(), "Back yard", offline());

            SingleSettingActivityV2 settings = openSettings(main, "Front door");
            RecyclerView list = settings.findViewById(R.id.recycler_view);
            String update = settings.getString(SrcStringManager.SRC_devSettings_deviceUpdate);
            // Waits for the red dot on the update row, which shows the app has found the newer
            // firmware, before tapping the row.
            settle(() -> row(list, update).findViewById(R.id.item_red_iv).getVisibility() == View.VISIBLE);
            tap(row(list, update));
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(settings.getString(SrcStringManager.SRC_devSetting_deviceUpdate_tips_1), prompt.contentTv.getText().toString());
            tap(prompt.confirmBtn);
            settle(settings::isFinishing);
            // Checks the simulated camera itself, not the screen, so the test shows the upgrade
            // was carried out and not just started.
            assertEquals(SimulatedCameras.IPC_FW_NEWEST, SimulatedCameras.get(SimulatedCameras.FRONT_DOOR_ID).getFwVersion());
        } finally {
            sServer.devices().setFirmware(SimulatedCameras.IPC_FW_MAGIC, SimulatedCameras.IPC_FW_VERSION, false);
        }
    }

    /**
     * Same steps as openSettings, but from the NVR card, and it expects the gateway settings
     * activity instead.
     */
    private static GatewaySettingActivityV2 openNvrSettings(MainActivity main) throws Exception {
        tap(card(main, "Warehouse NVR").findViewById(R.id.item_function_4_fl));
        GatewaySettingActivityV2 settings = startedActivity(GatewaySettingActivityV2.class);
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        settle(() -> list.getAdapter().getItemCount() > 0);
        return settings;
    }

    /**
     * Advanced settings open as a separate activity, which is started and then waited on until its
     * list has items.
     */
    private static GatewayAdvancedSettingActivity openAdvanced(GatewaySettingActivityV2 settings) throws Exception {
        tap(row(settings.findViewById(R.id.recycler_view), settings.getString(SrcStringManager.SRC_devicesetting_advanced_settings)));
        GatewayAdvancedSettingActivity advanced = startedActivity(GatewayAdvancedSettingActivity.class);
        RecyclerView list = advanced.findViewById(R.id.recycler_view);
        settle(() -> list.getAdapter().getItemCount() > 0);
        return advanced;
    }

    @Test
    public void nvrDaylightSavingTurnedOnInTheAdvancedSettingsReadsBack() throws Exception {
        sServer.devices().seedAccount("nvrdst@example.com");
        MainActivity main = logInToHome("nvrdst@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        GatewaySettingActivityV2 settings = openNvrSettings(main);
        GatewayAdvancedSettingActivity advanced = openAdvanced(settings);
        String daylight = main.getString(SrcStringManager.SRC_devSetting_daylightTime);
        View row = row(advanced.findViewById(R.id.recycler_view), daylight);
        // Daylight saving starts off, so the "on" text after reopening can only come from the
        // saved change.
        assertEquals(main.getString(SrcStringManager.SRC_setting_state_off),
                ((TextView) row.findViewById(R.id.item_content_tv)).getText().toString());
        tap(row);
        RecyclerView pane = advanced.findViewById(R.id.device_voice_fragemnt).findViewById(R.id.recycler_view);
        ((CheckBox) row(pane, daylight).findViewById(R.id.item_switch_cb)).performClick();
        // "Germany" is matched as a literal title, not a string resource, so it depends on how
        // that row's text is written.
        tap(row(pane, "Germany"));
        // The advanced activity's back comes first, then the save on the gateway settings screen
        // that opened it.
        tap(advanced.findViewById(R.id.common_title_back_fl));
        tap(settings.findViewById(R.id.common_title_right2_fl));
        settle(settings::isFinishing);

        GatewayAdvancedSettingActivity again = openAdvanced(openNvrSettings(main));
        assertEquals(main.getString(SrcStringManager.SRC_setting_state_on),
                ((TextView) row(again.findViewById(R.id.recycler_view), daylight).findViewById(R.id.item_content_tv)).getText().toString());
    }

    @Test
    public void nvrSettingsListOpensFromItsCardWithTheDeviceInformation() throws Exception {
        sServer.devices().seedAccount("nvrsettings@example.com");
        MainActivity main = logInToHome("nvrsettings@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        // outside Germany, in a time zone with no rule of its own, the Wi-Fi channels go up to 14
        TimeZone zone = TimeZone.getDefault();
        // The static maximum is zeroed first so the assertion can pass only if opening the screen
        // sets it again. Because the default zone is global, the finally block restores it even if
        // the open fails.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        IpadGateWaySettingActivity.communicationValueMax = 0;
        GatewaySettingActivityV2 settings;
        try {
            tap(card(main, "Warehouse NVR").findViewById(R.id.item_function_4_fl));
            settings = startedActivity(GatewaySettingActivityV2.class);
        } finally {
            TimeZone.setDefault(zone);
        }
        // GMT+08:00 is expected to give a channel maximum of 14.
        assertEquals(14, IpadGateWaySettingActivity.communicationValueMax);
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        settle(() -> list.getAdapter().getItemCount() > 0);
        tap(row(list, settings.getString(SrcStringManager.SRC_device_information)));

        // The device-information pane is found inside its own container because its list shares
        // the recycler_view id with the main list.
        RecyclerView pane = settings.findViewById(R.id.device_info_fragemnt).findViewById(R.id.recycler_view);
        settle(() -> pane.getAdapter() != null && pane.getAdapter().getItemCount() > 0);
        assertEquals(SimulatedCameras.NVR_ID, ((TextView) row(pane, settings.getString(SrcStringManager.SRC_device_id))
                .findViewById(R.id.item_content_tv)).getText().toString());
    }
}
