/*
 * Lists the subfolders of backupDir, each named by a device UID, and uses one BackupListAdapter
 * both for browsing and for checking rows to delete. load runs on every resume and after a delete,
 * and showRows toggles the empty prompt. The layout, load and onRowOpened are hooks that
 * VideoBackupExploreByDeviceActivity overrides to list one folder's files with the same edit and
 * delete flow. Each row's tag holds its File, which both the open path and the delete path cast
 * back.
 */
package com.bravora.modulemain.activity.backup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.BackupListAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.dialog.DeleteTipDialog;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The video backups on the phone, one row for each device that has some ("uid_key" is the NVR
 * that a new backup is made from): a row opens that device's backups, add makes a new backup,
 * edit checks rows to delete (after the delete tip) with all their files.
 */
@Route("com.bravora.modulemain.activity.VideoBackupExploreActivity")
public class VideoBackupExploreActivity extends BaseActivity {

    FrameLayout backFl;
    FrameLayout leftFl;
    TextView leftTv;
    FrameLayout rightFl;
    TextView rightTv;
    JARecyclerView mJARecyclerView;
    LinearLayout mPrompt;
    TextView mEmptyTv;
    LinearLayout bottomAddLl;
    TextView bottomAddTv;
    CardView bottomEditCv;
    ImageView deleteIv;
    TextView deleteTv;

    protected BackupListAdapter mAdapter;

    /**
     * @return the folder of the phone's video backups, one folder in it for each device
     */
    public static File backupDir() {
        // VideoRecordSearchActivity writes each backup into a subfolder of this folder named by
        // the device's UID.
        return new File(FileUtil.getAlbumDir(), "VideoBackup");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from getLayoutId so a subclass can supply its own. That layout may lack
        // the add bar, hence the null checks on bottomAddTv and bottomAddLl.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.video_backup_title));
        leftTv.setText(SrcStringManager.SRC_cancel);
        rightTv.setText(R.string.video_backup_edit);
        deleteTv.setText(SrcStringManager.SRC_delete);
        mEmptyTv.setText(R.string.video_backup_empty);
        if (bottomAddTv != null) {
            bottomAddTv.setText(R.string.video_backup_add);
        }
        mAdapter = new BackupListAdapter(this);
        mAdapter.setOnRowClickListener(new BackupListAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int position) {
                // While rows are being checked, a tap does not open the row.
                if (!mAdapter.isChecking()) {
                    onRowOpened(mAdapter.getRows().get(position));
                }
            }
        });
        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mJARecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up backups made or deleted in screens opened from here.
        load();
    }

    protected int getLayoutId() {
        return R.layout.main_activity_video_backup_explore;
    }

    /**
     * Lists the device folders that hold backups.
     */
    protected void load() {
        List<BackupListAdapter.Row> rows = new ArrayList<>();
        // listFiles returns null when the folder doesn't exist yet, which leaves the list empty
        // and shows the prompt.
        File[] dirs = backupDir().listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                String[] files = dir.list();
                // Skips plain files and folders with nothing in them; list() returns null for a
                // non-directory.
                if (!dir.isDirectory() || files == null || files.length == 0) {
                    continue;
                }
                // The folder name is a UID; when no device with that UID is in the list, the row
                // shows the raw name.
                DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(dir.getName());
                String name = wrapper != null ? wrapper.getInfo().getNickname() : dir.getName();
                // The folder goes in the tag for onRowOpened and onDelete.
                rows.add(new BackupListAdapter.Row(name, getString(R.string.video_backup_files, files.length), dir));
            }
        }
        showRows(rows);
    }

    protected void showRows(List<BackupListAdapter.Row> rows) {
        mAdapter.setRows(rows);
        mPrompt.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected void onRowOpened(BackupListAdapter.Row row) {
        Router.build("com.bravora.modulemain.activity.VideoBackupExploreByDeviceActivity")
                .with("uid_key", ((File) row.tag).getName()).go(this);
    }

    void onClickBack() {
        finish();
    }

    void onClickEdit(View view) {
        setChecking(true);
    }

    void onExitEdit(View view) {
        setChecking(false);
    }

    /**
     * In checking mode the cancel button replaces back, the edit button hides and the delete bar
     * replaces the add bar; false reverses each of these.
     */
    private void setChecking(boolean checking) {
        mAdapter.setChecking(checking);
        leftFl.setVisibility(checking ? View.VISIBLE : View.GONE);
        backFl.setVisibility(checking ? View.GONE : View.VISIBLE);
        rightFl.setVisibility(checking ? View.GONE : View.VISIBLE);
        bottomEditCv.setVisibility(checking ? View.VISIBLE : View.GONE);
        if (bottomAddLl != null) {
            bottomAddLl.setVisibility(checking ? View.GONE : View.VISIBLE);
        }
    }

    void addVideo(View view) {
        Router.build("com.bravora.modulemain.activity.VideoBackupConfigActivity")
                .with("uid_key", getIntent().getStringExtra("uid_key")).go(this);
    }

    /**
     * Asks before deleting the checked rows' files.
     */
    void onDelete(View view) {
        final List<BackupListAdapter.Row> checked = mAdapter.getChecked();
        // With nothing checked, no dialog is shown at all.
        if (checked.isEmpty()) {
            return;
        }
        final DeleteTipDialog dialog = new DeleteTipDialog(this);
        dialog.setListener(new DeleteTipDialog.OnItemClickListener() {
            @Override
            public void onClick(int which) {
                // Any other button only closes the dialog.
                if (which == CommonDialog.BUTTON_POSITIVE) {
                    for (BackupListAdapter.Row row : checked) {
                        delete((File) row.tag);
                    }
                    // Leaves edit mode and reloads, so the deleted rows drop out of the list.
                    setChecking(false);
                    load();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.tipTitleTv.setText(SrcStringManager.SRC_delete);
        dialog.tipContentTv.setText(R.string.video_backup_delete_content);
    }

    /**
     * Deletes the children first, depth-first, because File.delete does not remove a non-empty
     * folder. For a plain file listFiles returns null and the file is deleted at once.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
