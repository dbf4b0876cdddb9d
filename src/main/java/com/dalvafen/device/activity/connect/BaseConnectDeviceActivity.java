package com.dalvafen.device.activity.connect;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.DeviceTaskManager;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Connects a camera in hotspot mode (extra INTENT_SETUP_INFO with the user's Wi-Fi): runs the AP
 * tasks of DeviceTaskManager in order, reports the progress to the screen and ends on its success
 * or failure page. A failure page that answers RESULT_OK (retry) runs the tasks again.
 */
public abstract class BaseConnectDeviceActivity extends DeviceTaskActivity {

    protected static final int REQUEST_FAILED = 128;
    /** The tasks of the AP chain. */
    private static final int TASK_COUNT = 6;

    private int mDoneCount;
    private MediaPlayer mPlayer;

    @Override
    protected void init() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        initView();
        handleProgressChanged(-1);
        initTask(DeviceSetupType.AP);
        doNextTask();
    }

    protected abstract void initView();

    /**
     * Shows the progress (0 to 100, -1 to start again); returns the shown value when it was not
     * taken, else -1.
     */
    protected abstract int handleProgressChanged(int progress);

    /** The camera joined the user's Wi-Fi. */
    protected void goToSuccessPage() {
        finish();
    }

    /** A task failed; mSetupInfo carries its code. connectToAp: the failure was on the hotspot. */
    protected void goToFailedPage(DeviceSetupTag retainTag, boolean connectToAp) {
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        switch (tag) {
            case GET_DEVICE_LIST:
                param.objects = new Object[]{mAccessToken};
                break;
            case CONNECT_DEVICE_AP:
                param.objects = new Object[]{"IPC" + mSetupInfo.getEseeId()};
                break;
            case SEARCH_DEVICE_1:
                param.objects = new Object[]{mSetupInfo.getEseeId()};
                break;
            case GET_DEVICE_SETUP_INFO:
                param.objects = new Object[]{"IPC" + mSetupInfo.getEseeId(), mSetupInfo};
                break;
            default:
                param.objects = new Object[]{mSetupInfo};
                break;
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean doNext) {
        super.onTaskChanged(taskTag, object, doNext);
        mDoneCount++;
        handleProgressChanged(Math.min(99, mDoneCount * 100 / TASK_COUNT));
        // after the last task doNextTask finds none and the chain finishes
        doNextTask();
    }

    @Override
    protected void onTaskFinish() {
        handleProgressChanged(100);
        goToSuccessPage();
    }

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object object) {
        super.onTaskError(taskTag, object);
        mSetupInfo.setCode(object instanceof Integer ? (Integer) object
                : DeviceTaskManager.errorCode(taskTag, TaskStateHelper.CONNECT.FAILED));
        goToFailedPage(taskTag, taskTag == DeviceSetupTag.CONNECT_DEVICE_AP
                || taskTag == DeviceSetupTag.SEARCH_DEVICE_1 || taskTag == DeviceSetupTag.GET_DEVICE_SETUP_INFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FAILED) {
            if (resultCode == RESULT_OK) {
                mDoneCount = 0;
                handleProgressChanged(-1);
                initTask(DeviceSetupType.AP);
                doNextTask();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /** Asks before leaving the connection; confirming goes back to the home screen. */
    protected void showExitDialog() {
        CommonTipDialog dialog = new CommonTipDialog(this);
        dialog.show();
        dialog.mContentTv.setText(SrcStringManager.SRC_adddevice_connect_quit_prompt);
        dialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        dialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        dialog.setClickListener(new CommonTipDialog.ClickListener() {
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

    /** Plays a sound of res/raw once. */
    protected void playSound(int rawId) {
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = MediaPlayer.create(this, rawId);
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
