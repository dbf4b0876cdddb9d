package com.dalvafen.device.activity.smartlink;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;

/**
 * What smart link needs, shown when it is tried again while the phone is on no Wi-Fi: the phone
 * on the 2.4 GHz network that the camera is to join; the button opens the system's Wi-Fi
 * settings.
 */
@Route("com.dalvafen.device.activity.smartlink.AboutSmartLinkActivity")
public class AboutSmartLinkActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_about_smart_link);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_smartlink));
        ((TextView) findViewById(R.id.prompt_tv)).setText(SrcStringManager.SRC_adddeevice_smartlink_prompt);
        TextView wifiTv = findViewById(R.id.wifi_setting_tv);
        wifiTv.setText(SrcStringManager.SRC_adddevice_go_to_set);
        wifiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }
}
