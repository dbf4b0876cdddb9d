/*
 * Hosts a single TimeZoneFragment as a pick-one screen. onCreate adds the fragment at once, and
 * onPostCreate makes this activity its SettingCallInfo and starts it. Each of the fragment's
 * callbacks either ends the activity or is ignored. Only updateTimeZone hands a result back;
 * switchFragment closes without one.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.ipad.SettingCallInfo;
import com.bravora.modulemain.activity.ipad.TimeZoneFragment;
import com.bravora.modulemain.base.BaseActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The time zone list: hosts TimeZoneFragment and hands the zone the user taps back to the screen
 * that opened it, as the result extra TimeZoneFragment.RESULT_INFO.
 */
@Route("com.bravora.modulemain.activity.setting.TimeZoneActivity")
public class TimeZoneActivity extends BaseActivity implements SettingCallInfo {

    private TimeZoneFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_host_layout);
        mFragment = new TimeZoneFragment();
        // commitNow attaches the fragment synchronously, so it exists when onPostCreate calls
        // setSettingCallInfo and initBase on it.
        getSupportFragmentManager().beginTransaction().add(R.id.setting_fragment_fl, mFragment).commitNow();
    }

    /**
     * The fragment's views exist once the activity has started.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        bindFinish();
        // The callback is set before initBase, so it is in place whenever the fragment starts
        // reporting.
        mFragment.setSettingCallInfo(this);
        mFragment.initBase();
    }

    @Override
    public void switchFragment(int type, String name) {
        // Any request to switch panes just leaves the list; no result is set, so the caller
        // receives RESULT_CANCELED.
        finish();
    }

    @Override
    public void updateInfo(int type) {
    }

    @Override
    public void updateVoice(int type, boolean ringEnabled, boolean ringCustom) {
    }

    @Override
    public void updateTimeZone(int requestCode, TimeZoneFragment.TimeZoneInfo timeZoneInfo) {
        // The chosen zone travels back as an extra of the result intent, read by the opener under
        // the same key.
        Intent data = new Intent();
        data.putExtra(TimeZoneFragment.RESULT_INFO, timeZoneInfo);
        setResult(RESULT_OK, data);
        finish();
    }
}
