/*
 * Setup ends with one cloud search over today's span, and `search()` fills `mRecords`, which
 * `RecordAdapter` reads to draw the rows. A tapped row hands its record to `play`, and the
 * pull-down refresh runs the same search again. Each search result is posted to the UI thread
 * before it touches `mRecords` or any view. The click handlers toggle the record list, and switch
 * orientation together with the date label.
 */
package com.bradelor.moduleperson.activity.cloud;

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
import android.widget.TextView;
import android.widget.Toast;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;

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
public class CloudRecordActivity extends BaseCloudRecordActivity implements SwipeRefreshLayout.OnRefreshListener {

    FrameLayout mTitleBarFl;
    FrameLayout mTitleBarRightFl;
    ImageView mTitleBarIv;
    FrameLayout mVideoFl;
    LinearLayout mOperateBarLl;
    ImageView mPlayOrPauseIv;
    TextView mSelectRecordTv;
    ImageView mFullScreenIv;
    LinearLayout mListLl;
    SwipeRefreshLayout swipeRefreshLayout;
    JARecyclerView mRecordRecyclerview;

    /**
     * Camera of the chosen channel, taken once in `onCreate`; every search reads its events
     * through it.
     */
    private MonitorCamera mCamera;
    /**
     * Rows of the list, newest first; replaced only inside the search callback on the UI thread,
     * and read directly by `RecordAdapter`.
     */
    private final List<EventProperty> mRecords = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_record);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_devicelist_cloud_video);
        // Without a player the rest of setup is skipped, so `mCamera` stays unset and no search
        // runs.
        if (openPlayer() == null) {
            return;
        }
        mCamera = mDevice.getCamera(mChannel);

        // `today()` is in seconds, hence the ×1000; the label is formatted in GMT, as the row
        // times are.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        mSelectRecordTv.setText(format.format(today() * 1000L));
        mRecordRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecordRecyclerview.setAdapter(new RecordAdapter());
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is shown for the first search; the callback turns it off on success and on
        // failure alike.
        swipeRefreshLayout.setRefreshing(true);
        search();
    }

    private void search() {
        final Events events = cloudEvents(mCamera);
        // The range ends `DAY - 1` seconds after the day's start, so it stops one second before
        // the next day begins and takes in none of the next day's records.
        events.newSession().from(today()).to(today() + DAY - 1).addListener(new SearchSessionCallback() {
            @Override
            public void onSearchResult(MonitorCamera camera, final int resultCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The answer can arrive while the screen is closing; its views are then
                        // left alone.
                        if (isFinishing()) {
                            return;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        // Cleared first, so a failed search leaves an empty list instead of the
                        // previous results.
                        mRecords.clear();
                        if (resultCode == 0) {
                            for (EventProperty record : events.getAllRecords()) {
                                // Inserting each record at index 0 reverses the order
                                // `getAllRecords` gives: A, B, C become C, B, A.
                                mRecords.add(0, record);
                            }
                        } else {
                            Toast.makeText(CloudRecordActivity.this, SrcStringManager.SRC_preview_playback_no_video, Toast.LENGTH_SHORT).show();
                        }
                        // Notified on both paths, so the list also redraws after it was only
                        // cleared.
                        mRecordRecyclerview.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        }).commit();
    }

    @Override
    public void onRefresh() {
        // Pull-down reruns the whole search; `search` itself turns the spinner off again.
        search();
    }

    void onClickSelectRerode(View view) {
        mListLl.setVisibility(mListLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Landscape hides the list and the date label; `onClickNorScreen` restores exactly these two
     * views together with portrait.
     */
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

    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * One formatter per adapter, set to GMT in the constructor, turns each record's start into
         * a time of day.
         */
        private final SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

        RecordAdapter() {
            mFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are plain TextViews built in code; the 16 dp padding is scaled by screen
            // density, e.g. 32 px at density 2.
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
            // Row text is the start time (seconds ×1000), two spaces, then the duration as
            // `clock()` renders it.
            final EventProperty record = mRecords.get(position);
            ((TextView) holder.itemView).setText(mFormat.format(record.getStartTime() * 1000L) + "  " + clock(record.getDuration()));
            // The listener captures this binding's record, so a recycled row plays its new record,
            // not the old one.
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
