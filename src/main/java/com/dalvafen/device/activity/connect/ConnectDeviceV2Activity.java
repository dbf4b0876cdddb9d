/*
 * Runs the newer connect-device screen for the setup flow in BaseConnectDeviceActivity, showing a
 * numeric percentage, an animated radar GIF and two prompts, and it may play a waiting sound. It
 * saves the Wi-Fi SSID and password from the intent to preferences at start. Result pages open at
 * once while the screen is resumed; otherwise the navigation is kept in mDelayTask and run on the
 * next onResume, with mFocused tracking which case applies. One exit dialog is created, reused,
 * and dismissed before navigating and on destroy.
 */
package com.dalvafen.device.activity.connect;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.common.AddDeviceFailedV2Activity;
import com.dalvafen.device.activity.server.AddDeviceSuccessV2Activity;
import com.dalvafen.device.activity.server.AddDeviceSuccessV3Activity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.TaskExecParam;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.PreferenceUtils;
import com.bravora.commonutils.weight.NumberTransferTextView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public class ConnectDeviceV2Activity extends BaseConnectDeviceActivity {

    private static final String TAG = "MyTaskConnectDevice";

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;

    @BindView(R2.id.progress_cp)
    NumberTransferTextView mProgressTv;

    @BindView(R2.id.progress_chart_tv)
    TextView mProgressCharTv;

    @BindView(R2.id.prompt1_tv)
    TextView mPrompt1Tv;

    @BindView(R2.id.prompt2_tv)
    TextView mPrompt2Tv;

    @BindView(R2.id.radar_scan_iv)
    ImageView mRadarScanIv;
    /**
     * Holds at most one pending navigation; a later result overwrites an earlier one, and onResume
     * runs and clears it.
     */
    private DelayTask mDelayTask;
    /**
     * True between onResume and onPause; decides whether result pages open now or are deferred.
     */
    private boolean mFocused;
    private CommonTipDialog mExitDialog;
    private Animation mRotateAnim;

    private String mSsid;
    private String mWifiPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_connect_device_v2;
    }

    @Override
    protected void init() {
        super.init();
        
        // 联合登录入口，连接设备页面语音播报
        if(DisplayUtil.USE_UNION_ENTRANCE) {
            // Sound plays only with the union entrance flag; the language check uses contains, so
            // a language matching neither zh nor en plays nothing.
            String lang = Locale.getDefault().getLanguage();
            if (lang.contains("zh")) {
                playSound(R.raw.wait_for_setting_up);
            } else if (lang.contains("en")) {
                playSound(R.raw.en_wait_for_setting_up);
            }
        }


        mSsid = getIntent().getStringExtra("SSID");
        mWifiPassword = getIntent().getStringExtra("PSD");
        // The password is stored only when an SSID is present. An mWifiPassword arriving without
        // an SSID is dropped.
        if (mSsid != null) { // 存在wifi的SSID
            PreferenceUtils.setString(this, "SSID", mSsid);
            if (mWifiPassword != null) {
                PreferenceUtils.setString(this, "PSD", mWifiPassword);
            }
        }
    }

    @Override
    protected void initView() {
        mCommonTitleTv.setText(SrcStringManager.SRC_adddevice_configure_network);

        mPrompt1Tv.setText(SrcStringManager.SRC_adddevice_need_wait);
        mPrompt2Tv.setText(SrcStringManager.SRC_smartlink_device_distribution_networking_time);

        // Starts at 0 so the first positive progress counts as a forward move in
        // handleProgressChanged.
        mProgressTv.setNumber(0);
        mProgressCharTv.setText("%");

        // Loads the search icon as a GIF through Glide, caching its source data on disk and
        // fitting it to the image view.
        Glide.with(this)
                .load(R.mipmap.icon_add_search_device)
                .asGif()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mRadarScanIv);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mFocused = true;

        // Runs the navigation deferred while the screen was not in front, then clears it so it
        // happens once.
        if (mDelayTask != null) {
            mDelayTask.doTask();
            mDelayTask = null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        mFocused = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A dialog still showing is dismissed so it is not left on the destroyed activity.
        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
    }

    /**
     * Same forward-only rule as the older screen, on the number view: -1 sets 0 and returns -1, a
     * higher value animates and returns -1, anything else returns the shown number, e.g. shown 55,
     * incoming 55 returns 55.
     */
    @Override
    protected int handleProgressChanged(int progress) {
        int oldProgress = mProgressTv.getNumber();
        // 同步进度
        if (progress == -1) {
            mProgressTv.setNumber(0);
        } else if (progress > oldProgress) {
            mProgressTv.setNumberWithAnim(progress);
        } else {
            return oldProgress;
        }
        return -1;
    }

    @Override
    protected final void goToSuccessPage() {
        // The exit dialog is closed first so it does not stay over the result page.
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }

        // While paused, the same intent is built later in doTask when onResume runs. The union
        // entrance flag picks the V3 success page, otherwise V2.
        if (!mFocused) {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    // 联合入口跳转最终添加成功结果页面
                    Intent intent = new Intent(ConnectDeviceV2Activity.this, DisplayUtil.USE_UNION_ENTRANCE ? AddDeviceSuccessV3Activity.class : AddDeviceSuccessV2Activity.class);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    startActivity(intent);
                }
            };
        } else {
            Intent intent = new Intent(ConnectDeviceV2Activity.this, DisplayUtil.USE_UNION_ENTRANCE ? AddDeviceSuccessV3Activity.class : AddDeviceSuccessV2Activity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            startActivity(intent);
        }

        super.goToSuccessPage();
    }

    @Override
    protected final void goToFailedPage(DeviceSetupTag retainTag, boolean connectToAp) {
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }

        // Base failure handling runs before the failed page opens, whether that happens now or
        // from onResume.
        super.goToFailedPage(retainTag, connectToAp);

        if (!mFocused) {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    Intent intent = new Intent(ConnectDeviceV2Activity.this, AddDeviceFailedV2Activity.class);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    startActivityForResult(intent, REQUEST_FAILED);
                }
            };
        } else {
            Intent intent = new Intent(ConnectDeviceV2Activity.this, AddDeviceFailedV2Activity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            startActivityForResult(intent, REQUEST_FAILED);
        }
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        boolean skip = false;
        switch (tag) {
            // The password input step is always skipped here, and the base class is not asked for
            // its parameters.
            case SHOW_PASSWORD_INPUT:   //密码输入界面
                // 设置忽略，直接获取
                skip = true;
                break;

            case GET_DEVICE_LIST://获取设备网络中设备
            case CONNECT_DEVICE_AP: //连接设备热点
            case SEARCH_DEVICE_1: //搜索设备
                // With the connect-host config these three steps are skipped; without it the case
                // falls into default and the base class fills the parameters, e.g. SEARCH_DEVICE_1
                // then goes to super.getTaskParam.
                if (mODMManager.getJaAddDeviceKinds().isShowConnectDeviceHostPage()) {
                    skip = true;
                    break;
                }
                // 不跳过，下面也不break
            default:
                super.getTaskParam(tag, param);
                break;
        }
        if (skip) {
            param.skip = true;
        }
    }

    @Override
    protected void showExitDialog() {
        // The dialog is built and styled only on the first call; later calls reshow the existing
        // instance if it is hidden.
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_connect_quit_prompt);
            mExitDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c12));
            mExitDialog.mContentTv.setTextSize(14);
            mExitDialog.setContentMargins(15,42, 15, 49);
            mExitDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mExitDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    backToFirstActivity(false);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean b) {

                }
            });
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    /**
     * Wraps a navigation step so onResume can run it later.
     */
    public interface DelayTask {
        void doTask();
    }
}
