/*
 * Plays the video behind an alarm message: it opens yesterday's front door messages through the
 * alarm list, then the message detail, then the player. Three cases are covered: a recorded alarm
 * plays, saves a snapshot and a recording, and stops at the end of the clip; an alarm only two
 * seconds old first shows a 30 second wait; and an alarm with nothing recorded shows a toast. The
 * helpers and openAlarms come from MessageAlertActivityTest, so both files depend on the same
 * seeded account and camera data.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.R;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import static com.bradelor.moduleperson.activity.alarm.MessageAlertActivityTest.asList;
import static com.bradelor.moduleperson.activity.alarm.MessageAlertActivityTest.openAlarms;
import static com.bradelor.moduleperson.activity.alarm.MessageAlertActivityTest.row;
import static com.bradelor.moduleperson.activity.alarm.MessageAlertActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An alarm message's video: the card's recording from the alarm's time on, up to 30 s.
 */
public class MessageDisplayActivityTest extends HomeTestBase {

    /** Opens yesterday's alarm messages of the front door camera and the message at position. */
    private static MessageScreenInfoActivity openYesterdaysMessage(String user, int position) throws Exception {
        // Needs a fresh account name per call, because openAlarms seeds that account on the shared
        // stub server.
        MessageAlertActivity alarms = openAlarms(user, SimulatedCameras.FRONT_DOOR_ID);
        RecyclerView list = alarms.findViewById(R.id.msg_recyclerview);
        // today's list first, so that its answer cannot land after yesterday's
        settle(() -> list.getAdapter().getItemCount() == 2);
        tap(alarms.findViewById(R.id.common_title_right_fl));
        Intent request = shadowOf(alarms).peekNextStartedActivityForResult().intent;
        DateSelectedActivity days = startedActivity(DateSelectedActivity.class);
        // Row 1 of the date picker is yesterday; the picker's result is then passed back by hand,
        // as in the alarm list test.
        tap(row((RecyclerView) days.findViewById(R.id.person_alarm_date_selected_rv), 1));
        tap(days.findViewById(R.id.common_title_right_fl));
        shadowOf(alarms).receiveResult(request, Activity.RESULT_OK, shadowOf(days).getResultIntent());
        // Yesterday holds two motion alarms, 21:03:00 then 13:07:00; position selects between
        // them.
        settle(() -> rows(list).equals(asList("Motion detected 21:03:00", "Motion detected 13:07:00")));
        tap(row(list, position));
        return startedActivity(MessageScreenInfoActivity.class);
    }

    @Test
    public void aMessagesVideoPlaysTheRecordingFromTheAlarmOn() throws Exception {
        // Position 1 is the 13:07:00 alarm, which has a recording behind it.
        MessageScreenInfoActivity info = openYesterdaysMessage("video@example.com", 1);
        ViewPager gallery = info.findViewById(R.id.person_screen_info_vp);
        // The snapshot must be loaded before the video button is tapped, as in the save test of
        // the alarm list.
        settle(() -> ((ImageView) gallery.getChildAt(gallery.getChildCount() - 1)).getDrawable() != null);

        tap(info.findViewById(R.id.person_screen_info_look_over_video_tv));
        MessageDisplayActivity video = startedActivity(MessageDisplayActivity.class);
        SeekBar progress = video.findViewById(R.id.person_alarm_progress_sb);
        // Positive progress means playback has started; a positive frame width shows decoded
        // frames reached the video renderer.
        settle(() -> progress.getProgress() > 0);
        assertTrue(((GLVideoDisplay) video.findViewById(R.id.person_alarm_ja_display)).mRender.getFrameWidth(0) > 0);
        // The snapshot and the recording started next are expected as exactly two album files.
        tap(video.findViewById(R.id.person_alarm_screen_shot_tv));
        CheckBox record = video.findViewById(R.id.person_alarm_record_cb);
        record.performClick();
        File album = new File(FileUtil.getAlbumDir());
        settle(() -> album.list() != null && album.list().length == 2);

        // the clip ends after 30 s and its recording with it
        settle(() -> progress.getMax() == 30 && progress.getProgress() == 30);
        assertTrue(video.findViewById(R.id.person_alarm_display_play_iv).isShown());
        File[] saved = album.listFiles();
        // Arrays.sort orders File objects by path name, which fixes the index order the checks
        // below depend on: the ".jpg" first and the ".mp4" second.
        Arrays.sort(saved);
        assertTrue(saved[0].getName().startsWith(SimulatedCameras.FRONT_DOOR_ID + "_1_") && saved[0].getName().endsWith(".jpg"));
        assertTrue(saved[1].getName().endsWith(".mp4") && saved[1].length() > 0);
        // When the clip reaches 30 s, the record box is cleared as well, and the finished ".mp4"
        // is not empty.
        assertFalse(record.isChecked());
    }

    @Test
    public void aFreshAlarmIsWaitedForBeforeTheCardIsSearched() throws Exception {
        sServer.devices().seedAccount("fresh@example.com");
        MainActivity main = logInToHome("fresh@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        // The alarm time is given in seconds and set two seconds in the past, so the camera cannot
        // yet hold a recording that starts at it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDisplayActivity.class)
                .putExtra("uid_key", SimulatedCameras.FRONT_DOOR_ID).putExtra("channel", 0)
                .putExtra("alarm_time", System.currentTimeMillis() / 1000 - 2);
        MessageDisplayActivity video = Robolectric.buildActivity(MessageDisplayActivity.class, intent).setup().get();
        TextView wait = video.findViewById(R.id.person_alarm_wait_time_tv);
        // The wait countdown first shows 00:30 with its tips visible.
        settle(() -> "00:30".equals(wait.getText().toString()));
        assertTrue(video.findViewById(R.id.person_alarm_wait_tips_ll).isShown());

        // the card holds nothing from the alarm on
        settle(Duration.ofSeconds(1), () -> "No recordings in this time".equals(ShadowToast.getTextOfLatestToast()));
        // Once the search finds nothing, the wait tips are hidden again.
        assertFalse(video.findViewById(R.id.person_alarm_wait_tips_ll).isShown());
    }

    @Test
    public void aMessageWithoutRecordingSaysThereIsNoVideo() throws Exception {
        // Position 0 is the 21:03:00 alarm, which has no recording on the card.
        MessageScreenInfoActivity info = openYesterdaysMessage("novideo@example.com", 0);
        tap(info.findViewById(R.id.person_screen_info_look_over_video_tv));
        MessageDisplayActivity video = startedActivity(MessageDisplayActivity.class);
        settle(() -> "No recordings in this time".equals(ShadowToast.getTextOfLatestToast()));
        // With nothing to play, the progress bar never moves off zero.
        assertEquals(0, ((SeekBar) video.findViewById(R.id.person_alarm_progress_sb)).getProgress());
    }
}
