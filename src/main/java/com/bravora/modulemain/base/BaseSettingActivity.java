package com.bravora.modulemain.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Base of the device settings screens: finds the device that the "uid_key" extra names in the
 * device list, with its connection and options, and gives the screen a loading dialog for its
 * setting sessions, and the set session and failure toast that a settings list keeps.
 */
public class BaseSettingActivity extends BaseActivity {

    protected DeviceWrapper mDeviceWrapper;
    protected MonitorDevice mDevice;
    protected Options mDeviceOption;
    /**
     * The channel that the "channel" extra names (0 when there is none).
     */
    protected int mCurrentChannel;
    protected LoadingDialog mSettingLoadingDialog;
    protected SettingLogger mSettingLogger;
    /**
     * The set session a settings list keeps open for the changes of its panes.
     */
    protected SetOptionSession mSetSession;
    protected AlertToast mSettingFailTipToast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = getIntent().getStringExtra("uid_key");
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);
        mCurrentChannel = getIntent().getIntExtra("channel", 0);
        mDevice = mDeviceWrapper.getDevice();
        mDeviceOption = mDevice.getOptions();
        mSettingLoadingDialog = new LoadingDialog(this);
        mSettingFailTipToast = new AlertToast(this);
        mSettingFailTipToast.setImageResource(R.mipmap.equipment_tip_1);
        mSettingFailTipToast.setDuration(Toast.LENGTH_LONG);
    }

    /**
     * Shows the host layout with the fragment as its settings pane, added at once.
     */
    protected <F extends Fragment> F hostFragment(F fragment) {
        setContentView(R.layout.main_activity_setting_host_layout);
        getSupportFragmentManager().beginTransaction().add(R.id.setting_fragment_fl, fragment).commitNow();
        return fragment;
    }

    /**
     * A set session kept open for a hosted pane's changes: when the device answers it closes the
     * loading dialog, says whether the settings were saved, returns RESULT_OK when they were and
     * leaves the screen.
     */
    protected SetOptionSession newSaveSession() {
        return mDeviceOption.newSetSession()
                .usePassword()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, final int code, int messageID, int channel) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSettingLoadingDialog.dismiss();
                                JAToast.show(BaseSettingActivity.this, getSourceString(code == 0 ? SrcStringManager.SRC_save_success : SrcStringManager.SRC_setting_save_failed));
                                if (code == 0) {
                                    setResult(Activity.RESULT_OK);
                                }
                                finish();
                            }
                        });
                    }
                });
    }

    /**
     * Reads the settings that the session asks for under the loading dialog; see
     * {@link #readOptions(GetOptionSession, Runnable, Runnable)}.
     */
    protected void readOptions(GetOptionSession session, Runnable onRead) {
        mSettingLoadingDialog.show();
        readOptions(session, null, onRead);
    }

    /**
     * Sends the get session; when the device answers (and the screen is still open) the loading
     * dialog closes and onAnswer runs (when given), then a failure is said, or else onRead runs.
     */
    protected void readOptions(GetOptionSession session, final Runnable onAnswer, final Runnable onRead) {
        session.addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, final int code, int messageID, int channel) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                mSettingLoadingDialog.dismiss();
                                if (onAnswer != null) {
                                    onAnswer.run();
                                }
                                if (code != 0) {
                                    JAToast.show(BaseSettingActivity.this, getSourceString(SrcStringManager.SRC_deviceSetting_setupTimeout));
                                    return;
                                }
                                onRead.run();
                            }
                        });
                    }
                })
                .commit();
    }

    /**
     * The title's back view (its id) works as the phone's back button.
     */
    protected void backOnClick(int viewId) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Leaves at once when nothing was changed in the kept set session; otherwise sends it (its
     * answer closes the screen).
     */
    protected void sendChanges() {
        if (!mSetSession.hasSomethingChanged()) {
            finish();
            return;
        }
        mSettingLoadingDialog.show();
        mSetSession.commit();
    }

    /**
     * Joins the camera to the named Wi-Fi network (an empty name is refused); when the camera has
     * taken it the screen returns RESULT_OK and leaves, a failure is said and the screen stays.
     */
    protected void sendWifi(String ssid, String password) {
        if (TextUtils.isEmpty(ssid)) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_deviceSetting_wifi_ssid_empty));
            return;
        }
        mSettingLoadingDialog.show();
        mDeviceOption.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .setWifi(ssid, password)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, final int code, int messageID, int channel) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSettingLoadingDialog.dismiss();
                                if (code != 0) {
                                    JAToast.show(BaseSettingActivity.this, getSourceString(SrcStringManager.SRC_setting_save_failed));
                                    return;
                                }
                                JAToast.show(BaseSettingActivity.this, getSourceString(SrcStringManager.SRC_save_success));
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });
                    }
                })
                .commit();
    }

    /**
     * Whether a remote command's answer says it succeeded ({"option":"success"}).
     */
    protected boolean hasOptionState(String response) {
        return response.contains("\"option\"") && response.contains("\"success\"");
    }

    private long mLastNetworkReceiveTime;

    /**
     * A change of the phone's network: at most once in 4 seconds, says when it is gone.
     */
    protected void handleNetworkReceiver(Context context) {
        long now = System.currentTimeMillis();
        if (now - mLastNetworkReceiveTime < 4 * 1000) {
            return;
        }
        mLastNetworkReceiveTime = now;
        if (!NetworkUtil.isNetworkConnected(context)) {
            JAToast.show(context, getSourceString(SrcStringManager.SRC_myDevice_networkAlert));
        }
    }

    @Override
    protected void onDestroy() {
        mSettingLoadingDialog.dismiss();
        super.onDestroy();
    }
}
