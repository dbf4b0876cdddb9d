package com.dalvafen.device.activity.base;

import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.base.CommonActivity;
import com.dalvafen.device.R;

/**
 * Base of the device module's screens: the shared title bar (common_title_tv, and
 * common_title_back_fl, which closes the screen).
 */
public class BaseActivity extends CommonActivity {

    protected void setBaseTitle(String title) {
        ((TextView) findViewById(R.id.common_title_tv)).setText(title);
    }

    /**
     * The title bar's back button finishes the screen.
     */
    protected void bindBack() {
        findViewById(R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
