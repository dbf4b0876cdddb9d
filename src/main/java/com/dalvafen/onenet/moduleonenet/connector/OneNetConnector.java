package com.dalvafen.onenet.moduleonenet.connector;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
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
     * A device counts as connected for 60000 ms after the last online reply.
     */
    private static final int QUERY_TIME_INTERVAL = 60 * 1000;
    private static volatile OneNetConnector sOneNetConnector = null;

    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private ConcurrentHashMap<String, ConnectInfo> mConnectMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Long> mConnectTimeMap = new ConcurrentHashMap<>();
    /**
     * Key presence with true means a status query is in flight; doOnlineResult resets it to false.
     */
    private ConcurrentHashMap<String, Boolean> mConnectFlagMap = new ConcurrentHashMap<>();


    public static void initialize() {
        if (sOneNetConnector == null) {
            synchronized (OneNetConnector.class) {
                if (sOneNetConnector == null) {
                    sOneNetConnector = new OneNetConnector();
                }
            }
        }
    }

    public static OneNetConnector getInstance() {
        return sOneNetConnector;
    }

    @Override
    public void register(String deviceId, DeviceEventDispatchEntry eventEntry) {
        ConnectInfo info = mConnectMap.get(deviceId);
        if (info == null) {
            info = new ConnectInfo();
            mConnectMap.put(deviceId, info);
        }
        info.addEventEntry(eventEntry);
    }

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
        // Connected only within the window, e.g. a stamp 59 s old is connected and one 61 s old is
        // not; channel is ignored.
        if (System.currentTimeMillis() - time < QUERY_TIME_INTERVAL) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isConnecting(String deviceId, int channel) {

        if (mConnectFlagMap.get(deviceId) == null) {
            return false;
        }
        // The value is read a second time, so a concurrent removal between the two reads would
        // unbox null.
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
            // 8: disconnected
            return info.status.get(channel, -1) == 8;
        }
        // An unregistered device counts as disconnected; a registered one only when the channel
        // status is 8.
        return true;
    }

    @Override
    public boolean isOffline(String deviceId, int channel) {
        // 库里面不实现
        return false;
    }

    @Override
    public int connect(String deviceId, String serverInfo, String proxyServerInfo, int connectCount, int channel, CommandResultListener commandResultListener) {
        // State is keyed by serverInfo, not deviceId, so register must have used the same string
        // as its key.
        final String token = serverInfo;
        final ConnectInfo connectInfo = mConnectMap.get(token);
        if (connectInfo == null) {
            // Nothing is queried until an entry is registered under that key.
            return -5009;
        }
        mConnectFlagMap.put(token, true);
        /**
         * 获取设备在线状态
         */
        OneNetAPIManager.getInstance().queryDeviceStatus(deviceId, serverInfo, new JAResponseListener() {
            @Override
            public void onResponse(Call call, int responseCode, Object obj) {

                DeviceStatusResponseBean bean = JSONObject.parseObject(obj.toString(), DeviceStatusResponseBean.class);
                if (bean != null && bean.getErrno() == 0) {
                    DeviceStatusResponseBean.ResultBean resultBean = bean.getResult();
                    if (resultBean == null) {
                        doOnlineResult(false, token, connectInfo, channel);
                        return;
                    }
                    List<DeviceStatusResponseBean.DeviceStatus> list = resultBean.getDevices();
                    if (list == null || list.size() == 0) {
                        doOnlineResult(false, token, connectInfo, channel);
                        return;
                    }
                    if (list.get(0).isOnline()) {
                        // Only an online reply refreshes the timestamp, so offline and failed
                        // replies let isConnected lapse after the interval.
                        mConnectTimeMap.put(token, System.currentTimeMillis());
                        doOnlineResult(true, token, connectInfo, channel);
                    } else {
                        doOnlineResult(false, token, connectInfo, channel);
                    }
                } else {
                    doOnlineResult(false, token, connectInfo, channel);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                doOnlineResult(false, token, connectInfo, channel);
            }
        });
        // 0 means the query was started, not that the device is online; the result arrives through
        // onConnectStatus.
        return 0;
    }

    private void doOnlineResult(boolean isOnline, String key, ConnectInfo info, int channel) {
        // The connecting flag is cleared before the status is dispatched, so listeners see
        // isConnecting false.
        mConnectFlagMap.put(key, false);
        // 6: online, 2: offline
        info.status.put(channel, isOnline ? 6
                : 2);
        // The key passed on is the token used in connect, which onConnectStatus looks up in the
        // map.
        onConnectStatus(key, info.status.get(channel), 0, channel);
    }

    @Override
    public void disconnect(String deviceId, int channel, CommandResultListener commandResultListener) {
        ConnectInfo info = mConnectMap.get(deviceId);
        if (info == null) {
            return;
        }
        // Marks the channel disconnected locally and notifies listeners without a server call.
        info.status.put(channel, 8);
        onConnectStatus(deviceId, info.status.get(channel), 0, channel);
    }

    @Override
    public void unregisterVcon(String token, Object session) {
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
    public int searchRecord(String deviceId, int pageIndex, int pageSize, int channel, int streamSrc, Object day, CommandResultListener commandResultListener) {
        return 0;
    }

    @Override
    public int searchRecordPage(String deviceId, String serverInfo, int startTime, int endTime, int channel, int pageIndex, int pageSize, int streamSrc, Object callback) {
        // Results go straight to the caller's listener, so any other callback type is rejected
        // with -5012.
        if (!(callback instanceof JAResponseListener)) {
            return -5012;
        }
        final JAResponseListener responseListener = (JAResponseListener) callback;

        // The shared formatter is mutated here and is not thread-safe, so concurrent calls could
        // interleave.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Seconds are widened to long before multiplying, avoiding int overflow; e.g. 1000 s
        // formats as 00:16:40 GMT on 1970-01-01.
        String startString = simpleDateFormat.format(startTime * 1000L);
        String endString = simpleDateFormat.format(endTime * 1000L);
        OneNetAPIManager.getInstance().getVideoList(deviceId, serverInfo, channel, startString, endString, pageIndex, pageSize, responseListener);
        return 0;
    }

    @Override
    public int pausePlayback(String deviceId, int fileStatus, CommandResultListener commandResultListener) {
        return 0;
    }

    @Override
    public int resumePlayback(String deviceId, int fileStatus, CommandResultListener commandResultListener) {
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
    public int startPlayback(String deviceId, int startTime, int streamSrc, int channel, CommandResultListener commandResultListener) {
        return 0;
    }

    @Override
    public int stopPlayback(String deviceId, int channel, CommandResultListener commandResultListener) {
        return 0;
    }

    @Override
    public int startBackup(String deviceId, String date, int startTime, int endTime, int streamSrc, int speed) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int stopBackup(String deviceId, int channel, int speed) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int ptzControl(String deviceId, int command, int param, int streamSrc, int sceneMode, int cbSize) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int sendSettingData(String deviceId, String scriptPath, int channel, Object reserved, CommandResultListener commandResultListener) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int sendData(String deviceId, String msgID, String param1, int param2, Object param, CommandResultListener commandResultListener) {
        // The setting reply is delivered only to a JAResponseListener; anything else returns -5012
        // without sending.
        if (!(param instanceof JAResponseListener)) {
            return -5012;
        }
        JAResponseListener responseListener = (JAResponseListener) param;
        OneNetAPIManager.getInstance().sendSettingCommand(deviceId, msgID, param1, responseListener);
        return 0;
    }

    @Override
    public int sendData(String deviceId, int[] version, byte[] param, int param2, Object param3) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int getAllStreamSpeed(String deviceId) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int getStreamSpeed(String deviceId, int streamSrc) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int openStream(String deviceId, int channel, int streamType, int streamSrc, CommandResultListener commandResultListener) {
        return 0;
    }

    @Override
    public int closeStream(String deviceId, int channel, int streamSrc, CommandResultListener commandResultListener) {
        return 0;
    }

    @Override
    public int setTimezone(String deviceId, int channel, int timezone) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int startCaptureImage(String deviceId, String filePath, int channel, int imageWidth, int imageHeight) {
        // 库里面无此接口
        //  截屏
        return 0;
    }

    @Override
    public int cancelCaptureImage(String deviceId, int streamSrc, int fileStatus) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public int setOSDFormat(String deviceId, int osdType, int classId) {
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
    public int getTutkOnlineStatus(String deviceId, int channel, @NonNull CommandResultListener commandResultListener) {
        // 库里面无此接口
        return 0;
    }

    @Override
    public boolean enableHardwareDecoder(String deviceId, boolean enable, int codecType, int width, int height) {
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
    public int sendAudioPacket(String deviceId, byte[] buffer, int encodeType, long inputStamp, String savePath,
                               int channel, int sampleRate, int channelCount, float gain, int type) {
        // 库里面无此接口
        return 0;
    }

    public final void onConnectStatus(String deviceId, int status, int extra, int index) {

        ConnectInfo info = mConnectMap.get(deviceId);
        if (info == null) {
            return;
        }

        List<DeviceEventDispatchEntry>  eventEntryList = info.getEventEntries();
        // Only active entries receive the event; inactive ones stay registered and are skipped.
        for(DeviceEventDispatchEntry entry : eventEntryList) {

            if(entry.isActive()) {
                entry.dispatchConnectEvent(deviceId, status, index);
            }
        }
    }

    public static native byte[] nativeGetAudioHeadFrame(int encodeType, long inputStamp, String savePath, int channel, int sampleRate, int channelCount, float gain);
}
