/*
 * Keeps the chosen channel and span in fields, redraws three rows from them after every change,
 * and on search hands them to VideoRecordSearchActivity as router extras. Times are stored as the
 * phone's wall-clock time counted as if it were UTC. The GMT formatter and the GMT calendar in
 * toSeconds therefore read and write them with no further zone shift. The channel dialog and the
 * time dialog each write their fields and then call showRows.
 */
package com.bravora.modulemain.activity.backup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.BackupListAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.dialog.SelectChannelDialogV2;
import com.bravora.modulemain.dialog.SelectTimeDialog;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import butterknife.ButterKnife;

/**
 * What to back up from an NVR ("uid_key"): the channel (channel dialog) and the span, the start
 * day and time and then the end time (time dialog, in the phone's time); search lists the
 * channel's recordings of the span.
 */
@Route("com.bravora.modulemain.activity.VideoBackupConfigActivity")
public class VideoBackupConfigActivity extends BaseActivity {

    FrameLayout mCommonTitleRightFl;
    TextView mCommonTitleRightTv;
    JARecyclerView mJARecyclerView;

    private DeviceWrapper mWrapper;
    private BackupListAdapter mAdapter;
    /**
     * Set to GMT in onCreate, so printing the stored seconds shows the local wall time they
     * encode.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Zero-based channel index as picked in the channel dialog; the rows show it plus one.
     */
    private int mChannel;
    /** The span, as the phone's local time written as UTC seconds. */
    private int mStartTime;
    private int mEndTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_video_backup_config);
        ButterKnife.bind(this);
        mWrapper = DeviceListManager.getDefault().findDevice(getIntent().getStringExtra("uid_key"));
        mFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        setBaseTitle(getString(R.string.video_backup_add));
        mCommonTitleRightTv.setText(SrcStringManager.SRC_search);
        long nowMillis = System.currentTimeMillis();
        // Adds the zone offset so the seconds read as local wall time in UTC: with an offset of +8
        // h, 00:30 local is 16:30 UTC the day before, and adding 28800 s makes the UTC reading
        // 00:30.
        int now = (int) ((nowMillis + TimeZone.getDefault().getOffset(nowMillis)) / 1000);
        // Integer division drops the seconds of the day and lands on local midnight: 100000 /
        // 86400 = 1, and 1 * 86400 = 86400. So the default span runs from the start of today to
        // now.
        mStartTime = now / 86400 * 86400;
        mEndTime = now;
        mAdapter = new BackupListAdapter(this);
        mAdapter.setOnRowClickListener(new BackupListAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int position) {
                // Position 0 is the channel row that showRows builds first; rows 1 and 2 both open
                // the time dialog, which sets start and end in one pass.
                if (position == 0) {
                    showChannelDialog();
                } else {
                    showTimeDialog();
                }
            }
        });
        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mJARecyclerView.setAdapter(mAdapter);
        showRows();
    }

    private void showRows() {
        List<BackupListAdapter.Row> rows = new ArrayList<>();
        rows.add(new BackupListAdapter.Row(getString(R.string.video_backup_channel, mChannel + 1), null, null));
        // Multiplying by 1000L makes the product a long, since seconds times 1000 overflow an int.
        rows.add(new BackupListAdapter.Row(getString(R.string.video_backup_start, mFormat.format(mStartTime * 1000L)), null, null));
        rows.add(new BackupListAdapter.Row(getString(R.string.video_backup_end, mFormat.format(mEndTime * 1000L)), null, null));
        mAdapter.setRows(rows);
    }

    private void showChannelDialog() {
        final SelectChannelDialogV2 dialog = new SelectChannelDialogV2(this);
        dialog.setOnItemChannelListener(new SelectChannelDialogV2.OnItemChannelListener() {
            @Override
            public void onItemChannel(View view, SelectChannelDialogV2.ItemInfo channelInfo, int position) {
                // position indexes the items built below, one per channel in order, so it is the
                // zero-based channel.
                mChannel = position;
                showRows();
            }
        });
        dialog.show();
        List<SelectChannelDialogV2.ItemInfo> items = new ArrayList<>();
        // Items are titled channel 1 to getChannelCount(), the same text as the channel row.
        for (int i = 0; i < mWrapper.getChannelCount(); i++) {
            SelectChannelDialogV2.ItemInfo item = new SelectChannelDialogV2.ItemInfo();
            item.setTitle(getString(R.string.video_backup_channel, i + 1));
            items.add(item);
        }
        dialog.setData(items);
        // Marks the current channel as selected when the dialog opens.
        dialog.setSelectedItem(mChannel);
    }

    /**
     * Start day, start time, end time, one after the other in the same dialog.
     */
    private void showTimeDialog() {
        final SelectTimeDialog dialog = new SelectTimeDialog(this);
        // Holds the year, the month (1-based) and the day from the first step for the two later
        // steps; it is an array because the listener can only capture final locals.
        final int[] day = new int[3];
        dialog.setListener(new SelectTimeDialog.OnClickListener() {
            @Override
            public void onClickConfirm(int status) {
                int first = dialog.getValue(SelectTimeDialog.FIRST_POSITION);
                int second = dialog.getValue(SelectTimeDialog.SECOND_POSITION);
                int three = dialog.getValue(SelectTimeDialog.THREE_POSITION);
                // status names the confirmed step. Each confirm reads the dialog's three values,
                // which mean the date after STATUS_START_YEAR and hour, minute and second after
                // the two time steps.
                if (status == SelectTimeDialog.STATUS_START_YEAR) {
                    day[0] = first;
                    day[1] = second;
                    day[2] = three;
                } else if (status == SelectTimeDialog.STATUS_START_DAY) {
                    mStartTime = toSeconds(day, first, second, three);
                } else if (status == SelectTimeDialog.STATUS_END_DAY) {
                    // The end time reuses the start's day, so the span never crosses midnight. The
                    // dialog is closed and the rows redrawn only after this third step.
                    mEndTime = toSeconds(day, first, second, three);
                    dialog.dismiss();
                    showRows();
                }
            }

            @Override
            public void onHandleNextDone(int nextStatus) {
            }
        });
        dialog.show();
        // Starts the sequence at the date step.
        dialog.updateStatus(SelectTimeDialog.STATUS_START_YEAR, true);
    }

    /**
     * Reads the fields in a GMT calendar, so they turn into the same wall-time-as-UTC seconds as
     * mStartTime. clear() zeroes the milliseconds and any leftover fields, and the month is
     * lowered by one because Calendar months start at 0. Example: hour 8, minute 30, second 0
     * gives that day's midnight plus 30600.
     */
    private static int toSeconds(int[] day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.clear();
        calendar.set(day[0], day[1] - 1, day[2], hour, minute, second);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    void onClickBack() {
        finish();
    }

    void onSearch(View view) {
        // An empty or reversed span is ignored without any message.
        if (mEndTime <= mStartTime) {
            return;
        }
        // VideoRecordSearchActivity's onCreate reads these extras; uid_key comes from the wrapper
        // found in onCreate.
        Router.build("com.bravora.modulemain.activity.VideoRecordSearchActivity")
                .with("uid_key", mWrapper.getUID()).with("channel", mChannel)
                .with("start_time", mStartTime).with("end_time", mEndTime).go(this);
    }
}
