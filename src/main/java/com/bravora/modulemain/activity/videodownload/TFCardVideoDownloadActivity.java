/*
 * Lists one day of recordings of a device channel and queues the checked ones for download.
 * onCreate rounds the chosen time down to the start of the day, shows that day as the title and
 * loads records through events(), either from what the Events already holds or by a new search
 * over the day. showRecords keeps mRecords and the adapter's items in the same order, which
 * onDownloadClicked relies on to pair each checked item with its recording before calling
 * download(). Subclasses change where records come from and how they are downloaded by overriding
 * events() and download().
 */
package com.bravora.modulemain.activity.videodownload;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.VideoDownloadProgressAdapter;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;
import com.bravora.modulemain.pojo.RecordItemInfoV3;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The TF-card recordings of the day that playback showed ("key_select_info_time", ms), of the
 * device ("uid_key") and channel: the user checks the ones to download, and the download item
 * queues them and opens the progress screen.
 */
@Route("com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity")
public class TFCardVideoDownloadActivity extends BaseVideoDownloadActivity {

    /**
     * Seconds in one day (86400).
     */
    private static final int DAY = 24 * 60 * 60;

    private DeviceWrapper mWrapper;
    private int mChannel;
    private VideoDownloadProgressAdapter mAdapter;
    /**
     * Index-aligned with the adapter's items: entry i is the recording of item i.
     */
    private List<EventProperty> mRecords = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_tfcard_video_download);
        mWrapper = DeviceListManager.getDefault().findDevice(getIntent().getStringExtra("uid_key"));
        mChannel = getIntent().getIntExtra("channel", 0);
        // Without the extra the current time is used, i.e. today.
        long time = getIntent().getLongExtra("key_select_info_time", System.currentTimeMillis());
        // Epoch seconds rounded down to a multiple of DAY, i.e. midnight UTC; e.g. 1000000000000
        // ms gives 1000000000 s, which is 11574 whole days, so 999993600.
        int dayStart = (int) (time / 1000 / DAY * DAY);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // GMT matches the UTC day of dayStart, so the title shows that day and not the one in the
        // phone's zone.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Multiplying by 1000L does the math in long, so converting back to milliseconds cannot
        // overflow int.
        setBaseTitle(format.format(dayStart * 1000L));
        findViewById(R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.common_title_right_fl).setVisibility(View.VISIBLE);
        TextView download = findViewById(R.id.common_title_right_tv);
        download.setText(R.string.display_function_download);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownloadClicked();
            }
        });

        JARecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VideoDownloadProgressAdapter(this);
        list.setAdapter(mAdapter);
        loadRecords(dayStart);
    }

    private void loadRecords(int dayStart) {
        final MonitorCamera camera = mWrapper.getDevice().getCamera(mChannel);
        final Events events = events(camera);
        // If the Events already reports records near dayStart (window 120), they are shown without
        // a new search.
        if (events.hasRecordFoundInXSecond(dayStart, 120)) {
            showRecords(events.getAllRecords());
            return;
        }
        // The whole day: from its first second to the last second before the next day.
        events.newSession().from(dayStart).to(dayStart + DAY - 1).addListener(new SearchSessionCallback() {
            @Override
            public void onSearchResult(MonitorCamera searched, final int resultCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An answer that arrives while the screen is closing is ignored.
                        if (isFinishing()) {
                            return;
                        }
                        // 0 means the search succeeded; any other code shows a no-video toast and
                        // leaves the list as it was.
                        if (resultCode == 0) {
                            showRecords(events.getAllRecords());
                        } else {
                            Toast.makeText(TFCardVideoDownloadActivity.this, SrcStringManager.SRC_preview_playback_no_video, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).commit();
    }

    /**
     * @return the recordings that the screen lists: those on the camera's card
     */
    protected Events events(MonitorCamera camera) {
        return camera.getEvents();
    }

    /**
     * Queues the chosen items, made from the recordings at the same place of records.
     */
    protected void download(DeviceWrapper wrapper, int channel, List<RecordItemInfoV3> chosen,
                            List<EventProperty> records) {
        startDownload(wrapper.getDevice(), channel, wrapper.getUID(), chosen);
    }

    private void showRecords(List<EventProperty> records) {
        // A copy made in the same order as the items built below, which keeps both lists aligned.
        mRecords = new ArrayList<>(records);
        List<RecordItemInfoV3> items = new ArrayList<>();
        for (EventProperty record : records) {
            items.add(new RecordItemInfoV3(record.getStartTime(), record.getEndTime(), record.getEventType()));
        }
        mAdapter.setData(items);
    }

    private void onDownloadClicked() {
        List<RecordItemInfoV3> chosen = new ArrayList<>();
        List<EventProperty> records = new ArrayList<>();
        List<RecordItemInfoV3> items = mAdapter.getResourceList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                // Unchecked as it is taken, so the next tap does not queue it again;
                // notifyDataSetChanged below redraws the boxes.
                items.get(i).setChecked(false);
                chosen.add(items.get(i));
                // Same index as the item, since mRecords and the items were built from one list in
                // one loop.
                records.add(mRecords.get(i));
            }
        }
        // Nothing checked: no download starts and the progress screen does not open.
        if (chosen.isEmpty()) {
            return;
        }
        mAdapter.notifyDataSetChanged();
        download(mWrapper, mChannel, chosen, records);
        Router.build("com.bravora.modulemain.activity.videodownload.VideoDownloadProgressActivity").go(this);
    }
}
