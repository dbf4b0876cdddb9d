/*
 * Shows the add-device connecting screen for the setup flow run by BaseConnectDeviceActivity, with
 * a title, prompts, a circular progress bar and an underlined third prompt that opens the exit
 * dialog when tapped. The base class feeds progress through handleProgressChanged, leaves through
 * goToSuccessPage or goToFailedPage, and asks getTaskParam for each setup step. mSetupInfo decides
 * whether the third prompt is shown and is passed to both result pages.
 */
package com.dalvafen.device.activity.connect;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.common.AddDeviceFailedActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.widget.CircleProgressBar;
import com.bravora.modulesrc.SrcStringManager;

public class ConnectDeviceActivity extends BaseConnectDeviceActivity {

    private static final String TAG = "MyTaskConnectDevice";

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;

    @Nullable
    @BindView(R2.id.progress_cp)
    CircleProgressBar mProgressCp;
    @BindView(R2.id.prompt1_tv)
    TextView mPrompt1Tv;
    @BindView(R2.id.prompt2_tv)
    TextView mPrompt2Tv;
    @BindView(R2.id.prompt3_tv)
    TextView mPrompt3Tv;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_connect_device;
    }

    @Override
    protected void initView() {
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);

        mPrompt1Tv.setText(SrcStringManager.SRC_addDevice_connection_holdOn);
        mPrompt2Tv.setText(SrcStringManager.SRC_addDevice_guideReset_configuration);
        mPrompt3Tv.setText(SrcStringManager.SRC_addDevice_settingFail_prompt);

        // Gateway and table-NVR setups get no third prompt, and with GONE it takes no space and
        // cannot be tapped to open the exit dialog.
        if (mSetupInfo.getType() == DeviceSetupType.GATEWAY
            || mSetupInfo.getType() == DeviceSetupType.TABLENVR) {
            mPrompt3Tv.setVisibility(View.GONE);
        }


        // 下划线
        ClickableSpan underlineSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.common_utils_black_50_transparent));
            }

            @Override
            public void onClick(View widget) {}
        };
        underlineSpan.updateDrawState(new TextPaint());
        // The span covers the whole text already set above, from 0 to its length.
        CharSequence cs = mPrompt3Tv.getText();
        SpannableStringBuilder underlinedPrompt = new SpannableStringBuilder(cs);
        underlinedPrompt.setSpan(underlineSpan, 0, cs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPrompt3Tv.setText(underlinedPrompt);
    }

    @OnClick(R2.id.prompt3_tv)
    public void onPromptClicked() {
        showExitDialog();
    }


    /**
     * Applies progress only when it moves forward. -1 resets the bar to 0 without animation and a
     * higher value animates to it; both return -1. A value not above the shown one changes nothing
     * and returns the shown value, e.g. shown 40, incoming 30 gives 40. With no progress view it
     * returns -1.
     */
    @Override
    protected int handleProgressChanged(int progress) {
        if (mProgressCp != null) {
            int oldProgress = mProgressCp.getProgress();
            // 同步进度
            if (progress == -1) {
                mProgressCp.setProgressNoAnim(0);
            } else if (progress > oldProgress) {
                mProgressCp.setProgress(progress);
            } else {
                return oldProgress;
            }
        }
        return -1;
    }

    @Override
    protected final void goToSuccessPage() {
        Intent intent = new Intent(ConnectDeviceActivity.this, AddDeviceSuccessActivity.class);

        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        startActivity(intent);

        super.goToSuccessPage();
    }

    /**
     * Unlike the success path, base failure handling runs first; the failed page is started for a
     * result under REQUEST_FAILED.
     */
    @Override
    protected final void goToFailedPage(DeviceSetupTag retainTag, boolean connectToAp) {
        super.goToFailedPage(retainTag, connectToAp);

        Intent intent = new Intent(ConnectDeviceActivity.this, AddDeviceFailedActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        startActivityForResult(intent, REQUEST_FAILED);
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        // With the connect-host page config, the device-list, hotspot and first search steps are
        // marked skipped and the base class is not asked for their parameters.
        if (mODMManager.getJaAddDeviceKinds().isShowConnectDeviceHostPage()) {
            boolean skip = false;
            switch (tag) {
                case GET_DEVICE_LIST://获取设备网络中设备
                case CONNECT_DEVICE_AP: //连接设备热点
                case SEARCH_DEVICE_1: //搜索设备
                    skip = true;
                    break;
                default:
                    break;
            }

            if (skip) {
                param.skip = true;
                return;
            }
        }

        super.getTaskParam(tag, param);
    }
}
