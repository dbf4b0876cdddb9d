/*
 * `showDay` drives the screen. It stops any recording and the player, resets the labels and the
 * time line for one GMT day, and searches that day's cloud records. If the answer still matches
 * the current channel and day, it lays the records on the time line and plays the last. The time
 * line then follows playback through `play` and `onFrame`, and ending a drag plays the record
 * under it. The day buttons, the date picker and the channel dialog all lead back to `showDay`.
 * Snapshots and recordings go into the album directory under names from `albumFile`, and
 * `onDestroy` ends an open recording.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.widget.DateTimeBarViewV3;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import butterknife.ButterKnife;

/**
 * The cloud recordings of a device ("uid_key", "channel") day by day on a time line, played on the
 * cloud player: the day's newest plays once found, moving the time line plays the one there;
 * the previous and next day (up to today) or a picked date, another channel, pause and resume,
 * snapshot and recording into the album, sound, full screen (landscape with its own buttons) and
 * back, and the channel's cloud service.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02")
public class CloudRecordActivity02 extends BaseCloudRecordActivity {

    RelativeLayout mTitleBackFl;
    LinearLayout mHorFunctionLl;
    ImageView mVideoIv;
    ImageView mHorVideoIv;
    ImageView mVoiceIv;
    ImageView mHorVoiceIv;
    ImageView mExitFullScreenIv;
    FrameLayout mVideoFl;
    LinearLayout mCenterLl;
    FrameLayout mTimeLl;
    LinearLayout mOperateBarLl;
    ImageView mPlayOrPauseIv;
    ImageView mFullScreenIv;
    TextView mTitleTv;
    TextView mChannelTv;
    LinearLayout mTimeControlLl;
    TextView mCurrentTimeTv;
    TextView mTotalTimeTv;
    ImageView mNextDayIv;
    ProgressBar mLoadingPb;
    FrameLayout mTimeLineFl;

    /**
     * Device returned by `openPlayer`; supplies the title, the channel count, the UID used in file
     * names and the service screen link.
     */
    private DeviceWrapper mWrapper;
    /**
     * Built in code and added into `mTimeLineFl`, so it only exists once `openPlayer` succeeded.
     */
    private DateTimeBarViewV3 mTimeBar;
    /**
     * Start of the shown day in seconds; late search results are checked against it.
     */
    private int mDay;
    /**
     * Path of the open recording, or null when none; it doubles as the recording flag for the
     * buttons and `onDestroy`.
     */
    private String mRecordFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_record02);
        ButterKnife.bind(this);
        bindBack();
        mWrapper = openPlayer();
        // Without a player nothing below is set up: no time bar and no search.
        if (mWrapper == null) {
            return;
        }
        mTitleTv.setText(mWrapper.getInfo().getNickname());

        mTimeBar = new DateTimeBarViewV3(this);
        mTimeLineFl.addView(mTimeBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mTimeBar.setOnTimeBarMoveListener(new DateTimeBarViewV3.OnTimeBarMoveListener() {
            @Override
            public void onTimeBarMove(int timeInSecond) {
            }

            @Override
            public void onTimeBarScale(int progress, boolean fromScrollChanged) {
            }

            @Override
            public void onTimeBarMoveStop() {
                // Only the end of a drag picks a record; a time with no record under it leaves
                // playback as it was.
                EventProperty record = events().find(mTimeBar.getCurrentTimeInSecond());
                if (record != null) {
                    play(record);
                }
            }
        });
        showDay(today());
    }

    private Events events() {
        // Looked up on each call, so a channel switch in `onClickedChannel` takes effect with no
        // other state to update.
        return cloudEvents(mDevice.getCamera(mChannel));
    }

    private void stopRecord() {
        // Does nothing when not recording; otherwise it ends the recording and clears both record
        // buttons (portrait and landscape).
        if (mRecordFile != null) {
            mPlayer.stopRecording(mChannel, false);
            mRecordFile = null;
            mVideoIv.setSelected(false);
            mHorVideoIv.setSelected(false);
        }
    }

    private void showDay(int day) {
        stopRecord();
        mDay = day;
        // Playback and `mPlaying` are cleared before the search, so nothing from the previous day
        // keeps playing while the new day loads.
        mPlayer.stop();
        mPlaying = null;
        // `mChannel` is 0-based; the label counts from 1.
        mChannelTv.setText(getString(R.string.person_order_channel, mChannel + 1));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        mCurrentTimeTv.setText(format.format(day * 1000L));
        // The next-day button is enabled only while the shown day is before today.
        mNextDayIv.setEnabled(day < today());
        mTimeBar.clearBlock();
        mTimeBar.setCurrentTime(day);
        mTotalTimeTv.setText("");
        mLoadingPb.setVisibility(View.VISIBLE);
        final Events events = events();
        // From the day's start to `DAY - 1` seconds later: exactly one day, without the next day's
        // first second.
        events.newSession().from(day).to(day + DAY - 1).addListener(new SearchSessionCallback() {
            @Override
            public void onSearchResult(MonitorCamera camera, final int resultCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Searches are not cancelled, so a late answer for another day or channel
                        // is dropped here; e.g. after two quick taps on previous day, the first
                        // answer's day no longer equals `mDay`.
                        if (isFinishing() || camera != mDevice.getCamera(mChannel) || day != mDay) {
                            return;
                        }
                        mLoadingPb.setVisibility(View.GONE);
                        List<EventProperty> records = events.getAllRecords();
                        // A failure and an empty day are treated alike: a toast, the spinner gone,
                        // the time line left empty.
                        if (resultCode != 0 || records.isEmpty()) {
                            Toast.makeText(CloudRecordActivity02.this, SrcStringManager.SRC_preview_playback_no_video, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mTimeBar.setBlock(records);
                        mTotalTimeTv.setText(clock(events.getSecondDuration()));
                        // The last record returned is played; through `play` the bar also jumps to
                        // its start.
                        play(records.get(records.size() - 1));
                    }
                });
            }
        }).commit();
    }

    @Override
    void play(EventProperty record) {
        // Base playback runs first, then the time line jumps to the record's start in seconds.
        super.play(record);
        mTimeBar.setCurrentTime(record.getStartTime());
    }

    @Override
    public void onFrame(long time, int end, int channel) {
        super.onFrame(time, end, channel);
        if (mPlaying != null) {
            // Frame time is in milliseconds and the bar works in seconds; while `mPlaying` is
            // null, as right after `showDay`, frames leave the bar where `showDay` put it.
            mTimeBar.setCurrentTime((int) (time / 1000));
        }
    }

    void onClickedPreIv(View view) {
        showDay(mDay - DAY);
    }

    void onClickedNextIv(View view) {
        // Repeats the disabled button's rule, so the shown day never moves past today.
        if (mDay < today()) {
            showDay(mDay + DAY);
        }
    }

    void onClickSelectTime(View view) {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // The picker opens on the shown day, read in GMT as the search days are.
        day.setTimeInMillis(mDay * 1000L);
        DatePickerDialog picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                // `clear()` zeroes the time fields, so `picked` is that date's midnight in GMT;
                // the picker's month is 0-based, like Calendar's.
                picked.clear();
                picked.set(year, month, dayOfMonth);
                // Converted to seconds and capped at `today()`: picking a future date shows today.
                showDay((int) Math.min(picked.getTimeInMillis() / 1000, today()));
            }
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.show();
    }

    void onClickedChannel(View view) {
        // A single-channel device gets no dialog.
        if (mWrapper.getChannelCount() <= 1) {
            return;
        }
        String[] items = new String[mWrapper.getChannelCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = getString(R.string.person_order_channel, i + 1);
        }
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Recording stops while `mChannel` still names the channel it runs on; `showDay`
                // then reloads the same day on the new channel.
                stopRecord();
                mChannel = which;
                showDay(mDay);
            }
        }).show();
    }

    void onClickCapture(View view) {
        // A snapshot is taken only while a record is chosen.
        if (mPlaying == null) {
            return;
        }
        mPlayer.capture(albumFile(".jpg"), mChannel, 0);
    }

    void onClickRecord(View view) {
        // A second tap stops the recording. A first tap starts one only when the player is playing
        // this channel, so otherwise both buttons stay off.
        if (mRecordFile != null) {
            mPlayer.stopRecording(mChannel, false);
            mRecordFile = null;
        } else if (mPlayer.isPlaying(mChannel)) {
            mRecordFile = albumFile(".mp4");
            mPlayer.startRecording(mRecordFile, mChannel);
        }
        mVideoIv.setSelected(mRecordFile != null);
        mHorVideoIv.setSelected(mRecordFile != null);
    }

    private String albumFile(String suffix) {
        File dir = new File(FileUtil.getAlbumDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        // The name is the UID, the 1-based channel and the local time to the second, e.g.
        // UID_2_<yyyyMMddHHmmss>.mp4. Two files with the same suffix made within the same second
        // share a name.
        return new File(dir, mWrapper.getUID() + "_" + (mChannel + 1) + "_" + format.format(System.currentTimeMillis()) + suffix).getAbsolutePath();
    }

    void onClickVoice(View view) {
        // Toggles sound, then reads the state back for both sound buttons.
        mPlayer.enableAudio(!mPlayer.isAudioEnabled());
        mVoiceIv.setSelected(mPlayer.isAudioEnabled());
        mHorVoiceIv.setSelected(mPlayer.isAudioEnabled());
    }

    void onClickFullScreen(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Landscape swaps the centre and time panels for the landscape button row;
        // `onClickExitFullScreen` reverses exactly these views.
        mHorFunctionLl.setVisibility(View.VISIBLE);
        mCenterLl.setVisibility(View.GONE);
        mTimeLl.setVisibility(View.GONE);
    }

    void onClickExitFullScreen(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mHorFunctionLl.setVisibility(View.GONE);
        mCenterLl.setVisibility(View.VISIBLE);
        mTimeLl.setVisibility(View.VISIBLE);
    }

    void onClickCloudService(View view) {
        // Opens the service screen for the channel currently shown.
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudServiceActivity")
                .with("uid_key", mWrapper.getUID()).with("channel", mChannel).go(this);
    }

    @Override
    protected void onDestroy() {
        // `mPlayer` may be null when `openPlayer` failed; an open recording is ended before the
        // base teardown.
        if (mPlayer != null && mRecordFile != null) {
            mPlayer.stopRecording(mChannel, false);
        }
        super.onDestroy();
    }
}
