/*
 * Runs push-to-talk voice from the app to one camera channel through the OneNet HTTP API.
 * getSession hands out one lazily created TalkingSession, whose mState moves from EMPTY to CALLING
 * on call(), to CONNECTED when the start-voice reply succeeds, and between CONNECTED and TALKING
 * on talk()/releaseTalk(). On connect, a pool thread creates the recorder, reads chunks into a
 * 16000-byte buffer and posts each batch with a native header frame. The mIsSendingAudio flag is
 * shared between the session and that thread: doHangup clears it to end the loop.
 */
package com.dalvafen.onenet.moduleonenet.device;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.app.jagles.helper.voice.ThreadPool;
import com.app.jagles.helper.voice.VoiceRecorder;
import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.talk.Talk;
import com.dalvafen.bussiness.device.talk.TalkSession;
import com.dalvafen.bussiness.device.talk.TalkSessionCallback;
import com.dalvafen.http.http.response.JAResponseListener;
import com.dalvafen.onenet.moduleonenet.api.OneNetAPIManager;
import com.dalvafen.onenet.moduleonenet.connector.OneNetConnector;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import okhttp3.Call;

public class OneNetTalk implements Talk {
    private static final String TAG = "OneNetTalk";

    private MonitorCamera mCamera;

    private TalkSession mSession;
    /**
     * The order of these values matters: isBusy tests "> EMPTY" and isConnected tests ">=
     * CONNECTED", so TALKING also counts as connected.
     */
    private static final int STATE_EMPTY = 0;
    private static final int STATE_CALLING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_TALKING = 3;


    /**
     * -1 means not chosen yet; because this field is on the outer object, the first rate chosen is
     * kept for later sessions too.
     */
    private int mSampleRate = -1;

    /**
     * Capacity in bytes of the send buffer; while talking, a send happens only when it is exactly
     * full.
     */
    private static final int SEND_DATA_SIZE = 16000;

    @Override
    public void bindCamera(MonitorCamera camera) {
        mCamera = camera;
    }

    @Override
    public void bindConnector(Connector connector) {
        // 不用连接器,这里忽略
    }

    @Override
    public TalkSession getSession(Context context) {
        // The Context is not used, and every caller shares the same session.
        if (mSession == null) {
            mSession = new TalkingSession();
        }
        return mSession;
    }

    private class TalkingSession implements TalkSession {
        private int mState = STATE_EMPTY;

        /**
         * Set by hangup() while a start request is in flight and checked when its reply arrives.
         */
        private volatile boolean mIsCanceled = false;
        private VoiceRecorder mRecorder;
        private volatile boolean mIsSendingAudio = false;

        @Override
        public void call(final TalkSessionCallback callback) {
            // A second call does not start another request: it reports 2 while still calling and 0
            // otherwise, and it drops a pending cancel so the call in flight connects instead of
            // hanging up.
            if (mState != STATE_EMPTY) {
                if (mIsCanceled) {
                    mIsCanceled = false;
                }
                callback.onSessionListener(mCamera, (mState == STATE_CALLING) ? 2 : 0);
                return;
            }

            mState = STATE_CALLING;
            ThreadPool.initialize();
            doCall(callback);
        }

        @Override
        public void hangup() {
            if (mState == STATE_EMPTY) {
                return;
            }

            // The start request cannot be aborted, so hangup only marks it; doSuccess then calls
            // doHangup, and doFailure just clears the mark.
            if (mState == STATE_CALLING) {
                mIsCanceled = true;
                return;
            }

            doHangup();
        }

        @Override
        public int talk() {
            // mRecorder is created on the sender thread, so right after connecting this can still
            // return 3 until that thread has run.
            if (mRecorder != null && isConnected()) {
                mRecorder.talk();
                mState = STATE_TALKING;
                return 0;
            }

            return 3;
        }

        @Override
        public int releaseTalk() {
            if (mRecorder != null && isConnected()) {
                mRecorder.releaseTalk();
                mState = STATE_CONNECTED;
                return 0;
            }

            return 3;
        }

        @Override
        public boolean isBusy() {
            return mState > STATE_EMPTY;
        }

        @Override
        public boolean isCalling() {
            return mState == STATE_CALLING;
        }

        @Override
        public boolean isConnected() {
            return mState >= STATE_CONNECTED;
        }

        @Override
        public boolean isTalking() {
            return mState == STATE_TALKING;
        }


        private void doCall(final TalkSessionCallback callback) {
            // The start succeeds only when errno is 0 and data.cmd_status is 4; any other reply or
            // a network failure resets the state to EMPTY and reports 1.
            OneNetAPIManager.getInstance().startVoice(mCamera.getParentDevice().getProperty().getMasterKey(), mCamera.getConnectKey(), mCamera.getChannel(), new JAResponseListener() {
                public void doFailure() {
                    mState = STATE_EMPTY;
                    mIsCanceled = false;
                    if (callback != null) {
                        callback.onSessionListener(mCamera, 1);
                    }
                }

                public void doSuccess() {
                    if (mIsCanceled) { // 挂断之后, 重置挂断为false
                        mIsCanceled = false;
                        doHangup();

                    } else {
                        mState = STATE_CONNECTED;
                        // The rate must be set before startSendAudio, because the sender thread
                        // builds the recorder with mSampleRate.
                        initSampleRate();
                        startSendAudio();
                        if (callback != null) {
                            callback.onSessionListener(mCamera, 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    doFailure();
                }

                @Override
                public void onResponse(Call call, int statusCode, Object object) {
                    JSONObject response = JSONObject.parseObject(object.toString());
                    int errno = response.getInteger("errno");

                    if (errno == 0) {
                        JSONObject json = response.getJSONObject("data");
                        int cmdStatus = json.getInteger("cmd_status");
                        // 4 ： 开启成功
                        if (cmdStatus == 4) {
                            doSuccess();
                        }else{
                            doFailure();
                        }
                    }else{
                        doFailure();
                    }
                }
            });
        }

        private void doHangup() {
            // The sender loop stops after its current pass, and the state is reset before the stop
            // request is sent, so the session can be called again without waiting for that reply.
            mIsSendingAudio = false;
            mState = STATE_EMPTY;
            OneNetAPIManager.getInstance().stopVoice(mCamera.getParentDevice().getProperty().getMasterKey(), mCamera.getConnectKey(), new JAResponseListener() {
                @Override
                public void onResponse(Call call, int statusCode, Object object) {
                    JSONObject response = JSONObject.parseObject(object.toString());
                    int errno = response.getInteger("errno");

                    if (errno == 0) {
                        JSONObject json = response.getJSONObject("data");
                        int cmdStatus = json.getInteger("cmd_status");
                    }

                }

                @Override
                public void onFailure(Call call, IOException e) {

                }
            });

        }

        private void initSampleRate() {
            if (mSampleRate == -1) {
                // If the device options give no audio sample value, 8000 is used.
                Integer sampleRate = mCamera.getParentDevice().getOptions().getAudioSample();
                if (sampleRate == null) {
                    mSampleRate = 8000;
                } else {
                    mSampleRate = sampleRate;
                }
            }
        }

        private void startSendAudio() {
            final ByteBuffer dataBuffer = ByteBuffer.allocate(SEND_DATA_SIZE);
            // This guard keeps a second connect from starting a second sender thread while one is
            // still looping.
            if (mIsSendingAudio) {
                return;
            }
            mIsSendingAudio = true;
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    mRecorder = VoiceRecorder.getDefault(mSampleRate);
                    mRecorder.clearBuffer();
                    while (mIsSendingAudio) {
                        byte[] chunk = mRecorder.readBuffer();
                        // A chunk is added only while the buffer has room left.
                        if (dataBuffer.position() < dataBuffer.limit() && chunk != null) {
                            dataBuffer.put(chunk);
                        }
                        // When the talk button is not held, whatever has been gathered is sent at
                        // once; while held, data waits for a full block. For example, with
                        // 320-byte chunks, 50 chunks make one 16000-byte send.
                        if (!isTalking()) {
                            if (dataBuffer.position() > 0) {
                                doSendData(getBytes(dataBuffer));
                                dataBuffer.clear();
                            }
                        } else {
                            if (dataBuffer.position() == SEND_DATA_SIZE && dataBuffer.hasArray()) {
                                // array() returns the whole backing array, which is exactly the
                                // buffered data here because position equals capacity.
                                doSendData(dataBuffer.array());
                                dataBuffer.clear();
                            }
                        }
                    }
                }
            });

        }

        public byte[] getBytes(ByteBuffer buf) {
            ((Buffer)buf).flip();
            byte[] bytes = new byte[buf.limit() - buf.position()];
            buf.get(bytes);
            return bytes;
        }

        private void doSendData(byte[] data) {
            // The header carries the payload length and fixed codec values; the frame is laid out
            // as header bytes followed by audio bytes. Replies are ignored.
            byte[] audioHeadFrame = OneNetConnector.nativeGetAudioHeadFrame(data.length,2000L,"G711A",mSampleRate,16,mCamera.getChannel(),2.0f);

            byte[] frame = new byte[audioHeadFrame.length + data.length];
            System.arraycopy(audioHeadFrame, 0, frame, 0, audioHeadFrame.length);
            System.arraycopy(data, 0, frame, audioHeadFrame.length, data.length);
            OneNetAPIManager.getInstance().sendVoiceData(mCamera.getParentDevice().getProperty().getMasterKey(), mCamera.getConnectKey(),frame,new JAResponseListener() {
                @Override
                public void onResponse(Call call, int statusCode, Object object) {

                }

                @Override
                public void onFailure(Call call, IOException e) {

                }
            });


        }
    }

}
