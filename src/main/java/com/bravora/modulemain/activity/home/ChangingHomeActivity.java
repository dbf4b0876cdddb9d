package com.bravora.modulemain.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The switch between at home (extra "key_home" 1) and away (2), which the home screen's home
 * button starts: shows the new side for a moment and goes back to the home screen, which shows its
 * icon.
 */
@Route("com.bravora.modulemain.activity.home.ChangingHomeActivity")
public class ChangingHomeActivity extends BaseActivity {

    private static final long SHOW_MILLIS = 1500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_changing_home_layout);
        boolean away = getIntent().getIntExtra("key_home", 1) == 2;
        ((ImageView) findViewById(R.id.changing_home_iv)).setImageResource(away ? R.mipmap.main_icon_title_home_out : R.mipmap.main_icon_title_home_in);
        ((TextView) findViewById(R.id.changing_home_tv)).setText(away ? R.string.main_home_side_out : R.string.main_home_side_in);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SHOW_MILLIS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }
}
