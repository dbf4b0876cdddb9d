/*
 * Walks an NVR's video backup through its screens, driven by taps on real views. It logs into the
 * home screen with the simulated devices and opens the backup explorer for the NVR, which shows
 * its empty prompt. It picks channel 2 and a 40-minute span of yesterday, then searches the
 * records and backs up the one found. It checks the file written under the backup directory. It
 * then reopens the explorer, drills into the NVR's files and deletes the backup, which brings the
 * empty prompt back.
 */
package com.bravora.modulemain.activity.backup;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.SelectTimeDialog;
import com.stub.camera.CameraRecords;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * NVR video backup as a user makes one: search a channel's recordings of a span, back one up to
 * the phone, find it among the backups and delete it.
 */
public class VideoBackupExploreActivityTest extends HomeTestBase {

    /**
     * Seconds in a day; multiplied by 1000L below to give milliseconds.
     */
    private static final int DAY = 24 * 60 * 60;

    @Test
    public void aChannelsRecordingIsBackedUpBrowsedAndDeleted() throws Exception {
        // The account must exist on the simulated server before logging in, and every device must
        // reach its expected state before the backup screens query it.
        sServer.devices().seedAccount("backup@example.com");
        awaitDevices(logInToHome("backup@example.com"), "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        String nvr = SimulatedCameras.NVR_ID;
        // The explorer reads the device id from the "uid_key" extra; the same intent is reused
        // below to reopen the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoBackupExploreActivity.class)
                .putExtra("uid_key", nvr);
        VideoBackupExploreActivity explore = Robolectric.buildActivity(VideoBackupExploreActivity.class, intent).setup().get();
        // No backups exist yet, so the explorer shows its empty prompt instead of a list.
        assertTrue(explore.findViewById(R.id.prompt_ll).isShown());

        tap(explore.findViewById(R.id.bottom_add_tv));
        VideoBackupConfigActivity config = startedActivity(VideoBackupConfigActivity.class);
        RecyclerView rows = config.findViewById(R.id.recycler_view);
        // channel 2
        tap(rows.getChildAt(0));
        Dialog channels = ShadowDialog.getLatestDialog();
        RecyclerView channelList = channels.findViewById(R.id.recycler_view);
        tap(channelList.getChildAt(1).findViewById(R.id.item_bg_ll));
        tap(channels.findViewById(R.id.dialog_confirm_tv));
        // The row's second child holds the chosen value as its first child.
        assertEquals("Channel 2", ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(0)).getText().toString());

        // yesterday from 13:00:00 to 13:40:00
        tap(rows.getChildAt(1));
        SelectTimeDialog time = (SelectTimeDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Adding the raw zone offset and reading the fields in GMT gives the local calendar date,
        // ignoring daylight saving; subtracting a day gives yesterday.
        yesterday.setTimeInMillis(System.currentTimeMillis() + TimeZone.getDefault().getRawOffset() - DAY * 1000L);
        // Calendar.MONTH counts from 0, while the dialog takes the month counting from 1, hence
        // the +1.
        time.updateSelected(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH));
        // The dialog moves through three steps, date, start time and end time, each confirmed with
        // the next button; after the third it closes.
        tap(time.findViewById(R.id.dialog_next_tv));
        time.updateSelected(13, 0, 0);
        tap(time.findViewById(R.id.dialog_next_tv));
        time.updateSelected(13, 40, 0);
        tap(time.findViewById(R.id.dialog_next_tv));
        assertFalse(time.isShowing());

        tap(config.findViewById(R.id.common_title_right_fl));
        VideoRecordSearchActivity search = startedActivity(VideoRecordSearchActivity.class);
        final RecyclerView records = search.findViewById(R.id.recycler_view);
        // The search runs asynchronously, so this waits until exactly one record is both in the
        // adapter and laid out as a child.
        settle(() -> records.getAdapter().getItemCount() == 1 && records.getChildCount() == 1);
        tap(search.findViewById(R.id.common_title_right_tv));
        tap(search.findViewById(R.id.bottom_cv));
        final TextView status = search.findViewById(R.id.status_tv);
        // Success is read from the status line, which shows the done string formatted with a count
        // of 1.
        settle(() -> search.getString(R.string.video_backup_done, 1).equals(status.getText().toString()));
        // Backups are stored in a folder named by the device id inside the backup directory.
        final File[] backups = new File(VideoBackupExploreActivity.backupDir(), nvr).listFiles();
        assertEquals(1, backups.length);
        // Since 1800 is a multiple of 10, the /10*10 leaves the product unchanged, so the expected
        // size is 1800 seconds' worth of bytes plus 10.
        assertEquals(1800 * CameraRecords.BACKUP_BYTES_PER_SECOND / 10 * 10 + 10, backups[0].length());

        // the backups: the NVR's row, its file, deleted
        explore = Robolectric.buildActivity(VideoBackupExploreActivity.class, intent).setup().get();
        RecyclerView devices = explore.findViewById(R.id.recycler_view);
        assertEquals(1, devices.getAdapter().getItemCount());
        tap(devices.getChildAt(0));
        VideoBackupExploreByDeviceActivity files = startedActivity(VideoBackupExploreByDeviceActivity.class);
        RecyclerView fileList = files.findViewById(R.id.recycler_view);
        assertEquals(1, fileList.getAdapter().getItemCount());
        // The title's right button switches the file list into selection mode; the row tap then
        // selects the file, and the bottom button asks for a delete confirmation.
        tap(files.findViewById(R.id.common_title_right_fl));
        tap(fileList.getChildAt(0));
        tap(files.findViewById(R.id.bottom_edit_cv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv));
        assertFalse(backups[0].exists());
        assertTrue(files.findViewById(R.id.prompt_ll).isShown());
    }
}
