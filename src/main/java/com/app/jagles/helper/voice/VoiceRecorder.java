/*
 * Captures mono 16-bit PCM from the microphone, encodes each chunk it reads to A-law and queues
 * the encoded chunks for a consumer to poll. getDefault lazily builds at most one recorder per
 * supported rate, 8000 or 16000 Hz. init configures the AudioRecord and attaches an echo canceler
 * to its session when the platform has one. talk() starts a reading loop on ThreadPool that runs
 * until releaseTalk() clears the volatile mIsTalking flag. The capture thread and callers share
 * the concurrent queue: readBuffer takes one chunk at a time and clearBuffer drops any pending
 * ones.
 */
package com.app.jagles.helper.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.util.Log;

import com.app.jagles.audio.BytesTransUtil;
import com.app.jagles.audio.PCMA;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class VoiceRecorder {
    private final static String TAG = "VoiceRecorder";

    private static final List<Integer> SAMPLE_RATES = new ArrayList<>(2);
    private static final VoiceRecorder[] sRecorders = new VoiceRecorder[2];

    private static final boolean PRE_PROCESSOR_ENABLED = false;

    static {
        SAMPLE_RATES.add(8000);
        SAMPLE_RATES.add(16000);
    }

    public static VoiceRecorder getDefault(int sampleRate) {

        // The rate's position in SAMPLE_RATES selects its slot in sRecorders, so 8000 maps to 0
        // and 16000 to 1; any other rate gets null.
        int index = SAMPLE_RATES.indexOf(sampleRate);
        if (index == -1) {
            return null;
        }

        VoiceRecorder voiceRecorder = sRecorders[index];

        if (voiceRecorder == null) {
            synchronized (VoiceRecorder.class) {
                // Re-reads the stored slot under the lock, so only one thread builds a recorder
                // for this rate and every caller gets the same instance.
                voiceRecorder = sRecorders[index];
                if (voiceRecorder == null) {
                    // If AudioRecord rejects the parameters with IllegalArgumentException, the
                    // slot stays null, so this call returns null and a later call tries again.
                    try {
                        voiceRecorder = new VoiceRecorder(sampleRate);
                        sRecorders[index] = voiceRecorder;
                    } catch (IllegalArgumentException e) {
                        // creation failed, return null
                    }
                }
            }
        }

        return voiceRecorder;
    }

    private ConcurrentLinkedQueue<byte[]> mAudioQueue = new ConcurrentLinkedQueue<>();

    private AudioRecord mRecorder;
    private NoiseSuppressor mNoiseSuppressor;
    private AcousticEchoCanceler mAcousticEchoCanceler;
    private AutomaticGainControl mAutomaticGainControl;

    private volatile boolean mIsTalking = false;

    private VoiceRecorder(int sampleRate) throws IllegalArgumentException {
        init(sampleRate);
    }

    /**
     * 初始化
     */
    private void init(int sampleRate) throws IllegalArgumentException {
        Log.d(TAG, "init: ");

        int audioSource;
        // Samsung devices record from the plain MIC source; all other devices use
        // VOICE_COMMUNICATION.
        if (Build.BRAND.equalsIgnoreCase("samsung") || Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            audioSource = MediaRecorder.AudioSource.MIC;
        } else {
            audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        }

        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        mRecorder = new AudioRecord(audioSource,//输入源
                sampleRate,// 采样率
                AudioFormat.CHANNEL_IN_MONO,//声道
                AudioFormat.ENCODING_PCM_16BIT,//量化精度
                minBufferSize * 2);//缓冲区大小

        int sessionId = mRecorder.getAudioSessionId();

        // Without a valid session id no echo canceler is attached, but the recorder is still kept
        // and usable.
        if (sessionId == -1) {
            return;
        }

        /**
         * 回声消除
         */
        if (AcousticEchoCanceler.isAvailable()) {
            mAcousticEchoCanceler = AcousticEchoCanceler.create(sessionId);
            if (mAcousticEchoCanceler != null) {
                mAcousticEchoCanceler.setEnabled(true);
            }
        }
        Log.d(TAG, "init: end " + mRecorder);
    }

    public void clearBuffer() {
        mAudioQueue.clear();
    }

    public byte[] readBuffer(){
        return mAudioQueue.poll();
    }

    public boolean talk() {
        // Returns false only when no AudioRecord exists.
        if (mRecorder == null) {
            return false;
        }
        // A second call while capture is running returns true without starting another loop.
        if (mIsTalking) {
            return true;
        }

        mIsTalking = true;

        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mRecorder.startRecording();
                } catch (RuntimeException e) {
                    // If startRecording throws, the flag is reset so a later talk() can try again.
                    mIsTalking = false;
                    return;
                }

                // Chunks left over from an earlier session are dropped before new audio is queued.
                mAudioQueue.clear();

                // 320 bytes hold 160 16-bit samples, which is 20 ms of audio at 8000 Hz or 10 ms
                // at 16000 Hz.
                byte[] buffer = new byte[320];
                //从AudioRecord读取录制的音频数据
                while (mIsTalking) {
                    int readSize = mRecorder.read(buffer, 0, buffer.length);
                    if (readSize > 0) {
                        for(int i =0;i<readSize;i++){
                            buffer[i] = (byte) Math.min(buffer[i],Integer.MAX_VALUE);
                        }
                        // A-law takes one byte per sample, so a full 320-byte read gives a
                        // 160-byte chunk.
                        byte[] alawBuffer = new byte[readSize/2];
                        PCMA.linear2alaw(BytesTransUtil.Bytes2Shorts(buffer),0, alawBuffer, readSize);
                        mAudioQueue.add(alawBuffer);
                    }
                }
            }
        });
        return true;
    }

    public boolean releaseTalk() {
        // The loop sees the cleared flag and exits after its current read returns.
        mIsTalking = false;

        if (mRecorder != null) {
            try {
                // Only stop() is called; the AudioRecord is not released, so talk() can start it
                // again.
                mRecorder.stop();
            } catch (RuntimeException e) {
                // ignore stop failure
            }
        }
        return true;
    }
}
