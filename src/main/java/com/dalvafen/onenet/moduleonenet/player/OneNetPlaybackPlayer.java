/*
 * Plays a OneNet recording from a chosen second. A play call stops the current stream, asks the
 * OneNet API for channel 0's playback address at that time, builds an RTMP URL from the answer and
 * prepares the LivePlayer, which starts itself once prepared. Frames arrive through the external
 * render listener, are drawn by the JARenderHelper kept per view in sRenders, and are reported
 * with times counted from the requested second. After start, a change of PROP_PLAYBACK_STATE or
 * PROP_PLAYBACK_TIME replays or stops.
 */
package com.dalvafen.onenet.moduleonenet.player;

import android.view.SurfaceView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iotx.linkvisual.media.video.beans.Yuv420pFrame;
import com.aliyun.iotx.linkvisual.media.video.listener.OnExternalRenderListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnPreparedListener;
import com.aliyun.iotx.linkvisual.media.video.player.LivePlayer;
import com.app.jagles.player.JAPlayer;
import com.app.jagles.player.JARenderHelper;
import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.pojo.Size;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.http.http.response.JAResponseListener;
import com.dalvafen.onenet.moduleonenet.api.OneNetAPIManager;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

import okhttp3.Call;

/**
 * The playback player of a OneNet device: it plays channel 0's recording at "PROP_PLAYBACK_TIME"
 * (UTC seconds) while "PROP_PLAYBACK_STATE" is true, through the LinkVisual player from the
 * playback address that the OneNet API gives, draws its frames on the bound view and reports their
 * times from the played one on. It records nothing; a failed address reports play error 2.
 */
public class OneNetPlaybackPlayer extends DevicePlayer {

    /**
     * The format fills in the server from "addr", the device's connect key, the start second and
     * the "accessToken" query.
     */
    private static final String PLAY_ADDRESS = "rtmp://%s/vod/%s-%d?%s";

    private JARenderHelper mRenderHelper;
    private LivePlayer mPlayer;
    /**
     * Holds the second passed to the latest play call, the base for every reported frame time.
     */
    private int mPlayTime;
    /**
     * The value -1 means no frame has been drawn since the last play; the first frame's display
     * timestamp is then kept here as the zero point.
     */
    private long mFirstTimestamp = -1;

    public OneNetPlaybackPlayer(MonitorDevice device) {
        super(device);
        mPropertyValue.put("PROP_CHANNEL", 0);
        mPropertyValue.put("PROP_PLAYBACK_STATE", false);
        mPropertyValue.put("PROP_PLAYBACK_TIME", 0);
    }

    @Override
    public int getType() {
        return JAPlayer.TYPE_PLAYBACK;
    }

    @Override
    public RenderPipe bindSurfaceView(SurfaceView surfaceView) {
        // Once started, the view cannot be changed, and the call answers null.
        if (mIsStarted) {
            return null;
        }
        if (!(surfaceView instanceof JAGLSurfaceView)) {
            throw new IllegalArgumentException("View must extend JAGLSurfaceView!");
        }
        super.bindSurfaceView(surfaceView);
        // Helpers are shared by the view's hash code, so players bound to the same view draw
        // through one helper.
        mRenderHelper = (JARenderHelper) sRenders.get(surfaceView.hashCode());
        if (mRenderHelper == null) {
            mRenderHelper = new JARenderHelper((JAGLSurfaceView) surfaceView, false);
            sRenders.put(surfaceView.hashCode(), mRenderHelper);
        }
        return mRenderHelper;
    }

    @Override
    public RenderPipe getCurrentRender() {
        super.getCurrentRender();
        return mRenderHelper;
    }

    @Override
    public boolean start() {
        boolean success = super.start();
        // Playing begins on start only when the state property is true; otherwise it waits for a
        // property change.
        if (success && (boolean) mPropertyValue.get("PROP_PLAYBACK_STATE")) {
            play((int) mPropertyValue.get("PROP_PLAYBACK_TIME"));
        }
        return success;
    }

    @Override
    public boolean stop() {
        boolean success = super.stop();
        if (success && mPlayer != null) {
            mPlayer.stop();
        }
        return success;
    }

    @Override
    public void release() {
        if (!shouldRelease()) {
            return;
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mRenderHelper = null;
        super.release();
    }

    @Override
    public void onPropertyChanged(Map<String, Object> changes) {
        // The old values are read before super applies the changes, so the two can be compared
        // afterwards.
        boolean playing = (boolean) mPropertyValue.get("PROP_PLAYBACK_STATE");
        int time = (int) mPropertyValue.get("PROP_PLAYBACK_TIME");
        super.onPropertyChanged(changes);
        boolean play = (boolean) mPropertyValue.get("PROP_PLAYBACK_STATE");
        int newTime = (int) mPropertyValue.get("PROP_PLAYBACK_TIME");
        // Nothing happens when the player is stopped or neither value changed. With the state
        // true, a new time of 500 calls play(500); with the state set to false, the stream stops.
        if (mIsStopped || (play == playing && newTime == time)) {
            return;
        }
        if (play) {
            play(newTime);
        } else if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    private void play(final int time) {
        // The LivePlayer and its listeners are made on the first play only and reused by later
        // plays.
        if (mPlayer == null) {
            mPlayer = new LivePlayer();
            mPlayer.setUseExternalRender(true);
            mPlayer.setOnExternalRenderListener(new OnExternalRenderListener() {
                @Override
                public void onVideoFrameUpdate(int width, int height, long displayTimestamp) {
                    Yuv420pFrame frame = mIsStopped || mPlayer == null ? null : mPlayer.getYuvFrame();
                    ByteBuffer buffer = frame == null ? null : frame.getDirectBuffer();
                    if (buffer != null && mRenderHelper != null) {
                        byte[] array = buffer.array();
                        mRenderHelper.renderVideoTexture(width, height, array, 0L, array.length, 0, true, 0, 0, 0);
                        // This runs on the first frame after each play: loading is dismissed and
                        // the first-frame listener is told once.
                        if (mFirstTimestamp < 0) {
                            mFirstTimestamp = displayTimestamp;
                            mRenderHelper.dismissLoading(0);
                            if (mOnRenderedFirstFrameListener != null) {
                                mOnRenderedFirstFrameListener.onRenderedFirstFrame(mMonitorDevice, 0);
                            }
                        }
                        if (mFrameResultListener != null) {
                            // For example, after play(1000) with the first timestamp at 5000, a
                            // frame at 7500 reports 1000*1000+7500-5000 = 1002500.
                            mFrameResultListener.onFrame(mPlayTime * 1000L + displayTimestamp - mFirstTimestamp, width, 0);
                        }
                    }
                }
            });
            mPlayer.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // prepare completes through this callback, and only then does playback start.
                    mPlayer.start();
                }
            });
        }
        // The old stream stops and the frame base resets before the new address is fetched, so
        // frames of two plays never mix.
        mPlayer.stop();
        mPlayTime = time;
        mFirstTimestamp = -1;
        OneNetAPIManager.getInstance().getPlaybackAddress(mMonitorDevice.getProperty().getMasterKey(),
                mMonitorDevice.getConnectKey(), 0, time, new JAResponseListener() {
                    @Override
                    public void onResponse(Call call, int statusCode, Object object) {
                        // An answer that arrives after stop or release is dropped.
                        if (mIsStopped || mPlayer == null) {
                            return;
                        }
                        JSONObject response = JSONObject.parseObject(object.toString());
                        // A nonzero errno is handled like a network failure, as play error 2.
                        if (response.getInteger("errno") != 0) {
                            onFailure(call, null);
                            return;
                        }
                        JSONObject data = response.getJSONObject("data");
                        mPlayer.setDataSource(String.format(PLAY_ADDRESS, data.getString("addr"),
                                mMonitorDevice.getConnectKey(), time, data.getString("accessToken")));
                        mPlayer.prepare();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (!mIsStopped && mOnPlayErrorListener != null && mMonitorDevice != null) {
                            mOnPlayErrorListener.onPlayError(mMonitorDevice, 2, 0);
                        }
                    }
                });
    }

    @Override
    public void capture(String path, int channel, int runningId) {
        // Capturing fails when no player exists yet; each registered callback gets the result with
        // runningId and channel.
        boolean success = mPlayer != null && mPlayer.snapShotToFile(new File(path));
        if (mCaptureCallbackList != null) {
            for (CaptureCallback callback : mCaptureCallbackList) {
                callback.onCapture(success, runningId, channel);
            }
        }
    }

    @Override
    public int getAllStreamSpeed() {
        return 0;
    }

    @Override
    public int getRecordingDuration(int channel) {
        return -1;
    }

    @Override
    public boolean isRecording(int channel) {
        return false;
    }

    @Override
    public void startRecording(String fileName, int channel) {
    }

    @Override
    public boolean stopRecording(int channel, boolean vod) {
        return false;
    }

    @Override
    public Size getFrameSize(int channel) {
        // The size is null until the first play has made the player.
        return mPlayer == null ? null : new Size(mPlayer.getVideoWidth(), mPlayer.getVideoHeight());
    }
}
