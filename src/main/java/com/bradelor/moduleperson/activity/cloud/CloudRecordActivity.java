package com.bradelor.moduleperson.activity.cloud;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.cloud.JACloudEvent;
import com.bravora.modulemain.cloud.JACloudPlayer;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import butterknife.ButterKnife;

/**
 * The cloud recordings of a device's channel ("uid_key", "channel") of today, newest first, with
 * the cloud player above the list: a tapped recording plays, with its time and progress in the
 * operate bar; pause and resume, the record list shown or hidden, full screen (landscape, without
 * the list) and back to the normal screen. Pulling the list down searches again.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity")
public class CloudRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        FrameResultListener, OnPlayErrorListener {

    static final int DAY = 24 * 60 * 60;

    FrameLayout mTitleBarFl;
    FrameLayout mTitleBarRightFl;
    ImageView mTitleBarIv;
    FrameLayout mVideoFl;
    GLVideoDisplay mGLVideoDisplay;
    LinearLayout mOperateBarLl;
    ImageView mPlayOrPauseIv;
    TextView mCurrentTv;
    SeekBar mSeekBar;
    TextView mTotalTv;
    TextView mSelectRecordTv;
    ImageView mFullScreenIv;
    LinearLayout mListLl;
    SwipeRefreshLayout swipeRefreshLayout;
    JARecyclerView mRecordRecyclerview;

    private MonitorDevice mDevice;
    private MonitorCamera mCamera;
    private JACloudPlayer mPlayer;
    private int mChannel;
    private final List<EventProperty> mRecords = new ArrayList<>();
    private EventProperty mPlaying;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_record);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_devicelist_cloud_video);
        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(getIntent().getStringExtra("uid_key"));
        mChannel = getIntent().getIntExtra("channel", 0);
        if (wrapper == null || wrapper.getDevice() == null) {
            finish();
            return;
        }
        mDevice = wrapper.getDevice();
        mCamera = mDevice.getCamera(mChannel);
        mPlayer = new JACloudPlayer(mDevice);
        mDevice.attachPlayer(mGLVideoDisplay.hashCode(), mPlayer);
        mPlayer.bindSurfaceView(mGLVideoDisplay);
        mPlayer.setFrameResultListener(this);
        mPlayer.setOnPlayErrorListener(this);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        mSelectRecordTv.setText(format.format(today() * 1000L));
        mRecordRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecordRecyclerview.setAdapter(new RecordAdapter());
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(true);
        search();
    }

    /**
     * @return the start of today, the camera's local time written as UTC seconds
     */
    static int today() {
        return (int) ((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / 1000 / DAY * DAY);
    }

    static Events cloudEvents(MonitorCamera camera) {
        if (camera.getCloudEvent() == null) {
            camera.bindCloudEvent(new JACloudEvent());
        }
        return camera.getCloudEvent();
    }

    private void search() {
        final Events events = cloudEvents(mCamera);
        events.newSession().from(today()).to(today() + DAY - 1).addListener(new SearchSessionCallback() {
            @Override
            public void onSearchResult(MonitorCamera camera, final int resultCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        mRecords.clear();
                        if (resultCode == 0) {
                            for (EventProperty record : events.getAllRecords()) {
                                mRecords.add(0, record);
                            }
                        } else {
                            Toast.makeText(CloudRecordActivity.this, SrcStringManager.SRC_preview_playback_no_video, Toast.LENGTH_SHORT).show();
                        }
                        mRecordRecyclerview.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        }).commit();
    }

    @Override
    public void onRefresh() {
        search();
    }

    private void play(EventProperty record) {
        mPlayer.stop();
        mPlaying = record;
        mPlayer.getProperty()
                .put("PROP_CHANNEL", mChannel)
                .put(JACloudPlayer.PROP_CLOUD_EVENT, record)
                .commit();
        mPlayer.start();
        mSeekBar.setMax(record.getDuration());
        mSeekBar.setProgress(0);
        mCurrentTv.setText(clock(0));
        mTotalTv.setText(clock(record.getDuration()));
    }

    static String clock(int seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A frame of the playing recording (on the main thread): its time in ms.
     */
    @Override
    public void onFrame(long time, int end, int channel) {
        if (mPlaying == null) {
            return;
        }
        int played = (int) (time / 1000) - mPlaying.getStartTime();
        mSeekBar.setProgress(played);
        mCurrentTv.setText(clock(played));
    }

    @Override
    public void onPlayError(MonitorDevice device, int error, int channel) {
        showPlayError(this, mPlayer, error);
    }

    /**
     * On the main thread, unless the screen is closing: the player stops and the error is told
     * (an expired recording, a broken file, or a failed play).
     */
    static void showPlayError(final Activity activity, final JACloudPlayer player, final int error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                player.stop();
                Toast.makeText(activity, error == -100 ? SrcStringManager.SRC_cloud_recording_expired
                        : error == -70 ? SrcStringManager.SRC_cloud_video_corrupt
                        : SrcStringManager.SRC_preview_no_video_playback_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    void onClickPlayOrPause(View view) {
        if (mPlayer.isPaused()) {
            mPlayer.resume();
        } else if (mPlayer.isPlaying(mChannel)) {
            mPlayer.pause();
        } else if (mPlaying != null) {
            play(mPlaying);
        }
    }

    void onClickSelectRerode(View view) {
        mListLl.setVisibility(mListLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onClickFullScreen(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mListLl.setVisibility(View.GONE);
        mSelectRecordTv.setVisibility(View.GONE);
    }

    void onClickNorScreen(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mListLl.setVisibility(View.VISIBLE);
        mSelectRecordTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            mPlayer.stop();
            mDevice.dettachPlayer(mGLVideoDisplay.hashCode(), mPlayer);
            mPlayer.release();
        }
        super.onDestroy();
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

        RecordAdapter() {
            mFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setTextColor(0xFF333333);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final EventProperty record = mRecords.get(position);
            ((TextView) holder.itemView).setText(mFormat.format(record.getStartTime() * 1000L) + "  " + clock(record.getDuration()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(record);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRecords.size();
        }
    }
}
