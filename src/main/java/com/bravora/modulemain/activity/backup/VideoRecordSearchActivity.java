/*
 * Runs one record search when opened and lists the results in an adapter that stays in checking
 * mode. download copies the checked records into mQueue, and next starts a backup of the head. The
 * device reports back through onBackupProgress, which this activity receives as a JAConnectorV2
 * listener from onCreate to onDestroy. Only a final report (100 or more) or a negative one removes
 * the head on the UI thread and starts the next, so backups run one at a time until the queue is
 * empty.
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

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.BackupListAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import butterknife.ButterKnife;

/**
 * The recordings of an NVR's channel in a span ("uid_key", "channel", "start_time", "end_time"):
 * the user checks some (or all) and backs them up, one after the other, into the device's backup
 * folder on the phone.
 */
@Route("com.bravora.modulemain.activity.VideoRecordSearchActivity")
public class VideoRecordSearchActivity extends BaseActivity implements JAConnectorV2.BackupListener {

    FrameLayout backFl;
    FrameLayout leftFl;
    TextView leftTv;
    FrameLayout rightFl;
    TextView rightTv;
    JARecyclerView mJARecyclerView;
    LinearLayout mPrompt;
    TextView mEmptyTv;
    CardView mBottomCard;
    ImageView downloadIv;
    TextView downloadTv;
    TextView statusTv;

    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;
    private int mChannel;
    private BackupListAdapter mAdapter;
    /**
     * Set to GMT in onCreate, as in VideoBackupConfigActivity, so the seconds print with no zone
     * shift.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * The head is the record being backed up; a non-empty queue means a run is in progress.
     */
    private final List<EventProperty> mQueue = new ArrayList<>();
    /**
     * Size of the queue when the run started, used for the progress text.
     */
    private int mTotal;
    /**
     * Target file of the head's backup, removed if that backup fails.
     */
    private File mRunningFile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_video_record_search);
        ButterKnife.bind(this);
        mWrapper = DeviceListManager.getDefault().findDevice(getIntent().getStringExtra("uid_key"));
        mDevice = mWrapper.getDevice();
        mChannel = getIntent().getIntExtra("channel", 0);
        mFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        setBaseTitle(getString(R.string.video_backup_channel, mChannel + 1));
        leftTv.setText(SrcStringManager.SRC_cancel);
        leftFl.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.video_backup_select_all);
        downloadTv.setText(R.string.video_backup_download);
        mEmptyTv.setText(R.string.video_backup_no_record);
        mAdapter = new BackupListAdapter(this);
        // Rows here are only ever checked, never opened.
        mAdapter.setChecking(true);
        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mJARecyclerView.setAdapter(mAdapter);
        // Registered before any backup can start and removed in onDestroy.
        JAConnectorV2.getInstance().addBackupListener(this);
        search(getIntent().getIntExtra("start_time", 0), getIntent().getIntExtra("end_time", 0));
    }

    @Override
    protected void onDestroy() {
        JAConnectorV2.getInstance().removeBackupListener(this);
        super.onDestroy();
    }

    private void search(int start, int end) {
        final MonitorCamera camera = mDevice.getCamera(mChannel);
        // Connects only when the camera is neither connected nor connecting, so a connect already
        // under way is not repeated.
        if (!camera.isConnected() && !camera.isConnecting()) {
            camera.connect();
        }
        // The result may arrive off the UI thread, hence runOnUiThread before touching the
        // adapter.
        camera.getEvents().newSession().from(start).to(end).addListener(new SearchSessionCallback() {
            @Override
            public void onSearchResult(MonitorCamera searched, final int resultCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<BackupListAdapter.Row> rows = new ArrayList<>();
                        // Any non-zero result code leaves the list empty, which shows the
                        // no-record prompt.
                        if (resultCode == 0) {
                            for (EventProperty record : camera.getEvents().getAllRecords()) {
                                // Each row shows the record's start and end and is tagged with its
                                // EventProperty for download.
                                rows.add(new BackupListAdapter.Row(mFormat.format(record.getStartTime() * 1000L),
                                        mFormat.format(record.getEndTime() * 1000L), record));
                            }
                        }
                        mAdapter.setRows(rows);
                        mPrompt.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }).commit();
    }

    void onClickBack() {
        finish();
    }

    void cancel(View view) {
        mAdapter.checkAll(false);
    }

    void selectAll(View view) {
        mAdapter.checkAll(true);
    }

    /**
     * Backs the checked recordings up, one after the other.
     */
    void download(View view) {
        // A second tap during a run is ignored.
        if (!mQueue.isEmpty()) {
            return;
        }
        for (BackupListAdapter.Row row : mAdapter.getChecked()) {
            mQueue.add((EventProperty) row.tag);
        }
        // With nothing checked, mTotal is 0 and next at once shows the done text for 0.
        mTotal = mQueue.size();
        next();
    }

    private void next() {
        if (mQueue.isEmpty()) {
            statusTv.setText(getString(R.string.video_backup_done, mTotal));
            return;
        }
        // Counts the head as the current one: with mTotal 3 and 3 queued it shows 1 of 3, and
        // after one removal it shows 2 of 3.
        statusTv.setText(getString(R.string.video_backup_progress, mTotal - mQueue.size() + 1, mTotal));
        EventProperty record = mQueue.get(0);
        // One folder per device UID under backupDir, where VideoBackupExploreActivity looks for
        // backups.
        File dir = new File(VideoBackupExploreActivity.backupDir(), mWrapper.getUID());
        dir.mkdirs();
        SimpleDateFormat nameFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        nameFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The name is the 1-based channel, an underscore and the record's start as 14 digits,
        // which is the part the per-device list sorts on.
        mRunningFile = new File(dir, (mChannel + 1) + "_" + nameFormat.format(record.getStartTime() * 1000L) + ".mp4");
        // A non-zero return is handled like a failure report for this channel, so the file is
        // removed and the queue moves on.
        if (mDevice.startBackup(record.getStartTime(), record.getEndTime(), mRunningFile.getAbsolutePath(), mChannel, 0) != 0) {
            onBackupProgress(mDevice.getConnectKey(), mChannel, -1);
        }
    }

    @Override
    public void onBackupProgress(String connectKey, int channel, final int progress) {
        // Drops reports for other channels or devices and progress from 0 to 99; only completion
        // (100 or more) and failure (negative) go on.
        if (channel != mChannel || !connectKey.equals(mDevice.getConnectKey())
                || (progress >= 0 && progress < 100)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A report that arrives with no run in progress is ignored.
                if (mQueue.isEmpty()) {
                    return;
                }
                if (progress < 0) {
                    // A failed backup's partial file is removed; finished files stay.
                    mRunningFile.delete();
                }
                // Removing the head before calling next keeps the progress count correct.
                mQueue.remove(0);
                next();
            }
        });
    }
}
