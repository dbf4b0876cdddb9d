/*
 * Covers cloud playback of the front door camera, for an account granted a month service bound to
 * its channel 0. The list page is checked against CameraRecords for the same day, and its newest
 * entry must play, show its length and pause. The time-line page must play the day's newest
 * recording and save a snapshot and a recording to the album. Its previous-day button must then
 * play the day before. Expected recordings are computed from CameraRecords over day ranges of DAY
 * seconds.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.R;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.widget.DateTimeBarViewV3;
import com.chenenyu.router.Router;
import com.stub.apiserver.CloudStore;
import com.stub.camera.CameraFilePlayer;
import com.stub.camera.CameraRecords;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;

import java.io.File;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The cloud record pages of a device: from the account's cloud device list, today's cloud
 * recordings, newest first, and one played on the cloud player; the time-line page playing the
 * day's newest and going to the day before, with a snapshot and a recording.
 */
public class CloudRecordActivityTest extends HomeTestBase {

    /**
     * Seconds in one day, 86400, the unit of every day range below.
     */
    private static final int DAY = 24 * 60 * 60;

    /**
     * Grants the month service to the front door's channel 0 under the name "Front door" before
     * logging in, so the login already sees the service.
     */
    static MainActivity homeWithService(String user) throws Exception {
        sServer.devices().seedAccount(user);
        sServer.cloud().grant(user, CloudStore.GOODS_MONTH, SimulatedCameras.FRONT_DOOR_ID, 0, "Front door");
        MainActivity main = logInToHome(user);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        return main;
    }

    @Test
    public void theRecordPageOfADeviceWithAServicePlaysARecording() throws Exception {
        MainActivity main = homeWithService("cloudrecords@example.com");
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudDeviceListActivity").go(main);
        CloudDeviceListActivity devices = startedActivity(CloudDeviceListActivity.class);
        final ExpandableListView list = devices.findViewById(R.id.login_activity_user_login);
        // One group means the account's one served device is listed.
        settle(() -> list.getExpandableListAdapter().getGroupCount() == 1);

        Router.build("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity")
                .with("uid_key", SimulatedCameras.FRONT_DOOR_ID).with("channel", 0).go(devices);
        final CloudRecordActivity page = startedActivity(CloudRecordActivity.class);
        final RecyclerView records = page.findViewById(R.id.record_recyclerView);
        // Adds the raw zone offset to the current milliseconds, turns that into seconds and rounds
        // down to a multiple of DAY. For example, 1,000,000 s becomes 11 × 86400 = 950,400. The
        // offset is the raw one, so daylight saving is not counted.
        int today = (int) ((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / 1000 / DAY * DAY);
        // Each entry is read below as start at index 0 and end at index 1; the range covers the
        // whole day, up to its last second.
        final List<int[]> expected = CameraRecords.recordedOf(SimulatedCameras.get(SimulatedCameras.FRONT_DOOR_ID), 0, today, today + DAY - 1);
        // Children must exist too, because the tap below goes to the first laid-out child.
        settle(() -> records.getAdapter().getItemCount() == expected.size() && records.getChildCount() > 0);

        // the newest plays: its frames reach the page's video view and its time runs
        tap(records.getChildAt(0));
        final GLVideoDisplay video = page.findViewById(R.id.gl_video_display);
        final TextView current = page.findViewById(R.id.current_time_tv);
        settle(() -> CameraFilePlayer.isPlaying() && video.mRender.getFrameWidth(0) > 0
                && !"00:00".equals(current.getText().toString()));
        // CameraRecords lists oldest first, so its last entry is the one the page shows first.
        int[] newest = expected.get(expected.size() - 1);
        // The total time shows the newest recording's length, end minus start, as formatted by
        // CloudRecordActivity.clock.
        assertEquals(CloudRecordActivity.clock(newest[1] - newest[0]),
                ((TextView) page.findViewById(R.id.total_time_tv)).getText().toString());

        // pause holds it
        tap(page.findViewById(R.id.play_or_pause_iv));
        assertTrue(!CameraFilePlayer.isPlaying());
        // Pausing stops the file player and leaves the record list visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.recycler_list_ll).getVisibility());
    }

    @Test
    public void theTimeLinePagePlaysTheDaysNewestAndGoesToThePreviousDay() throws Exception {
        MainActivity main = homeWithService("cloudtimeline@example.com");
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02")
                .with("uid_key", SimulatedCameras.FRONT_DOOR_ID).with("channel", 0).go(main);
        final CloudRecordActivity02 page = startedActivity(CloudRecordActivity02.class);
        final DateTimeBarViewV3 timeLine = (DateTimeBarViewV3) ((ViewGroup) page.findViewById(R.id.time_line_container_fl)).getChildAt(0);
        // This page's day start comes from CloudRecordActivity.today(), not from the formula used
        // in the other test.
        int today = CloudRecordActivity.today();
        final List<int[]> todays = CameraRecords.recordedOf(SimulatedCameras.get(SimulatedCameras.FRONT_DOOR_ID), 0, today, today + DAY - 1);
        final int newest = todays.get(todays.size() - 1)[0];
        final GLVideoDisplay video = page.findViewById(R.id.gl_video_display);
        // The page starts on its own with the day's newest recording. This waits until the time
        // line has one block per recording, frames are drawn and the play position is past that
        // recording's start.
        settle(() -> timeLine.getBlocks().size() == todays.size() && CameraFilePlayer.isPlaying()
                && video.mRender.getFrameWidth(0) > 0 && timeLine.getCurrentTimeInSecond() > newest);

        // a snapshot of the playing recording goes into the album
        tap(page.findViewById(R.id.capture_iv));
        settle(() -> snapshots().length == 1);
        // The snapshot's file name starts with the camera id followed by "_1_".
        assertTrue(snapshots()[0].getName().startsWith(SimulatedCameras.FRONT_DOOR_ID + "_1_"));

        // and a recording of it while it plays
        tap(page.findViewById(R.id.video_iv));
        // While recording, the ".mp4" must grow to at least five 188-byte blocks; after the second
        // tap stops it, its length must be a whole multiple of 188.
        settle(() -> album(".mp4").length == 1 && album(".mp4")[0].length() >= 5 * 188);
        tap(page.findViewById(R.id.video_iv));
        assertEquals(0, album(".mp4")[0].length() % 188);

        tap(page.findViewById(R.id.previous_day_iv));
        // Yesterday is the range from DAY seconds before today's start up to its last second.
        final List<int[]> yesterdays = CameraRecords.recordedOf(SimulatedCameras.get(SimulatedCameras.FRONT_DOOR_ID), 0, today - DAY, today - 1);
        final int yesterdaysNewest = yesterdays.get(yesterdays.size() - 1)[0];
        // After the jump, the time line holds yesterday's blocks, and playback sits past
        // yesterday's newest start but before today's start.
        settle(() -> timeLine.getBlocks().size() == yesterdays.size() && CameraFilePlayer.isPlaying()
                && timeLine.getCurrentTimeInSecond() > yesterdaysNewest && timeLine.getCurrentTimeInSecond() < today);
        // Having moved back a day, the next-day button is enabled.
        assertTrue(page.findViewById(R.id.next_day_iv).isEnabled());
    }

    private static File[] snapshots() {
        return album(".jpg");
    }

    /**
     * listFiles gives null when the album directory does not exist, so that case becomes an empty
     * array and the length checks read zero.
     */
    private static File[] album(String suffix) {
        File[] files = new File(FileUtil.getAlbumDir()).listFiles((dir, name) -> name.endsWith(suffix));
        return files == null ? new File[0] : files;
    }
}
