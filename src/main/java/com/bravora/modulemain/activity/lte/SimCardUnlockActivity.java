/*
 * Looks up the device named by the "uid_key" extra, shows its card's ICCID and, when the button is
 * pressed, asks the IoT controller to unlock that ICCID for the device's eseeid. The callback
 * works out success on its own thread, then moves to the UI thread. There it enables the button
 * again and either reports success with RESULT_OK and closes, or shows a network error toast.
 */
package com.bravora.modulemain.activity.lte;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.pojo.PackageListInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.io.IOException;

/**
 * Unlocks the locked 4G card of a device (extra "uid_key"); answers RESULT_OK when it was
 * unlocked, so that the card management reloads.
 */
@Route("com.bravora.modulemain.activity.lte.SimCardUnlockActivity")
public class SimCardUnlockActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_lte_simple_layout);
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_status));
        bindFinish();

        final DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(getIntent().getStringExtra("uid_key"));
        // Without a device there is no ICCID to unlock, so the screen closes before any view is
        // filled, and the return keeps the rest of onCreate from using the null wrapper.
        if (wrapper == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.lte_text_tv)).setText("ICCID " + wrapper.getLTE().getICCID());
        final Button unlockBtn = findViewById(R.id.lte_action_btn);
        unlockBtn.setVisibility(View.VISIBLE);
        unlockBtn.setText(R.string.main_lte_unlock);
        unlockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while the request is pending, so repeated taps do not
                // send duplicate unlocks; the answer enables it again if the screen still exists.
                unlockBtn.setEnabled(false);
                // The answer carries only the ack, which PackageListInfo reads.
                OpenAPIManager.getInstance().getIOTController().unlockCard(wrapper.getLTE().getICCID(), wrapper.getInfo().getEseeid(),
                        PackageListInfo.class, new JAResultListener<Integer, PackageListInfo>() {
                    @Override
                    public void onResultBack(Integer code, final PackageListInfo info, IOException exception) {
                        // Success needs all three: code 1, a parsed body, and an ack of "200". An
                        // exception, any other code or any other ack counts as failure. It is
                        // computed here so that the UI runnable only reads a final boolean.
                        final boolean unlocked = code == 1 && info != null && "200".equals(info.getAck());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The answer may arrive after the user has left, and a destroyed
                                // activity's views and result are then left alone.
                                if (isDestroyed()) {
                                    return;
                                }
                                unlockBtn.setEnabled(true);
                                if (unlocked) {
                                    JAToast.show(SimCardUnlockActivity.this, R.string.main_lte_unlocked);
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else {
                                    JAToast.show(SimCardUnlockActivity.this, SrcStringManager.SRC_network_anomalies);
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
