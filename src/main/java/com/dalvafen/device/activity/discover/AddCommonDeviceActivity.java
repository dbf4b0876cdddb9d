package com.dalvafen.device.activity.discover;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.adapter.LanDeviceRecyclerAdapter;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskSearchDevice;

import java.util.HashMap;

/**
 * Adding a camera that is on the local network: a LAN search lists the cameras that answer (NVRs
 * only where {@link #needToScanNVR()} says so); tapping one opens the add-by-ID screen with its ID.
 */
public class AddCommonDeviceActivity extends DeviceTaskActivity implements LanDeviceRecyclerAdapter.OnDeviceItemClickListener {

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.lan_state_tv)
    TextView mStateTv;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    protected LanDeviceRecyclerAdapter mAdapter;
    private BaseTask mSearchTask;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_common;
    }

    @Override
    protected void init() {
        mCommonTitleTv.setText(SrcStringManager.SRC_adddevice_search_device);
        mAdapter = new LanDeviceRecyclerAdapter(this);
        mAdapter.setOnDeviceItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mSearchTask = new TaskSearchDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, 0);
        mSearchTask.setCallback(this);
        recordAddType();
    }

    /** The search runs while the screen is in front. */
    @Override
    protected void onResume() {
        super.onResume();
        execTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSearchTask.release();
    }

    /** Counts the way of adding for the app's statistics. */
    protected void recordAddType() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("AddType", 1);
        ApplicationHelper.getLogEventListener().addData("AddDevice", params);
    }

    /** Starts the LAN search. */
    protected void execTask() {
        mStateTv.setText(SrcStringManager.SRC_adddevice_search_device);
        mSearchTask.exec(0L);
    }

    protected void stopTask() {
        mSearchTask.requestStop();
    }

    /** Whether Wi-Fi must be on for the screen's scans. */
    protected boolean forceOpenWifi() {
        return false;
    }

    /** Whether NVRs and gateways are listed too. */
    protected boolean needToScanNVR() {
        return false;
    }

    /** The device of a search answer, null for the search's end or a device not listed here. */
    protected LanDeviceInfo convertToLanDeviceInfo(Object object) {
        if (!(object instanceof LanDeviceInfo)) {
            return null;
        }
        LanDeviceInfo info = (LanDeviceInfo) object;
        return needToScanNVR() || info.getChannelCount() <= 1 ? info : null;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object object, boolean doNext) {
        super.onTaskChanged(tag, object, doNext);
        if (tag != DeviceSetupTag.SEARCH_DEVICE_2) {
            return;
        }
        LanDeviceInfo info = convertToLanDeviceInfo(object);
        if (info != null) {
            mAdapter.addData(info);
        } else if (object instanceof Boolean) {
            mStateTv.setText(mAdapter.getItemCount() == 0 ? getSourceString(SrcStringManager.SRC_addDevice_unsearchable) : "");
        }
    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object item, boolean forEdit) {
        Intent intent = new Intent(this, AddIDDeviceActivity.class);
        intent.putExtra("key_esee_id", eseeId);
        startActivity(intent);
        finish();
    }
}
