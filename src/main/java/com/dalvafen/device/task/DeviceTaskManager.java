package com.dalvafen.device.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.jagles.connect.JAConnectorV2;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.cache.UserCache;
import com.stub.camera.Hotspot;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runs the tasks of one setup type in their order. The owner moves through them with
 * {@link #moveToFirst()}, {@link #nextTask()} and {@link #doTask(long, Object...)}; each task
 * reports its end to the {@link OnTaskChangedListener} on the main thread, and the owner then
 * decides whether to go on. While a task runs, the listener is asked about once a second whether it
 * has taken too long.
 * <p>
 * SYNC_TEMP moves a temporary device of the account into its own devices: get the first temporary
 * device (its DeviceInfo is the result), add it to the account (param: access token,
 * DeviceSetupInfo), delete the temporary entry (param: its server device id).
 * <p>
 * ID tests a device's login: CONNECT_DEVICE_2 connects to it (param: DeviceSetupInfo) and fails
 * with the code of {@link #convertErrorInfo(int)}. SERVER adds it to the account (ADD_TO_SERVER).
 * <p>
 * AP connects a camera in hotspot mode: the account's devices (param: access token, result the
 * DeviceListInfo), join the camera's hotspot (param: its SSID, result the camera's ID), look for
 * the camera on it (param: ID), the password (param: DeviceSetupInfo), send it the user's Wi-Fi
 * (param: hotspot SSID, DeviceSetupInfo) and connect to it on that network (param:
 * DeviceSetupInfo).
 */
public class DeviceTaskManager {

    private static final long TIMEOUT_CHECK_PERIOD = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OnTaskChangedListener mCallback;
    private List<DeviceSetupTag> mTasks = Collections.emptyList();
    private int mIndex = -1;
    private DeviceSetupTag mCurrent;

    /** The task that is running, null when none is. */
    private DeviceSetupTag mRunningTag;
    private long mRunningSince;
    private Object[] mRunningParam;
    /** Counts started tasks, so a late answer of an abandoned task is dropped. */
    private int mRunId;

    /**
     * context is the owner's; the tasks need nothing from it, they talk to the server.
     */
    public DeviceTaskManager(Context context) {
    }

    /**
     * Chooses the tasks to run and goes back before the first one.
     */
    public void setType(DeviceSetupType type) {
        if (type == DeviceSetupType.SYNC_TEMP) {
            mTasks = new ArrayList<>(Arrays.asList(DeviceSetupTag.GET_TEMP_DEVICE_LIST,
                    DeviceSetupTag.ADD_TO_SERVER, DeviceSetupTag.DELETE_TEMP_DEVICE));
        } else if (type == DeviceSetupType.ID) {
            mTasks = Collections.singletonList(DeviceSetupTag.CONNECT_DEVICE_2);
        } else if (type == DeviceSetupType.AP) {
            mTasks = new ArrayList<>(Arrays.asList(DeviceSetupTag.GET_DEVICE_LIST, DeviceSetupTag.CONNECT_DEVICE_AP,
                    DeviceSetupTag.SEARCH_DEVICE_1, DeviceSetupTag.SHOW_PASSWORD_INPUT,
                    DeviceSetupTag.GET_DEVICE_SETUP_INFO, DeviceSetupTag.CONNECT_DEVICE_1));
        } else if (type == DeviceSetupType.GEN_NICK) {
            mTasks = new ArrayList<>(Arrays.asList(DeviceSetupTag.GET_DEVICE_LIST, DeviceSetupTag.GET_PRIVATE_INFO,
                    DeviceSetupTag.CHECK_NICK_EXIST));
        } else if (type == DeviceSetupType.SERVER) {
            mTasks = Collections.singletonList(DeviceSetupTag.ADD_TO_SERVER);
        } else {
            mTasks = Collections.emptyList();
        }
        moveToFirst();
    }

    public void setCallback(OnTaskChangedListener callback) {
        mCallback = callback;
    }

    /**
     * True while a task runs.
     */
    public boolean isRunning() {
        return mRunningTag != null;
    }

    /**
     * Goes back before the first task; {@link #nextTask()} then gives the first one.
     */
    public void moveToFirst() {
        mIndex = -1;
        mCurrent = null;
    }

    /** Goes back to the first task and returns it, or null when the type has none. */
    public DeviceSetupTag firstTask() {
        moveToFirst();
        return nextTask();
    }

    /**
     * Moves to the next task and returns it, or null after the last one.
     */
    public DeviceSetupTag nextTask() {
        mIndex++;
        if (mIndex >= mTasks.size()) {
            mIndex = mTasks.size();
            mCurrent = null;
            return null;
        }
        mCurrent = mTasks.get(mIndex);
        return mCurrent;
    }

    /**
     * Starts the given task, which must be the current one, after delay ms.
     */
    public boolean doTask(DeviceSetupTag tag, long delay, Object... param) {
        return tag == mCurrent && doTask(delay, param);
    }

    /** Passes over the current task without running it. */
    public void skipTask() {
        mRunningTag = null;
    }

    /** Drops the running task; its late answer is ignored. */
    public void stopTask() {
        mRunId++;
        mRunningTag = null;
    }

    /** Forgets the tasks of the type. */
    public void clearTask() {
        mTasks = Collections.emptyList();
        moveToFirst();
    }

    /** The failure code of a step and its sub-code (TaskStateHelper). */
    public static int errorCode(DeviceSetupTag tag, int state) {
        return (tag.ordinal() + 1) * 100 + state;
    }

    /** The step and sub-code of a failure code; null for 0 or a code that names no step. */
    public static TaskErrorInfo convertErrorInfo(int code) {
        int index = code / 100 - 1;
        if (code <= 0 || index >= DeviceSetupTag.values().length) {
            return null;
        }
        return new TaskErrorInfo(DeviceSetupTag.values()[index], code % 100);
    }

    /**
     * Starts the current task after delay ms with its parameters; false when there is no current
     * task.
     */
    public boolean doTask(long delay, final Object... param) {
        final DeviceSetupTag tag = mCurrent;
        if (tag == null) {
            return false;
        }
        final int runId = ++mRunId;
        mRunningTag = tag;
        mRunningParam = param;
        mRunningSince = System.currentTimeMillis();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (runId == mRunId) {
                    execute(tag, runId, param);
                }
            }
        }, Math.max(0, delay));
        scheduleTimeoutCheck(runId);
        return true;
    }

    private void scheduleTimeoutCheck(final int runId) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (runId != mRunId || mRunningTag == null) {
                    return;
                }
                long duration = System.currentTimeMillis() - mRunningSince;
                if (mCallback != null && mCallback.onTaskTimeout(mRunningTag, mRunningParam, duration)) {
                    finishWithError(runId, mRunningTag, null);
                } else {
                    scheduleTimeoutCheck(runId);
                }
            }
        }, TIMEOUT_CHECK_PERIOD);
    }

    private void execute(final DeviceSetupTag tag, final int runId, Object[] param) {
        switch (tag) {
            case GET_TEMP_DEVICE_LIST:
                OpenAPIManager.getInstance().getDeviceController().getTempDeviceList((String) param[0], (String) param[1],
                        DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                            @Override
                            public void onResultBack(Integer code, DeviceListInfo info, IOException e) {
                                if (code != null && code == 1 && info != null && info.getList() != null && !info.getList().isEmpty()) {
                                    DeviceInfo first = info.getList().get(0);
                                    finishWithResult(runId, tag, first);
                                } else {
                                    finishWithError(runId, tag, info);
                                }
                            }
                        });
                break;

            case ADD_TO_SERVER:
                DeviceSetupInfo setupInfo = (DeviceSetupInfo) param[1];
                OpenAPIManager.getInstance().getDeviceController().addDevice((String) param[0], setupInfo.getEseeId(),
                        setupInfo.getDeviceUser(), setupInfo.getDevicePassword(), setupInfo.getDeviceNick(),
                        setupInfo.getDeviceType(), setupInfo.getChannelCount(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer code, BaseInfo info, IOException e) {
                                if (code != null && code == 1) {
                                    finishWithResult(runId, tag, info);
                                } else {
                                    finishWithError(runId, tag, info);
                                }
                            }
                        });
                break;

            case DELETE_TEMP_DEVICE:
                long deviceId = (Long) param[0];
                OpenAPIManager.getInstance().getDeviceController().deleteDevice(UserCache.getInstance().getAccessToken(),
                        deviceId, true, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer code, BaseInfo info, IOException e) {
                                if (code != null && code == 1) {
                                    finishWithResult(runId, tag, info);
                                } else {
                                    finishWithError(runId, tag, info);
                                }
                            }
                        });
                break;

            case GET_DEVICE_LIST:
                OpenAPIManager.getInstance().getDeviceController().getDeviceListV3((String) param[0], null, 1,
                        false, false, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                            @Override
                            public void onResultBack(Integer code, DeviceListInfo info, IOException e) {
                                if (code != null && code == 1 && info != null) {
                                    finishWithResult(runId, tag, info);
                                } else {
                                    finishWithError(runId, tag, errorCode(tag, TaskStateHelper.COMMON.NO_NETWORK));
                                }
                            }
                        });
                break;

            case CONNECT_DEVICE_AP:
                String apId = Hotspot.join((String) param[0]);
                if (apId != null) {
                    finishWithResult(runId, tag, apId);
                } else {
                    finishWithError(runId, tag, errorCode(tag, TaskStateHelper.CONNECT.FAILED));
                }
                break;

            case SEARCH_DEVICE_1:
                if (Hotspot.join("IPC" + param[0]) != null) {
                    finishWithResult(runId, tag, param[0]);
                } else {
                    finishWithError(runId, tag, errorCode(tag, TaskStateHelper.CONNECT.FAILED));
                }
                break;

            case SHOW_PASSWORD_INPUT:
                finishWithResult(runId, tag, param[0]);
                break;

            case GET_DEVICE_SETUP_INFO:
                final DeviceSetupInfo apInfo = (DeviceSetupInfo) param[1];
                Hotspot.send((String) param[0], apInfo.getUserWifi().getSSID(), apInfo.getUserWifi().getPassword(),
                        new Hotspot.Listener() {
                            @Override
                            public void onResult(String id, int result) {
                                if (result == 0) {
                                    finishWithResult(runId, tag, id);
                                } else {
                                    finishWithError(runId, tag, errorCode(tag, TaskStateHelper.CONNECT.FAILED));
                                }
                            }
                        });
                break;

            case CONNECT_DEVICE_1:
            case CONNECT_DEVICE_2:
                final DeviceSetupInfo device = (DeviceSetupInfo) param[0];
                final JAConnectorV2 connector = JAConnectorV2.getInstance();
                int started = connector.connect(null, device.getEseeId(), device.getDeviceUser() + ":"
                        + device.getDevicePassword(), 1, 0, new CommandResultListener() {
                    @Override
                    public void onCommandResult(String key, int result, int channel) {
                        connector.disconnect(key, channel, null);
                        if (result == 0) {
                            finishWithResult(runId, tag, device);
                        } else {
                            finishWithError(runId, tag, errorCode(tag, result == JAConnectorV2.LINK_AUTH_FAILED
                                    ? TaskStateHelper.CONNECT.AUTH_FAILED : TaskStateHelper.CONNECT.FAILED));
                        }
                    }
                });
                if (started < 0) {
                    finishWithError(runId, tag, errorCode(tag, TaskStateHelper.CONNECT.FAILED));
                }
                break;

            default:
                finishWithError(runId, tag, null);
                break;
        }
    }

    private void finishWithResult(final int runId, final DeviceSetupTag tag, final Object result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (runId != mRunId || mRunningTag == null) {
                    return;
                }
                mRunningTag = null;
                if (mCallback != null) {
                    // the owner goes on to the next task unless this was the last one
                    mCallback.onTaskChanged(tag, result, mIndex < mTasks.size() - 1);
                }
            }
        });
    }

    private void finishWithError(final int runId, final DeviceSetupTag tag, final Object errResult) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (runId != mRunId || mRunningTag == null) {
                    return;
                }
                mRunningTag = null;
                mRunId++;
                if (mCallback != null) {
                    mCallback.onTaskError(tag, errResult);
                }
            }
        });
    }
}
