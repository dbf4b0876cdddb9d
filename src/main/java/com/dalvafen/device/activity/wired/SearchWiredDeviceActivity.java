/*
 * Shows wired devices found on the local network so the user can pick some to add, building on the
 * gateway-discovery screen. Two tasks run together: one fetches the account's device list and,
 * only when that succeeds, starts the parent's LAN search; the other scans Wi-Fi access points.
 * Each device found is added to the adapter and disabled if its eseeId is already in the account
 * list, while scan results are sorted into 2.4 GHz networks, 5 GHz networks and device hotspots.
 * Checked devices go to the batch LAN add screen, and tapping a single device opens Wi-Fi setup
 * with the collected networks.
 */
package com.dalvafen.device.activity.wired;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.SelectWifiSetActivity;
import com.dalvafen.device.activity.discover.AddGatewayDeviceActivity;
import com.dalvafen.device.activity.server.AddLanDevicesActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.pojo.WifiListInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskScanAP;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述: 搜索有线设备列表
 */
@Route(value = {"com.dalvafen.device.activity.discover.SearchWiredDeviceActivity"})
public class SearchWiredDeviceActivity extends AddGatewayDeviceActivity{

    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    private BaseTask mListTask;
    private BaseTask mAPTask;
    // Collects scan results across scans; its user list only grows, since updateWifiList skips
    // BSSIDs it already holds.
    protected WifiListInfo mWifiList;
    // Set only when the device-list request succeeds; used to mark found devices that are already
    // in the account.
    private DeviceListInfo mDeviceList;

    private WifiManager mWifiManager;

    @Override
    protected void init() {
        super.init();
        initData();
        initView();
    }

    @Override
    protected void recordAddType() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Tags the add-device event with add type 4 for this wired flow.
        params.put("AddType", 4);
        ApplicationHelper.getLogEventListener().addData("AddDevice", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mListTask.release();
        mAPTask.release();
    }

    @Override
    protected void execTask() {
        // The list request starts first, and the parent's execTask (the LAN search) waits until it
        // succeeds; see onTaskChanged.
        mListTask.exec(0L, mAccessToken, null, true);
        mAPTask.exec(0L, !forceOpenWifi());
    }

    @Override
    protected void stopTask() {
        super.stopTask();
        mListTask.requestStop();
        mAPTask.requestStop();
    }

    private void initData() {
        mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
        mListTask.setCallback(this);
        mWifiManager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        mWifiList = new WifiListInfo();
        // Results from this scan come back under SCAN_AP_DEVICE and are merged by updateWifiList.
        mAPTask = new TaskScanAP(this, DeviceSetupTag.SCAN_AP_DEVICE, 7000);
        mAPTask.setCallback(this);

    }

    private void initView() {
        mCommonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_confirm));
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.common_title_right_tv)
    public void onNextClicked() {
        // Returns without doing anything when nothing is checked; of the checked items, only
        // LanDeviceInfo entries are converted and the rest are dropped.
        List<Object> checkedItems = mAdapter.getCheckedItem();
        if (checkedItems == null || checkedItems.size() == 0) {
            return;
        }
        List<DeviceSetupInfo> devices = new ArrayList<DeviceSetupInfo>();
        for (Object item : checkedItems) {
            if (item instanceof LanDeviceInfo) {
                LanDeviceInfo info = (LanDeviceInfo) item;
                DeviceSetupInfo setupInfo = new DeviceSetupInfo();
                setupInfo.setEseeId(info.getEseeId());
                setupInfo.setChannelCount(info.getChannelCount());
                setupInfo.setDeviceType(info.getDeviceType());
                setupInfo.setDeviceId(info.getDeviceID());
                setupInfo.setTutkIdWritten(info.getUID());
                setupInfo.setCorseeVersion(info.getVersion());
                devices.add(setupInfo);
            }
        }
        Intent intent = new Intent(SearchWiredDeviceActivity.this, AddLanDevicesActivity.class);
        // The cast picks the list form of putExtra; it holds because devices is always built as an
        // ArrayList.
        intent.putExtra("intent_devices_info", (ArrayList<DeviceSetupInfo>) devices);
        startActivity(intent);
    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object item, boolean forEdit) {
        LanDeviceInfo info = (LanDeviceInfo) item;
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        setupInfo.setEseeId(eseeId);
        setupInfo.setChannelCount(info.getChannelCount());
        setupInfo.setDeviceType(info.getDeviceType());
        setupInfo.setDeviceId(info.getDeviceID());
        setupInfo.setTutkIdWritten(info.getUID());
        setupInfo.setCorseeVersion(info.getVersion());
        // The serial ID prefix depends on the model. A table NVR gets "JAT" plus the eseeId
        // argument, a gateway gets "JA" plus the device ID, and an NVR gets "JAN" plus the info's
        // eseeId. Other models get no serial ID. For example, model NVR with eseeId 123 gives
        // "JAN123".
        if (info.getModel() != null) {
            if (info.getModel().equals(DeviceType.TABLENVR.getName())) {
                setupInfo.setSerialId("JAT" + eseeId);
            } else if (info.getModel().equals(DeviceType.GATEWAY.getName())) {
                setupInfo.setSerialId("JA" + info.getDeviceID());
            } else if (info.getModel().equals(DeviceType.NVR.getName())) {
                setupInfo.setSerialId("JAN" + info.getEseeId());
            }
        } else {
            // With no model, "JA" plus the device ID is used, but only when that ID is present.
            if (info.getDeviceID() != null) {
                setupInfo.setSerialId("JA" + info.getDeviceID());
            }
        }
        // Wi-Fi setup opens only when at least one 2.4 GHz network has been collected; otherwise
        // the tap does nothing.
        if (mWifiList != null && mWifiList.getUserWifiList().size() > 0) {
            Intent intent = new Intent(SearchWiredDeviceActivity.this, SelectWifiSetActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", setupInfo);
            intent.putExtra("INTENT_WIFI_LIST", mWifiList);
            startActivity(intent);
        }
    }

    @Override
    public void onTaskChanged(final DeviceSetupTag tag, Object object, boolean doNext) {
        switch (tag) {
            case GET_DEVICE_LIST:
                if (doNext) {
                    mDeviceList = (DeviceListInfo) object;
                    // Starting the search only here means mDeviceList is set before
                    // SEARCH_DEVICE_2 results arrive; a failed fetch never starts the search.
                    super.execTask();
                }
                break;
            case SEARCH_DEVICE_2:
                LanDeviceInfo info = convertToLanDeviceInfo(object);
                if (info == null) {
                    return;
                }
                // A negative index means the adapter did not add the device, and the result is
                // then ignored.
                int index = mAdapter.addData(info);
                if (index < 0) {
                    return;
                }
                info.setWired(1);
                List<DeviceInfo> deviceInfos = mDeviceList.getList();
                if (deviceInfos != null) {
                    for (DeviceInfo deviceInfo : deviceInfos) {
                        // A match on eseeId disables the item and redraws its row, so a device
                        // already in the account cannot be chosen again.
                        if (deviceInfo.getEseeid().equals(info.getEseeId())) {
                            info.setEnabled(false);
                            mAdapter.notifyItemChanged(index);
                            break;
                        }
                    }
                }
                break;
            case SCAN_AP_DEVICE:
                updateWifiList(object);
                break;
            default:
                // Tags not handled here go to the parent's handling.
                super.onTaskChanged(tag, object, doNext);
                break;
        }
    }

    private void updateWifiList(Object object) {
        List<ScanResult> tempList = (List<ScanResult>) object;
        List<ScanResult> deviceAPList = new ArrayList<ScanResult>();
        List<ScanResult> userWifiList = mWifiList.getUserWifiList();
        List<ScanResult> fiveGWifiList = mWifiList.getFiveGWifiList();
        // The 5 GHz list is rebuilt from each scan, unlike the user list, which builds up over
        // scans.
        fiveGWifiList.clear();
        for (ScanResult scanResult : tempList) {
            if (TextUtils.isEmpty(scanResult.SSID)) {
                continue;
            }
            if (DeviceTool.isEseeDevice(scanResult.SSID)) {
                deviceAPList.add(scanResult);
            } else {
                // Frequency is in MHz, so anything below 5000 is treated as 2.4 GHz. For example,
                // 2437 goes to the user list and 5180 goes to the 5 GHz list.
                if (scanResult.frequency < 5000) {
                    boolean hasScanItem = false;
                    // The linear BSSID check stops the same access point from being listed twice
                    // across repeated scans.
                    for (ScanResult result : userWifiList) {
                        if (result.BSSID.equals(scanResult.BSSID)) {
                            hasScanItem = true;
                            break;
                        }
                    }
                    if (hasScanItem) {
                        continue;
                    }
                    userWifiList.add(scanResult);
                } else {
                    fiveGWifiList.add(scanResult);
                }
            }
        }
    }


    @Override
    protected boolean needToScanNVR() {
        return true;
    }

}
