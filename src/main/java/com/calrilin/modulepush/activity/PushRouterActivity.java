/*
 * When created, takes the DeviceInfo carried in the launching intent under KEY_JPUSH_DEVICE_INFO
 * and puts it into the extras again under the key "_device_info".
 */
package com.calrilin.modulepush.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.PersistableBundle;

import java.io.Serializable;

import androidx.annotation.Nullable;

import com.calrilin.modulepush.pojo.DeviceInfo;

public class PushRouterActivity extends Activity {
    public final static String KEY_JPUSH_DEVICE_INFO = "jpush_device_info";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires that extra to be a DeviceInfo; if the extra is absent, the value is
        // null.
        DeviceInfo deviceInfo = (DeviceInfo) getIntent().getSerializableExtra(KEY_JPUSH_DEVICE_INFO);
        getIntent().putExtra("_device_info", (Serializable) deviceInfo);
    }
}
