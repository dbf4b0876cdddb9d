package com.bravora.modulemain.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.dialog.DatePickerDialog;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.CommonEventControlPresenter;
import com.bravora.modulemain.widget.DateTimeBarViewV3;
import com.bravora.modulemain.widget.LoadingLayout;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.event.EventProperty;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Base of SingleDisplayActivity and NVRDisplayActivity: on top of BasePlayActivity's panels, the
 * network row, the loading view shown until the first frame, the record button marked while the
 * channel records and the settings button; and the card playback of the channel chosen
 * ({@link #switchPlayback}, or "from" 5 and 7 when opened): the day's card records on the time
 * bar through the device core's {@link CommonEventControlPresenter}, the latest (or the time
 * asked for, or the time the bar is moved to) played on one screen, another day from the
 * previous/next day buttons or the {@link DatePickerDialog}.
 */
public abstract class BaseDisplayActivity extends BasePlayActivity implements EventControlContact.IView {

    private static final int DAY = 24 * 60 * 60;

    public LinearLayout displayNetworkLl;
    protected LoadingLayout mLoadingLl;
    protected ImageView mRecordingIv;
    protected TextView mRecordingTv;

    private CommonEventControlPresenter mEventControlPresenter;
    private DatePickerDialog mDatePickerDialog;
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * The time to play once the day is searched (an alarm's "timestamp", a time on another day);
     * 0 plays the day's latest record.
     */
    private long mPlayTimeInMillis;
    /**
     * The day searched, in seconds (times are UTC seconds standing for the camera's local time).
     */
    private int mSearchedDay;

    @Override
    protected void init() {
        super.init();
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mPlayTimeInMillis = getIntent().getLongExtra("timestamp", 0);
        mDateTimeBarTime.setOnTimeBarMoveListener(new DateTimeBarViewV3.OnTimeBarMoveListener() {
            @Override
            public void onTimeBarMove(int timeInSecond) {
                mEventControlPresenter.stopPlay();
                showPlayTime(1000L * timeInSecond);
            }

            @Override
            public void onTimeBarScale(int progress, boolean fromScrollChanged) {
            }

            @Override
            public void onTimeBarMoveStop() {
                playAtBarTime();
            }
        });
    }

    /**
     * The device's settings, as the device list's menu opens them.
     */
    public void onClickTitleRight2(View view) {
        Router.build(mBaseDevWrapper.getChannelCount() == 1
                ? "com.bravora.modulemain.activity.setting.SingleSettingActivityV2"
                : "com.bravora.modulemain.activity.setting.GatewaySettingActivityV2")
                .with("uid_key", mUid).go(this);
    }

    /**
     * Opened for playback (5) or an alarm's complete video (7), the channel plays its card's
     * records at once.
     */
    @Override
    protected void startLive() {
        int from = getIntent().getIntExtra("from", 0);
        if (mEventControlPresenter == null && (from == 5 || from == 7)) {
            switchPlayback();
        } else {
            super.startLive();
        }
    }

    /**
     * @return true while the channel plays its card's records
     */
    protected boolean isPlayback() {
        return mEventControlPresenter != null && mEventControlPresenter.isEnabled();
    }

    /**
     * The live view of the channel chosen changes to its card's records on one screen (the time
     * bar in place of the talk and PTZ row), and back to the live view.
     */
    protected void switchPlayback() {
        if (isPlayback()) {
            mEventControlPresenter.setEnabled(false, true);
            mTimeBarLl.setVisibility(View.GONE);
            mModeThreeLl.setVisibility(View.VISIBLE);
            // the next playback may be of another channel: its calendar marks that channel's days
            mDatePickerDialog = null;
            startLive();
            return;
        }
        mLiveControlPresenter.setEnabled(false, true);
        if (mEventControlPresenter == null) {
            mEventControlPresenter = new CommonEventControlPresenter();
            mEventControlPresenter.setArguments(getIntent().getExtras());
            addToPresenters(mEventControlPresenter);
            mEventControlPresenter.onAttach(this);
        }
        mEventControlPresenter.selectChannel(mCurrentChannel);
        mRenderPipe.setSplit(0);
        mRenderPipe.enableScroll(false);
        mRenderPipe.selectScreen(mCurrentChannel);
        mModeThreeLl.setVisibility(View.GONE);
        mTimeBarLl.setVisibility(View.VISIBLE);
        mEventControlPresenter.setEnabled(true, true);
        searchDay(mPlayTimeInMillis > 0 ? mPlayTimeInMillis
                : System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis()));
    }

    /**
     * Searches the card's records of the day of the time; the search result plays them.
     */
    private void searchDay(long timeInMillis) {
        mEventControlPresenter.stopPlay();
        showPlayTime(timeInMillis);
        mSearchedDay = (int) (timeInMillis / 1000 / DAY * DAY);
        mEventControlPresenter.searchSameDayRecord(timeInMillis);
    }

    /**
     * Plays from the time the bar shows: on the day searched at once, on another day once that
     * day is searched.
     */
    protected void playAtBarTime() {
        int time = mDateTimeBarTime.getCurrentTimeInSecond();
        if (time / DAY * DAY != mSearchedDay) {
            mPlayTimeInMillis = 1000L * time;
            searchDay(mPlayTimeInMillis);
        } else {
            mEventControlPresenter.stopPlay();
            mEventControlPresenter.startPlay(time);
        }
    }

    /**
     * @param days -1 the day before the one shown, 1 the day after
     */
    protected void searchOtherDay(int days) {
        searchDay(1000L * (mSearchedDay + days * DAY));
    }

    /**
     * The calendar: a day tapped is searched and played.
     */
    protected void showDatePickerDialog() {
        if (mDatePickerDialog == null) {
            mDatePickerDialog = new DatePickerDialog();
            mDatePickerDialog.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onCalendarOutOfRange(Calendar calendar) {
                }

                @Override
                public void onCalendarSelect(Calendar calendar, boolean isClick) {
                    if (isClick) {
                        mDatePickerDialog.dismiss();
                        searchDay(calendar.getTimeInMillis());
                    }
                }
            });
            mEventControlPresenter.loadRecordSchedule();
        }
        Bundle bundle = new Bundle();
        bundle.putInt(DatePickerDialog.KEY_TIME_SELECTED, mDateTimeBarTime.getCurrentTimeInSecond());
        mDatePickerDialog.setArguments(bundle);
        mDatePickerDialog.show(getSupportFragmentManager(), "ZDatePickerDialog");
    }

    @Override
    protected void resumePlay() {
        if (isPlayback()) {
            mEventControlPresenter.startPlay(mDateTimeBarTime.getCurrentTimeInSecond());
        } else {
            super.resumePlay();
        }
    }

    @Override
    protected void onPause() {
        if (isPlayback()) {
            mEventControlPresenter.pausePlay();
        }
        super.onPause();
    }

    @Override
    public void show4FirstFrame(int channel) {
        super.show4FirstFrame(channel);
        mLoadingLl.setVisibility(View.GONE);
    }

    @Override
    public void showRecordStatus(int seconds) {
        mRecordingIv.setSelected(true);
    }

    @Override
    public void hideRecordStatus() {
        mRecordingIv.setSelected(false);
    }

    // ---- EventControlContact.IView: the card playback

    @Override
    public void showPlayTime(long time) {
        mDateTimeBarTime.setCurrentTime((int) (time / 1000));
        mDisplayCurrentTimeTv.setText(mTimeFormat.format(time));
    }

    @Override
    public void onSearchStart() {
        mDateTimeBarTime.clearBlock();
        showLoading();
    }

    @Override
    public void showLoading() {
        mLoadingLl.setVisibility(View.VISIBLE);
    }

    /**
     * The day's records on the bar; the time asked for plays, else the latest record.
     */
    @Override
    public void showSearchResult(boolean success, List<EventProperty> events, int totalDuration) {
        if (events == null || events.isEmpty()) {
            mLoadingLl.setVisibility(View.GONE);
            showNoRecord();
            return;
        }
        mDateTimeBarTime.setBlock(events);
        int time = mPlayTimeInMillis > 0 ? (int) (mPlayTimeInMillis / 1000)
                : events.get(events.size() - 1).getFinalStartTimePoint();
        mPlayTimeInMillis = 0;
        showPlayTime(1000L * time);
        mEventControlPresenter.startPlay(time);
    }

    @Override
    public void hideErrorPrompt() {
    }

    @Override
    public void showPlayCompleted(boolean success) {
        showToast(SrcStringManager.SRC_cloud_video_play_over);
    }

    @Override
    public void showNoTFCard() {
        mLoadingLl.setVisibility(View.GONE);
        showToast(SrcStringManager.SRC_playback_tf_card_not_found);
    }

    @Override
    public void showNoTFCardWithBuyCloud() {
        showNoTFCard();
    }

    @Override
    public void showNoTFCardWithCloud() {
        showNoTFCard();
    }

    @Override
    public void showNoRecord() {
        showToast(SrcStringManager.SRC_preview_playback_no_video);
    }

    @Override
    public void showBatteryInfo(String status, int level, boolean charging) {
    }

    @Override
    public void showNoCloudAndBuy() {
    }

    @Override
    public void showNormalCloudLayout() {
    }

    @Override
    public void showCloudDisabledWithShare() {
    }

    @Override
    public void showCloudDisabledAndOpen() {
    }

    @Override
    public void showRecordSchedule(List<EventProperty> scheduleList, int channel) {
        if (mDatePickerDialog != null) {
            mDatePickerDialog.loadRecordSchedule(scheduleList);
        }
    }

    @Override
    public void showNormalTFCardLayout() {
    }
}
