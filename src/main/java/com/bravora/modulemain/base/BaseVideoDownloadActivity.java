package com.bravora.modulemain.base;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.activity.videodownload.CloudRecordDownload;
import com.bravora.modulemain.event.DownloadProcessRemoveEvent;
import com.bravora.modulemain.event.DownloadResultEvent;
import com.bravora.modulemain.pojo.RecordItemInfoV3;
import com.bravora.modulemain.utils.JAEventBus;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the screens that choose recordings to download. The chosen ones wait in
 * {@link #selectedList} and are downloaded one after the other from the device (or, for cloud
 * recordings, from the cloud: {@link CloudRecordDownload}) into the album
 * folder (named after the device, channel and start time, ".mp4"); each end is posted as a
 * {@link DownloadResultEvent}, and a {@link DownloadProcessRemoveEvent} takes items out.
 */
public class BaseVideoDownloadActivity extends BaseActivity {

    /**
     * The downloads in the queue, the running one first.
     */
    public static final List<RecordItemInfoV3> selectedList = new CopyOnWriteArrayList<>();

    private static final Queue sQueue = new Queue();

    /**
     * Adds the recordings of the device's channel to the queue; the first starts at once when
     * none runs.
     */
    protected void startDownload(MonitorDevice device, int channel, String uid, List<RecordItemInfoV3> items) {
        sQueue.add(device, channel, uid, items);
    }

    /**
     * As {@link #startDownload(MonitorDevice, int, String, List)} for cloud recordings: each item
     * is downloaded from the cloud event at the same place of events.
     */
    protected void startDownload(MonitorDevice device, int channel, String uid, List<RecordItemInfoV3> items,
                                 List<CloudEventProperty> events) {
        sQueue.addCloud(items, events);
        sQueue.add(device, channel, uid, items);
    }

    /**
     * The device, channel and uid that a waiting item was queued with.
     */
    private static final class Source {
        final MonitorDevice device;
        final int channel;
        final String uid;

        Source(MonitorDevice device, int channel, String uid) {
            this.device = device;
            this.channel = channel;
            this.uid = uid;
        }
    }

    private static final class Queue implements JAConnectorV2.BackupListener, CloudRecordDownload.Listener {
        private final Map<RecordItemInfoV3, CloudEventProperty> mCloudEvents = new ConcurrentHashMap<>();
        private final Map<RecordItemInfoV3, Source> mSources = new ConcurrentHashMap<>();
        private CloudRecordDownload mCloudDownload;
        private MonitorDevice mDevice;
        private int mChannel;
        private String mUid;
        private RecordItemInfoV3 mRunning;
        private boolean mRegistered;

        synchronized void add(MonitorDevice device, int channel, String uid, List<RecordItemInfoV3> items) {
            if (!mRegistered) {
                mRegistered = true;
                JAConnectorV2.getInstance().addBackupListener(this);
                JAEventBus.getInstance().register(this);
            }
            for (RecordItemInfoV3 item : items) {
                mSources.put(item, new Source(device, channel, uid));
            }
            selectedList.addAll(items);
            if (mRunning == null) {
                next();
            }
        }

        void addCloud(List<RecordItemInfoV3> items, List<CloudEventProperty> events) {
            for (int i = 0; i < items.size(); i++) {
                mCloudEvents.put(items.get(i), events.get(i));
            }
        }

        private void next() {
            if (selectedList.isEmpty()) {
                mRunning = null;
                return;
            }
            mRunning = selectedList.get(0);
            Source source = mSources.remove(mRunning);
            mDevice = source.device;
            mChannel = source.channel;
            mUid = source.uid;
            File dir = new File(FileUtil.getAlbumDir());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            File file = new File(dir, mUid + "_" + (mChannel + 1) + "_"
                    + format.format(mRunning.getStartTime() * 1000L) + ".mp4");
            mRunning.setFilePath(file.getAbsolutePath());
            mRunning.setProgress(0);
            mCloudDownload = null;
            CloudEventProperty event = mCloudEvents.remove(mRunning);
            if (event != null) {
                mCloudDownload = CloudRecordDownload.start(event, file.getAbsolutePath(), this);
                return;
            }
            int result = mDevice.startBackup(mRunning.getStartTime(), mRunning.getEndTime(),
                    file.getAbsolutePath(), mChannel, 0);
            if (result != 0) {
                finish(false);
            }
        }

        private void finish(boolean success) {
            RecordItemInfoV3 done = mRunning;
            selectedList.remove(done);
            if (!success && done.getFilePath() != null) {
                new File(done.getFilePath()).delete();
            }
            DownloadResultEvent event = new DownloadResultEvent();
            event.item = done;
            event.success = success;
            JAEventBus.getInstance().post(event);
            next();
        }

        @Override
        public synchronized void onBackupProgress(String connectKey, int channel, int progress) {
            if (mRunning == null || channel != mChannel || !connectKey.equals(mDevice.getConnectKey())) {
                return;
            }
            progress(progress);
        }

        @Override
        public synchronized void onCloudProgress(CloudRecordDownload download, int progress) {
            if (download != mCloudDownload || mRunning == null) {
                return;
            }
            progress(progress);
        }

        /**
         * The running item's progress, from the device or the cloud; below 0 it failed, at 100 it
         * is done and the next one starts.
         */
        private void progress(int progress) {
            if (progress < 0 || progress >= 100) {
                mRunning.setProgress(Math.max(progress, 0));
                finish(progress >= 100);
            } else {
                mRunning.setProgress(progress);
            }
        }

        @Subscribe
        public synchronized void onRemove(DownloadProcessRemoveEvent event) {
            if (event.removeList == null) {
                return;
            }
            boolean running = mRunning != null && event.removeList.contains(mRunning);
            selectedList.removeAll(event.removeList);
            for (RecordItemInfoV3 item : event.removeList) {
                mCloudEvents.remove(item);
                mSources.remove(item);
            }
            if (running) {
                if (mCloudDownload != null) {
                    mCloudDownload.cancel();
                } else {
                    mDevice.stopBackup(0, mChannel);
                }
                new File(mRunning.getFilePath()).delete();
                next();
            }
        }
    }
}
