/*
 * Tests the TF-card download flow from playback, through the chooser list, to the progress queue.
 * Each test counts the .mp4 files in the album folder and compares their lengths with what the
 * simulated camera's recordings of that day should produce. One test downloads a single recording.
 * One removes the item that is downloading from a two-item queue and expects only the second file.
 * One queues a second device's recording while the first device downloads and expects a file from
 * each. The static selectedList of BaseVideoDownloadActivity is the queue that the tests wait to
 * drain.
 */
package com.bravora.modulemain.activity.videodownload;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;
import com.bravora.modulemain.mvpdisplay.CommonDisplayActivityV3Test;
import com.bravora.modulemain.mvpdisplay.TFCardPlaybackTest;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.chenenyu.router.Router;
import com.stub.camera.CameraRecords;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Downloading a TF-card recording as a user does it from playback: the download button lists the
 * day's recordings, one is checked and downloaded into the album folder.
 */
public class TFCardVideoDownloadActivityTest extends HomeTestBase {

    /**
     * Works like the cloud test's album reader: it counts .mp4 files only and returns an empty
     * array where listFiles returns null.
     */
    private static File[] album() {
        File[] files = new File(FileUtil.getAlbumDir()).listFiles((dir, name) -> name.endsWith(".mp4"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void aRecordingOfTheDayIsDownloadedIntoTheAlbum() throws Exception {
        final String id = SimulatedCameras.FRONT_DOOR_ID;
        final CommonDisplayActivityV3 display = TFCardPlaybackTest.openPlayback("download@example.com", "Front door", id);
        // The download button is used only once the camera reports playback of channel 0.
        settle(() -> CameraRecords.isPlaying(id, 0));
        View root = display.getWindow().getDecorView();
        tap(CommonDisplayActivityV3Test.button(root.findViewById(R.id.playback_bottom_rv), R.string.display_function_download));

        final TFCardVideoDownloadActivity chooser = startedActivity(TFCardVideoDownloadActivity.class);
        final RecyclerView list = chooser.findViewById(R.id.recycler_view);
        // Waits until the adapter has items and the list has laid out rows, because the first row
        // is tapped below.
        settle(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // Floors the playback time to the start of its day, so records covers the whole day, from
        // today to today + 86399.
        int today = TFCardPlaybackTest.timeBar(display).getCurrentTimeInSecond() / 86400 * 86400;
        List<int[]> records = CameraRecords.recordsOf(SimulatedCameras.get(id), 0, today, today + 86399);
        assertEquals(records.size(), list.getAdapter().getItemCount());

        tap(list.getChildAt(0));
        tap(chooser.findViewById(R.id.common_title_right_tv));
        startedActivity(VideoDownloadProgressActivity.class);
        int[] first = records.get(0);
        // The expected length comes from the recording's span in seconds and
        // CameraRecords.BACKUP_BYTES_PER_SECOND. Their product is divided by 10, one is added, and
        // the result is multiplied by 10. The same formula is applied to the second recording in
        // the next test.
        final long size = (long) ((first[1] - first[0]) * CameraRecords.BACKUP_BYTES_PER_SECOND / 10 + 1) * 10;
        settle(() -> album().length == 1 && album()[0].length() == size);
        assertEquals(true, album()[0].getName().startsWith(id + "_1_"));
    }

    @Test
    public void aDownloadTakenOutOfTheQueueStopsAndLeavesNoFile() throws Exception {
        final String id = SimulatedCameras.FRONT_DOOR_ID;
        final CommonDisplayActivityV3 display = TFCardPlaybackTest.openPlayback("remove@example.com", "Front door", id);
        settle(() -> CameraRecords.isPlaying(id, 0));
        View root = display.getWindow().getDecorView();
        tap(CommonDisplayActivityV3Test.button(root.findViewById(R.id.playback_bottom_rv), R.string.display_function_download));
        final TFCardVideoDownloadActivity chooser = startedActivity(TFCardVideoDownloadActivity.class);
        final RecyclerView list = chooser.findViewById(R.id.recycler_view);
        // Two rows are needed, so the test waits for at least two laid-out children.
        settle(() -> list.getChildCount() > 1);
        tap(list.getChildAt(0));
        tap(list.getChildAt(1));
        tap(chooser.findViewById(R.id.common_title_right_tv));

        // the first, which is downloading, is checked and deleted from the queue
        VideoDownloadProgressActivity progress = startedActivity(VideoDownloadProgressActivity.class);
        RecyclerView queue = progress.findViewById(R.id.recycler_view);
        assertEquals(2, queue.getAdapter().getItemCount());
        // Row 0 is the item that began downloading first. Checking it and tapping delete_ll takes
        // it out of the queue.
        tap(queue.getChildAt(0));
        tap(progress.findViewById(R.id.delete_ll));
        assertEquals(1, queue.getAdapter().getItemCount());
        // The queue has drained once the static selectedList is empty. By then the second
        // recording must be the only file in the album.
        settle(() -> BaseVideoDownloadActivity.selectedList.isEmpty());
        assertEquals(1, album().length);
        // Recomputes the day range to pick the second recording. The single album file must match
        // that recording's length, which shows the removed download left no file.
        int[] second = CameraRecords.recordsOf(SimulatedCameras.get(id), 0,
                TFCardPlaybackTest.timeBar(display).getCurrentTimeInSecond() / 86400 * 86400,
                TFCardPlaybackTest.timeBar(display).getCurrentTimeInSecond() / 86400 * 86400 + 86399).get(1);
        assertEquals((long) ((second[1] - second[0]) * CameraRecords.BACKUP_BYTES_PER_SECOND / 10 + 1) * 10, album()[0].length());
    }

    /** The download list of the channel's recordings of the day, the first checked. */
    private static TFCardVideoDownloadActivity chooser(TFCardVideoDownloadActivity chooser) throws Exception {
        // Returns the same activity after checking its first row. Callers can wrap startedActivity
        // in it and tap start later.
        final RecyclerView list = chooser.findViewById(R.id.recycler_view);
        settle(() -> list.getChildCount() > 0);
        tap(list.getChildAt(0));
        return chooser;
    }

    @Test
    public void aRecordingOfASecondDeviceQueuedDuringADownloadComesFromThatDevice() throws Exception {
        // The seeded account has four devices; downloads come only from the NVR and Front door.
        sServer.devices().seedAccount("twodevices@example.com");
        MainActivity main = logInToHome("twodevices@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        // the NVR's list, as its playback opens it
        Router.build("com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity")
                .with("uid_key", SimulatedCameras.NVR_ID).with("channel", 0).go(main);
        // The router opens the chooser with the uid_key and channel extras that NVR playback
        // passes, so this chooser lists the NVR's channel 0.
        TFCardVideoDownloadActivity nvr = chooser(startedActivity(TFCardVideoDownloadActivity.class));
        final String id = SimulatedCameras.FRONT_DOOR_ID;
        // Front door's playback is opened from the same home screen, which gives a second chooser
        // while the NVR's stays open.
        CommonDisplayActivityV3 display = TFCardPlaybackTest.openPlayback(CommonDisplayActivityV3Test.open(main, "Front door"), id);
        settle(() -> CameraRecords.isPlaying(id, 0));
        tap(CommonDisplayActivityV3Test.button(display.getWindow().getDecorView().findViewById(R.id.playback_bottom_rv),
                R.string.display_function_download));
        TFCardVideoDownloadActivity camera = chooser(startedActivity(TFCardVideoDownloadActivity.class));

        // the NVR's recording is queued while the camera's downloads
        tap(camera.findViewById(R.id.common_title_right_tv));
        // The NVR's start is tapped after the camera's, so its recording joins the queue while the
        // camera's download is running.
        tap(nvr.findViewById(R.id.common_title_right_tv));
        // The test is done when the queue is empty and the album holds two files.
        settle(() -> BaseVideoDownloadActivity.selectedList.isEmpty() && album().length == 2);
        List<String> names = new ArrayList<>();
        for (File file : album()) {
            // Cuts each name after its last underscore, so a name such as A_1_B.mp4 becomes A_1_.
            // Both lists are sorted, so the check does not depend on which download finished
            // first.
            names.add(file.getName().substring(0, file.getName().lastIndexOf('_') + 1));
        }
        Collections.sort(names);
        List<String> expected = Arrays.asList(id + "_1_", SimulatedCameras.NVR_ID + "_1_");
        Collections.sort(expected);
        assertEquals(expected, names);
    }
}
