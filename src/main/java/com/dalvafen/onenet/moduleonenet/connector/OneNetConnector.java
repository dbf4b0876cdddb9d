/*
 * Handles device connections by querying online status over HTTP instead of holding a live link,
 * and keeps a ConnectInfo record per device, created by register, whose event entries
 * onConnectStatus notifies. connect finds the record by connectKey, marks it connecting and asks
 * OneNetAPIManager for the status. The reply stores connected or failed for the channel, clears
 * the flag, stamps the time on success and dispatches to active entries. initialize must run
 * before getInstance returns non-null, and register must precede connect for the same key. Record
 * pages and setting commands go to the HTTP API; most other operations return 0 or false without
 * acting.
 */
package com.dalvafen.onenet.moduleonenet.connector;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.app.jagles.connect.JAConnectorV2;
import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.ConnectInfo;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventDispatchEntry;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.player.APlay;
import com.dalvafen.http.http.response.JAResponseListener;
import com.dalvafen.onenet.moduleonenet.api.OneNetAPIManager;
import com.dalvafen.onenet.moduleonenet.pojo.DeviceStatusResponseBean;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

public class OneNetConnector implements Connector {
    private static final String TAG = "OneNetConnector";
    /**
     * isConnected treats a device as connected for 60 seconds (60 * 1000 ms) after its last online
     * reply.
     */
    private static final int QUERY_TIME_INTERVAL = 60 * 1000;
    private static volatile OneNetConnector sOneNetConnector = null;

    /**
     * Shared by every searchRecordPage call; its zone is set to GMT each time before formatting.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * One record per device key, holding event entries and per-channel status, created on first
     * register.
     */
    private ConcurrentHashMap<String, ConnectInfo> mConnectMap = new ConcurrentHashMap<>();
    /**
     * Time in ms of the last online reply per key; only written on success.
     */
    private ConcurrentHashMap<String, Long> mConnectTimeMap = new ConcurrentHashMap<>();
    /**
     * True while a status query started by connect is in flight; doOnlineResult sets it back to
     * false.
     */
    private ConcurrentHashMap<String, Boolean> mConnectFlagMap = new ConcurrentHashMap<>();


    /**
     * Double-checked locking on the volatile field creates one instance even if several threads
     * call at once.
     */
    public static void initialize() {
        if (sOneNetConnector == null) {
            synchronized (OneNetConnector.class) {
                if (sOneNetConnector == null) {
                    sOneNetConnector = new OneNetConnector();
                }
            }
        }
    }

    /**
     * Returns null until initialize has run.
     */
    public static OneNetConnector getInstance() {
        return sOneNetConnector;
    }

    /**
     * Creates the record on the first call for a deviceId, and each later call adds its entry to
     * that same record.
     */
    @Override
    public void register(String deviceId, DeviceEventDispatchEntry eventEntry) {
        ConnectInfo info = mConnectMap.get(deviceId);
        if (info == null) {
            info = new ConnectInfo();
            mConnectMap.put(deviceId, info);
        }
        info.addEventEntry(eventEntry);
    }

    /**
     * The record stays in the map even after its last entry is removed, so its channel status
     * survives.
     */
    @Override
    public void unregister(String deviceId, DeviceEventDispatchEntry eventEntry) {
        ConnectInfo info = mConnectMap.get(deviceId);
        if(info != null) {
            info.removeEventEntry(eventEntry);
        }
    }

    @Override
    public boolean isConnected(String deviceId, int channel) {

        Long time = mConnectTimeMap.get(deviceId);
        if (time == null) {
            return false;
        }
        // For example, with a stamp at 1,000,000 ms, a call at 1,059,999 gives 59,999 < 60,000 and
        // returns true, and a call at 1,060,000 returns false. The channel is ignored.
        if (System.currentTimeMillis() - time < QUERY_TIME_INTERVAL) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isConnecting(String deviceId, int channel) {

        // Keys that were never passed to connect count as not connecting.
        if (mConnectFlagMap.get(deviceId) == null) {
            return false;
        }
        return mConnectFlagMap.get(deviceId);
    }

    @Override
    public boolean isAuthFailed(String deviceId, int channel) {
        // 库里面不实现
        return false;
    }

    @Override
    public boolean isDisconnected(String deviceId, int channel) {
        ConnectInfo info = mConnectMap.get(deviceId);
        if (info != null) {
            return info.status.get(channel, -1) == JAConnectorV2.LINK_DISCONNECTED;
        }
        // A device that was never registered counts as disconnected.
        return true;
    }

    @Override
    public boolean isOffline(String deviceId, int channel) {
        // 库里面不实现
        return false;
    }

    @Override
    public int connect(String masterKey, String connectKey, String verify, int channelCount, int channel, CommandResultListener commandResultListener) {
        // State is keyed by connectKey, not masterKey, so register must have used the same string
        // as its key.
        final ConnectInfo connectInfo = mConnectMap.get(connectKey);
        if (connectInfo == null) {
            return -5009;
        }
        // Set before the request, so isConnecting reports true until doOnlineResult clears it.
        mConnectFlagMap.put(connectKey, true);
        /**
         * 获取设备在线状态
         */
        OneNetAPIManager.getInstance().queryDeviceStatus(masterKey, connectKey, new JAResponseListener() {
            // Every branch here ends in one doOnlineResult call, so the flag is cleared and the
            // entries receive a single result.
            @Override
            public void onResponse(Call call, int responseCode, Object obj) {

                DeviceStatusResponseBean bean = JSONObject.parseObject(obj.toString(), DeviceStatusResponseBean.class);
                if (bean != null && bean.getErrno() == 0) {
                    DeviceStatusResponseBean.ResultBean resultBean = bean.getResult();
                    if (resultBean == null) {
                        doOnlineResult(false, connectKey, connectInfo, channel);
                        return;
                    }
                    List<DeviceStatusResponseBean.DeviceStatus> list = resultBean.getDevices();
                    if (list == null || list.size() == 0) {
                        doOnlineResult(false, connectKey, connectInfo, channel);
                        return;
                    }
                    // Only the first listed device decides the outcome.
                    if (list.get(0).isOnline()) {
                        // Stamped before dispatching, so an entry reacting to LINK_CONNECTED
                        // already sees isConnected return true.
                        mConnectTimeMap.put(connectKey, System.currentTimeMillis());
                        doOnlineResult(true, connectKey, connectInfo, channel);
                    } else {
                        doOnlineResult(false, connectKey, connectInfo, channel);
                    }
                } else {
                    doOnlineResult(false, connectKey, connectInfo, channel);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                doOnlineResult(false, connectKey, connectInfo, channel);
            }
        });
        // 0 only means the query was sent; the outcome reaches entries later through
        // onConnectStatus, and commandResultListener is not called.
        return 0;
    }

    /**
     * Clears the flag and stores the status before notifying, so an entry handling the event sees
     * isConnecting false and the new channel status.
     */
    private void doOnlineResult(boolean isOnline, String key, ConnectInfo info, int channel) {
        mConnectFlagMap.put(key, false);
        info.status.put(channel, isOnline ? JAConnectorV2.LINK_CONNECTED
                : JAConnectorV2.LINK_FAILED);
        // The key passed on is the connectKey used in connect, which onConnectStatus looks up in
        // the map.
        onConnectStatus(key, info.status.get(channel), 0, channel);
    }

    /**
     * Sends no request: it marks the channel disconnected locally and tells the entries. The
     * connect time stays, so isConnected can still return true within the 60-second window.
     */
    @Override
    public void disconnect(String deviceId, int channel, CommandResultListener commandResultListener) {
        ConnectInfo info = mConnectMap.get(deviceId);
        if (info == null) {
            return;
        }
        info.status.put(channel, JAConnectorV2.LINK_DISCONNECTED);
        onConnectStatus(deviceId, info.status.get(channel), 0, channel);
    }

    @Override
    public void unregisterVcon(String connectKey, Object vcon) {
        // 库里面不实现
    }

    @Override
    public int call(String deviceId, int channel) {
        // 库里面不实现
        return 0;
    }

    @Override
    public int hangup(String deviceId, int channel) {
        // 库里面不实现
        return 0;
    }

    @Override
    public int searchRecord(String connectKey, int begin, int end, int channel, int eventTag, Object cmdData, CommandResultListener commandResultListener) {
        return 0;
    }

    @Override
    public int searchRecordPage(String masterKey, String connectKey, int startTime, int endTime, int channel, int pageIndex, int pageSize, int pageNumber, Object callback) {
        // The HTTP layer reports through a JAResponseListener; any other callback, null included,
        // returns -5012 before a request is made.
        if (!(callback instanceof JAResponseListener)) {
            return -5012;
        }
        final JAResponseListener responseListener = (JAResponseListener) callback;

        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Times are Unix seconds. Multiplying by 1000L in long arithmetic gives ms without int
        // overflow, since 1,700,000,000 * 1000 exceeds the int range. Example: 0 formats as
        // 1970-01-01 00:00:00.
        String startString = simpleDateFormat.format(startTime * 1000L);
        String endString = simpleDateFormat.format(endTime * 1000L);
        OneNetAPIManager.getInstance().getVideoList(masterKey, connectKey, channel, startString, endString, pageIndex, pageSize, responseListener);
        return 0;
    }

    @Override
    public int pausePlayback(String connectKey, int channel, CommandResultListener commandResultListener) {
        return 0;
    }

    @Override
    public int resumePlayback(String connectKey, int channel, CommandResultListener commandResultListener) {
        return 0;
    }

    @Override
    public void bindPlayer(APlay player) {
        // 库里面不实现
    }

    @Override
    public boolean unbindPlayer(APlay player) {
        // 库里面不实现
        return false;
    }

    @Override
    public int startPlayback(String connectKey, int file, int channel, int flag, CommandResultListener commandResultListener) {
        return 0;
    }

    @Override
    public int stopPlayback(String deviceId, int channel, CommandResultListener commandResultListener) {
        return 0;
    }

    @Override
    public int startBackup(String connectKey, String filePath, int startUTC, int endUTC, int recType, int channel) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int stopBackup(String connectKey, int flag, int channel) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int ptzControl(String connectKey, int command, int fSpeed, int pSpeed, int reserved, int channel) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int sendSettingData(String connectKey, String cmdStr, int channel, Object resData, CommandResultListener commandResultListener) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int sendData(String masterKey, String connectKey, String command, int channel, Object tag, CommandResultListener commandResultListener) {
        // As in searchRecordPage, the tag must carry the JAResponseListener that receives the
        // reply; commandResultListener and channel are not used.
        if (!(tag instanceof JAResponseListener)) {
            return -5012;
        }
        JAResponseListener responseListener = (JAResponseListener) tag;
        OneNetAPIManager.getInstance().sendSettingCommand(masterKey, connectKey, command, responseListener);
        return 0;
    }

    @Override
    public int sendData(String connectKey, int[] mmtp, byte[] command, int channel, Object resData) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int getAllStreamSpeed(String deviceId) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int getStreamSpeed(String connectKey, int channel) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int openStream(String connectKey, int stream, int channel, int flag, CommandResultListener commandResultListener) {
        return 0;
    }

    @Override
    public int closeStream(String connectKey, int stream, int channel, CommandResultListener commandResultListener) {
        return 0;
    }

    @Override
    public int setTimezone(String connectKey, int offset, int channel) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int startCaptureImage(String connectKey, String filePath, int width, int height, int channel) {
        // 库里面无此接口
        //  截屏
        return 0;
    }

    @Override
    public int cancelCaptureImage(String connectKey, int type, int channel) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int setOSDFormat(String connectKey, int format, int channel) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int startRecord(String deviceId, String filePath, int channel) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int stopRecord(String deviceId, int channel) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int getTutkOnlineStatus(String uid, int timeout, @NonNull CommandResultListener commandResultListener) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public boolean enableHardwareDecoder(String connectKey, boolean enable, int width, int height, int channel) {
        // 库里面无此接口
        return false;
    }

    @Override
    public void setPlayAudioIndex(int channel) {
        // 库里面无此接口
    }

    @Override
    public int enableDecodeIFrameOnly(String deviceId, boolean isDecodeIFrameOnly, int channel) {
        // 库里面无此接口
        return 0;
    }


    @Override
    public int sendAudioPacket(String connectKey, byte[] data, int offset, long pts, String codec,
                               int rate, int bps, int channels, float preGain, int channel) {
        // 库里面无此接口
        return 0;
    }

    /**
     * Sends a status to each entry registered under deviceId whose isActive is true; an unknown
     * deviceId is dropped without notice.
     */
    public final void onConnectStatus(String deviceId, int status, int extra, int channel) {

        ConnectInfo info = mConnectMap.get(deviceId);
        if (info == null) {
            return;
        }

        List<DeviceEventDispatchEntry>  eventEntryList = info.getEventEntries();
        for(DeviceEventDispatchEntry entry : eventEntryList) {

            if(entry.isActive()) {
                entry.dispatchConnectEvent(deviceId, status, channel);
            }
        }
    }

    /**
     * Static native method; its body is bound from a loaded native library when it is first
     * called.
     */
    public static native byte[] nativeGetAudioHeadFrame(int length, long stamp, String codec, int sampleRate, int bits, int channel, float gain);
}
