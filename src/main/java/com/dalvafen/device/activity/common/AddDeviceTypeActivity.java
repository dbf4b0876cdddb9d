package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.AddPrepareActivity;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddLanDeviceActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.adapter.DeviceTypeRecyclerAdapter;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The add menu's first screen: the kinds of device, one a row. A kind with a guide opens the hint
 * screen with it (INTENT_DEVICE_TYPE), which leads on to the kind's target screen; a kind without
 * one (a wired camera: the LAN search; adding by ID) opens its target screen directly.
 */
@Route("com.dalvafen.device.activity.common.AddDeviceTypeActivity")
public class AddDeviceTypeActivity extends BaseActivity {

    private DeviceTypeRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_type);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
        List<DeviceTypeInfo> types = new ArrayList<>();
        DeviceTypeInfo wireless = new DeviceTypeInfo(DeviceType.WIRELESS, R.string.device_type_wireless,
                R.mipmap.device_type_camera, AddPrepareActivity.class);
        wireless.getGuideIds().add(R.mipmap.device_guide_reset);
        wireless.getGuideTextIds().add(SrcStringManager.SRC_adddevice_press_reset_5_sec);
        wireless.getGuideTextIds().add(SrcStringManager.SRC_adddevice_check_indicator);
        types.add(wireless);
        types.add(new DeviceTypeInfo(DeviceType.WIRELINE, R.string.device_type_wireline, R.mipmap.device_type_camera,
                AddLanDeviceActivity.class));
        types.add(new DeviceTypeInfo(null, R.string.device_type_id, R.mipmap.device_type_camera,
                AddIDDeviceActivity.class));
        showTypes(types);
    }

    /** Lists the kinds, one a row. */
    protected void showTypes(List<DeviceTypeInfo> types) {
        mAdapter = new DeviceTypeRecyclerAdapter(this, 1, 0);
        for (DeviceTypeInfo type : types) {
            mAdapter.addData(type);
        }
        mAdapter.setTypeItemClickListener(new DeviceTypeRecyclerAdapter.OnTypeItemClickListener() {
            @Override
            public void onTypeClicked(View view, int position, DeviceTypeInfo info) {
                openType(info);
            }
        });
        RecyclerView typeRv = findViewById(R.id.type_rv);
        typeRv.setLayoutManager(new LinearLayoutManager(this));
        typeRv.setAdapter(mAdapter);
    }

    /** A kind with a guide opens the hint screen with it, one without opens its target screen. */
    protected void openType(DeviceTypeInfo info) {
        Intent intent = new Intent(this, info.hasGuidePage() ? AddDeviceHintActivity.class : info.getTargetClass());
        intent.putExtra("INTENT_DEVICE_TYPE", info);
        startActivity(intent);
    }
}
