package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.TimeLineSeekBar;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.dialog.TimeLineSeekPopupWindow;
import com.bravora.modulemain.widget.DateTimeBarViewV3;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.event.EventProperty;

import java.util.List;

/**
 * The landscape playback panel over the full-screen video: the time line of the day and its
 * scale. The portrait playback panel keeps its player and plays on underneath; both talk over
 * the "event" bridge: the portrait panel hands over its time, scale and the playing time, and
 * a time picked here is played there. Back turns the phone's screen to portrait.
 */
public class EventControl4LandFragment extends DisplayFragment implements ContactBridge.Bridge {

    @BindView(R2.id.playback_record_thumbnail_land_rv)
    JARecyclerView mPlaybackRecordThumbnailLandRv;

    @BindView(R2.id.playback_time_land_dtv)
    DateTimeBarViewV3 mDateTimeBar;

    @BindView(R2.id.playback_time_seek_land_iv)
    ImageView mPlaybackTimeSeekLandIv;

    @BindView(R2.id.display_function_event_control_land_rv)
    JARecyclerView mDisplayFunctionEventControlLandRv;

    @BindView(R2.id.display_function_event_control2_land_rv)
    JARecyclerView mDisplayFunctionEventControl2LandRv;

    @BindView(R2.id.playback_time_fl)
    FrameLayout mDisplayPlaybackTimeBarFl;

    private TimeLineSeekPopupWindow mTimeLineWindow;

    private boolean mHasDateChanged;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_event_ctrl_4_land_layout;
    }

    @Override
    protected void addPresenters() {
    }

    @Override
    protected void init() {
        mDisplayFunctionEventControlLandRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mDisplayFunctionEventControl2LandRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDateTimeBar.setOnTimeChangedListener(new DateTimeBarViewV3.OnTimeChangedListener() {
            @Override
            public void onDateChanged(int newTimeInSecond) {
                mHasDateChanged = true;
            }
        });
        mDateTimeBar.setOnTimeBarMoveListener(new DateTimeBarViewV3.OnTimeBarMoveListener() {
            @Override
            public void onTimeBarMove(int timeInSecond) {
            }

            @Override
            public void onTimeBarScale(int progress, boolean fromScrollChanged) {
            }

            @Override
            public void onTimeBarMoveStop() {
                // the portrait panel plays from the time picked here
                Bundle bundle = new Bundle();
                bundle.putInt("event_time", mDateTimeBar.getCurrentTimeInSecond());
                bundle.putBoolean("event_play", true);
                ContactBridge.send(EventControl4LandFragment.this, bundle);
            }
        });
        // the portrait panel's sticky hand-over arrives as this bridge registers; its day's
        // records are asked for to draw the time line
        ContactBridge.register(this);
        Bundle request = new Bundle();
        request.putBoolean("event_records", true);
        Object records = ContactBridge.send(this, request);
        if (records instanceof List) {
            mDateTimeBar.setBlock((List<EventProperty>) records);
        }
        setEnabled(true, false);
    }

    @Override
    public void onDestroyView() {
        ContactBridge.unregister(this);
        if ((mTimeLineWindow != null) && mTimeLineWindow.isShowing()) {
            mTimeLineWindow.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && mDateTimeBar != null) {
            // the time and scale go back to the portrait panel
            Bundle bundle = new Bundle();
            bundle.putInt("event_time", mDateTimeBar.getCurrentTimeInSecond());
            bundle.putInt("event_scale", mDateTimeBar.getProgress());
            bundle.putBoolean("event_date_changed", mHasDateChanged);
            ContactBridge.send(this, bundle);
            if ((mTimeLineWindow != null) && mTimeLineWindow.isShowing()) {
                mTimeLineWindow.dismiss();
            }
        }
    }

    @Override
    public boolean back(boolean isClickBack) {
        if (getUserVisibleHint()) {
            // in landscape, back only asks for portrait
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }
        return super.back(isClickBack);
    }

    @Nullable
    @Override
    public Object onContactAvailable(Bundle args) {
        if (mDateTimeBar == null) {
            return null;
        }
        int eventTime = args.getInt("event_time", -1);
        if (eventTime >= 0) {
            mDateTimeBar.setCurrentTime(eventTime);
        }
        int progress = args.getInt("event_scale", -1);
        if (progress >= 0) {
            mDateTimeBar.setProgress(progress);
        }
        return null;
    }

    @Override
    public String bridgeTag() {
        return "event";
    }

    protected final void onTimebarSeekerClicked(View view) {
        // the seek bar and the time bar scale run in opposite directions over 0..3
        if (mTimeLineWindow == null) {
            mTimeLineWindow = new TimeLineSeekPopupWindow(getContext());
            mTimeLineWindow.setFocusable(false);
            mTimeLineWindow.setSeekBarListener(new TimeLineSeekBar.SeekBarListener() {
                @Override
                public void onTimeLineSeekProgress(int progress) {
                    mDateTimeBar.setProgress(3 - progress);
                }
            });
        }
        mTimeLineWindow.show(view, 3 - mDateTimeBar.getProgress());
    }
}
