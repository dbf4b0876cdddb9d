/*
 * Checks that a cloud recording of the current day can be downloaded from cloud playback. The test
 * grants the user a cloud plan and switches playback to cloud recordings. It then opens the
 * download chooser and compares its rows with the simulated camera's cloud recordings of that day.
 * Last, it downloads the first recording and waits for one album file with the expected size and
 * name.
 */
package com.bravora.modulemain.activity.videodownload;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.CommonDisplayActivityV3Test;
import com.bravora.modulemain.mvpdisplay.TFCardPlaybackTest;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.stub.apiserver.CloudStore;
import com.stub.camera.CameraFilePlayer;
import com.stub.camera.CameraRecords;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Downloading a cloud recording as a user does it from cloud playback: the download button lists
 * the day's cloud recordings, one is checked and downloaded into the album folder.
 */
public class CloudVideoDownloadActivityTest extends HomeTestBase {

    /**
     * Lists the .mp4 files in the album folder. listFiles gives null when the folder is missing,
     * so an empty array is returned then and callers can count files without a null check.
     */
    private static File[] album() {
        File[] files = new File(FileUtil.getAlbumDir()).listFiles((dir, name) -> name.endsWith(".mp4"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void aCloudRecordingOfTheDayIsDownloadedIntoTheAlbum() throws Exception {
        final String user = "clouddownload@example.com";
        final String id = SimulatedCameras.FRONT_DOOR_ID;
        sServer.cloud().grant(user, CloudStore.GOODS_MONTH, id, 0, "Front door");
        final CommonDisplayActivityV3 display = TFCardPlaybackTest.openPlayback(user, "Front door", id);
        display.findViewById(R.id.playback_cloud_record_rb).performClick();
        // The download chooser is opened only once cloud playback is running.
        settle(CameraFilePlayer::isPlaying);
        View root = display.getWindow().getDecorView();
        tap(CommonDisplayActivityV3Test.button(root.findViewById(R.id.playback_bottom_rv), R.string.display_function_download));

        final CloudVideoDownloadActivity chooser = startedActivity(CloudVideoDownloadActivity.class);
        final RecyclerView list = chooser.findViewById(R.id.recycler_view);
        settle(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // Integer division floors the playback time to the start of its day. For example, 100000 /
        // 86400 = 1, times 86400 = 86400, so the day runs from 86400 to 172799.
        int today = TFCardPlaybackTest.timeBar(display).getCurrentTimeInSecond() / 86400 * 86400;
        List<int[]> records = CameraRecords.recordedOf(SimulatedCameras.get(id), 0, today, today + 86399);
        assertEquals(records.size(), list.getAdapter().getItemCount());

        // Checks the first row. The title bar's right text then starts the download and opens the
        // progress screen.
        tap(list.getChildAt(0));
        tap(chooser.findViewById(R.id.common_title_right_tv));
        startedActivity(VideoDownloadProgressActivity.class);
        int[] first = records.get(0);
        // the recording's segments: one 188-byte packet a recorded second
        final long size = (first[1] - first[0]) * 188L;
        // A 30-second recording, for example, must give one file of 30 * 188 = 5640 bytes. The
        // wait ends only when the single file has reached that length.
        settle(() -> album().length == 1 && album()[0].length() == size);
        assertTrue(album()[0].getName().startsWith(id + "_1_"));
    }
}
