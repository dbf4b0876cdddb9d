/*
 * Tests TF-card playback reached from a camera's live view. openPlayback waits for a live frame
 * and taps the Playback button. The tests then read the time line's blocks, which are int arrays
 * whose first element is a start time in seconds. They compare those blocks with the records the
 * simulated camera reports for a day window. The tests also pick another day in the calendar,
 * rotate the screen, go back to live, and run with the card reported missing. localToday gives the
 * day windows, and the public helpers are shared with other tests through openPlayback, timeBar
 * and dayView.
 */
package com.bravora.modulemain.mvpdisplay;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.bravora.modulemain.widget.DateTimeBarViewV3;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.stub.camera.CameraMedia;
import com.stub.camera.CameraRecords;
import com.stub.camera.SimulatedCameras;
import com.stub.camera.SimulatedTFCard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * TF-card playback as a user opens it from the live view: the day's recordings on the time line,
 * one playing, another day picked in the calendar.
 */
public class TFCardPlaybackTest extends HomeTestBase {

    /**
     * Seconds in a day; the time line and the record windows work in seconds, not milliseconds.
     */
    private static final int DAY = 24 * 60 * 60;

    /** Opens the device's live view and taps its Playback button. */
    public static CommonDisplayActivityV3 openPlayback(String user, String device, String id) throws Exception {
        return openPlayback(CommonDisplayActivityV3Test.open(user, device), id);
    }

    /** As {@link #openPlayback(String, String, String)}, from the device's open live screen. */
    public static CommonDisplayActivityV3 openPlayback(final CommonDisplayActivityV3 display, String id) throws Exception {
        final View root = display.getWindow().getDecorView();
        // Playback is only tapped once live video is showing, so the button acts on a screen that
        // has finished starting up.
        settle(() -> CommonDisplayActivityV3Test.player(display, id).getFrameSize(0).getWidth() > 0);
        // The button is found by its label's string resource, not by a view id.
        tap(CommonDisplayActivityV3Test.button(root, R.string.display_function_playback));
        return display;
    }

    public static DateTimeBarViewV3 timeBar(CommonDisplayActivityV3 display) {
        return display.findViewById(R.id.playback_time_dtv);
    }

    /** The playback player drawing on the screen's video view. */
    static DevicePlayer playbackPlayer(CommonDisplayActivityV3 display, String id) {
        // A device can have several players attached to the same video view. This scans them for
        // the one whose type is 1 and returns null if there is none.
        for (Player player : DeviceListManager.getDefault().findDevice(id).getDevice()
                .getAttachPlayers(display.getGLSurfaceView().hashCode())) {
            if (player.getType() == 1) {
                return (DevicePlayer) player;
            }
        }
        return null;
    }

    private static int localToday() {
        // Adds the zone's raw offset before truncating to whole days, so the result is the start
        // of the local day counted on a UTC scale. For example, at 90,000,000 ms with offset 0
        // this gives 90,000 s, then 90,000 / 86,400 = 1, then 86,400.
        return (int) ((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / 1000 / DAY * DAY);
    }

    @Test
    public void playbackShowsTheDaysRecordsPlaysTheLastAndAnotherDayIsPicked() throws Exception {
        final CommonDisplayActivityV3 display = openPlayback("playback@example.com", "Front door",
                SimulatedCameras.FRONT_DOOR_ID);
        final String id = SimulatedCameras.FRONT_DOOR_ID;
        final int today = localToday();
        // today's recordings on the card show as blocks of the time line
        settle(() -> !timeBar(display).getBlocks().isEmpty());
        // The window is inclusive, from today up to today + DAY - 1, so it holds exactly one local
        // day of records, as the time line shows them.
        List<int[]> expected = CameraRecords.recordsOf(SimulatedCameras.get(id), 0, today, today + DAY - 1);
        assertEquals(expected.size(), timeBar(display).getBlocks().size());
        assertEquals(expected.get(0)[0], timeBar(display).getBlocks().get(0)[0]);

        // the last one plays: its frames reach the renderer and move the time shown
        final int lastStart = expected.get(expected.size() - 1)[0];
        // Passing the last record's start proves that this record, not an earlier one, is the one
        // being played.
        settle(() -> CameraRecords.isPlaying(id, 0) && timeBar(display).getCurrentTimeInSecond() > lastStart);
        assertTrue(playbackPlayer(display, id).getFrameSize(0).getWidth() > 0);
        assertTrue(((TextView) display.findViewById(R.id.playback_time_tv)).getText().length() > 0);

        // the calendar picks yesterday: its recordings are searched and shown
        tap(display.findViewById(R.id.playback_date_iv));
        Fragment events = display.getSupportFragmentManager().findFragmentById(R.id.play_event_control_fl);
        // The date picker is a child fragment of the events fragment in play_event_control_fl, so
        // it is found in that fragment's child manager by its tag.
        final DialogFragment picker = (DialogFragment) events.getChildFragmentManager().findFragmentByTag("ZDatePickerDialog");
        settle(() -> picker.getDialog() != null && picker.getDialog().isShowing());
        java.util.Calendar yesterday = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // today is local-shifted seconds, so reading it in GMT yields the local date fields. The
        // 1000L keeps the product in long range; today * 1000 as int would overflow.
        yesterday.setTimeInMillis((today - DAY) * 1000L);
        CalendarView calendar = picker.getDialog().findViewById(R.id.calendar_cv);
        // Calendar.MONTH counts from 0, hence the + 1. When yesterday falls in the previous month,
        // as it does on the first of a month, the left arrow moves the calendar back one month
        // before the day is tapped.
        if (calendar.getCurMonth() != yesterday.get(java.util.Calendar.MONTH) + 1) {
            tap(picker.getDialog().findViewById(R.id.dialog_left_iv));
        }
        final int day = yesterday.get(java.util.Calendar.DAY_OF_MONTH);
        // The tap waits until the calendar has marked the day. The mark shows that the day's
        // record search has been answered.
        settle(() -> calendar.hasScheme(day));
        tap(dayView(calendar, String.valueOf(day)));
        // Choosing a day must close the picker, whether it was dismissed or removed.
        assertFalse(picker.isAdded() && picker.getDialog() != null && picker.getDialog().isShowing());
        // Yesterday's window ends one second before today starts, so no record of today is
        // included.
        final List<int[]> yesterdays = CameraRecords.recordsOf(SimulatedCameras.get(id), 0, today - DAY, today - 1);
        // The first block's start must match yesterday's first record, so the wait cannot pass on
        // today's blocks that are still shown.
        settle(() -> !timeBar(display).getBlocks().isEmpty()
                && timeBar(display).getBlocks().get(0)[0] == yesterdays.get(0)[0]);
        assertEquals(yesterdays.size(), timeBar(display).getBlocks().size());
        final int yesterdaysLast = yesterdays.get(yesterdays.size() - 1)[0];
        // The played time must lie between yesterday's last start and the start of today, which
        // shows that the new day's last record plays.
        settle(() -> CameraRecords.isPlaying(id, 0) && timeBar(display).getCurrentTimeInSecond() > yesterdaysLast
                && timeBar(display).getCurrentTimeInSecond() < today);

        // back: the live view plays again
        display.onBackPressed();
        // Back from playback stops the record stream and restarts the live stream, and the screen
        // stays open.
        settle(() -> !CameraRecords.isPlaying(id, 0) && CameraMedia.isStreaming(id, 0));
        assertFalse(display.isFinishing());
    }

    @Test
    public void turnedToLandscapeDuringPlaybackTheLandPanelShowsAndTheRecordPlaysOn() throws Exception {
        final String id = SimulatedCameras.FRONT_DOOR_ID;
        final CommonDisplayActivityV3 display = openPlayback("landplay@example.com", "Front door", id);
        settle(() -> CameraRecords.isPlaying(id, 0) && playbackPlayer(display, id).getFrameSize(0).getWidth() > 0);

        // setQualifiers only changes the configuration. The activity's onConfigurationChanged is
        // then called by hand, as it would be for an activity that handles the change itself
        // rather than being recreated.
        RuntimeEnvironment.setQualifiers("+land");
        display.onConfigurationChanged(display.getResources().getConfiguration());
        // Idling the main looper runs work the configuration change posted, before the views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        final DateTimeBarViewV3 landBar = display.findViewById(R.id.playback_time_land_dtv);
        assertTrue(landBar.isShown());
        assertFalse(display.findViewById(R.id.common_title_bg_fl).isShown());
        // The land time line must carry the same blocks as the portrait one.
        assertEquals(timeBar(display).getBlocks().size(), landBar.getBlocks().size());
        // the record plays on and the land time line follows it
        final int shown = landBar.getCurrentTimeInSecond();
        settle(() -> CameraRecords.isPlaying(id, 0) && landBar.getCurrentTimeInSecond() > shown);

        RuntimeEnvironment.setQualifiers("+port");
        display.onConfigurationChanged(display.getResources().getConfiguration());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(display.findViewById(R.id.playback_time_dtv).isShown());
        // Back in portrait, the land bar is no longer in the view tree at all, not just hidden.
        assertTrue(display.findViewById(R.id.playback_time_land_dtv) == null);
        assertTrue(CameraRecords.isPlaying(id, 0));
    }

    @Test
    public void withoutACardPlaybackSaysSoAndPlaysNothing() throws Exception {
        // The card status is set on the shared simulated camera, so the finally block restores it
        // even when an assertion fails. Otherwise later tests would run without a card.
        SimulatedTFCard.setStatus(SimulatedCameras.get(SimulatedCameras.FRONT_DOOR_ID), "no_tfcard");
        try {
            final CommonDisplayActivityV3 display = openPlayback("nocard@example.com", "Front door",
                    SimulatedCameras.FRONT_DOOR_ID);
            final TextView notice = display.findViewById(R.id.playback_description_tv);
            settle(() -> notice.isShown() && display.getString(com.bravora.modulesrc.SrcStringManager.SRC_playback_tf_card_not_found)
                    .equals(notice.getText().toString()));
            // With no card, no blocks are drawn and no record stream starts.
            assertTrue(timeBar(display).getBlocks().isEmpty());
            assertFalse(CameraRecords.isPlaying(SimulatedCameras.FRONT_DOOR_ID, 0));
        } finally {
            SimulatedTFCard.setStatus(SimulatedCameras.get(SimulatedCameras.FRONT_DOOR_ID), "ok");
        }
    }

    /** The calendar's view that shows text. */
    public static View dayView(View view, String text) {
        // Depth-first search that returns the first TextView whose text equals the given text
        // exactly, or null if no view in the tree matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
