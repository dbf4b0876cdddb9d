/*
 * Reuses the parent's adapter, edit mode and delete flow, and changes only the layout, the rows
 * and what a tap does. load lists the files in one device's backup folder, and each row is tagged
 * with its File, so the parent's delete removes that single file.
 */
package com.bravora.modulemain.activity.backup;

import android.text.format.Formatter;

import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.BackupListAdapter;
import com.chenenyu.router.annotation.Route;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The video backups of one device ("uid_key"), newest first: edit checks them to delete.
 */
@Route("com.bravora.modulemain.activity.VideoBackupExploreByDeviceActivity")
public class VideoBackupExploreByDeviceActivity extends VideoBackupExploreActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_video_backup_explore_by_device;
    }

    @Override
    protected void load() {
        List<BackupListAdapter.Row> rows = new ArrayList<>();
        File[] files = new File(backupDir(), getIntent().getStringExtra("uid_key")).listFiles();
        if (files != null) {
            // Compares the text after the first underscore in reverse order. Names like
            // 1_<14-digit start time>.mp4 therefore sort newest first whatever the channel prefix,
            // since fixed-width digits compare correctly as text.
            Arrays.sort(files, (a, b) -> b.getName().substring(b.getName().indexOf('_') + 1)
                    .compareTo(a.getName().substring(a.getName().indexOf('_') + 1)));
            for (File file : files) {
                rows.add(new BackupListAdapter.Row(file.getName(), Formatter.formatShortFileSize(this, file.length()), file));
            }
        }
        showRows(rows);
    }

    /**
     * Left empty, so tapping a file does nothing.
     */
    @Override
    protected void onRowOpened(BackupListAdapter.Row row) {
    }
}
