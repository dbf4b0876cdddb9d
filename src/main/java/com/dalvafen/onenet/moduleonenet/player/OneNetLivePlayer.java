/*
 * Plays a device's live video through a linkvisual LivePlayer and draws the decoded YUV frames on
 * a JAGLSurfaceView through a cached JARenderHelper. The per-channel stream type and on/off flags
 * are kept as arrays in mPropertyValue. start(), property changes and reconnect events read those
 * flags to call playLive. playLive asks the API for an RTMP address and token, sets it on the
 * player and prepares it; playback begins in onPrepared. A single player is created lazily and
 * shared by every channel. A Handler ticker reports the recording duration every second, and
 * errors with sub code 1100 run playLive again up to maxRetryCount times before being reported.
 */
package com.dalvafen.onenet.moduleonenet.player;

import android.os.Handler;
import android.view.SurfaceView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iotx.linkvisual.media.video.PlayerException;
import com.aliyun.iotx.linkvisual.media.video.beans.Yuv420pFrame;
import com.aliyun.iotx.linkvisual.media.video.listener.OnErrorListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnExternalRenderListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnPlayerStateChangedListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnPreparedListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnRenderedFirstFrameListener;
import com.aliyun.iotx.linkvisual.media.video.player.LivePlayer;
import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.player.JAPlayer;
import com.app.jagles.player.JARenderHelper;
import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.http.http.response.JAResponseListener;
import com.dalvafen.onenet.moduleonenet.api.OneNetAPIManager;
import com.bravora.commonutils.pojo.Size;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class OneNetLivePlayer extends DevicePlayer {
    private static final String TAG = "OneNetLivePlayer";
    /**
     * The arguments are the server address, the connect key, the channel counted from 1 and the
     * access token; for example, channel 0 gives "...-1?token".
     */
    private static final String PLAY_ADDRESS = "rtmp://%s/live/%s-%d?%s";

    private JAGLSurfaceView mJAGLSurfaceView;
    private JARenderHelper mRenderHelper;

    private LivePlayer player;

    protected int mTotalRecordDuration = -1;
    protected String mRecordFile = null;

    private Handler mHandler;
    /**
     * Counts consecutive auto-retries; it is reset when the player is created and when the player
     * reaches state 3.
     */
    private int retryCount;
    private int maxRetryCount = 3;

    /**
     * Reschedules itself every 1000 ms until stopRecording, stopLive or release removes it.
     */
    private Runnable mRecordingTicker = new Runnable() {
        @Override
        public void run() {
            mTotalRecordDuration = (int) player.getCurrentRecordingContentDuration();
            if (mRecordCallback != null){
                mRecordCallback.onRecording(mTotalRecordDuration,0);
            }
            mHandler.postDelayed(this,1000);
        }
    };

    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public void onConnectChanged(MonitorDevice device, int status, int channel) {
            if (mIsStopped) {
                return;
            }

            // After a reconnect, any channel flagged as enabled is played again; events after
            // stop() are ignored.
            if (status == JAConnectorV2.LINK_CONNECTED) {
                boolean[] enableStates = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
                if (enableStates == null) {
                    return;
                }

                if (enableStates[channel]) {
                    playLive(channel);
                }
            }
        }

        @Override
        public int onRegisterParamGet() {
            return 3;
        }
    };


    public OneNetLivePlayer(MonitorDevice device) {
        super(device);
        // Defaults are stream type 1 and disabled for every channel, so nothing plays until
        // PROP_STREAM_STATE turns a channel on.
        int[] stream = new int[device.getChannelCount()];
        boolean[] enable = new boolean[device.getChannelCount()];
        Arrays.fill(stream, 1);
        Arrays.fill(enable, false);

        mPropertyValue.put("PROP_STREAM_TYPE", stream);
        mPropertyValue.put("PROP_STREAM_STATE", enable);

        // Built with the constructing thread's Looper, so the recording ticker runs on that
        // thread.
        mHandler = new Handler();

        device.registerEventCallback(mDeviceEventCallback);
    }


    @Override
    public RenderPipe bindSurfaceView(SurfaceView surfaceView) {
        // While playing, the view is not swapped and null is returned.
        if (mIsStarted) {
            // 播放中, 不允许更换view
            return null;
        }
        if (!(surfaceView instanceof JAGLSurfaceView)) {
            throw new IllegalArgumentException("View must extend JAGLSurfaceView!");
        }
        mJAGLSurfaceView = (JAGLSurfaceView) surfaceView;
        super.bindSurfaceView(mJAGLSurfaceView);

        // Helpers are shared through sRenders, keyed by the view's hash code, so rebinding the
        // same view reuses its helper.
        mRenderHelper = (JARenderHelper) sRenders.get(surfaceView.hashCode());
        if (mRenderHelper == null) {
            mRenderHelper = new JARenderHelper(mJAGLSurfaceView, false);
            sRenders.put(mJAGLSurfaceView.hashCode(), mRenderHelper);
        }
        return mRenderHelper;
    }

    @Override
    public RenderPipe getCurrentRender() {
        super.getCurrentRender();
        return mRenderHelper;
    }
    @Override
    public void release() {
        if (!shouldRelease()) {
            return;
        }

        if (player != null){
            player.release();
        }

        // The helper is released only if it is still in the shared cache, which also removes it
        // for other players of the same view.
        if (mJAGLSurfaceView != null && sRenders.indexOfKey(mJAGLSurfaceView.hashCode()) >= 0) {
            sRenders.remove(mJAGLSurfaceView.hashCode());
            mRenderHelper.release();
        }

        if (mHandler != null){
            mHandler.removeCallbacks(mRecordingTicker);
            mHandler = null;
        }

        mRenderHelper = null;
        mJAGLSurfaceView = null;
        if (mMonitorDevice != null) {
            mMonitorDevice.unregisterEventCallback(mDeviceEventCallback);
        }
        super.release();
    }

    @Override
    public boolean start() {
        boolean success = super.start();
        if (success) {
            // 根据当前的播放状态，启动Camera播放
            boolean[] playStates = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
            // Each enabled channel leads to a playLive on the one shared player, so with several
            // channels enabled the reply that arrives last sets the data source.
            for (int i = 0; i < playStates.length; i++) {
                if (playStates[i]) {
                    playLive(i);
                }
            }
        }

        return success;
    }

    @Override
    public boolean stop() {
        boolean success = super.stop();
        if (success) {
            // 根据当前的播放状态，停止Camera播放
            boolean[] playStates = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
            // stopLive ignores the channel and stops the shared player once for each enabled
            // channel.
            for (int i = 0; i < playStates.length; i++) {
                if (playStates[i]) {
                    stopLive();
                }
            }
            return true;
        }
        return false;
    }


    @Override
    public void capture(String path, final int channel, final int runningId) {
        if (player == null){
            return;
        }

        // The snapshot comes from the shared player's current picture; channel and runningId are
        // only passed on to the callbacks.
        boolean success = player.snapShotToFile(new File(path));

        if (mCaptureCallbackList != null && mCaptureCallbackList.size() > 0){
            for (CaptureCallback callback: mCaptureCallbackList) {
                callback.onCapture(success,runningId,channel);
            }
        }
    }

    @Override
    public int getAllStreamSpeed() {
        return 0;
    }

    @Override
    public int getRecordingDuration(int channel) {
        return mTotalRecordDuration;
    }

    @Override
    public boolean isRecording(int channel) {
        // Recording is tracked by the file name alone, so the answer is the same for every
        // channel.
        return mRecordFile != null;
    }

    @Override
    public void startRecording(String fileName, int channel) {
        if (player == null){
            return;
        }

        File file = new File(fileName);
        try {
            // The duration reset, the start callback and the ticker happen only if the player
            // accepts the file; an exception leaves the state unchanged.
            boolean success = player.startRecordingContent(file);
            if (!success){
                return ;
            }
            mTotalRecordDuration = 0;
            mRecordFile = fileName;
            if (mRecordCallback != null) {
                mRecordCallback.onRecordStart();
            }
            mHandler.post(mRecordingTicker);
        }catch(Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean stopRecording(int channel, boolean vod) {
        if (!isRecording(channel)){
            return false;
        }

        // Callbacks receive the file name even when the player reports failure; that result is
        // what gets returned.
        boolean success = player.stopRecordingContent();
        mHandler.removeCallbacks(mRecordingTicker);
        if (mRecordCallback != null) {
            mRecordCallback.onRecordStop(mRecordFile, vod);
        }

        mTotalRecordDuration = -1;
        mRecordFile = null;
        return success;
    }

    @Override
    public void enableAudio(boolean enable) {
        if (player == null){
            return;
        }

        if (mAudioEnabled == enable) {
            return;
        }
        super.enableAudio(enable);
        // Audio is switched by volume alone: 1.0 is on and 0.0 is mute.
        player.setVolume(enable ? 1.0f : 0.0f);
    }


    private boolean handleOperateStream(Map<String, Object> changes) {
        // The key is removed so super.onPropertyChanged does not handle it again. The value is a
        // map from channel to the wanted state, and a wrong type is rethrown as
        // IllegalArgumentException.
        Object propValue = changes.remove("PROP_STREAM_STATE");
        if (propValue == null) {
            return false;
        }
        try {
            Map<Integer, Boolean> value = (Map<Integer, Boolean>) propValue;
            boolean[] playStates = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
            Set<Integer> keys = value.keySet();
            Boolean state = null;
            int channel = 0;
            for (Integer key : keys) {
                channel = key;
                state = value.get(channel);
                // Unchanged channels are skipped. While stopped, only the flag is stored, and
                // start() applies it later.
                if (state == playStates[channel]) {
                    // 状态没变, 忽略
                    continue;
                }
                playStates[channel] = state;
                if (mIsStopped) {
                    // 未启动播放设备, 不做播放处理
                    continue;
                }
                if (state) {
                    mRenderHelper.showLoading(channel);
                    playLive(channel);
                } else {
                    stopLive();
                }
            }
            return true;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("value of PROP_STREAM_STATE is illegal");
        }
    }


    private boolean handleSwitchStream(Map<String, Object> changes) {
        Object propValue = changes.remove("PROP_STREAM_TYPE");
        if (propValue == null) {
            return false;
        }
        try {
            // The value is the channel index, and its type flips between 0 and 1 (1 becomes 0, 0
            // becomes 1). The flip is stored before the request, and onFailure flips it back.
            final int channel = (int) propValue;
            boolean[] playStates = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
            int[] streamType = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");
            streamType[channel] = (streamType[channel] + 1) % 2;

            // A channel that is not playing only has its stored type flipped, with no request
            // sent.
            if (mIsStopped || !playStates[channel]) {
                // 设备未播放和播放暂停状态，忽略切换码流操作
                return true;
            }
            OneNetAPIManager.getInstance().switchStream(mMonitorDevice.getProperty().getMasterKey(), mMonitorDevice.getConnectKey(), channel, streamType[channel], new JAResponseListener() {
                @Override
                public void onResponse(Call call, int statusCode, Object object) {
                    JSONObject response = JSONObject.parseObject(object.toString());
                    int errno = response.getInteger("errno");

                    if (errno == 0) {
                        JSONObject json = response.getJSONObject("data");
                        int cmdStatus = json.getInteger("cmd_status");
                        // cmd_status 2 is taken as switched, and the channel is played again to
                        // pick up the new stream.
                        if (cmdStatus == 2) {
                            playLive(channel);
                        }

                    }

                }

                @Override
                public void onFailure(Call call, IOException e) {
                    int[] types = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");
                    types[channel] = (types[channel] + 1) % 2;
                }
            });
            return true;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("value of PROP_STREAM_TYPE is illegal");
        }
    }

    @Override
    public void onPropertyChanged(Map<String, Object> changes) {
        // Both handlers take their own keys out of the map before the base class sees the rest.
        handleOperateStream(changes);
        handleSwitchStream(changes);
        super.onPropertyChanged(changes);
    }

    @Override
    protected Object getProperty(String targetProp, int channel) {
        Object result;
        switch (targetProp) {
            case "PROP_STREAM_STATE":
                // Returns a single channel's entry, not the whole array.
                result = ((boolean[]) mPropertyValue.get(targetProp))[channel];
                break;
            case "PROP_STREAM_TYPE":
                result = ((int[]) mPropertyValue.get(targetProp))[channel];
                break;
            default:
                result = super.getProperty(targetProp, channel);
                break;
        }
        return result;
    }



    @Override
    public Size getFrameSize(int channel) {
        // Reads from the shared player, so it needs playLive to have run first.
        int width = player.getVideoWidth();
        int height = player.getVideoHeight();
        return new Size(width,height);
    }


    private void initPlayer(final int channel){
        if (player == null){
            retryCount = 0;
            player = new LivePlayer();
            // The player starts muted; playLive sets the real volume from the audio flag before
            // preparing. External render means frames arrive through the listener below and are
            // drawn by mRenderHelper.
            player.setVolume(0.0f);
            player.setForceIFrame(true);
            player.setUseExternalRender(true);
            player.setOnExternalRenderListener(new OnExternalRenderListener() {
                @Override
                public void onVideoFrameUpdate(int width, int height, long displayTimestamp) {
                    if (mIsStopped){
                        return;
                    }

                    Yuv420pFrame frame = player.getYuvFrame();

                    if (frame == null) {
                        return;
                    }

                    ByteBuffer byteBuffer = frame.getDirectBuffer();
                    if (byteBuffer != null) {
                        byte[] array = byteBuffer.array();
                        // The full frame buffer and its length are passed to the render helper
                        // each time the player reports a frame.
                        mRenderHelper.renderVideoTexture(width,height,array,0L,array.length,0,true,0,0,0);
                    }

                }
            });
            player.setOnRenderedFirstFrameListener(new OnRenderedFirstFrameListener() {
                @Override
                public void onRenderedFirstFrame() {
                    if (mOnRenderedFirstFrameListener != null) {
                        mOnRenderedFirstFrameListener.onRenderedFirstFrame(mMonitorDevice, 0);
                    }
                }
            });

            player.setOnErrorListener(new OnErrorListener() {
                @Override
                public void onError(PlayerException e) {
                    if (e.getSubCode() == 1100){ // 失败,自动重试
                        autoRetry(channel);
                    }else{
                        // Any error other than sub code 1100 is reported at once with code -10.
                        if (mOnPlayErrorListener != null){
                            mOnPlayErrorListener.onPlayError(mMonitorDevice,-10,channel);
                        }
                    }
                }
            });
            player.setOnPlayerStateChangedListener(new OnPlayerStateChangedListener() {
                @Override
                public void onPlayerStateChange(int state) {
                    // State 2 shows loading and state 3 hides it, always on channel 0; state 3
                    // also clears the retry count.
                    switch (state){
                        case 2:
                            mRenderHelper.showLoading(0);
                            break;
                        case 3:
                            mRenderHelper.dismissLoading(0);
                            retryCount = 0;  // 重置重试次数
                            break;
                    }
                }
            });
            player.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // Playback starts only here, after prepare() called in playLive has finished.
                    player.start();
                }
            });

        }
    }

    private void playLive(final int channel){
        if (player == null){
            initPlayer(channel);
        }

        OneNetAPIManager.getInstance().getPlayAddress(mMonitorDevice.getProperty().getMasterKey(), mMonitorDevice.getConnectKey(), channel, new JAResponseListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Replies that arrive after stop() or after the device is gone are dropped.
                // Otherwise, an address failure is reported with code 2.
                if (mIsStopped || mMonitorDevice == null){
                    return;
                }
                if (mOnPlayErrorListener != null) {
                    mOnPlayErrorListener.onPlayError(mMonitorDevice,2,channel);
                }
            }

            @Override
            public void onResponse(Call call, int statusCode, Object object) {
                if (mIsStopped || mMonitorDevice == null){
                    return;
                }

                JSONObject response = JSONObject.parseObject(object.toString());
                int errno = response.getInteger("errno");

                if (errno == 0) {
                    JSONObject json = response.getJSONObject("data");
                    String addr = json.getString("addr");
                    String key = json.getString("accessToken");
                    String playUrl = String.format(PLAY_ADDRESS,addr,mMonitorDevice.getConnectKey(),channel+1,key);
                    player.setVolume(isAudioEnabled() ? 1.0f : 0.0f);
                    player.setDataSource(playUrl); // 设置播放地址
                    player.prepare(); // 打开播放连接
                }else{
                    if (mOnPlayErrorListener != null) {
                        mOnPlayErrorListener.onPlayError(mMonitorDevice,2,channel);
                    }
                }

            }
        });
    }


    private void stopLive(){
        if (player != null){
            player.stop();
        }
        mHandler.removeCallbacks(mRecordingTicker);
    }

    private void autoRetry(final int channel){
        // With maxRetryCount 3, three consecutive 1100 errors are retried, and the fourth is
        // reported with code 2.
        if (retryCount >= maxRetryCount){
            if (mOnPlayErrorListener != null){
                mOnPlayErrorListener.onPlayError(mMonitorDevice,2,channel);
            }
            return ;
        }
        retryCount ++;
        playLive(channel);
    }

    @Override
    public int getType() {
        return JAPlayer.TYPE_LIVE;
    }
}
