/*
 * Records 16-bit mono microphone audio at 8 kHz on a background thread and saves it twice: as raw
 * samples and as a playable WAV copy. startRecord sets mRecording and starts a thread that runs
 * record(). record() reads from the microphone into the PCM file until stopRecord clears the flag.
 * It then calls writeWav, which writes a 44-byte header followed by those same bytes.
 */
package com.bravora.commonutils.helper;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.bravora.commonutils.utils.FileUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records a short voice clip from the microphone (8 kHz, 16-bit mono) into the audio folder:
 * PushAudioRecord.pcm, the samples as they are, and PushAudioRecord.wav, the same with a WAV
 * header, to play back.
 */
public class VoiceRecordHelper {

    private static final String TAG = "VoiceRecordHelper";
    private static final int SAMPLE_RATE = 8000;

    /**
     * Volatile so the worker thread's loop sees the false written by stopRecord on another thread.
     */
    private volatile boolean mRecording;
    private Thread mThread;
    private boolean mEnableAac;

    public static VoiceRecordHelper create() {
        return new VoiceRecordHelper();
    }

    /**
     * @param enable whether the caller wants the clip as AAC; this helper keeps PCM and WAV only,
     *               so the wish is kept and not acted on
     */
    public void setEnableAAc(boolean enable) {
        mEnableAac = enable;
    }

    public void startRecord() {
        // A second start during a recording is ignored, so only one worker writes the files.
        if (mRecording) {
            return;
        }
        mRecording = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, TAG);
        mThread.start();
    }

    public boolean isRecording() {
        return mRecording;
    }

    public void stopRecord() {
        mRecording = false;
        Thread thread = mThread;
        mThread = null;
        if (thread != null) {
            try {
                // Waits at most 2 s for the worker to close and convert the files; after a timeout
                // the worker may still be writing.
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void record() {
        // getMinBufferSize returns a negative error code on failure, so the floor of 1024 bytes
        // also keeps the buffer size positive.
        int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 1024);
        AudioRecord recorder = null;
        String pcm = FileUtil.getDownloadAudio("PushAudioRecord.pcm");
        // Byte count of the samples written; it becomes the data size in the WAV header.
        int length = 0;
        try (FileOutputStream out = new FileOutputStream(pcm)) {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            recorder.startRecording();
            byte[] buffer = new byte[size];
            while (mRecording) {
                int read = recorder.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    length += read;
                } else {
                    // A read of zero or an error code writes nothing and retries after 20 ms while
                    // recording is on.
                    Thread.sleep(20);
                }
            }
        } catch (IOException | RuntimeException | InterruptedException e) {
            Log.i(TAG, "record stopped", e);
            // Clears the flag so isRecording reports false after a failure.
            mRecording = false;
        } finally {
            if (recorder != null) {
                recorder.release();
            }
        }
        // Runs on failure too, converting whatever bytes were recorded.
        writeWav(pcm, FileUtil.getDownloadAudio("PushAudioRecord.wav"), length);
    }

    private static void writeWav(String pcm, String wav, int length) {
        try (RandomAccessFile in = new RandomAccessFile(pcm, "r");
             FileOutputStream out = new FileOutputStream(wav)) {
            byte[] header = new byte[44];
            putText(header, 0, "RIFF");
            // RIFF size is the 44-byte file header less the 8 bytes before it plus the data, e.g.
            // 16000 data bytes give 16036.
            putInt(header, 4, 36 + length);
            putText(header, 8, "WAVEfmt ");
            // fmt chunk: 16 bytes long, format 1 (PCM), 1 channel, byte rate 8000 × 2 = 16000,
            // block align 2, 16 bits per sample.
            putInt(header, 16, 16);
            header[20] = 1;
            header[22] = 1;
            putInt(header, 24, SAMPLE_RATE);
            putInt(header, 28, SAMPLE_RATE * 2);
            header[32] = 2;
            header[34] = 16;
            putText(header, 36, "data");
            putInt(header, 40, length);
            out.write(header);
            // The whole PCM file is read into memory in one array.
            byte[] data = new byte[length];
            in.readFully(data);
            out.write(data);
        } catch (IOException e) {
            Log.i(TAG, "wav not written", e);
        }
    }

    private static void putText(byte[] target, int offset, String text) {
        // One byte per char, which suits the ASCII chunk tags.
        for (int i = 0; i < text.length(); i++) {
            target[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void putInt(byte[] target, int offset, int value) {
        // Little-endian, as WAV requires: 16036 (0x3EA4) becomes A4 3E 00 00.
        for (int i = 0; i < 4; i++) {
            target[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
