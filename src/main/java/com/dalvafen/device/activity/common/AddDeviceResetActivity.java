package com.dalvafen.device.activity.common;

import android.view.View;

/**
 * How to reset the device, opened when the guide's question is answered no: the type's reset
 * guide, whose button leads back to the question.
 */
public class AddDeviceResetActivity extends AddDeviceHintActivity {

    @Override
    public void OnClickOk(View view) {
        finish();
    }
}
