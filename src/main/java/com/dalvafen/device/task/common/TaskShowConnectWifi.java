/*
 * Prompts the user, on Android Q and later, to join a Wi-Fi network before device setup continues,
 * and finishes once the phone is on a real Wi-Fi network. onTaskInit builds a WifiConnectionResult
 * and registers it, through a WifiEventReceiver, for network and supplicant state broadcasts.
 * onTaskStart checks the current connection once, and later broadcasts arrive in onWifiConnected.
 * Both paths sort the link into WIFI_CONNECTED, AP_CONNECTED or DISCONNECTED: real Wi-Fi goes to
 * handleComplete, which records how the SSID relates to the user's chosen network and completes
 * with that SSID, while an access-point link or no link shows a non-cancelable dialog that opens
 * the Wi-Fi settings. The receiver stays registered until release runs.
 */
package com.dalvafen.device.task.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.wifi.WifiConnectReceive;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.LogcatUtil;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 描述：请连接到网络
 * Android Q版本及以上，将会进入此流程
 *
 */
public class TaskShowConnectWifi extends BaseTask{

    private static final String TAG = "MyTaskShowConnectWifi";

    /**设备配网的信息**/
    private DeviceSetupInfo mSetupInfo;

    /** 网络状态变化广播 **/
    private WifiEventReceiver mReceiver;

    /** 判断手机连接Wifi的状态工具 **/
    private WifiConnectionResult mConnectResult;

    /** 请连接到网络提示弹框 **/
    private CommonTipDialog mConnectWiFiDialog;

    public TaskShowConnectWifi(@NonNull Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        // init guards each step with a null check, so calling onTaskInit again neither recreates
        // the helper nor registers the receiver twice.
        init();
        if (args != null) {
            // The catch covers both an empty args array and an args[0] that is not a
            // DeviceSetupInfo; mSetupInfo then keeps its old value and init still reports success.
            try {
                mSetupInfo = (DeviceSetupInfo) args[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    private void init() {
        if (mConnectResult == null) {
            mConnectResult = new WifiConnectionResult(mContext);
            mConnectResult.init();
        }
        if (mReceiver == null) {
            mReceiver = new WifiEventReceiver();
            mReceiver.setListener(mConnectResult);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            // This registration is undone only in release; onTaskStop leaves it in place.
            mContext.registerReceiver(mReceiver, intentFilter);
        }
    }

    @Override
    protected void onTaskStart() {
        // Earlier versions skip the task at once, completing with a null result instead of an
        // SSID.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            LogcatUtil.d(TAG, "onTaskStart()  --> 低于Android Q的手机，跳过！", true);
            updateState(TaskStateHelper.COMMON.SKIP);
            requestComplete(null, true);
            return;
        }

        // With Wi-Fi switched off, the dialog is shown at once without looking up the current
        // connection.
        if (mSetupInfo != null && !mConnectResult.isWifiEnabled()) {
            showConnectWiFiDialog();
        } else {
            // The no-argument lookup passes UNKNOWN, so the SSID must also pass
            // NetworkUtil.isWifiConnected before it counts as connected; the returned state is
            // never UNKNOWN itself.
            WifiConnectionInfo connectionInfo = mConnectResult.getWifiConnectionInfo();
            if (connectionInfo.getState() == WifiConnectionResult.WIFI_CONNECTED) { //已连接上Wifi，跳过该任务
                handleComplete(connectionInfo);
            } else if (connectionInfo.getState() == WifiConnectionResult.AP_CONNECTED
                    || connectionInfo.getState() == WifiConnectionResult.DISCONNECTED) { //Ap模式/未连接，进行提示
                // Without setup info, an AP link or no link leaves the task running with no
                // dialog.
                if (mSetupInfo != null) {
                    showConnectWiFiDialog();
                }
            }
        }
    }

    @Override
    protected void onTaskStop() {
        // Only the dialog is torn down here; the receiver stays registered, and onWifiConnected
        // ignores its events while the task is not running.
        if (mConnectWiFiDialog != null) {
            if (mConnectWiFiDialog.isShowing()) {
                mConnectWiFiDialog.dismiss();
            }
            mConnectWiFiDialog = null;
        }
    }

    @Override
    public void release() {
        super.release();
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void showConnectWiFiDialog() {
        // The dialog is configured only when it is first created; later calls just show the
        // existing one again if it is hidden.
        if (mConnectWiFiDialog == null) {
            mConnectWiFiDialog = new CommonTipDialog(mContext);
            mConnectWiFiDialog.show();
            mConnectWiFiDialog.hideCancelBtn();
            mConnectWiFiDialog.setTitleTopMargin(14);
            mConnectWiFiDialog.setClickDismiss(false);
            mConnectWiFiDialog.mTitleTv.setVisibility(View.VISIBLE);
            mConnectWiFiDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mConnectWiFiDialog.mTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));

            mConnectWiFiDialog.setContentMargins(17, 21, 17, 23);
            mConnectWiFiDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_need_network);
            mConnectWiFiDialog.mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.src_c1));
            mConnectWiFiDialog.mConfirmBtn.setText(SrcStringManager.SRC_adddevice_go_to_set);
            // Only confirm acts, opening the system Wi-Fi settings; because the dialog is not
            // cancelable, it goes away only through handleComplete or onTaskStop.
            mConnectWiFiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void dismiss(boolean isByCommonDialog) {

                }

                @RequiresApi(api = Build.VERSION_CODES.Q)
                @Override
                public void confirm(View view) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    mContext.startActivity(intent);
                }

                @Override
                public void cancel(View view) {

                }
            });
            mConnectWiFiDialog.setCanceledOnTouchOutside(false);
            mConnectWiFiDialog.setCancelable(false);
        }
        if (!mConnectWiFiDialog.isShowing()) {
            mConnectWiFiDialog.show();
        }
    }

    /**
     * Wifi连接成功，跳过该流程
     */
    private void handleComplete(WifiConnectionInfo connectionInfo) {
        LogcatUtil.d(TAG, "onWifiConnected()  --> 等待连接wifi成功 " + connectionInfo.getSSID(), true);
        if (mSetupInfo != null) {
            // There are three outcomes. The same SSID as the user's chosen network gives
            // CONNECTED, NetworkUtil.isLookAsLanNetwork on the two SSIDs gives OTHER_FREQ, and any
            // other network gives OTHER_WIFI. All three still complete with the current SSID.
            if (connectionInfo.getSSID().equals(mSetupInfo.getUserWifi().getSSID())) {
                updateState(TaskStateHelper.WIFI.CONNECTED);
            } else if (NetworkUtil.isLookAsLanNetwork(mSetupInfo.getUserWifi().getSSID(), connectionInfo.getSSID())) {
                // 同一个私有局域网
                updateState(TaskStateHelper.WIFI.OTHER_FREQ);
            } else {
                updateState(TaskStateHelper.WIFI.OTHER_WIFI);
            }
            if (mConnectWiFiDialog != null && mConnectWiFiDialog.isShowing()) {
                mConnectWiFiDialog.dismiss();
            }
            requestComplete(connectionInfo.getSSID(), true);
        }
    }

    /** 网络监听回调 **/
    private class WifiConnectionResult extends WifiConnectReceive {

        /**
         * CONNECTED and UNKNOWN serve only as hints passed into getWifiConnectionInfo; the results
         * it builds are DISCONNECTED, AP_CONNECTED or WIFI_CONNECTED.
         */
        public static final int CONNECTED = 0; // 连接成功
        public static final int UNKNOWN = 1; // 未知状态
        public static final int DISCONNECTED = 2; // 连接失败
        public static final int AP_CONNECTED = 3; // 连接AP成功
        public static final int WIFI_CONNECTED = 4; // 连接Wifi成功

        public WifiConnectionResult(Context context) {
            super(context);
        }

        private WifiConnectionInfo getWifiConnectionInfo() {
            return getWifiConnectionInfo(UNKNOWN);
        }

        private WifiConnectionInfo getWifiConnectionInfo(int state) {
            // A DISCONNECTED hint returns at once with a null SSID and WifiInfo.
            if (state == DISCONNECTED) { // 失败前面已经校验过，不需要重复校验
                return new WifiConnectionInfo(DISCONNECTED);
            }
            Object[] connectWifi;
            // Per the casts below, the array holds the SSID at index 0 and the WifiInfo at index
            // 1; a null array ends in DISCONNECTED.
            connectWifi = NetworkUtil.getCurrentConnectWifi(mContext);
            if (connectWifi != null) {
                String ssid = (String) connectWifi[0];
                WifiInfo info = (WifiInfo) connectWifi[1];
                // 非连接成功状态时，还需要校验一次当前的连接情况，防止误判
                if (state == CONNECTED || NetworkUtil.isWifiConnected(mContext, ssid) > 0) {
                    // The "IPC" prefix or DeviceTool.isConnectOnIPC marks the device's own access
                    // point. For example, "IPC_1234" gives AP_CONNECTED, while "HomeNet", with
                    // isConnectOnIPC false, gives WIFI_CONNECTED.
                    if (ssid.startsWith("IPC")) {
                        return new WifiConnectionInfo(AP_CONNECTED, ssid, info);
                    } else  if (DeviceTool.isConnectOnIPC(mContext)) { // 连接的是设备的AP设备，非真正的wifi
                        return new WifiConnectionInfo(AP_CONNECTED, ssid, info);
                    } else {
                        return new WifiConnectionInfo(WIFI_CONNECTED, ssid, info);
                    }
                }
            }
            return new WifiConnectionInfo(DISCONNECTED);
        }

        @Override
        public void onWifiConnected(Intent intent, NetworkInfo info) {
            LogcatUtil.d(TAG, "onWifiConnected()  --> info = [" + info + "] --> running = " + mIsRunning);
            // 任务未运行，或 extraInfo = 0X / <unknown ssid> 的广播，直接忽略
            if (!mIsRunning || (info.getExtraInfo() != null && (info.getExtraInfo().contains("0X") || info.getExtraInfo().contains("<unknown ssid>")))) {
                return;
            }

            // Other NetworkInfo states are ignored, and a DISCONNECTED result falls through the
            // switch with no action, leaving any dialog as it is.
            if (info.getState() == NetworkInfo.State.CONNECTED || info.getState() == NetworkInfo.State.DISCONNECTED) {
                // 获取当前连接的网络状态
                WifiConnectionInfo connectionInfo = getWifiConnectionInfo(info.getState() == NetworkInfo.State.CONNECTED ? CONNECTED : DISCONNECTED);
                switch (connectionInfo.getState()) {
                    case WifiConnectionResult.WIFI_CONNECTED:
                        handleComplete(connectionInfo);
                        break;
                    case WifiConnectionResult.AP_CONNECTED:
                        // Unlike onTaskStart, a device AP seen through a broadcast also records
                        // DEVICE_AP before the dialog is shown.
                        if (mSetupInfo != null) {
                            updateState(TaskStateHelper.WIFI.DEVICE_AP);
                            showConnectWiFiDialog();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Result of one connection check; SSID and wifiInfo stay null when built with the one-argument
     * constructor.
     */
    private static class WifiConnectionInfo {
        /** 连接的网络类型 **/
        private int state;

        /** 连接上的WiFi **/
        private String SSID;

        private WifiInfo wifiInfo;

        public WifiConnectionInfo(int state) {
            this.state = state;
        }

        public WifiConnectionInfo(int state, String ssid, WifiInfo wifiInfo) {
            this.state = state;
            this.SSID = ssid;
            this.wifiInfo = wifiInfo;
        }

        public int getState() {
            return state;
        }

        public String getSSID() {
            return SSID;
        }

        public WifiInfo getWifiInfo() {
            return wifiInfo;
        }
    }

}
