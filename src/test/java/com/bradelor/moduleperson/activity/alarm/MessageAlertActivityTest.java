/*
 * Drives the alarm message screens end to end through a logged-in home screen with simulated
 * cameras: the per-device and account-wide alarm lists, their day and type filters, the snapshot
 * detail page with its save button, the empty prompt and the push switch. openAlarms is the shared
 * entry point: it seeds the account, logs in, waits for the four devices in their expected states
 * and then routes to the alarm list for one camera. rows and row read the list by forcing a
 * layout, so each assertion sees only rows the RecyclerView has bound. MessageDisplayActivityTest
 * reuses openAlarms, rows, row and asList.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageAlertActivityTest extends HomeTestBase {

    /**
     * Seeds the account on the stub server before logging in, then waits for all four devices in
     * their given states before routing. The list screen therefore opens with the device list
     * already loaded, and uid picks the camera whose alarms it lists.
     */
    static MessageAlertActivity openAlarms(String user, String uid) throws Exception {
        sServer.devices().seedAccount(user);
        MainActivity main = logInToHome(user);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        // The activity is reached by its route string with the camera id under "uid_key", the same
        // extra the display test later passes by Intent.
        Router.build("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity").with("uid_key", uid).go(main);
        return startedActivity(MessageAlertActivity.class);
    }

    @Test
    public void todaysAlarmsAreListedAndTheDayAndTypeFiltersChooseThem() throws Exception {
        MessageAlertActivity alarms = openAlarms("alarms@example.com", SimulatedCameras.FRONT_DOOR_ID);
        RecyclerView list = alarms.findViewById(R.id.msg_recyclerview);
        // Today's list for the front door holds two alarms, newest first, so the assertions below
        // can compare whole rows in order.
        settle(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Front door", ((TextView) alarms.findViewById(R.id.common_title_tv)).getText().toString());
        assertEquals(asList("Motion detected 08:01:00", "Human detected 07:02:00"), rows(list));

        tap(alarms.findViewById(R.id.alert_message_type_ll));
        // Item 2 of the type dialog keeps only the human-detection row, so the list drops from two
        // rows to one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(asList("Human detected 07:02:00"), rows(list));

        tap(alarms.findViewById(R.id.common_title_right_fl));
        // The pending request intent is kept so the picker's result can be handed back to the list
        // by hand, since the picker is not really finishing into it.
        Intent request = shadowOf(alarms).peekNextStartedActivityForResult().intent;
        DateSelectedActivity days = startedActivity(DateSelectedActivity.class);
        RecyclerView dayList = days.findViewById(R.id.person_alarm_date_selected_rv);
        assertEquals(3, dayList.getAdapter().getItemCount());
        // Picks the third of the three offered days; its only listed alarm is the human detection
        // at 03:04:00.
        tap(row(dayList, 2));
        tap(days.findViewById(R.id.common_title_right_fl));
        // Delivers the picker's result intent with RESULT_OK, which is what makes the list reload
        // for the chosen day.
        shadowOf(alarms).receiveResult(request, Activity.RESULT_OK, shadowOf(days).getResultIntent());
        settle(() -> rows(list).equals(asList("Human detected 03:04:00")));

        // confirmed again without a tap, the chosen day stays
        tap(alarms.findViewById(R.id.common_title_right_fl));
        request = shadowOf(alarms).peekNextStartedActivityForResult().intent;
        days = startedActivity(DateSelectedActivity.class);
        tap(days.findViewById(R.id.common_title_right_fl));
        // Confirming without choosing a day yields RESULT_CANCELED; passing that back must leave
        // the list on the day chosen before.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(days).getResultCode());
        shadowOf(alarms).receiveResult(request, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
        assertEquals(asList("Human detected 03:04:00"), rows(list));

        tap(alarms.findViewById(R.id.alert_message_type_ll));
        // Item 1 of the type dialog leaves nothing on that day, so the empty prompt replaces the
        // list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(View.VISIBLE, alarms.findViewById(R.id.no_alert_message_ll).getVisibility());
    }

    @Test
    public void theHomeMessageButtonListsTheAccountsAlarmsWithoutAPushSwitch() throws Exception {
        sServer.devices().seedAccount("all@example.com");
        MainActivity main = logInToHome("all@example.com");
        // The home title's message button opens the list with no camera id, so it shows alarms
        // from all of the account's devices.
        tap(main.findViewById(com.bravora.modulemain.R.id.common_title_message_fl));
        MessageAlertActivity alarms = startedActivity(MessageAlertActivity.class);
        RecyclerView list = alarms.findViewById(R.id.msg_recyclerview);
        settle(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(asList("Motion detected 08:01:00", "Human detected 07:02:00", "Motion detected 06:05:00"), rows(list));
        // With no single device chosen, the push switch stays GONE rather than merely hidden.
        assertEquals(View.GONE, alarms.findViewById(R.id.msg_toggle_btn).getVisibility());

        // Tapping the time header flips the order, so the three rows come back oldest first:
        // 06:05, 07:02, 08:01.
        tap(alarms.findViewById(R.id.alert_message_time_ll));
        assertEquals(asList("Motion detected 06:05:00", "Human detected 07:02:00", "Motion detected 08:01:00"), rows(list));
    }

    @Test
    public void aMessageOpensWithItsSnapshotWhichIsSavedToTheAlbum() throws Exception {
        MessageAlertActivity alarms = openAlarms("snapshot@example.com", SimulatedCameras.FRONT_DOOR_ID);
        RecyclerView list = alarms.findViewById(R.id.msg_recyclerview);
        settle(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is the newest alarm, motion at 08:01:00, so the detail page opens on it and has
        // nothing to its left.
        tap(row(list, 0));
        MessageScreenInfoActivity info = startedActivity(MessageScreenInfoActivity.class);
        assertEquals("Motion detected", text(info, R.id.person_screen_info_device_type_tv));
        assertEquals("Front door", text(info, R.id.person_screen_info_device_name_tv));
        assertEquals(SimulatedCameras.FRONT_DOOR_ID, text(info, R.id.person_screen_info_device_id_tv));
        assertEquals(View.INVISIBLE, info.findViewById(R.id.person_screen_info_left_arrow_iv).getVisibility());

        // The right arrow steps to the next older message, the 07:02:00 human detection, in the
        // same detail page.
        tap(info.findViewById(R.id.person_screen_info_right_arrow_iv));
        assertEquals("Human detected", text(info, R.id.person_screen_info_device_type_tv));
        assertTrue(text(info, R.id.person_screen_info_message_time_tv).endsWith(" 07:02:00"));
        ViewPager gallery = info.findViewById(R.id.person_screen_info_vp);
        // Waits until the last pager page has a drawable, so the snapshot has been loaded and
        // there is an image to save.
        settle(() -> ((ImageView) gallery.getChildAt(gallery.getChildCount() - 1)).getDrawable() != null);
        File album = new File(FileUtil.getAlbumDir());
        tap(info.findViewById(R.id.person_screen_info_save_tv));
        String[] saved = album.list();
        // A missing album directory is counted as zero files, so the check fails on the count
        // instead of throwing on null.
        assertEquals(1, saved == null ? 0 : saved.length);
        assertTrue(saved[0].startsWith(SimulatedCameras.FRONT_DOOR_ID + "_0_") && saved[0].endsWith(".jpg"));
    }

    @Test
    public void aDeviceWithoutAlarmsShowsTheEmptyPrompt() throws Exception {
        // The wrong-password camera has no alarms, so its list never fills and only the empty
        // prompt appears.
        MessageAlertActivity alarms = openAlarms("quiet@example.com", SimulatedCameras.WRONG_PASSWORD_ID);
        settle(() -> alarms.findViewById(R.id.no_alert_message_ll).getVisibility() == View.VISIBLE);
        assertEquals("No alarm messages", ((TextView) alarms.findViewById(R.id.no_alert_message_tv)).getText().toString());
    }

    @Test
    public void thePushSwitchTurnedOffReadsBackOffFromTheCamera() throws Exception {
        MessageAlertActivity alarms = openAlarms("push@example.com", SimulatedCameras.FRONT_DOOR_ID);
        SwitchButton push = alarms.findViewById(R.id.msg_toggle_btn);
        // The switch becomes visible only once the camera's push setting has been read; it starts
        // checked for the front door.
        settle(() -> push.getVisibility() == View.VISIBLE);
        assertEquals("Motion detection alarm", text(alarms, R.id.message_push_tv));
        assertTrue(push.isChecked());
        push.performClick();

        Options options = DeviceListManager.getDefault().findDevice(SimulatedCameras.FRONT_DOOR_ID).getDevice().getOptions();
        // Each poll opens a new get session that reads the alarm setting from the camera and then
        // checks the options again. Using Boolean.FALSE.equals means a null answer counts as not
        // yet off, so the switch-off must reach the camera and be read back.
        settle(() -> {
            options.newGetSession().usePassword().closeAfterFinish().appendAlarmSetting().commit();
            return Boolean.FALSE.equals(options.isPushEnabled(false));
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a mutable ArrayList so it can be compared with equals against the list rows returns,
     * element by element and in order.
     */
    static List<String> asList(String... rows) {
        List<String> list = new ArrayList<>();
        for (String row : rows) {
            list.add(row);
        }
        return list;
    }

    /**
     * Joins each row's type and time with one space, e.g. "Motion detected" and "08:01:00" give
     * "Motion detected 08:01:00". Every position up to the adapter's count must be bound.
     */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = row(list, position);
            rows.add(((TextView) row.findViewById(R.id.alarm_message_type_tv)).getText() + " "
                    + ((TextView) row.findViewById(R.id.alarm_message_time_tv)).getText());
        }
        return rows;
    }

    /**
     * Measures and lays out the list at an exact 1080 by 1920 so that the RecyclerView binds view
     * holders. A position that does not fit in that area has no holder, and reading itemView then
     * throws a NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
