package com.bravora.modulemain.activity.setting;

import android.view.View;
import android.widget.TextView;

/**
 * The oldest settings list of a camera: the list of SingleSettingActivity,
 * with its reset button bound to onClickReset.
 */
public class DeviceSettingActivity extends SingleSettingActivity {

    TextView mAlertTitleTv;
    TextView mSaveTv;

    void onClickReset(View view) {
        resetDevice();
    }
}
