package com.dalvafen.device.activity.server;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.GroupChannelRecyclerAdapter;
import com.dalvafen.device.adapter.IpadGroupDeviceRecyclerAdapter;
import com.dalvafen.device.pojo.GroupChannelInfo;
import com.dalvafen.device.pojo.GroupDeviceInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The channels of a group, chosen from the channels of the account's own devices (the device
 * list the app holds): a new group named by extra {@link #INTENT_GROUP_NAME}, or (extra uid_key,
 * from a group's edit button) a group of the group page, its channels already chosen. Save sends
 * the group to the server (saveGroup) and closes with RESULT_OK. The phone shows each device's
 * channels under its name; the tablet lists the devices and shows the channels of the opened one.
 */
@Route("com.dalvafen.device.activity.common.GroupChannelSelectActivity")
public class GroupChannelSelectActivity extends BaseActivity
        implements GroupChannelRecyclerAdapter.OnGroupItemChangedListener {

    public static final String INTENT_GROUP_NAME = "group_name";

    /** A group shows at most 16 channels (its largest card has 16 pictures). */
    private static final int MAX_CHANNEL_COUNT = 16;
    private static final int COLUMN = 3;

    /** The group being edited, null when a new group is made. */
    private String mGroupId;
    private String mGroupName;
    private final List<GroupDeviceInfo> mDevices = new ArrayList<>();

    /** The tablet's device list and its channels of the opened device; null on a phone. */
    private RecyclerView mDeviceRv;
    private IpadGroupDeviceRecyclerAdapter mDeviceAdapter;
    private GroupChannelRecyclerAdapter mChannelAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_group_channel_select);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_channel_choose));
        findViewById(R.id.common_title_right_fl).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.common_title_right_tv)).setText(SrcStringManager.SRC_confirm);
        findViewById(R.id.common_title_right_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked();
            }
        });

        mGroupName = getIntent().getStringExtra(INTENT_GROUP_NAME);
        List<Long> groupCameraIds = new ArrayList<>();
        String uid = getIntent().getStringExtra("uid_key");
        if (uid != null) {
            DeviceWrapper group = GroupListManager.getDefault() == null ? null
                    : GroupListManager.getDefault().findGroup(uid);
            if (group == null) {
                finish();
                return;
            }
            mGroupId = uid;
            mGroupName = group.getGroupInfo().getName();
            for (CameraInfo camera : group.getGroupInfo().getCameralist()) {
                groupCameraIds.add(camera.getCamera_id());
            }
        }
        loadDevices(groupCameraIds);

        mDeviceRv = findViewById(R.id.group_device_rv);
        if (mDeviceRv != null) {
            showTablet();
        } else {
            showPhone();
        }
    }

    /**
     * The channels of the account's own devices that the server knows (a camera id); the group's
     * channels are chosen in the group's order.
     */
    private void loadDevices(List<Long> groupCameraIds) {
        if (DeviceListManager.getDefault() == null) {
            return;
        }
        List<GroupChannelInfo> all = new ArrayList<>();
        for (DeviceWrapper wrapper : DeviceListManager.getDefault().getList()) {
            if (wrapper.isFromShare() || wrapper.isDemo()) {
                continue;
            }
            List<GroupChannelInfo> channels = new ArrayList<>();
            for (int channel = 0; channel < wrapper.getChannelCount(); channel++) {
                CameraInfo camera = wrapper.getCameraInfo(channel);
                if (camera == null) {
                    continue;
                }
                MonitorCamera monitorCamera = wrapper.getDevice().getCamera(channel);
                ThumbInfo thumb = monitorCamera == null ? null
                        : ThumbManager.getInstance().getThumb(monitorCamera.getConnectKey(), channel);
                channels.add(new GroupChannelInfo(channel, camera.getCamera_id(),
                        thumb == null ? null : thumb.getPath()));
            }
            if (!channels.isEmpty()) {
                String name = wrapper.getInfo().getNickname();
                mDevices.add(new GroupDeviceInfo(name == null || name.isEmpty() ? wrapper.getUID() : name,
                        channels));
                all.addAll(channels);
            }
        }
        for (Long cameraId : groupCameraIds) {
            for (GroupChannelInfo info : all) {
                if (info.getCameraId() == cameraId) {
                    info.setChecked(true);
                    info.writeIndex();
                }
            }
        }
    }

    /**
     * Each device's name with a grid of its channels.
     */
    private void showPhone() {
        LinearLayout deviceLl = findViewById(R.id.group_device_ll);
        for (GroupDeviceInfo device : mDevices) {
            TextView nameTv = new TextView(this);
            nameTv.setText(device.getName());
            nameTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            nameTv.setPadding(0, 16, 0, 8);
            deviceLl.addView(nameTv);

            RecyclerView channelRv = new RecyclerView(this);
            channelRv.setLayoutManager(new GridLayoutManager(this, COLUMN));
            channelRv.setNestedScrollingEnabled(false);
            GroupChannelRecyclerAdapter adapter = new GroupChannelRecyclerAdapter(this);
            adapter.setOnGroupChannelItemClickListener(this);
            adapter.setData(device.getChannelList());
            channelRv.setAdapter(adapter);
            deviceLl.addView(channelRv);
        }
    }

    /**
     * The devices on the left; a tap opens one and shows its channels on the right.
     */
    private void showTablet() {
        mDeviceAdapter = new IpadGroupDeviceRecyclerAdapter(this);
        mDeviceAdapter.setListener(this);
        mDeviceAdapter.setData(mDevices);
        mDeviceRv.setLayoutManager(new LinearLayoutManager(this));
        mDeviceRv.setAdapter(mDeviceAdapter);

        mChannelAdapter = new GroupChannelRecyclerAdapter(this);
        RecyclerView channelRv = findViewById(R.id.group_channel_rv);
        channelRv.setLayoutManager(new GridLayoutManager(this, COLUMN));
        channelRv.setAdapter(mChannelAdapter);
    }

    @Override
    public boolean onGroupChannelItemClicked(View v, GroupChannelInfo info, int way) {
        // the tapped channel's new state is already counted
        int count = 0;
        for (GroupDeviceInfo device : mDevices) {
            count += device.getCheckedCount();
        }
        if (count > MAX_CHANNEL_COUNT) {
            showToast(SrcStringManager.SRC_device_group_channel_max);
            return false;
        }
        return true;
    }

    /**
     * The tablet's device row at position was opened or closed: the opened device's channels
     * show (the other devices close), a closed one's go.
     */
    @Override
    public void onGroupItemVisibilityChanged(int position, boolean isShow) {
        GroupDeviceInfo device = mDevices.get(position);
        if (!device.isExpand()) {
            mChannelAdapter.setData(null);
            return;
        }
        for (int i = 0; i < mDevices.size(); i++) {
            if (i != position && mDevices.get(i).isExpand()) {
                mDevices.get(i).setExpand(false);
                mDeviceAdapter.notifyItemChanged(i);
            }
        }
        // the device row counts the chosen channels of every device before asking this screen
        RecyclerView.ViewHolder holder = mDeviceRv.findViewHolderForAdapterPosition(position);
        mChannelAdapter.setOnGroupChannelItemClickListener(holder instanceof IpadGroupDeviceRecyclerAdapter.GroupDeviceHolder
                ? (IpadGroupDeviceRecyclerAdapter.GroupDeviceHolder) holder : this);
        mChannelAdapter.setData(device.getChannelList());
    }

    private void onSaveClicked() {
        List<Long> cameraIds;
        if (mDeviceAdapter != null) {
            cameraIds = mDeviceAdapter.getCameraIdList();
        } else {
            List<GroupChannelInfo> checked = new ArrayList<>();
            for (GroupDeviceInfo device : mDevices) {
                for (GroupChannelInfo info : device.getChannelList()) {
                    if (info.isChecked()) {
                        checked.add(info);
                    }
                }
            }
            // in the order they were chosen
            Collections.sort(checked, new Comparator<GroupChannelInfo>() {
                @Override
                public int compare(GroupChannelInfo o1, GroupChannelInfo o2) {
                    return Long.compare(o1.getIndex(), o2.getIndex());
                }
            });
            cameraIds = new ArrayList<>();
            for (GroupChannelInfo info : checked) {
                cameraIds.add(info.getCameraId());
            }
        }
        if (cameraIds == null || cameraIds.isEmpty()) {
            showToast(SrcStringManager.SRC_channel_choose);
            return;
        }
        showLoading(false);
        OpenAPIManager.getInstance().getDeviceController().saveGroup(UserCache.getInstance().getAccessToken(),
                mGroupId, mGroupName, cameraIds, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer code, BaseInfo info, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                if (code != null && code == 1) {
                                    showToast(SrcStringManager.SRC_save_success);
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    showToast(SrcStringManager.SRC_setting_save_failed);
                                }
                            }
                        });
                    }
                });
    }
}
