/*
 * Exercises the older single-channel display screen for the simulated front-door camera:
 * snapshots, pinch zoom, recording, talk, the permission prompt, the light popup, the PTZ panel
 * and card playback. It also covers the no-card case and opening from an alarm's complete video.
 * The open helper, which the NVR test also uses, logs in, prepares the ODM setting, storage
 * permission and free space, and passes the mobile-data warning. Players are found through the
 * device's attached players keyed by the video view's hashCode, and album() counts saved files by
 * extension. pinch() and fingers() build raw multi-touch events to drive the zoom.
 */
package com.bravora.modulemain.activity.display;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.jagles.video.GLVideoRender;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.DateTimeBarView;
import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.mvpdisplay.TFCardPlaybackTest;
import com.bravora.modulemain.mvpdisplay.activity.AlarmDisplayActivity;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.stub.camera.CameraMedia;
import com.stub.camera.CameraPtz;
import com.stub.camera.CameraRecords;
import com.stub.camera.CameraTalk;
import com.stub.camera.SimulatedCameras;
import com.stub.camera.SimulatedTFCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older single-channel display screen, which the home screen opens for a camera when the
 * ODM's preview interface is 0.
 */
public class SingleDisplayActivityTest extends HomeTestBase {

    /**
     * Logs in with the simulated cameras, sets the ODM's preview interface to 0 and taps the card
     * of the device past the mobile-data warning; returns the screen it opened.
     */
    static <T extends android.app.Activity> T open(String user, String device, Class<T> screen) throws Exception {
        // The account is seeded and every device must reach its expected state before its card can
        // be tapped.
        sServer.devices().seedAccount(user);
        MainActivity main = logInToHome(user);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        // The field is set by reflection on the shared ODM manager, before the card is tapped, so
        // that the home screen chooses the older display screens.
        ReflectionHelpers.setField(JAODMManager.mJAODMManager.getJaPreviewPlayback(), "interfaceType", 0);
        // Snapshots and recordings need write permission; the permission test later revokes it
        // after opening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers 100000 total, free and available blocks for external storage, so the screen
        // finds room to save files.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        tap(card(main, device).findViewById(R.id.item_card_view));
        // The card tap first shows a CheckAlertDialog warning; only its confirm button starts the
        // display screen.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof CheckAlertDialog);
        tap(warning.findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn));
        return startedActivity(screen);
    }

    /** The live player drawing on the screen's video view. */
    static DevicePlayer player(String id, View videoView) {
        // Takes the first player attached under the view's hashCode; playbackPlayer() below picks
        // one by type instead.
        return (DevicePlayer) DeviceListManager.getDefault().findDevice(id).getDevice()
                .getAttachPlayers(videoView.hashCode()).get(0);
    }

    /**
     * Lists the album files ending with the given extension; listFiles gives null when the folder
     * is missing, so an empty array is returned instead and callers can use length directly.
     */
    static File[] album(final String extension) {
        File[] files = new File(FileUtil.getAlbumDir()).listFiles((dir, name) -> name.endsWith(extension));
        return files == null ? new File[0] : files;
    }

    @Test
    public void cameraOpensTheSingleScreenWhichPlaysAndSavesASnapshot() throws Exception {
        final SingleDisplayActivity display = open("single@example.com", "Front door", SingleDisplayActivity.class);
        final View video = display.getGLSurfaceView();
        // The loading overlay is checked only after a frame has arrived, since it hides after
        // playback starts.
        settle(() -> player(SimulatedCameras.FRONT_DOOR_ID, video).getFrameSize(0).getWidth() > 0);
        settle(() -> !display.findViewById(R.id.loading_ll).isShown());

        tap(display.findViewById(R.id.display_bottom_action_one_ll));
        settle(() -> album(".jpg").length == 1 && album(".jpg")[0].length() > 0);

        // two fingers moved apart zoom the picture in, moved together zoom it out again
        SparseArray<?> renders = ReflectionHelpers.getStaticField(DevicePlayer.class, "sRenders");
        GLVideoRender render = ReflectionHelpers.getField(renders.get(video.hashCode()), "mRender");
        pinch(video, 200, 600);
        // Element 0 is the horizontal scale; a value above 1 means the picture is enlarged.
        float zoomedIn = render.getObjectScale(false, 0)[0];
        assertTrue(zoomedIn > 1);
        pinch(video, 600, 200);
        assertTrue(render.getObjectScale(false, 0)[0] < zoomedIn);
    }

    /** Two fingers put on the video the given distance apart and moved to the other distance. */
    private static void pinch(View video, int from, int to) {
        // All event times are offsets from this single down time, as one gesture needs.
        long start = SystemClock.uptimeMillis();
        // Pointer index 1 is shifted into the action so the down and up events concern the second
        // finger.
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int pointerUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        video.dispatchTouchEvent(fingers(start, 0, MotionEvent.ACTION_DOWN, 1, from));
        video.dispatchTouchEvent(fingers(start, 10, pointerDown, 2, from));
        // Ten moves at 30 to 210 ms step the spacing linearly; for 200 to 600, step 5 gives 200 +
        // 400 * 5 / 10 = 400.
        for (int i = 1; i <= 10; i++) {
            video.dispatchTouchEvent(fingers(start, 10 + 20 * i, MotionEvent.ACTION_MOVE, 2, from + (to - from) * i / 10));
        }
        video.dispatchTouchEvent(fingers(start, 240, pointerUp, 2, to));
        video.dispatchTouchEvent(fingers(start, 250, MotionEvent.ACTION_UP, 1, to));
    }

    /**
     * Builds one event with count fingers centred on x = 400 at y = 300: finger 0 sits apart/2 to
     * the left and any other finger apart/2 to the right, so apart 200 puts them at 300 and 500. A
     * single finger lies at 400 - apart/2. The zeros and ones are metaState, buttonState, x and y
     * precision, deviceId, edgeFlags, source and flags.
     */
    private static MotionEvent fingers(long start, int after, int action, int count, int apart) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 400 + (i == 0 ? -apart : apart) / 2f;
            coords[i].y = 300;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(start, start + after, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void recordingLandsInTheAlbumAndACallTalksToTheCameraUntilHangUp() throws Exception {
        final SingleDisplayActivity display = open("single-rec@example.com", "Front door", SingleDisplayActivity.class);
        settle(() -> player(SimulatedCameras.FRONT_DOOR_ID, display.getGLSurfaceView()).getFrameSize(0).getWidth() > 0);

        // The second action button starts recording; its icon is selected while the .mp4 is
        // written, and a second tap stops it.
        tap(display.findViewById(R.id.display_bottom_action_two_ll));
        settle(() -> display.findViewById(R.id.display_bottom_action_two_iv).isSelected()
                && album(".mp4").length == 1 && album(".mp4")[0].length() > 0);
        tap(display.findViewById(R.id.display_bottom_action_two_ll));
        settle(() -> !display.findViewById(R.id.display_bottom_action_two_iv).isSelected());

        // Talking needs the audio permission, granted just before the talk button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(display.findViewById(R.id.display_bottom_mode_two_layer_two_fl));
        // The call counts as working once the simulated camera has heard audio bytes on channel 0.
        settle(() -> display.findViewById(R.id.display_talk_ll).isShown()
                && CameraTalk.heardBytes(SimulatedCameras.FRONT_DOOR_ID, 0) > 0);
        tap(display.findViewById(R.id.display_talk_hangup_ll));
        // Hanging up hides the talk panel and ends the call at once, so no settle is needed.
        assertFalse(display.findViewById(R.id.display_talk_ll).isShown());
        assertFalse(CameraTalk.isInCall(SimulatedCameras.FRONT_DOOR_ID, 0));
    }

    @Test
    public void withoutStoragePermissionASnapshotAsksForItAndSavesNothing() throws Exception {
        final SingleDisplayActivity display = open("single-perm@example.com", "Front door", SingleDisplayActivity.class);
        settle(() -> player(SimulatedCameras.FRONT_DOOR_ID, display.getGLSurfaceView()).getFrameSize(0).getWidth() > 0);
        // Revoked after open(), which granted it, so only the snapshot meets the missing
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        tap(display.findViewById(R.id.display_bottom_action_one_ll));
        // The screen requests the permission instead of saving, so the album stays empty.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(display).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, album(".jpg").length);
    }

    @Test
    public void lightPopupSetsTheCamerasLightMode() throws Exception {
        final SingleDisplayActivity display = open("single-light@example.com", "Front door", SingleDisplayActivity.class);
        settle(() -> player(SimulatedCameras.FRONT_DOOR_ID, display.getGLSurfaceView()).getFrameSize(0).getWidth() > 0);

        // The first mode button opens the light popup; choosing an option closes it.
        tap(display.findViewById(R.id.display_bottom_mode_one_ll));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView().findViewById(R.id.light_control_switch_on));
        assertFalse(popup.isShowing());
        final Options options = DeviceListManager.getDefault().findDevice(SimulatedCameras.FRONT_DOOR_ID)
                .getDevice().getOptions(0);
        // The mode reaches the device options asynchronously, so this polls for "light".
        settle(() -> "light".equals(options.getIRCutMode(false)));
    }

    @Test
    public void ptzPanelZoomsTheCameraWhilePressedAndSetsAndCallsAPreset() throws Exception {
        // The PTZ records are shared static state, so they are reset before this test reads them.
        CameraPtz.reset();
        final SingleDisplayActivity display = open("single-ptz@example.com", "Front door", SingleDisplayActivity.class);
        settle(() -> player(SimulatedCameras.FRONT_DOOR_ID, display.getGLSurfaceView()).getFrameSize(0).getWidth() > 0);

        tap(display.findViewById(R.id.display_bottom_mode_two_layer_three_fl));
        View zoomIn = display.findViewById(R.id.display_ptz_zoom_add_fl);
        assertTrue(zoomIn.isShown());
        long now = SystemClock.uptimeMillis();
        // Pressing zoom-in sends ZOOM_IN at once; releasing sends STOP, so the zoom lasts only
        // while the button is held.
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        CameraPtz.Head head = CameraPtz.head(SimulatedCameras.FRONT_DOOR_ID, 0);
        assertEquals(CameraPtz.ZOOM_IN, head.lastCommand);
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(CameraPtz.STOP, head.lastCommand);

        tap(display.findViewById(R.id.display_ptz_preset_position_fl));
        Dialog preset = ShadowDialog.getLatestDialog();
        ((EditText) preset.findViewById(R.id.dialog_control_edit)).setText("300");
        // Preset 300 is refused: the dialog stays open and nothing is stored, while 3 below is
        // saved under key 3.
        tap(preset.findViewById(R.id.dialog_middle_btn));
        assertTrue(preset.isShowing());
        assertTrue(head.presets.isEmpty());
        ((EditText) preset.findViewById(R.id.dialog_control_edit)).setText("3");
        tap(preset.findViewById(R.id.dialog_middle_btn));
        assertTrue(head.presets.containsKey(3));

        tap(display.findViewById(R.id.display_ptz_preset_position_fl));
        preset = ShadowDialog.getLatestDialog();
        ((EditText) preset.findViewById(R.id.dialog_control_edit)).setText("3");
        // The right button calls the typed preset instead of saving it.
        tap(preset.findViewById(R.id.dialog_right_btn));
        assertEquals(CameraPtz.GO_PRESET, head.lastCommand);
    }

    @Test
    public void playbackPlaysTodaysLastRecordAnotherDayFromTheCalendarAndLiveAgain() throws Exception {
        final String id = SimulatedCameras.FRONT_DOOR_ID;
        final SingleDisplayActivity display = open("single-play@example.com", "Front door", SingleDisplayActivity.class);
        settle(() -> player(id, display.getGLSurfaceView()).getFrameSize(0).getWidth() > 0);
        final DateTimeBarView bar = display.findViewById(R.id.display_date_time_bar_view);
        final int day = 24 * 60 * 60;
        // Local midnight in seconds: the raw offset shifts epoch time to local time, and dividing
        // then multiplying by a day drops the time of day. For example, 129600 local seconds gives
        // 129600 / 86400 * 86400 = 86400.
        final int today = (int) ((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / 1000 / day * day);

        // today's card records on the time bar; the last one plays and its frames reach the render
        tap(display.findViewById(R.id.display_bottom_action_three_ll));
        assertTrue(bar.isShown());
        // Each record is {start, end} in local seconds, limited to today's range.
        final List<int[]> todays = CameraRecords.recordsOf(SimulatedCameras.get(id), 0, today, today + day - 1);
        settle(() -> bar.getBlocks().size() == todays.size());
        final int lastStart = todays.get(todays.size() - 1)[0];
        // Playback starts at the day's last record, so the bar's position is past that record's
        // start.
        settle(() -> CameraRecords.isPlaying(id, 0) && bar.getCurrentTimeInSecond() > lastStart
                && playbackPlayer(id, display.getGLSurfaceView()).getFrameSize(0).getWidth() > 0);
        // Playback replaces the live stream rather than running beside it.
        assertFalse(CameraMedia.isStreaming(id, 0));
        assertTrue(((TextView) display.findViewById(R.id.display_current_time_tv)).getText().length() > 0);

        // the bar moved back to the first record of the day: it plays from there
        final int target = todays.get(0)[0] + 60;
        // The bar spans one day across its width, so dragging right by the time difference scaled
        // to pixels moves the position back to the target; for width 1000 and 43200 s, that is 500
        // px.
        float pixels = (bar.getCurrentTimeInSecond() - target) * bar.getWidth() / (float) day;
        long now = SystemClock.uptimeMillis();
        // A single down, move and up within 100 ms makes the drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10 + pixels, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10 + pixels, 10, 0));
        settle(() -> CameraRecords.isPlaying(id, 0) && bar.getCurrentTimeInSecond() > target
                && bar.getCurrentTimeInSecond() < todays.get(0)[1]);

        // the date button's calendar picks yesterday: its records show and its last one plays
        tap(display.findViewById(R.id.display_date_iv));
        // The date button shows the picker as a DialogFragment tagged "ZDatePickerDialog"; its
        // dialog appears only after the transaction runs.
        final DialogFragment picker = (DialogFragment) display.getSupportFragmentManager().findFragmentByTag("ZDatePickerDialog");
        settle(() -> picker.getDialog() != null && picker.getDialog().isShowing());
        java.util.Calendar yesterday = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // The GMT calendar reads local-day fields from local seconds, as in the day arithmetic
        // above.
        yesterday.setTimeInMillis((today - day) * 1000L);
        CalendarView calendar = picker.getDialog().findViewById(R.id.calendar_cv);
        // The calendar's month counts from 1; if yesterday falls in the previous month, one tap on
        // the left arrow shows it.
        if (calendar.getCurMonth() != yesterday.get(java.util.Calendar.MONTH) + 1) {
            tap(picker.getDialog().findViewById(R.id.dialog_left_iv));
        }
        final int dayOfMonth = yesterday.get(java.util.Calendar.DAY_OF_MONTH);
        // Days with records get a scheme mark once their data loads; tapping before that could
        // find no records.
        settle(() -> calendar.hasScheme(dayOfMonth));
        tap(TFCardPlaybackTest.dayView(calendar, String.valueOf(dayOfMonth)));
        final List<int[]> yesterdays = CameraRecords.recordsOf(SimulatedCameras.get(id), 0, today - day, today - 1);
        final int yesterdaysLast = yesterdays.get(yesterdays.size() - 1)[0];
        // Yesterday's blocks replace today's, and the last record plays, so the position lies
        // after its start but before today's midnight.
        settle(() -> bar.getBlocks().size() == yesterdays.size() && bar.getBlocks().get(0)[0] == yesterdays.get(0)[0]
                && CameraRecords.isPlaying(id, 0) && bar.getCurrentTimeInSecond() > yesterdaysLast
                && bar.getCurrentTimeInSecond() < today);

        // playback again: the live view plays again
        tap(display.findViewById(R.id.display_bottom_action_three_ll));
        // Toggling playback off hides the bar and brings the live stream back.
        assertFalse(bar.isShown());
        settle(() -> !CameraRecords.isPlaying(id, 0) && CameraMedia.isStreaming(id, 0));
    }

    @Test
    public void withoutACardPlaybackSaysSoAndPlaysNothing() throws Exception {
        final String id = SimulatedCameras.FRONT_DOOR_ID;
        // Card status is shared simulated state, so it is set before opening and restored to "ok"
        // in finally, even when an assertion fails.
        SimulatedTFCard.setStatus(SimulatedCameras.get(id), "no_tfcard");
        try {
            final SingleDisplayActivity display = open("single-nocard@example.com", "Front door", SingleDisplayActivity.class);
            settle(() -> player(id, display.getGLSurfaceView()).getFrameSize(0).getWidth() > 0);
            tap(display.findViewById(R.id.display_bottom_action_three_ll));
            final String notFound = display.getString(com.bravora.modulesrc.SrcStringManager.SRC_playback_tf_card_not_found);
            // The missing card is reported only by a toast; the bar stays empty and nothing plays.
            settle(() -> notFound.equals(ShadowToast.getTextOfLatestToast()));
            DateTimeBarView bar = display.findViewById(R.id.display_date_time_bar_view);
            assertTrue(bar.getBlocks().isEmpty());
            assertFalse(CameraRecords.isPlaying(id, 0));
        } finally {
            SimulatedTFCard.setStatus(SimulatedCameras.get(id), "ok");
        }
    }

    @Test
    public void anAlarmsCompleteVideoOpensThisScreenPlayingFromTheAlarmTime() throws Exception {
        final String id = SimulatedCameras.FRONT_DOOR_ID;
        sServer.devices().seedAccount("single-alarm@example.com");
        MainActivity main = logInToHome("single-alarm@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        // Same setup as open(), but the alarm screen is built directly, so there is no card tap or
        // warning dialog.
        ReflectionHelpers.setField(JAODMManager.mJAODMManager.getJaPreviewPlayback(), "interfaceType", 0);
        // an alarm of yesterday 13:00:10, within that day's timed recording
        final int day = 24 * 60 * 60;
        int offset = TimeZone.getDefault().getRawOffset() / 1000;
        // Local seconds of yesterday 13:00:10: today's local midnight minus a day plus 13 h and 10
        // s. If today's midnight were 864000, this gives 864000 - 86400 + 46800 + 10 = 824410.
        final int alarmTime = (int) ((System.currentTimeMillis() / 1000 + offset) / day * day) - day + 13 * 3600 + 10;
        AlertMessageInfo info = new AlertMessageInfo();
        // The message carries epoch seconds, so the local offset is removed again.
        info.setTime(alarmTime - offset);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmDisplayActivity.class)
                .putExtra("uid_key", id).putExtra("channel", 0).putExtra("message_info", info);
        final AlarmDisplayActivity alarm = Robolectric.buildActivity(AlarmDisplayActivity.class, intent).setup().get();
        // The alarm clip is playing once its progress bar moves.
        settle(() -> ((SeekBar) alarm.findViewById(R.id.person_alarm_progress_sb)).getProgress() > 0);

        tap(alarm.findViewById(R.id.person_display_look_over_completed_video_tv));
        final SingleDisplayActivity display = startedActivity(SingleDisplayActivity.class);
        final DateTimeBarView bar = display.findViewById(R.id.display_date_time_bar_view);
        // The full screen starts playback at the alarm time, so the position must fall within the
        // 600 seconds after it.
        settle(() -> bar.isShown() && CameraRecords.isPlaying(id, 0) && bar.getCurrentTimeInSecond() > alarmTime
                && bar.getCurrentTimeInSecond() < alarmTime + 600);
    }

    /** The playback player drawing on the screen's video view. */
    static DevicePlayer playbackPlayer(String id, View videoView) {
        // Returns the first player attached under the view's hashCode whose type is 1; null when
        // none is attached.
        for (Player player : DeviceListManager.getDefault().findDevice(id).getDevice().getAttachPlayers(videoView.hashCode())) {
            if (player.getType() == 1) {
                return (DevicePlayer) player;
            }
        }
        return null;
    }
}
