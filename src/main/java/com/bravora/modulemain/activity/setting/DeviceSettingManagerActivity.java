package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.activity.ipad.DeviceVoiceFragment;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * One group of a device's settings (the "act_type" extra, a DeviceVoiceFragment type: daylight
 * saving, time recording, the picture...): hosts DeviceVoiceFragment, which shows the values the
 * device reports and adds the chosen ones to the set session kept here. Pulling the list down
 * reads them again; on leaving the changes are sent and the screen returns RESULT_OK.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity")
public class DeviceSettingManagerActivity extends BaseSettingActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private DeviceVoiceFragment mFragment;
    private int mActType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_manager_layout);
        mActType = getIntent().getIntExtra(DeviceVoiceFragment.BUNDLE_ACT_TYPE, DeviceVoiceFragment.TYPE_ACT_PROMPT_TONE);
        mFragment = new DeviceVoiceFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.setting_fragment_fl, mFragment).commitNow();

        // kept open (not one-shot) so that the fragment finds it with restoreSession
        mSetSession = newSaveSession();
    }

    /**
     * The fragment's views exist once the activity has started; then the settings are read.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ButterKnife.bind(this);
        mRefreshLayout.setOnRefreshListener(this);
        mSettingLoadingDialog.show();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        readOptions(mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendModeSetting()
                .appendSystemOperation(false)
                .appendPromptSounds()
                .appendRecordManager()
                .appendVideoManager()
                .appendCapabilitySet(), new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        }, new Runnable() {
            @Override
            public void run() {
                mFragment.initBase(mActType, mDeviceWrapper);
            }
        });
    }

    /**
     * Leaves at once when nothing was changed; otherwise sends the changes and leaves when the
     * device has answered.
     */
    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View view) {
        sendChanges();
    }

    @Override
    public void onBackPressed() {
        onClickBack(null);
    }

    @Override
    protected void onDestroy() {
        mSetSession.close();
        super.onDestroy();
    }
}
