package com.dalvafen.device.task.dev;

import android.content.Context;
import android.support.annotation.NonNull;

import com.app.jagles.connect.JAConnectorV2;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;

/**
 * Tests a device's login by connecting to it (exec: DeviceSetupInfo, local mode, and whether to
 * disconnect after). Ends with the DeviceSetupInfo when the device lets the login in,
 * {@link #ERROR_AUTH_FAILED} after the set number of refused logins, and {@link #ERROR_FAILED}
 * when the device cannot be reached.
 */
public class TaskConnectDevice extends BaseTask {

    /** The device refused the user or password. */
    public static final int ERROR_AUTH_FAILED = -24;
    /** The device is offline or unknown. */
    public static final int ERROR_FAILED = -23;

    /** The link status code of a refused login. */
    private static final int LINK_AUTH_FAILED = 10;
    private static final long RETRY_DELAY = 500;

    private DeviceSetupInfo mSetupInfo;
    private int mAuthFailedCount = 1;
    private int mAuthFailures;
    private boolean mDisconnectAfter = true;

    public TaskConnectDevice(@NonNull Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    /** How many refused logins end the step with ERROR_AUTH_FAILED (at least 1). */
    public void setAuthFailedCount(int count) {
        mAuthFailedCount = Math.max(1, count);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        if (args == null || args.length == 0 || !(args[0] instanceof DeviceSetupInfo)) {
            return false;
        }
        mSetupInfo = (DeviceSetupInfo) args[0];
        mDisconnectAfter = args.length < 3 || !(args[2] instanceof Boolean) || (Boolean) args[2];
        mAuthFailures = 0;
        return true;
    }

    @Override
    protected void onTaskStart() {
        final JAConnectorV2 connector = JAConnectorV2.getInstance();
        int started = connector.connect(null, mSetupInfo.getEseeId(), mSetupInfo.getDeviceUser() + ":"
                + (mSetupInfo.getDevicePassword() == null ? "" : mSetupInfo.getDevicePassword()), 1, 0,
                new CommandResultListener() {
                    @Override
                    public void onCommandResult(String key, int result, int channel) {
                        if (mDisconnectAfter || result != 0) {
                            connector.disconnect(key, channel, null);
                        }
                        if (result == 0) {
                            updateState(0);
                            requestComplete(mSetupInfo, true);
                        } else if (result == LINK_AUTH_FAILED && ++mAuthFailures < mAuthFailedCount) {
                            requestRestart(RETRY_DELAY);
                        } else {
                            updateState(result == LINK_AUTH_FAILED ? TaskStateHelper.CONNECT.AUTH_FAILED
                                    : TaskStateHelper.CONNECT.FAILED);
                            requestComplete(result == LINK_AUTH_FAILED ? ERROR_AUTH_FAILED : ERROR_FAILED, true);
                        }
                    }
                });
        if (started < 0) {
            updateState(TaskStateHelper.CONNECT.FAILED);
            requestComplete(ERROR_FAILED, true);
        }
    }

    @Override
    protected void onTaskStop() {
    }
}
