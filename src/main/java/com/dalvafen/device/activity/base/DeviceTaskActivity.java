/*
 * Base screen for device setup that runs a queue of setup tasks through DeviceTaskManager and
 * offers an optional timer, error handling and timeout messages. onCreate sets the layout, binds
 * views, then initData loads the access token, resets the static DeviceSetupInfo flags and starts
 * listening for token updates, and only then calls the init hook. Subclasses call initTask, supply
 * per-task options in getTaskParam and step the queue with doNextTask; manager callbacks are
 * logged and passed to the overridable onTask* methods. The timer helpers do nothing until
 * initTimerHandler has created mTimerHandler. onDestroy stops and releases the manager, the timer
 * and the receiver.
 */
package com.dalvafen.device.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.handler.TimerHandler;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.utils.LogcatUtil;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.utils.IOExceptionUtil;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

public abstract class DeviceTaskActivity extends BaseActivity implements OnTaskChangedListener {

    private static final String TAG = "MyTaskActivity";

    /**
     * Read in initData and replaced whenever a token update broadcast carries a non-null token.
     */
    protected String mAccessToken;
    protected DeviceSetupInfo mSetupInfo;
    /**
     * Created lazily by initTask and set to null in onDestroy, so doNextTask returns false once
     * the activity is destroyed.
     */
    protected DeviceTaskManager mTaskManager;
    /**
     * Registered in initData and unregistered in onDestroy; this pair must stay together so the
     * receiver does not outlive the activity.
     */
    private BroadcastReceiver mReceiver;
    private TimerHandler mTimerHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound right after the layout is set, and initData runs before init, so
        // subclass init code already sees bound views, the token and the reset setup flags.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        bindBack();
        initData();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The task manager is stopped and cleared before the reference is dropped, so pending
        // tasks do not call back into a destroyed activity.
        if (mTaskManager != null) {
            mTaskManager.stopTask();
            mTaskManager.clearTask();
            mTaskManager = null;
        }

        if (mTimerHandler != null) {
            mTimerHandler.stop();
            // Removing the listener drops the anonymous listener that holds this activity.
            mTimerHandler.setOnTimerChangedListener(null);
        }

        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * 子类必须提供的布局文件
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化所有数据
     */
    private void initData() {
        mAccessToken = UserCache.getInstance().getAccessToken();
        // These are static fields, so they are shared by every setup screen and reset each time
        // one of these activities is created.
        DeviceSetupInfo.isLocalAPI = OpenAPIManager.getInstance().isLocalMode();
        DeviceSetupInfo.hasNickSet = false;
        DeviceSetupInfo.defaultNick = getSourceString(SrcStringManager.SRC_devicelist_device);

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("action_update_token".equals(intent.getAction())) {
                    String token = intent.getStringExtra("key_extra_token");
                    // A broadcast without the token extra leaves the current token unchanged.
                    if (token != null) {
                        mAccessToken = token;
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_update_token");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

    }

    /**
     * 初始化日志
     */
    protected final void initLog() {
        // Sends log output to a new file in the logs directory, named by the current time in
        // milliseconds with a .txt suffix.
        LogcatUtil.enableFileOutput(FileUtil.createFile(FileUtil.getLogsDir()
                , System.currentTimeMillis() + ".txt"));
    }

    protected void init() {

    }

    /**
     * 初始化任务
     *
     * @param type
     */
    protected final void initTask(DeviceSetupType type) {
        // The manager and its callback are created only once; later calls just change the type
        // when one is given, so a flow can switch type without losing the manager.
        if (mTaskManager == null) {
            mTaskManager = new DeviceTaskManager(this);
            // The wrapper logs each event and then calls the overridable methods below, so
            // subclasses override onTaskTimeout, onTaskChanged and onTaskError instead of
            // registering their own callback; the timeout result is returned unchanged to the
            // manager.
            mTaskManager.setCallback(new OnTaskChangedListener() {
                @Override
                public boolean onTaskTimeout(DeviceSetupTag taskTag, Object object, long duration) {
                    LogcatUtil.d(TAG, "onTaskTimeout() called with: " +
                                    "taskTag = [" + taskTag + "], " +
                                    "object = [" + object + "], " +
                                    "costTime = [" + duration + "]"
                            , true);
                    return DeviceTaskActivity.this.onTaskTimeout(taskTag, object, duration);
                }

                @Override
                public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean doNext) {
                    LogcatUtil.d(TAG, "onTaskChanged() called with: " +
                                    "taskTag = [" + taskTag + "], " +
                                    "object = [" + object + "], " +
                                    "finish = [" + doNext + "]"
                            , true);
                    DeviceTaskActivity.this.onTaskChanged(taskTag, object, doNext);
                }

                @Override
                public void onTaskError(DeviceSetupTag taskTag, Object object) {
                    LogcatUtil.d(TAG, "onTaskError() called with: " +
                                    "taskTag = [" + taskTag + "], " +
                                    "object = [" + object + "]"
                            , true);
                    DeviceTaskActivity.this.onTaskError(taskTag, object);
                }
            });
        }
        if (type != null) {
            mTaskManager.setType(type);
        }
    }

    /**
     * 进行下一项任务
     *
     * @return true 任务调度成功，false 任务调度失败
     */
    protected boolean doNextTask() {
        if (mTaskManager == null) {
            return false;
        }
        DeviceSetupTag taskTag = mTaskManager.nextTask();

        // A null tag means the queue has no tasks left, so onTaskFinish runs once in place of a
        // task.
        if (taskTag == null) {
            LogcatUtil.d(TAG, "doNextTask: \u6240\u6709\u4efb\u52a1\u6267\u884c\u5b8c\u6bd5", true);
            onTaskFinish();
        } else {
            int ret = doTask(taskTag);
            switch (ret) {
                // The recursive call's result is not used, so this call still returns true even if
                // a later task in the chain fails to dispatch.
                case 1: /*直接进行下一项*/
                    doNextTask();
                    break;
                case -1: /*任务调度失败*/
                    return false;
                // Result 0 means the task was dispatched as synchronous or held back with hold;
                // the queue then moves on only when doNextTask is called again, for example from
                // onTaskChanged.
                case 0: /*什么也不需做*/
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * 完成所有任务
     */
    protected void onTaskFinish() {

    }

    /**
     * 执行当前任务
     *
     * @param taskTag
     * @return  1 继续执行下一项
     *          0 什么也不做
     *          -1 任务调度失败
     */
    protected final int doTask(DeviceSetupTag taskTag) {
        // Needs initTask to have run first, since mTaskManager is used without a null check.
        TaskExecParam param = new TaskExecParam();
        getTaskParam(taskTag, param);
        // skip has priority over hold: a skipped task is marked in the manager and 1 tells
        // doNextTask to go straight to the next task.
        if (param.skip) { /*跳过当前*/
            mTaskManager.skipTask();
            return 1;
        } else if (param.hold) { /*什么也不做*/
            return 0;
        }
        if (!mTaskManager.doTask(taskTag, param.delayTime, param.objects)) {
            return -1;
        }
        // Example: a task dispatched with sync true returns 0 and the queue waits; with sync false
        // it returns 1 and the next task starts at once.
        return param.sync ? 0 : 1;
    }

    /**
     * 获取指定任务的执行参数
     * @param taskTag
     * @param param
     */
    protected void getTaskParam(DeviceSetupTag taskTag, TaskExecParam param) {

    }

    /**
     * 初始化计时
     */
    protected TimerHandler initTimerHandler() {
        // Passes 0, which sets no timeout and leaves any earlier timeout as it was.
        return initTimerHandler(0);
    }

    /**
     * 初始化计时
     * @param maxTimeout    计时最大时间
     * @return
     */
    protected TimerHandler initTimerHandler(int maxTimeout) {
        // The handler and its listener are created once; each call can still set a new timeout
        // when maxTimeout is positive.
        if (mTimerHandler == null) {
            mTimerHandler  = new TimerHandler();
            // Timer events go to handleTimeout and handleValueChanged, so subclasses override
            // those instead of replacing this listener.
            mTimerHandler.setOnTimerChangedListener(new TimerHandler.OnTimerChangedListener() {
                @Override
                public boolean onTimeout(TimerHandler handler) {
                    Log.d(TAG, "onTimeout() called with: handler = [" + handler + "]");
                    return handleTimeout(handler);
                }

                @Override
                public int onValueChanged(TimerHandler handler, int value) {
                    LogcatUtil.d(TAG, "onValueChanged() called with: value = [" + value + "]", true);
                    return handleValueChanged(handler, value);
                }
            });
        }
        if (maxTimeout > 0) {
            mTimerHandler.setTimeout(maxTimeout);
        }
        return mTimerHandler;
    }

    /**
     * 计时结束
     * @param handler
     * @return
     */
    protected boolean handleTimeout(TimerHandler handler) {
        return false;
    }

    /**
     * 计时值改变
     * @param handler
     * @param value
     * @return
     */
    protected int handleValueChanged(TimerHandler handler, int value) {
        return 0;
    }

    /**
     * 开始计时
     */
    protected void startTimer() {
        startTimer(0);
    }

    /**
     * 开始指定时间计时
     * @param millis
     */
    protected void startTimer(int millis) {
        // This and the other timer helpers do nothing until initTimerHandler has been called.
        if (mTimerHandler != null) {
            mTimerHandler.start(millis);
        }
    }

    /**
     * 暂停计时
     */
    protected void pauseTimer() {
        if (mTimerHandler != null) {
            mTimerHandler.pause();
        }
    }

    /**
     * 停止计时
     */
    protected void stopTimer() {
        if (mTimerHandler != null) {
            mTimerHandler.stop();
        }
    }

    /**
     * 执行Runnable
     * @param runnable
     * @param delayMillis
     */
    protected void postTimerRunnable(Runnable runnable, long delayMillis) {
        if (mTimerHandler != null) {
            // A delay of 0 posts at once and a positive delay posts later; a negative delay drops
            // the runnable without running it.
            if (delayMillis == 0) {
                mTimerHandler.post(runnable);
            } else if (delayMillis > 0){
                mTimerHandler.postDelayed(runnable, delayMillis);
            }
        }
    }

    /**
     * 更新计时信息
     * @param value
     */
    protected void updateTimerValue(int value) {
        if (mTimerHandler != null) {
            mTimerHandler.setValue(value);
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object object, long costTime) {
        // Default when a subclass does not override: logs the event and returns false to the
        // manager.
        LogcatUtil.d(TAG, "onTaskTimeout2() called with: " +
                        "taskTag = [" + taskTag + "], " +
                        "object = [" + object + "], " +
                        "costTime = [" + costTime + "]"
                , false);

        return false;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean doNext) {
        LogcatUtil.d(TAG, "onTaskChanged2() called with: " +
                        "taskTag = [" + taskTag + "], " +
                        "object = [" + object + "], " +
                        "finish = [" + doNext + "]"
                , false);
    }

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object object) {
        LogcatUtil.d(TAG, "onTaskError2() called with: " +
                        "taskTag = [" + taskTag + "], " +
                        "object = [" + object + "]"
                , false);
    }

    /**
     * 处理错误
     * @param error
     * @return
     */
    protected final boolean handleError(Object error) {
        // Turns the error object into a code and optional BaseInfo, then hands both to the
        // overridable handleError.
        TaskErrorParam errorParam = new TaskErrorParam();
        genTaskErrorCode(error, errorParam);
        return handleError(errorParam.getCode(), errorParam.getBaseInfo());
    }

    /**
     * 获取任务错误码
     * @param object
     * @param errorParam
     */
    protected void genTaskErrorCode(Object object, @NonNull TaskErrorParam errorParam) {
        // For null or any type other than BaseInfo or Integer, errorParam is left as the caller
        // created it.
        if (object == null) {
            return;
        }
        if (object instanceof BaseInfo) {
            BaseInfo baseInfo = (BaseInfo) object;
            errorParam.setCode(baseInfo.getError());
            errorParam.setBaseInfo(baseInfo);
        } else if (object instanceof Integer) {
            errorParam.setCode((Integer) object);
        }
    }

    /**
     * 处理错误
     * @param error
     * @param baseInfo
     * @return 返回true表示已经处理，子类不需要处理，否则表示子类需要处理
     */
    protected boolean handleError(int error, BaseInfo baseInfo) {
        // Returns true when the error is handled here; 3002 is handled with no UI at all, and 3004
        // closes the loading view and shows the unknown-error text.
        switch (error) {
            case 3002:
                return true;
            case 3004:
                dismissLoading();
                showToast(SrcStringManager.SRC_an_unknown_error);
                break;
            default:
                // Other codes are handled only when the server sent a non-empty description to
                // show; otherwise false leaves handling to the subclass.
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getError_description())) {
                    dismissLoading();

                    showToast(baseInfo.getError_description());
                } else {
                    return false;
                }
        }
        return true;
    }

    /**
     * 处理超时
     * @param object
     * @param defaultMessage
     */
    protected final void handleDefaultTimeout(Object object, String defaultMessage) {
        try {
            // Stays -1 unless the object is an IOException, so any other object shows the default
            // message alone.
            int promptCode = -1;
            if (object != null && object instanceof IOException) {
                promptCode = IOExceptionUtil.getPromptCode((IOException) object);
            }

            // Example: message "Timeout" with prompt code 7 becomes "Timeout(7)"; code -2 adds
            // "(Unknow host)", and other negative codes add nothing.
            if (promptCode >= 0) {
                defaultMessage += ("(" + promptCode + ")");
            } else if (promptCode == -2) {
                defaultMessage += "(Unknow host)";
            }
            showToast(defaultMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
