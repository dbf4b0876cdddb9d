/*
 * Lets the user change the password of a device's access point. The device is read from the intent
 * and a single editable password row is shown; the bottom button validates the text and sends it
 * Base64-encoded through RemoteHelper.setDeviceAPPwd. The answer arrives later as a local
 * broadcast matched by the device's connect key. handleRemote then either finishes the screen with
 * a success toast, or dismisses the loading dialog and reports failure. Connection-state
 * broadcasts toggle an alert bar, network changes from both local and system broadcasts go to
 * handleNetworkReceiver, and while isModifying is true the back key opens a confirmation dialog.
 */
package com.bravora.modulemain.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.remote.RemoteHelper;
import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Route("com.bravora.modulemain.activity.setting.DeviceAPInfoActivity")
public class DeviceAPInfoActivity extends BaseSettingActivity {
    private static final String TAG = "DeviceAPInfoActivity";

    /**
     * Intent extra key for the Serializable DeviceInfo. Without it the device is the one that the
     * uid_key extra names in the device list.
     */
    public static final String BUNDLE_DEVICE_INFO = "bundle_device_info";

    /**
     * Alert bar: shown on connect state 0 when no pre-connect is needed, hidden on state 6.
     */
    @BindView(R2.id.alert_ll)
    LinearLayout mAlertLl;
    @BindView(R2.id.bottom_tv)
    TextView mModifyTv;
    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Registered in initData and unregistered in onDestroy. mReceiver gets in-process broadcasts,
     * mSystemBroadcastReceiver gets system network changes.
     */
    private DeviceAPPwdReceiver mReceiver;
    private SystemBroadcastReceiver mSystemBroadcastReceiver;

    private LoadingDialog mLoadingDialog;
    private AlertDialog mSettingsDialog;

    private DeviceInfo mDeviceInfo;

    /**
     * The single editable row. Its text is read when modify is pressed.
     */
    private SettingItemInfo mPwdInfo;

    /**
     * Plain-text password captured on modify, before it is Base64-encoded for sending.
     */
    private String mPwdStr;
    /**
     * Set when a request is sent or back is pressed in the title bar, and cleared when a remote
     * reply arrives. While true, the hardware back key asks for confirmation instead of leaving.
     */
    private boolean isModifying;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN keeps the window size fixed and pans the content so the focused password
        // field stays above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.main_activity_setting_device_ap_info);
        // Binding must come before initView, because initView writes to the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregister both receivers so broadcasts after destruction no longer reach this
        // activity's views.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        if (mSystemBroadcastReceiver != null){
            unregisterReceiver(mSystemBroadcastReceiver);
        }
        super.onDestroy();
    }

    private void initData() {
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        if (mDeviceInfo == null) {
            // the settings list opens this screen with the device's uid_key alone
            mDeviceInfo = new DeviceInfo(mDevice.getConnectKey(), mDeviceWrapper.getInfo().getDevice_user(),
                    mDeviceWrapper.getInfo().getDevice_password(), mDeviceWrapper.isPreConnect(), null);
        }
        mReceiver = new DeviceAPPwdReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ja_result_remote_data");
        intentFilter.addAction("ja_result_connect");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered with LocalBroadcastManager, so only broadcasts sent in-process through that
        // manager reach this receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);

        //监听网络变化
        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter intentSystemFilter = new IntentFilter();
        intentSystemFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // System broadcasts need a context-registered receiver; the local registration above does
        // not receive them.
        registerReceiver(mSystemBroadcastReceiver, intentSystemFilter);
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_AP_password));
        mModifyTv.setBackgroundColor(getResources().getColor(R.color.src_c1));
        mModifyTv.setText(getSourceString(SrcStringManager.SRC_userInfo_change_password));

        // Pull-to-refresh is disabled. The spinner is only switched on in code while the list is
        // built.
        mRefreshLayout.setEnabled(false);

        mRefreshLayout.setRefreshing(true);
        // With no device the spinner keeps running, no adapter is attached, and mLoadingDialog
        // stays null.
        if (mDeviceInfo == null) {
            return;
        }
        SettingItemRecyclerAdapter adapter = new SettingItemRecyclerAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<SettingItemInfo> list = new ArrayList<>();
        //初始化密码项
        mPwdInfo = SettingItemRecyclerAdapter.addItem(
                1, "", "",
                getSourceString(SrcStringManager.SRC_password));
        // Hide the next arrow and align content to the start of the row.
        mPwdInfo.setNextIcon(false);
        mPwdInfo.setContentGravity(Gravity.START);
        list.add(mPwdInfo);

        adapter.setItemData(list);
        mRefreshLayout.setRefreshing(false);
        // The dialog is created only on this path. onClickModify uses it behind the same
        // mDeviceInfo null check.
        mLoadingDialog = new LoadingDialog(this);
    }

    @OnClick(R2.id.bottom_tv)
    void onClickModify(View v) {
        if (mDeviceInfo == null) {
            return;
        }
        //获取password
        mPwdStr = mPwdInfo.getEditContent();
        // errorFormatPwd shows its own toast, and a rejected password returns here before
        // isModifying or the dialog change.
        if (errorFormatPwd(mPwdStr)) {
            return;
        }
        // Set before sending, so a back press during the request asks for confirmation.
        isModifying = true;
        mLoadingDialog.show();
        // Asynchronous call whose result returns through DeviceAPPwdReceiver as a
        // ja_result_remote_data broadcast. The new password is Base64-encoded, and the device's
        // stored user and password accompany it.
        RemoteHelper.setDeviceAPPwd(mDeviceInfo.getDeviceConnectKey(), 0,
                EncryptionUtil.encodeBase64(mPwdStr),
                "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }


    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View v) {
        if (mPwdInfo!=null&&mDeviceInfo!=null&&!TextUtils.isEmpty(mPwdInfo.getEditContent())){
            isModifying = true;
        }
        isModifying = true;
        // Back from the title bar always shows the exit confirmation.
        showTipDialog();
    }

    private void handleRemote(String message) {
        // A null or empty reply is ignored, leaving isModifying and the loading dialog unchanged.
        if (TextUtils.isEmpty(message))return;
        Log.i(TAG, "modifyDevicePwd: --------->"+message);
        isModifying = false;
        // hasOptionState judges the reply text. Success closes the screen; failure hides the
        // loading dialog and leaves the screen open for another try.
        if(hasOptionState(message)) {
            Toast.makeText(DeviceAPInfoActivity.this,getSourceString(SrcStringManager.SRC_deviceSetting_modify_AP_password_success), Toast.LENGTH_SHORT).show();
            mLoadingDialog.dismiss();
            finish();
        }else{
            mLoadingDialog.dismiss();
            Toast.makeText(DeviceAPInfoActivity.this, SrcStringManager.SRC_password_change_failure, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 重写返回键,当处于修改密码状态时对返回进行重写
     *
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is intercepted. When not modifying, the default handling runs
        // and leaves the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(isModifying){
                showTipDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出提示框
     */
    private void showTipDialog() {
        // The dialog is built and wired once, then reused on later calls.
        if (mSettingsDialog == null) {
            mSettingsDialog = new AlertDialog(this);
            mSettingsDialog.show();
            mSettingsDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_setting_tips));
            mSettingsDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mSettingsDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mSettingsDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    // Only the confirm button closes the activity. Other buttons take no action
                    // here, so isModifying keeps its value.
                    if (v.getId() == R.id.dialog_confirm_btn) {
                        DeviceAPInfoActivity.this.finish();
                    }
                }
            });
        } else {
            mSettingsDialog.show();
        }
    }
    /**
     * 验证密码规则
     */
    private boolean errorFormatPwd(String pwd) {
        if (pwd.length() > 20) {
            AlertToast.makeText(this,
                    getSourceString(SrcStringManager.SRC_password_tips_length), Toast.LENGTH_SHORT).show();
            return true;
        } else if (RegularUtil.isContainChinese(pwd)) {
            AlertToast.makeText(this,
                    getSourceString(SrcStringManager.SRC_cannot_contain_chinese), Toast.LENGTH_SHORT).show();
            return true;
        }else if(RegularUtil.isContainSpecialChar(pwd)){
            AlertToast.makeText(this,
                    getSourceString(SrcStringManager.SRC_password_cannot_special_characters), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
    private class DeviceAPPwdReceiver extends BroadcastReceiver {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // A reply is accepted when its remote key is contained in, or equal to, the device's
            // connect key.
            if (intent.getAction().equals("ja_result_remote_data")) {
                String remoteKey = bundle.getString("ja_key_remote_device");
                if (!TextUtils.isEmpty(remoteKey) && (mDeviceInfo.getDeviceConnectKey().contains(remoteKey) ||
                        mDeviceInfo.getDeviceConnectKey().equals(remoteKey))) {
                    String message = bundle.getString("ja_key_remote_message");
                    handleRemote(message);
                }

            } else if (intent.getAction().equals("ja_result_connect")) {
                String connectKey = bundle.getString("ja_key_connect_message");
                if (!TextUtils.isEmpty(connectKey)) {
                    // Connection updates must match the connect key exactly, unlike remote
                    // results.
                    if (mDeviceInfo.getDeviceConnectKey().equals(connectKey)) {
                        int connectState = bundle.getInt("ja_key_connect_state");
                        // State 0 shows the alert bar and scrolls to the top so it is in view,
                        // unless the device needs pre-connect. State 6 hides the bar, and other
                        // states change nothing.
                        switch (connectState) {
                            case 0: {
                                if (!mDeviceInfo.isNeedPreConnect()) {
                                    mAlertLl.setVisibility(View.VISIBLE);
                                    mRecyclerView.scrollToPosition(0);
                                }
                                break;
                            }
                            case 6: {
                                mAlertLl.setVisibility(View.GONE);
                                if (mDeviceInfo.isNeedPreConnect()) {
                                }
                                break;
                            }
                        }
                    }
                }
            }else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                //网络变化
                handleNetworkReceiver(DeviceAPInfoActivity.this);
            }
        }
    }
    /**
     * 广播接收器
     */
    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same network handling as the CONNECTIVITY_ACTION branch of the local receiver.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                //网络变化
                handleNetworkReceiver(DeviceAPInfoActivity.this);
            }
        }
    }
}
