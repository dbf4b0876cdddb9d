/*
 * Lets the user pick a light-alarm duration for one device from a fixed list, and writes the
 * choice into the device's options when the screen closes. onCreate binds the views, then initData
 * finds the device from the uid_key extra and builds the list entries, and initView hands those
 * entries to the adapter, so the data step has to run first. Item clicks only record the picked
 * value in mDurationInt; setResult stores it and reports RESULT_OK when the user leaves.
 */
package com.bravora.modulemain.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.decoration.DefaultItemDecoration;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DeviceSettingLaRecDurationAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route("com.bravora.modulemain.activity.setting.DeviceSettingLightAlarmActivity")
public class DeviceSettingLightAlarmActivity extends BaseActivity implements DeviceSettingLaRecDurationAdapter.OnDurationSecItemClickListener {

    @BindView(R.id.item_rv)
    JARecyclerView mRecDurationListRv;
    @BindView(R.id.durationSecTips_tv)
    TextView mRecDurationTipsTv;

    private List<DeviceSettingLaRecDurationAdapter.ItemInfo> itemInfos;

    private Options mOptions;

    /**
     * Zero means nothing has been picked yet; onDurationSecItemClick stores only non-zero values.
     */
    private int mDurationInt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_light_alarm_duration_sec);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initView() {
        // In right-to-left locales the back control is turned 180 degrees so its arrow points the
        // other way; if the view is missing, the exception is caught and logged.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            try {
                findViewById(R.id.common_title_back_fl).setRotation(180);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_single_flash_time));
        mRecDurationTipsTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_flash_alarm_purpose));
        DeviceSettingLaRecDurationAdapter adapter = new DeviceSettingLaRecDurationAdapter(this);
        adapter.addItem(itemInfos);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(this);
        mRecDurationListRv.setLayoutManager(new LinearLayoutManager(this));
        mRecDurationListRv.addItemDecoration(new DefaultItemDecoration(this,
                R.dimen.common_utils_divider_height, R.color.src_line_c9));
        mRecDurationListRv.setAdapter(adapter);
    }

    private void initData() {
        // With no uid, or a uid that matches no known device, the screen closes at once.
        String uid = getIntent().getStringExtra("uid_key");
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }
        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(uid);
        if (wrapper == null) {
            finish();
            return;
        }
        mOptions = wrapper.getDevice().getOptions();

        itemInfos = new ArrayList<>();
        // Builds six entries with values 5, 10, 15, 20, 25 and 30. For example, i = 3 gives 15,
        // and that entry is marked selected when getLightAlarmDuration(true) also returns 15.
        for (int i = 1; i < 7; i++) {
            int duration = i * 5;
            DeviceSettingLaRecDurationAdapter.ItemInfo info = new DeviceSettingLaRecDurationAdapter.ItemInfo();
            info.setDuration(duration);
            info.setSelected(duration == mOptions.getLightAlarmDuration(true));
            itemInfos.add(info);
        }
    }

    @OnClick(R.id.common_title_back_fl)
    public void onBackClicked(View v) {
        setResult();
    }

    @Override
    public void onBackPressed() {
        setResult();
        super.onBackPressed();
    }

    /**
     * Writes only when a non-zero value was picked, through mOptions.restoreSession(), and then
     * returns RESULT_OK with an empty intent. Otherwise the activity finishes without setting a
     * result, so the caller gets the default cancelled result.
     */
    private void setResult() {
        if (mDurationInt != 0) {
            mOptions.restoreSession().setLightAlarmDuration(mDurationInt);
            setResult(Activity.RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public void onDurationSecItemClick(int duration, int position) {
        if (duration != 0) {
            this.mDurationInt = duration;
        }
    }
}
