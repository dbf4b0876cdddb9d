/*
 * Tracks what the user does in the live/playback screen and reports it as a "LivePlayback" log
 * entry. The constructor takes the network type and a data-traffic baseline. Action methods count
 * taps, and paired start/stop methods add up elapsed milliseconds. genLogMap builds the map on
 * each upload or save, leaving out counters that are still zero and settings that are still at -1.
 * Traffic is measured from construction to each genLogMap call, so save and upload each cover the
 * whole span.
 */
package com.bravora.modulemain.helper.log;

import android.content.Context;

import com.dalvafen.http.api.OpenAPIManager;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.helper.display.DisplayConstants;

import java.util.HashMap;

/**
 * 实时预览界面日志收集
 */
public class DisplayLogger implements DisplayLogCollector {

    public static final String LOG_MODULE_LIVE_PLAYBACK = "LivePlayback";

    public static final String LOG_KEY_DEVICE_ID = "DeviceID";                      // 设备ID
    public static final String LOG_KEY_INSTALL_MODE = "InstallMode";                // 设备添加方式
    public static final String LOG_KEY_SCREEN_SHOT_NUM = "ScreenShotNum";           // 截图次数
    public static final String LOG_KEY_RECORD_NUM = "RecordNum";                    // 录像次数
    public static final String LOG_KEY_SCREEN_SPLIT = "ScreenSplit";                // 屏幕分割数
    public static final String LOG_KEY_LIGHT_CTRL_NUM = "LightCtrlNum";             // 灯光控制次数
    public static final String LOG_KEY_PTZ_CTRL_NUM = "PTZCtrlNum";                 // PTZ控制次数
    public static final String LOG_KEY_TALKBACK_NUM = "TalkbackNum";                // 对讲次数
    public static final String LOG_KEY_LIVE_DUR = "LiveDur";                        // 取流时长
    public static final String LOG_KEY_PLAYBACK_DUR = "PlaybackDur";                // 回放时长
    public static final String LOG_KEY_FIRST_FRAME_DUR = "FirstFrameDur";           // 开始推流到首次显示画面的时间
    public static final String LOG_KEY_CONNECT_DUR = "ConnectDur";                  // 联网时长
    public static final String LOG_KEY_NET_TYPE = "NetType";                        // 0.无网络 1.数据流量 2.WiFi
    public static final String LOG_KEY_SOUND_ON = "SoundOn";                        // 声音开关状态1打开 0关闭
    public static final String LOG_KEY_RECORD_FOUND = "RecordFound";                // 1有找到对应日期的录像 0没有找到对应日期录像
    public static final String LOG_KEY_FROM_GROUP = "FromGroup";                    // 是否从组列表界面进入
    public static final String LOG_KEY_DATA_TRAFFIC = "DataTraffic";                // 使用流量
    public static final String LOG_KEY_OOB = "OOB";                            // 弹出OOB状态 1弹出 0未弹出

    /**
     * The NetType values written to the log; getNetType maps NetworkUtil's codes onto them.
     */
    public static final int NET_TYPE_NONE = 0;
    public static final int NET_TYPE_MOBILE = 1;
    public static final int NET_TYPE_WIFI = 2;

    private String mId;
    private int mTalkCount;
    private int mScreenshotCount;
    private int mRecordCount;
    private int mLightCtrlCount;
    private int mPTZCtrCount;

    /**
     * -1 marks a value never set, and genLogMap then leaves the OOB or InstallMode key out.
     */
    private int mOOB = -1;
    private int mInstallMode = -1;
    private int mScreenSplitMode;
    private boolean mSoundOnState;
    private boolean mFromGroup;

    /**
     * Epoch-millisecond stamps and totals. A start stamp of 0 means not started or already
     * stopped, and the guard checks in the timing methods rely on this.
     */
    public long mLiveStartTime;
    public long mTotalLiveTime;
    public long mPlaybackStartTime;
    public long mTotalPlaybackTime;
    public long mConnectStartTime;
    public long mConnectSpendTime;
    public long mStreamStartTime;
    public long mFirstFrameSpendTime;

    private int mNetworkType;
    private long mDataTraffic;

    public DisplayLogger(Context context) {
        // Read once here, so the logged NetType shows the network when the logger was created, not
        // when it uploads.
        mNetworkType = NetworkUtil.getNetWorkType(context);
        mDataTraffic = NetworkUtil.getDataTrafficValue(context);
    }

    @Override
    public void saveInMemory() {

    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    public void discardFromMemory() {

    }

    @Override
    public void id(String id) {
        mId = id;
    }

    @Override
    public void talk() {
        mTalkCount++;
    }

    @Override
    public void capture() {
        mScreenshotCount++;
    }

    @Override
    public void record() {
        mRecordCount++;
    }

    @Override
    public void lightCtrl() {
        mLightCtrlCount++;
    }

    @Override
    public void ptzControl() {
        mPTZCtrCount++;
    }

    @Override
    public void oob(int oob) {
        mOOB = oob;
    }

    @Override
    public void split(int screenSplitMode) {
        mScreenSplitMode = screenSplitMode;
    }

    @Override
    public void install(int installMode) {
        mInstallMode = installMode;
    }

    @Override
    public void soundOn(boolean open) {
        mSoundOnState = open;
    }

    @Override
    public void connect() {
        // Only the first connect call sets the stamp, so retries do not move the start forward.
        if (mConnectStartTime == 0) {
            mConnectStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void connectFinish() {
        // Records the time only once: later calls see a non-zero value and keep the first result.
        if (mConnectStartTime > 0 && mConnectSpendTime == 0) {
            mConnectSpendTime = System.currentTimeMillis() - mConnectStartTime;
        }
    }

    @Override
    public void startLive() {
        mLiveStartTime = System.currentTimeMillis();
    }

    @Override
    public void startPlayback() {
        mPlaybackStartTime = System.currentTimeMillis();
    }

    @Override
    public void stopLive() {
        // Resetting the start to 0 makes a repeated stopLive add nothing; for example, a start at
        // T and a stop at T+3000 adds 3000 ms once.
        if (mLiveStartTime > 0) {
            mTotalLiveTime += System.currentTimeMillis() - mLiveStartTime;
            mLiveStartTime = 0;
        }
    }

    @Override
    public void stopPlayback() {
        if (mPlaybackStartTime > 0) {
            mTotalPlaybackTime += System.currentTimeMillis() - mPlaybackStartTime;
            mPlaybackStartTime = 0;
        }
    }

    @Override
    public void startStream() {
        // Like connect, this is set only once, so FirstFrameDur runs from the first startStream
        // call to the first streamSuccess call.
        if (mStreamStartTime == 0) {
            mStreamStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void streamSuccess() {
        if (mStreamStartTime > 0 && mFirstFrameSpendTime == 0L) {
            mFirstFrameSpendTime = System.currentTimeMillis() - mStreamStartTime;
        }
    }

    @Override
    public void fromGroup(boolean fromGroup) {
        mFromGroup = fromGroup;
    }

    @Override
    public void upload(Context context, int id) {
        // Unlike the cloud logger, this sends every time, even when nothing was recorded.
        HashMap<String, Object> args = genLogMap(context);

        ApplicationHelper.getLogEventListener().addData(LOG_MODULE_LIVE_PLAYBACK, args);
        ApplicationHelper.getLogEventListener().uploadData();

        OpenAPIManager.getInstance().getDeviceController().removeLog(id, null, null);
    }

    @Override
    public void save(Context context, int id) {
        HashMap<String, Object> args = genLogMap(context);

        ApplicationHelper.getLogEventListener().addData(LOG_MODULE_LIVE_PLAYBACK, args);
        ApplicationHelper.getLogEventListener().saveData(id);
    }

    private HashMap<String, Object> genLogMap(Context context) {
        HashMap<String, Object> args = new HashMap<>();

        //设备ID
        args.put(LOG_KEY_DEVICE_ID, mId);
        //设备添加方式
        if (mInstallMode != -1) {
            // Counters below are added only when they are above zero, which keeps unused features
            // out of the entry.
            args.put(LOG_KEY_INSTALL_MODE, mInstallMode);
        }
        //截图次数
        if (mScreenshotCount > 0) {
            args.put(LOG_KEY_SCREEN_SHOT_NUM, mScreenshotCount);
        }
        //录像次数
        if (mRecordCount > 0) {
            args.put(LOG_KEY_RECORD_NUM, mRecordCount);
        }
        //屏幕分割数
        args.put(LOG_KEY_SCREEN_SPLIT, getScreenSplitNum(mScreenSplitMode));
        //灯光控制次数
        if (mLightCtrlCount > 0) {
            args.put(LOG_KEY_LIGHT_CTRL_NUM, mLightCtrlCount);
        }
        //PTZ控制次数
        if (mPTZCtrCount > 0) {
            args.put(LOG_KEY_PTZ_CTRL_NUM, mPTZCtrCount);
        }
        //对讲次数
        if (mTalkCount > 0) {
            args.put(LOG_KEY_TALKBACK_NUM, mTalkCount);
        }
        //取流时长
        args.put(LOG_KEY_LIVE_DUR, mTotalLiveTime);
        //播放录像时长
        args.put(LOG_KEY_PLAYBACK_DUR, mTotalPlaybackTime);
        //开始推流到首次显示画面的时间
        args.put(LOG_KEY_FIRST_FRAME_DUR, mFirstFrameSpendTime);
        //命令联网成功时长
        args.put(LOG_KEY_CONNECT_DUR, mConnectSpendTime);
        // 0.无网络 1.数据流量 2.WiFi
        args.put(LOG_KEY_NET_TYPE, getNetType(mNetworkType));
        //声音开关状态
        args.put(LOG_KEY_SOUND_ON, mSoundOnState ? 1 : 0);
        // 是否从组列表里面进来的
        if(mFromGroup) {
            args.put(LOG_KEY_FROM_GROUP, 1);
        }
        // 弹出OOB状态
        if (mOOB != -1) {
            args.put(LOG_KEY_OOB, mOOB);
        }

        // Uses the same NetworkUtil counter as the constructor baseline; integer division means
        // 3000 reports 2, and 1024 or less omits the key.
        long usedDataTraffic = NetworkUtil.getDataTrafficValue(context) - mDataTraffic;
        if (usedDataTraffic > 1 * 1024) {
            //创建到上传日志之间的数据流量，单位为KB
            args.put(LOG_KEY_DATA_TRAFFIC, usedDataTraffic / 1024);
        }
        return args;
    }

    private static int getScreenSplitNum(int screenSplitMode) {
        // Clamps the mode into a valid index of SPLIT_MODE; with a length of 4, a mode of 7
        // becomes 3 and -2 becomes 0.
        if (screenSplitMode <= 0) {
            screenSplitMode = 0;
        }
        if (screenSplitMode >= DisplayConstants.SPLIT_MODE.length - 1) {
            screenSplitMode = DisplayConstants.SPLIT_MODE.length - 1;
        }
        return DisplayConstants.SPLIT_MODE[screenSplitMode];
    }

    // 将 NetworkUtil 的网络类型转换为日志上报的网络类型
    private static int getNetType(int networkType) {
        // NetworkUtil code 1 becomes NET_TYPE_WIFI (2), codes 2–4 become NET_TYPE_MOBILE (1), and
        // any other code becomes NET_TYPE_NONE (0).
        switch (networkType) {
            case 1:
                return NET_TYPE_WIFI;
            case 2:
            case 3:
            case 4:
                return NET_TYPE_MOBILE;
            default:
                return NET_TYPE_NONE;
        }
    }
}
