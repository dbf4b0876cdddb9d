/*
 * A countdown of LINK_SECONDS, one tick a second on a main-thread handler, runs while SmartLink
 * sends the network. mTick lowers mSecondsLeft and redraws, and at zero it opens the failure
 * screen. A found ID is posted to the same handler. onDeviceLinked stops the tick and SmartLink
 * and shows the add button, and mFoundId gates what follows. startLink resets everything, both on
 * create and on each retry. onDestroy stops the tick and SmartLink.
 */
package com.dalvafen.device.activity.smartlink;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.widget.CircleProgressBar;
import com.stub.camera.SmartLink;

/**
 * Smart link: sends the Wi-Fi name and password (extras wifi_ssid, wifi_password) to cameras that
 * wait for a network, and counts down while they join. A camera that answers can be added (the
 * title bar's add opens the add-by-ID screen with its ID); when none answers in time the failure
 * screen opens with the network. Without a network name the Wi-Fi info screen asks for one.
 */
@Route("com.dalvafen.device.activity.smartlink.SmartLinkActivity")
public class SmartLinkActivity extends BaseActivity {

    /** Seconds the cameras get to join. */
    private static final int LINK_SECONDS = 100;

    @BindView(R2.id.progress_cp)
    CircleProgressBar mSmartLinkPb;
    @BindView(R2.id.distribution_networking_tv)
    TextView mConnectTipTv;
    @BindView(R2.id.distribution_networking_time_tv)
    TextView mConnectTimeTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mRightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mRightTv;

    /**
     * Bound to the main looper, so the ticks and the found-ID handling both run on the UI thread,
     * where the views may be changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mWifiSsid;
    private String mWifiPassword;
    /**
     * ID of the first camera to answer; it is null while waiting, and onClickAdd does nothing
     * while it is null.
     */
    private String mFoundId;
    private int mSecondsLeft;

    /**
     * Each run takes off one second. Starting from 100, the hundredth run, about 100 s later,
     * reaches 0 and fails; every earlier run posts the next tick.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            showTime();
            if (mSecondsLeft <= 0) {
                onLinkFailed();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWifiSsid = getIntent().getStringExtra("wifi_ssid");
        mWifiPassword = getIntent().getStringExtra("wifi_password");
        // Only a missing network name redirects; this screen closes before any layout is set.
        if (mWifiSsid == null) {
            Router.build("com.dalvafen.device.activity.smartlink.WifiInfoSettingActivity").go(this);
            finish();
            return;
        }
        setContentView(R.layout.device_activity_smart_link_layout);
        ButterKnife.bind(this);
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_smartlink));
        mRightTv.setText(SrcStringManager.SRC_add);
        // The add button stays hidden until a camera answers.
        mRightFl.setVisibility(View.GONE);
        mSmartLinkPb.setMax(LINK_SECONDS);
        startLink();
    }

    private void startLink() {
        // Removing any pending tick first keeps a retry from running two ticks, which would count
        // down twice as fast.
        mHandler.removeCallbacks(mTick);
        mFoundId = null;
        mRightFl.setVisibility(View.GONE);
        mConnectTipTv.setText(SrcStringManager.SRC_addDevice_smartlink_Distribution_network);
        mSecondsLeft = LINK_SECONDS;
        showTime();
        // The found ID is posted to mHandler, so onDeviceLinked runs on the main thread whatever
        // thread calls the listener.
        SmartLink.start(mWifiSsid, mWifiPassword, new SmartLink.Listener() {
            @Override
            public void onDeviceFound(final String id) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDeviceLinked(id);
                    }
                });
            }
        });
        // The first tick comes a second later; showTime above already shows the full count.
        mHandler.postDelayed(mTick, 1000);
    }

    private void showTime() {
        // Progress rises as time falls: with 75 seconds left the bar shows 25 of 100.
        mSmartLinkPb.setProgress(LINK_SECONDS - mSecondsLeft);
        mConnectTimeTv.setText(mSecondsLeft + "s");
    }

    private void onDeviceLinked(String id) {
        // Only the first ID is taken; later finds, and finds after the screen starts closing, are
        // ignored.
        if (mFoundId != null || isFinishing()) {
            return;
        }
        mFoundId = id;
        mHandler.removeCallbacks(mTick);
        SmartLink.stop();
        // The bar is filled to show that linking ended early with success.
        mSmartLinkPb.setProgress(LINK_SECONDS);
        mConnectTipTv.setText("ID: " + id);
        mRightFl.setVisibility(View.VISIBLE);
    }

    private void onLinkFailed() {
        // Sending stops, and the failure screen gets the same network name and password.
        SmartLink.stop();
        Bundle bundle = new Bundle();
        bundle.putString("wifi_ssid", mWifiSsid);
        bundle.putString("wifi_password", mWifiPassword);
        Router.build("com.dalvafen.device.activity.smartlink.SmartLinkConnectFailedActivity").with(bundle).go(this);
        finish();
    }

    @OnClick(R2.id.common_title_right_fl)
    public void onClickAdd() {
        // The button shows only after a find, but a tap with no ID is ignored all the same.
        if (mFoundId == null) {
            return;
        }
        Intent intent = new Intent(this, AddIDDeviceActivity.class);
        // key_esee_id carries the found ID to the add-by-ID screen. This screen then closes, so
        // going back does not return to the countdown.
        intent.putExtra("key_esee_id", mFoundId);
        startActivity(intent);
        finish();
    }

    @OnClick(R2.id.common_title_back_fl)
    public void onClickBack() {
        finish();
    }

    /** Sends the network once more. */
    @OnClick(R2.id.just_one_time_btn)
    public void justOneTime() {
        // Clears the found ID, hides the add button and restarts the count from LINK_SECONDS.
        startLink();
    }

    @Override
    protected void onDestroy() {
        // Removing the tick keeps onLinkFailed from running after the screen is gone; SmartLink
        // stops sending too.
        mHandler.removeCallbacks(mTick);
        SmartLink.stop();
        super.onDestroy();
    }
}
