/*
 * Reads a DeviceSetupInfo and a result text from the starting intent and shows the text. When add
 * is pressed, it passes that same DeviceSetupInfo on to the success screen, now under the key
 * INTENT_SETUP_INFO.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;

/**
 * Shows the device that answered (bundle_show_result_content) and, on add, hands its setup
 * (bundle_device_setup_info) to the success screen, where it is named and added to the account.
 */
@Route("com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity")
public class ConfirmScanDeviceV4Activity extends BaseActivity {

    /**
     * Held from onCreate until the add click, and passed on without being changed here.
     */
    private DeviceSetupInfo mSetupInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_confirm_scan_v4);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("bundle_device_setup_info");
        ((TextView) findViewById(R.id.result_tv)).setText(getIntent().getStringExtra("bundle_show_result_content"));
        TextView addBtn = findViewById(R.id.add_btn);
        addBtn.setText(SrcStringManager.SRC_add);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key changes here from bundle_device_setup_info to INTENT_SETUP_INFO, so both
                // names must stay matched with the screen that starts this one and with the
                // success screen.
                Intent intent = new Intent(ConfirmScanDeviceV4Activity.this, AddDeviceSuccessActivity.class);
                intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                startActivity(intent);
                // Finishing takes this screen off the back stack, so going back from the success
                // screen does not return here.
                finish();
            }
        });
    }
}
