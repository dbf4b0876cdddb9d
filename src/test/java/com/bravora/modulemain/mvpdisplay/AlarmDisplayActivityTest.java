/*
 * Checks the alarm video screens for a front door alarm set at a chosen second of yesterday. With
 * a recording there, the 30-second progress bar runs to its end, and the complete-video button
 * opens the display screen playing on past the alarm. The message video screen behaves the same
 * way. With no recording, the screen shows its no-video view. openAlarm seeds the account, logs
 * in, waits for the devices, builds the alarm message and starts the chosen screen with it.
 */
package com.bravora.modulemain.mvpdisplay;

import android.content.Intent;
import android.widget.SeekBar;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.mvpdisplay.activity.AlarmDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.bravora.modulemain.mvpdisplay.activity.MessageDisplayActivityV2;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.stub.camera.CameraRecords;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The alarm video: the recording on the card around the alarm's time plays for up to 30 seconds.
 */
public class AlarmDisplayActivityTest extends HomeTestBase {

    /**
     * Seconds in a day, 86400.
     */
    private static final int DAY = 24 * 60 * 60;

    /** Opens the alarm video of the front door camera for an alarm at this second of yesterday. */
    private static AlarmDisplayActivity openAlarm(String user, int secondOfYesterday) throws Exception {
        // Opens the base alarm screen itself.
        return openAlarm(AlarmDisplayActivity.class, user, secondOfYesterday);
    }

    /**
     * The bound on T lets a subclass such as MessageDisplayActivityV2 be started through the same
     * account, intent and extras.
     */
    private static <T extends AlarmDisplayActivity> T openAlarm(Class<T> screen, String user, int secondOfYesterday) throws Exception {
        sServer.devices().seedAccount(user);
        MainActivity main = logInToHome(user);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        // getRawOffset is in milliseconds and does not include daylight saving, so the result is
        // the zone's standard offset in seconds.
        int offset = TimeZone.getDefault().getRawOffset() / 1000;
        // Shifts the current time to local seconds and floors it to a whole day. For example, at
        // UTC+1 and 23:30 UTC, local time is 00:30 of the next day, so today is that next day's
        // midnight on the shifted scale.
        int today = (int) ((System.currentTimeMillis() / 1000 + offset) / DAY * DAY);
        AlertMessageInfo alarm = new AlertMessageInfo();
        // Yesterday's local midnight plus the given second, brought back to epoch seconds by
        // subtracting the offset. 34210 gives 9:30:10 local yesterday.
        alarm.setTime(today - DAY + secondOfYesterday - offset);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("uid_key", SimulatedCameras.FRONT_DOOR_ID).putExtra("channel", 0)
                .putExtra("message_info", alarm);
        // setup drives the activity through create, start and resume, so its views exist before
        // the test reads them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void theRecordingAroundTheAlarmPlaysForThirtySeconds() throws Exception {
        // yesterday's motion recording runs from 9:30 to 9:32
        final AlarmDisplayActivity alarm = openAlarm("alarm@example.com", 9 * 3600 + 30 * 60 + 10);
        final SeekBar progress = alarm.findViewById(R.id.person_alarm_progress_sb);
        // A maximum of 30 with progress also at 30 means the clip has run through to its end.
        settle(() -> progress.getMax() == 30 && progress.getProgress() == 30);
        assertTrue(alarm.findViewById(R.id.person_alarm_display_play_iv).isShown());

        // the complete video: the display screen plays the card on from the alarm's time
        tap(alarm.findViewById(R.id.person_display_look_over_completed_video_tv));
        final CommonDisplayActivityV3 display = startedActivity(CommonDisplayActivityV3.class);
        // This is the same arithmetic as openAlarm, but without subtracting the offset at the end,
        // so the value stays on the local-shifted scale that the time bar's reading is compared
        // against.
        final int alarmTime = (int) (System.currentTimeMillis() / 1000 + TimeZone.getDefault().getRawOffset() / 1000)
                / DAY * DAY - DAY + 9 * 3600 + 30 * 60 + 10;
        // The card is playing, and the bar has moved past the alarm second.
        settle(() -> CameraRecords.isPlaying(SimulatedCameras.FRONT_DOOR_ID, 0)
                && TFCardPlaybackTest.timeBar(display).getCurrentTimeInSecond() > alarmTime);
    }

    @Test
    public void theMessageVideoScreenPlaysTheRecordingAroundTheAlarm() throws Exception {
        // 13:01 of yesterday.
        final MessageDisplayActivityV2 message = openAlarm(MessageDisplayActivityV2.class, "message@example.com", 13 * 3600 + 60);
        final SeekBar progress = message.findViewById(R.id.person_alarm_progress_sb);
        settle(() -> progress.getMax() == 30 && progress.getProgress() == 30);
    }

    @Test
    public void anAlarmWithoutRecordingShowsThatThereIsNoVideo() throws Exception {
        // 5:00 of yesterday, a time with no recording for this account's camera.
        final AlarmDisplayActivity alarm = openAlarm("noalarm@example.com", 5 * 3600);
        settle(() -> alarm.findViewById(R.id.no_vide_rv).isShown());
        // Progress stays at 0 because nothing was played.
        assertEquals(0, ((SeekBar) alarm.findViewById(R.id.person_alarm_progress_sb)).getProgress());
    }
}
