package com.bravora.modulemain.activity.videodownload;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.CommonDisplayActivityV3Test;
import com.bravora.modulemain.mvpdisplay.TFCardPlaybackTest;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.stub.camera.CameraRecords;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Downloading a TF-card recording as a user does it from playback: the download button lists the
 * day's recordings, one is checked and downloaded into the album folder.
 */
public class TFCardVideoDownloadActivityTest extends HomeTestBase {

    private static File[] album() {
        File[] files = new File(FileUtil.getAlbumDir()).listFiles((dir, name) -> name.endsWith(".mp4"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void aRecordingOfTheDayIsDownloadedIntoTheAlbum() throws Exception {
        final String id = SimulatedCameras.FRONT_DOOR_ID;
        final CommonDisplayActivityV3 display = TFCardPlaybackTest.openPlayback("download@example.com", "Front door", id);
        settle(() -> CameraRecords.isPlaying(id, 0));
        View root = display.getWindow().getDecorView();
        tap(CommonDisplayActivityV3Test.button(root.findViewById(R.id.playback_bottom_rv), R.string.display_function_download));

        final TFCardVideoDownloadActivity chooser = startedActivity(TFCardVideoDownloadActivity.class);
        final RecyclerView list = chooser.findViewById(R.id.recycler_view);
        settle(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        int today = TFCardPlaybackTest.timeBar(display).getCurrentTimeInSecond() / 86400 * 86400;
        List<int[]> records = CameraRecords.recordsOf(SimulatedCameras.get(id), 0, today, today + 86399);
        assertEquals(records.size(), list.getAdapter().getItemCount());

        tap(list.getChildAt(0));
        tap(chooser.findViewById(R.id.common_title_right_tv));
        startedActivity(VideoDownloadProgressActivity.class);
        int[] first = records.get(0);
        final long size = (long) ((first[1] - first[0]) * CameraRecords.BACKUP_BYTES_PER_SECOND / 10 + 1) * 10;
        settle(() -> album().length == 1 && album()[0].length() == size);
        assertEquals(true, album()[0].getName().startsWith(id + "_1_"));
    }
}
