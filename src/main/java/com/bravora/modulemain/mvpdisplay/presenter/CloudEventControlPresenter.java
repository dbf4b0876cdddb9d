/*
 * Drives playback of cloud-stored events for one camera channel and reports search results,
 * schedules and playback progress to the view. init reuses or creates a player bound to the view's
 * GL surface, and setEnabled wires this presenter in as the player's frame and error listener and
 * starts traffic logging. The search methods check the cloud service and the network, then fill
 * the view from cached records or from a new search session. startPlay looks up the event at a
 * time and starts the player, onFrame schedules a PlayOverRunnable near the event's end, and that
 * runnable stops playback and reports completion. Callbacks from search sessions and the player
 * are posted through the GL surface view before they touch the view.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.text.TextUtils;
import android.view.View;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.cloud.JACloudEvent;
import com.bravora.modulemain.cloud.JACloudPlayer;
import com.bravora.modulemain.mvpdisplay.contact.EventConfigContact;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CloudEventControlPresenter extends BaseDisplayPresenter<EventControlContact.IView> implements EventControlContact.Presenter, FrameResultListener, OnPlayErrorListener {

    private static final String TAG = "PresenterCloudProc";

    /**
     * The single pending end-of-playback task; onFrame reuses it so that no more than one is
     * queued, and it sets this field back to null when it runs.
     */
    private PlayOverRunnable mPlayOverRunnable;

    @Override
    protected void init() {
        GLSurfaceViewOrg renderView = getView().getGLSurfaceView();
        int viewHashCode = renderView.hashCode();
        // Looks among the players already attached under this view's hash code and takes the first
        // one whose type is 3, so a returning view keeps its player and render pipe.
        for (Player p : mDevice.getAttachPlayers(viewHashCode)) {
            if (p.getType() == 3) {
                mPlayer = (DevicePlayer) p;
                mRenderPipe = mPlayer.getCurrentRender();

                mPlayer.reuse();
                break;
            }
        }
        // With no matching player, a cloud player is created and attached under the same hash
        // code, so a later init on this view finds it in the loop above.
        if (mPlayer == null) {
            //创建一个新的，如果没有的话
            mPlayer = new JACloudPlayer(mDevice);
            mDevice.attachPlayer(viewHashCode, mPlayer);
            mRenderPipe = mPlayer.bindSurfaceView(renderView);
        }
        // The render pipe is handed to the view before the cloud logger is given the device UID
        // and channel.
        getView().onRenderInit(mRenderPipe);
        getView().getCloudLogger().setDeviceId(mWrapper.getUID());
        getView().getCloudLogger().setChannel(mChannel);
    }

    @Override
    public void onDettach() {
        // Traffic recording is stopped only while enabled, which pairs it with the start in
        // setEnabled.
        if (isEnabled()) {
            getView().getCloudLogger().stopRecordDataTraffic(getContext());
        }
        super.onDettach();
    }

    @Override
    public void setEnabled(boolean enabled, boolean open) {
        super.setEnabled(enabled, open);
        if (enabled) {
            // Enabling before init has produced a player and a render pipe returns without
            // registering listeners or starting the traffic log.
            if (mRenderPipe == null || mPlayer == null) {
                return;
            }
            mPlayer.setOnPlayErrorListener(this);
            mPlayer.setFrameResultListener(this);
            // With open set, the display cache records cloud playback as the current play type.
            if (open) {
                mWrapper.getDisplay().getCache().setPlayType(EventConfigContact.TYPE_RECORD_CLOUD);
            }
            getView().getCloudLogger().startRecordDataTraffic(getContext());
        } else {
            // Disabling with open set also stops the player; in both cases the traffic log is
            // stopped.
            if (open) {
                mPlayer.stop();
            }
            getView().getCloudLogger().stopRecordDataTraffic(getContext());
        }
    }

    @Override
    public void selectChannel(int channel) {
        super.selectChannel(channel);
        // Playback is stopped when the channel differs from mChannel or the player is not playing
        // it, and only while the presenter is enabled.
        if (mChannel != channel || !mPlayer.isPlaying(channel)) {
            //切换通道，停止播放
            if (isEnabled()) {
                stopPlay();
            }
        }
    }

    /**
     * Binds a cloud event object to the camera on first use, so that the later getCloudEvent calls
     * in the search path return a non-null value.
     */
    private void initCloudEvent() {
        if (mCamera.getCloudEvent() == null) {
            JACloudEvent cloudEvent = new JACloudEvent();
            mCamera.bindCloudEvent(cloudEvent);
        }
    }

    /**
     * Returns true and shows every cached record with its duration when the events object reports
     * records within 120 seconds of startTime; otherwise the caller runs a network search.
     */
    private boolean searchViaCache(int startTime) {
        Events events = mCamera.getCloudEvent();
        //以当前时间往前推2分钟的状态为参考，如果在缓存且有数据，则直接获取缓存的数据来显示
        if (events.hasRecordFoundInXSecond(startTime, 120/*s*/)) {
            getView().showSearchResult(true, events.getAllRecords(),events.getSecondDuration());
            return true;
        }
        return false;
    }

    /**
     * Any running session is cancelled first so that only the newest search reports back; the new
     * session starts at startTime and begins when commit is called.
     */
    private void performSearch(int startTime) {
        getView().onSearchStart();
        Events events = mCamera.getCloudEvent();
        SearchSession session = events.getExistSession();
        if (session != null) {
            session.cancel();
        }
        events.newSession()
                .from(startTime)
                .addListener(new SearchSessionCallback() {
                    @Override
                    public void onSearchResult(final MonitorCamera camera, final int resultCode) {
                        // Results are dropped if the presenter was disabled or switched to another
                        // camera while the search ran.
                        if (!isEnabled() || !camera.equals(mCamera)) {
                            return;
                        }
                        if(CloudEventControlPresenter.this.getView() == null){
                            return;
                        }
                        // The view is checked again inside the posted runnable because it can
                        // detach between the post and the run.
                        CloudEventControlPresenter.this.getView().getGLSurfaceView().post(new Runnable() {
                            @Override
                            public void run() {
                                if (CloudEventControlPresenter.this.getView() == null) {
                                    return;
                                }
                                // Result code 0 shows every record with the duration, 1 shows a
                                // successful but empty result and hides loading, and any other
                                // code shows a failed search and hides loading.
                                if(resultCode == 0){
                                    CloudEventControlPresenter.this.getView().showSearchResult(true, mCamera.getCloudEvent().getAllRecords(),mCamera.getCloudEvent().getSecondDuration());
                                }else if(resultCode == 1){
                                    CloudEventControlPresenter.this.getView().showSearchResult(true,null,0);
                                    mRenderPipe.dismissLoading(mChannel);
                                }else{
                                    CloudEventControlPresenter.this.getView().showSearchResult(false,null,0);
                                    mRenderPipe.dismissLoading(mChannel);
                                }
                            }
                        });
                    }
                }).commit();
    }

    @Override
    public void searchSameDayRecord(long timestampInMillis) {
        searchSameDayRecord(timestampInMillis, false);
    }

    @Override
    public void searchSameDayRecord(long timestampInMillis, boolean fromCache) {
        // beforeSearch has already switched the view to the matching cloud status layout when it
        // returns false.
        if (!beforeSearch()) {
            return;
        }

        initCloudEvent();

        if (getView() != null) {
            getView().getCloudLogger().addSwitchNums();
            getView().getCloudLogger().setRecordDate(timestampInMillis);
        }

        //转化时间为GMT0
        int[] time = getSearchTimeInterval(timestampInMillis);
        //查询当日录播,统一统为GMT0
        if (!searchViaCache(time[0])) {
            // time[0] is the GMT midnight of the requested day, in seconds.
            performSearch(time[0]);
        }
    }

    @Override
    public void searchOnExistSession() {
        // Attaches a second listener to a session that is still running, so a newly shown view
        // also gets its outcome; it does nothing when no cloud event or session exists.
        Events events = mCamera.getCloudEvent();
        if(events == null){
            return;
        }
        SearchSession session = events.getExistSession();
        if (session != null) {
            session.addListener(new SearchSessionCallback() {
                @Override
                public void onSearchResult(final MonitorCamera camera, final int resultCode) {
                    if (!isEnabled() || !camera.equals(mCamera)) {
                        return;
                    }
                    // The view is captured once here, and the posted runnable uses that reference
                    // without checking getView again.
                    final EventControlContact.IView view = CloudEventControlPresenter.this.getView();
                    if(view == null){
                        return;
                    }
                    view.getGLSurfaceView().post(new Runnable() {
                        @Override
                        public void run() {
                            if(resultCode == 0){
                                view.showSearchResult(true, mCamera.getCloudEvent().getAllRecords(),mCamera.getCloudEvent().getSecondDuration());
                            }else if(resultCode == 1){
                                view.showSearchResult(true,null,0);
                                mRenderPipe.dismissLoading(mChannel);
                            }else{
                                view.showSearchResult(false,null,0);
                                mRenderPipe.dismissLoading(mChannel);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public List<EventProperty> findEvents(int startTimeInSeconds, int seconds) {
        // Returns null for cloud events.
        return null;
    }

    @Override
    public List<EventProperty> getRecords() {
        // Returns null until a cloud event has been bound to the camera.
        Events events = mCamera.getCloudEvent();
        if (events != null) {
            return events.getAllRecords();
        }
        return null;
    }

    /**
     * The checks run in order: a shared device shows the sharing layout, an unbought service shows
     * the buy layout, a bought but unbound one shows the enable layout, and a bound one shows the
     * normal layout before the network check, whose failure shows error -10.
     */
    private boolean beforeSearch() {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        //检查云存储服务
        if (realWrapper.isFromShare()) {
            getView().showCloudDisabledWithShare();
            return false;
        }

        if (realWrapper.getCloud().hasBought(mCamera.getChannel())) {
            if (!realWrapper.getCloud().hasBound(mCamera.getChannel())) {
                getView().showCloudDisabledAndOpen();
                return false;
            } else {
                getView().showNormalCloudLayout();
            }
        } else {
            getView().showNoCloudAndBuy();
            return false;
        }

        if (!NetworkUtil.isNetworkConnected(getContext())) {
            getView().showPlayError(-10, mChannel);
            return false;
        }

        return true;
    }

    private boolean beforePlay() {
        // Always returns true, so startPlay never stops at this check.
        return true;
    }

    /**
     * Cuts a millisecond timestamp down to GMT midnight by formatting it as a GMT day and parsing
     * it back; the two-digit year relies on SimpleDateFormat's century window. A timestamp of
     * 90,000,000 ms, 25 hours after the epoch, gives 86,400,000 ms, so the result is {86400,
     * 172799}.
     */
    private static int[] getSearchTimeInterval(long dayMills) {
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));

        Date current = null;
        try {
            current = format.parse(format.format(dayMills));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int st = (int) (current.getTime() / 1000);

        // The end is inclusive, so the interval covers exactly 86400 seconds.
        return new int[]{st, (st + 3600 * 24 - 1)};
    }

    @Override
    public void loadRecordSchedule() {
        // Does nothing until a search has bound a cloud event; a schedule that is already loaded
        // is shown at once, and otherwise the view is updated after loading finishes.
        final Events event = mCamera.getCloudEvent();
        if (event == null) {
            return;
        }
        if (event.isRecordScheduleLoaded()) {
            getView().showRecordSchedule(event.getRecordSchedule(), mChannel);
        } else {
            event.loadRecordSchedule(new SearchSessionCallback() {
                @Override
                public void onSearchResult(MonitorCamera camera, int state) {
                    if (!isEnabled() || !camera.equals(mCamera)) {
                        return;
                    }
                    final EventControlContact.IView view = CloudEventControlPresenter.this.getView();
                    if (view == null) {
                        return;
                    }
                    view.getGLSurfaceView().post(new Runnable() {
                        @Override
                        public void run() {
                            view.showRecordSchedule(event.getRecordSchedule(), mChannel);
                        }
                    });
                }
            });
        }
    }

    @Override
    public EventProperty findEvent(int second) {
        // Requires a cloud event to have been bound by an earlier search.
        return mCamera.getCloudEvent().findNext(second);
    }

    @Override
    public void changeReplayMode(int replayMode) {
        // 非0的模式统一为1
        replayMode = replayMode != 0 ? 1 : 0;
        mPlayer.setReplayMode(replayMode);
    }

    @Override
    public int getCurrentReplayMode() {
        return mPlayer.getCurrentReplayMode();
    }

    @Override
    public boolean startPlay(int startTime) {
        // A paused player is resumed instead of looking up a new event, and the logger starts only
        // if resume succeeds.
        if (mPlayer.isPaused()) {
            boolean result = mPlayer.resume();
            if (result) {
                getView().getCloudLogger().startPlayback();
            }
            return result;
        }

        if (!beforePlay()) {
            return false;
        }
        // The event covering startTime is looked up in the cloud records; none found shows the
        // no-record state.
        EventProperty result = mCamera.getCloudEvent().find(startTime);
        if (result == null) {
            getView().showNoRecord();
            return false;
        }
        View surfaceView = getView().getGLSurfaceView();
        // Removes any pending end-of-playback task so that it cannot stop the playback about to
        // start.
        if (mPlayOverRunnable != null && surfaceView != null) {
            surfaceView.removeCallbacks(mPlayOverRunnable);
        }
        //先停止正在播放的录播或回放
        mPlayer.stop();
        // The old playback is stopped first, and the channel and event are committed to the
        // player's properties before start reads them.
        mPlayer.getProperty()
                .put("PROP_CHANNEL", mChannel)
                .put("PROP_CLOUD_EVENT", result)
                .commit();
        if (mPlayer.start()) {
            getView().getCloudLogger().startPlayback();
            getView().hidePlayButton();
            return true;
        }
        return false;
    }

    @Override
    public boolean pausePlay() {
        // A successful pause ends the logger's playback segment and adds its duration.
        boolean result = mPlayer.pause();
        if (result) {
            getView().getCloudLogger().stopPlayback();
            getView().getCloudLogger().addPlaybackDur();
        }
        return result;
    }

    @Override
    public boolean stopPlay() {
        boolean result = mPlayer.stop();
        // The view is checked because this runs from posted callbacks and from selectChannel, and
        // the view may already be gone.
        if (result && getView() != null) {
            getView().getCloudLogger().stopPlayback();
            getView().getCloudLogger().addPlaybackDur();
        }
        return result;
    }

    @Override
    public boolean isThirdDevice(String type) {
        // Type "3" and type "2" each map to one of the wrapper's flags; a null wrapper or an empty
        // or other type gives false.
        if (mWrapper != null && !TextUtils.isEmpty(type)) {
            switch (type) {
                case "3":
                    return mWrapper.isOneNetDevice();
                case "2":
                    return mWrapper.isLvDevice();
                default:
            }
        }
        return false;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onFrame(long showTime, int endTime, int channel) {
        if (!isEnabled() || getView() == null) {
            return;
        }
        // surplus is whole seconds left: endTime is seconds and showTime is milliseconds. With
        // endTime 60 and showTime 58500, surplus is 60 - 58 = 2, so the end handling is
        // scheduled.
        int surplus = endTime - (int) (showTime / 1000);
        if (surplus <= 2) { //剩余不足2秒时，安排播放结束处理
            boolean lastPlay = false;
            // The segment counts as the last one when its end equals the largest record end time
            // and that value is positive.
            int recordMax = mCamera.getCloudEvent().getRecordMaxEndTime();
            if (recordMax > 0 && endTime == recordMax) {
                lastPlay = true;
            }
            View surfaceView = getView().getGLSurfaceView();
            // The pending task is removed and updated, not duplicated. Each frame in the last two
            // seconds posts it again, so it fires surplus seconds after the latest frame.
            if (mPlayOverRunnable != null) {
                surfaceView.removeCallbacks(mPlayOverRunnable);
                // The end time is converted from seconds to milliseconds here, because
                // showPlayTime takes milliseconds. An endTime of 60 gives 60000.
                mPlayOverRunnable.setEndTimeMills(1000L * endTime);
                mPlayOverRunnable.setLastPlay(lastPlay);
            } else {
                mPlayOverRunnable = new PlayOverRunnable(lastPlay, 1000L * endTime);
            }
            surfaceView.postDelayed(mPlayOverRunnable, surplus * 1000L);
        }
        // The play time is shown on every frame, including those that schedule the end task.
        getView().showPlayTime(showTime);
    }

    @Override
    public void onPlayError(MonitorDevice monitorDevice, final int error, final int channel) {
        if (getView() == null) {
            return;
        }
        // Player errors are posted through the surface view, and the view is checked again when
        // the runnable runs.
        getView().getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                // Errors -70 and -100 stop playback and count the record as invalid. A -10 error
                // is ignored while the network is still connected. All other cases show the error.
                if (error == -70 || error == -100) {
                    stopPlay();
                    getView().getCloudLogger().addInvalidRecordNums();
                } else if (error == -10) {
                    if (NetworkUtil.isNetworkConnected(getContext())) {
                        return;
                    }
                }
                // Reached for every error except a -10 while the network is connected: loading is
                // hidden and the error is shown for the reported channel.
                mRenderPipe.dismissLoading(mChannel);
                getView().showPlayError(error, channel);
            }
        });
    }

    /**
     * The end-of-playback task, with mutable fields so that onFrame can retarget the pending
     * instance instead of creating a new one.
     */
    private class PlayOverRunnable implements Runnable {

        /**
         * 是否为云存储内容的最后一段
         */
        private boolean lastPlay;

        /**
         * 播放结束时间 毫秒 是结束时间不是总时长
         */
        private long endTimeMills;

        PlayOverRunnable(boolean lastPlay, long endTimeMills) {
            this.lastPlay = lastPlay;
            this.endTimeMills = endTimeMills;
        }

        void setLastPlay(boolean lastPlay) {
            this.lastPlay = lastPlay;
        }

        void setEndTimeMills(long endTimeMills) {
            this.endTimeMills = endTimeMills;
        }

        @Override
        public void run() {
            // When the presenter is disabled, the task only clears the field.
            if (isEnabled()) {
                stopPlay();
                if (getView() == null) {
                    return;
                }
                getView().showPlayTime(endTimeMills);
                // Recording on the channel is stopped only after the last segment, together with
                // hiding the record status.
                if (lastPlay && mPlayer.isRecording(mChannel)) {
                    //当前正在录制，停止录制
                    mPlayer.stopRecording(mChannel, false);
                    getView().hideRecordStatus();
                }
                getView().showPlayCompleted(lastPlay);
                getView().getCloudLogger().stopPlayback();
                getView().getCloudLogger().addPlaybackDur();
            }
            // Cleared so that the next onFrame near an event's end creates a fresh task.
            mPlayOverRunnable = null;
        }
    }

}
