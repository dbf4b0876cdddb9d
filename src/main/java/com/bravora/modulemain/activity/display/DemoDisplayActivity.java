/*
 * Looks up the demo device by uid_key in the demo list and registers a connection callback on it.
 * It plays at once when the channel is already connected, and otherwise connects and plays when
 * the callback reports a connection. Failure states and an unknown device show the failed text.
 * onDestroy unregisters the callback and releases the player.
 */
package com.bravora.modulemain.activity.display;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.SurfaceView;
import android.widget.TextView;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Plays a demo video of the demo centre: the live video of channel "channel" of the demo device
 * "uid_key", titled "title".
 */
@Route("com.bravora.modulemain.activity.display.DemoDisplayActivity")
public class DemoDisplayActivity extends BaseActivity {

    private MonitorDevice mDevice;
    private int mChannel;
    private Player mPlayer;
    private TextView mStateTv;

    /**
     * Registered in onCreate and removed in onDestroy; its connect-state reports drive play and
     * the failure text.
     */
    private final DeviceEventCallback mEventCallback = new DeviceEventCallback() {
        @Override
        public int onRegisterParamGet() {
            return 1;
        }

        @Override
        public void onConnectChanged(MonitorDevice device, final int state, int channel) {
            // Calls the base implementation first, then handles the state on the UI thread.
            super.onConnectChanged(device, state, channel);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A report that arrives after the screen has closed is dropped.
                    if (isDestroyed()) {
                        return;
                    }
                    // 6 connected; 2 offline, 10 wrong password, 11 no such channel
                    if (state == JAConnectorV2.LINK_CONNECTED) {
                        play();
                    } else if (state == JAConnectorV2.LINK_FAILED || state == JAConnectorV2.LINK_AUTH_FAILED
                            || state == JAConnectorV2.LINK_NO_CHANNEL) {
                        mStateTv.setText(R.string.main_demo_failed);
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_demo_display_layout);
        String title = getIntent().getStringExtra("title");
        setBaseTitle(title == null ? "" : title);
        bindFinish();
        mStateTv = findViewById(R.id.demo_display_state_tv);

        DeviceWrapper wrapper = DeviceListManager.getDefault().getDemo().findDevice(getIntent().getStringExtra("uid_key"));
        mChannel = getIntent().getIntExtra("channel", 0);
        // With no such demo device nothing is registered, and mDevice stays null for the check in
        // onDestroy.
        if (wrapper == null) {
            mStateTv.setText(R.string.main_demo_failed);
            return;
        }
        mDevice = wrapper.getDevice();
        mStateTv.setText(R.string.main_demo_connecting);
        mDevice.registerEventCallback(mEventCallback);
        // An already connected channel plays right away instead of waiting for a connect report.
        if (mDevice.isConnected(mChannel)) {
            play();
        } else {
            mDevice.connect(mChannel);
        }
    }

    private void play() {
        // The player is created and bound to the surface only once; a later connect report
        // restarts the same player.
        if (mPlayer == null) {
            mPlayer = mDevice.createLivePlayer(mChannel);
            ((DevicePlayer) mPlayer).bindSurfaceView((SurfaceView) findViewById(R.id.demo_display_surface));
        }
        mPlayer.start();
        mStateTv.setText(R.string.main_demo_playing);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDevice is null when the lookup in onCreate failed.
        if (mDevice != null) {
            mDevice.unregisterEventCallback(mEventCallback);
        }
        if (mPlayer != null) {
            // The player is released and nulled so it isn't used again.
            mPlayer.release();
            mPlayer = null;
        }
    }
}
