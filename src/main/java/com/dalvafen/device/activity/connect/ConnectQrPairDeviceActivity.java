package com.dalvafen.device.activity.connect;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.stub.camera.QrPairing;

/**
 * Waits while the camera reads the phone's QR code and joins the network: the camera that answers
 * for the code's session (DeviceSetupInfo.getQrSession, extra INTENT_SETUP_INFO) is handed, with
 * its ID, to AddQrPairDeviceSuccessActivity, which tests its login and adds it to the account
 * (its local mode: addDeviceWithType); when none answers in time, QrPairFailedActivity opens.
 */
@Route("com.dalvafen.device.activity.connect.ConnectQrPairDeviceActivity")
public class ConnectQrPairDeviceActivity extends BaseActivity {

    public static final String INTENT_SETUP_INFO = "INTENT_SETUP_INFO";

    /** Seconds the camera gets to join. */
    private static final int CONNECT_SECONDS = 100;
    private static final String DEVICE_USER = "admin";

    private final Handler mHandler = new Handler();
    private DeviceSetupInfo mSetupInfo;
    private boolean mDone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_connect_qr_pair);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_search_device));
        ((TextView) findViewById(R.id.connect_tv)).setText(SrcStringManager.SRC_addDevice_connection_holdOn);
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(INTENT_SETUP_INFO);
        QrPairing.waitFor(mSetupInfo.getQrSession(), new QrPairing.Listener() {
            @Override
            public void onDeviceFound(final String id) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFound(id);
                    }
                });
            }
        });
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mDone) {
                    mDone = true;
                    Router.build("com.dalvafen.device.activity.QrPairFailedActivity").go(ConnectQrPairDeviceActivity.this);
                    finish();
                }
            }
        }, CONNECT_SECONDS * 1000L);
    }

    private void onFound(String id) {
        if (mDone) {
            return;
        }
        mDone = true;
        mSetupInfo.setEseeId(id);
        if (mSetupInfo.getDeviceUser() == null) {
            mSetupInfo.setDeviceUser(DEVICE_USER);
        }
        // a camera that reads a code is a single wireless camera
        if (mSetupInfo.getChannelCount() == 0) {
            mSetupInfo.setChannelCount(1);
        }
        Router.build("com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity")
                .with("bundle_device_setup_info", mSetupInfo).with("bundle_local_mode", true).go(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        QrPairing.stop(mSetupInfo.getQrSession());
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
