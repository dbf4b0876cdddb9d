package com.dalvafen.onenet.moduleonenet.api;

import android.util.Log;

import com.dalvafen.http.http.response.JAResponseListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Client of the OneNet cloud API, through which OneNet devices are reached: device status, play
 * addresses, stream switching, device commands, PTZ, talk, the video list and its playback. Every call carries the
 * device's master key in the "api-key" header and names the device by its OneNet id; channels
 * count from 1 on the API. Answers are JSON with "errno" 0 for success; the listener gets the
 * answer text for an HTTP 2xx status and a failure otherwise. Calls run asynchronously and the
 * listener is called on OkHttp's thread.
 */
public class OneNetAPIManager {

    private static final String TAG = "OneNetAPIManager";

    /**
     * System property that names the API host, e.g. "http://127.0.0.1:8081".
     */
    private static final String HOST_PROPERTY = "onenet.api.host";
    private static final String DEFAULT_HOST = "http://api.onenet.example";

    private static final String HEADER_API_KEY = "api-key";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType AUDIO = MediaType.parse("application/octet-stream");

    private static volatile OneNetAPIManager sInstance;

    private final OkHttpClient mClient;

    private OneNetAPIManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public static OneNetAPIManager getInstance() {
        if (sInstance == null) {
            synchronized (OneNetAPIManager.class) {
                if (sInstance == null) {
                    sInstance = new OneNetAPIManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * GET /devices/status?devIds=id: whether the device is online; the answer's
     * result.devices[0].online.
     */
    public void queryDeviceStatus(String masterKey, String deviceId, JAResponseListener listener) {
        HttpUrl url = url("/devices/status")
                .addQueryParameter("devIds", deviceId)
                .build();
        enqueue(new Request.Builder().url(url).get(), masterKey, listener);
    }

    /**
     * GET /ipc/video/play_address?device_id&amp;channel_id: where the channel's live stream is;
     * the answer's data.addr and data.accessToken.
     */
    public void getPlayAddress(String masterKey, String deviceId, int channel,
                               JAResponseListener listener) {
        HttpUrl url = url("/ipc/video/play_address")
                .addQueryParameter("device_id", deviceId)
                .addQueryParameter("channel_id", String.valueOf(channel + 1))
                .build();
        enqueue(new Request.Builder().url(url).get(), masterKey, listener);
    }

    /**
     * POST /ipc/video/stream?device_id&amp;channel_id&amp;stream_type: switches the channel's
     * live stream (0 and 1 are the two stream qualities); the answer's data.cmd_status is 2 when
     * the device took it.
     */
    public void switchStream(String masterKey, String deviceId, int channel, int streamType,
                             JAResponseListener listener) {
        HttpUrl url = url("/ipc/video/stream")
                .addQueryParameter("device_id", deviceId)
                .addQueryParameter("channel_id", String.valueOf(channel + 1))
                .addQueryParameter("stream_type", String.valueOf(streamType))
                .build();
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, "{}")), masterKey,
                listener);
    }

    /**
     * POST /cmds?device_id with the command as body: a settings command for the device; the
     * answer's data.cmd_status is 4 when the device answered, with the answer Base64 coded in
     * data.dev_resp.resp_data.
     */
    public void sendSettingCommand(String masterKey, String deviceId, String command,
                                   JAResponseListener listener) {
        HttpUrl url = url("/cmds")
                .addQueryParameter("device_id", deviceId)
                .build();
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, command)),
                masterKey, listener);
    }

    /**
     * GET /ipc/video/playback_address?device_id&amp;channel_id&amp;start_time: where the channel's
     * recording at a time (UTC seconds; sent as "yyyy-MM-dd HH:mm:ss", GMT) plays; the answer's
     * data.addr and data.accessToken.
     */
    public void getPlaybackAddress(String masterKey, String deviceId, int channel, int time,
                                   JAResponseListener listener) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        HttpUrl url = url("/ipc/video/playback_address")
                .addQueryParameter("device_id", deviceId)
                .addQueryParameter("channel_id", String.valueOf(channel + 1))
                .addQueryParameter("start_time", format.format(time * 1000L))
                .build();
        enqueue(new Request.Builder().url(url).get(), masterKey, listener);
    }

    /**
     * POST /ipc/ptz?device_id&amp;channel_id&amp;stop&amp;cmd&amp;speed: starts (stop 0) or stops
     * (stop 1) a PTZ motion of the channel; the answer's data.cmd_status is 4 when the device took
     * it.
     */
    public void sendPTZCommand(String masterKey, String deviceId, int channel, int stop, int command,
                               int speed, JAResponseListener listener) {
        HttpUrl url = url("/ipc/ptz")
                .addQueryParameter("device_id", deviceId)
                .addQueryParameter("channel_id", String.valueOf(channel + 1))
                .addQueryParameter("stop", String.valueOf(stop))
                .addQueryParameter("cmd", String.valueOf(command))
                .addQueryParameter("speed", String.valueOf(speed))
                .build();
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, "{}")), masterKey,
                listener);
    }

    /**
     * POST /ipc/voice/start?device_id&amp;channel_id: opens a talk with the channel; the answer's
     * data.cmd_status is 4 when the device opened it.
     */
    public void startVoice(String masterKey, String deviceId, int channel,
                           JAResponseListener listener) {
        HttpUrl url = url("/ipc/voice/start")
                .addQueryParameter("device_id", deviceId)
                .addQueryParameter("channel_id", String.valueOf(channel + 1))
                .build();
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, "{}")), masterKey,
                listener);
    }

    /**
     * POST /ipc/voice/stop?device_id: ends the device's talk.
     */
    public void stopVoice(String masterKey, String deviceId, JAResponseListener listener) {
        HttpUrl url = url("/ipc/voice/stop")
                .addQueryParameter("device_id", deviceId)
                .build();
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, "{}")), masterKey,
                listener);
    }

    /**
     * POST /ipc/voice/data?device_id with one audio frame (header and samples) as body: sound for
     * the device's open talk.
     */
    public void sendVoiceData(String masterKey, String deviceId, byte[] frame,
                              JAResponseListener listener) {
        HttpUrl url = url("/ipc/voice/data")
                .addQueryParameter("device_id", deviceId)
                .build();
        enqueue(new Request.Builder().url(url).post(RequestBody.create(AUDIO, frame)), masterKey,
                listener);
    }

    /**
     * GET /ipc/video/list?device_id&amp;channel_id&amp;start_time&amp;end_time&amp;page&amp;per_page:
     * one page of the channel's recordings between two times ("yyyy-MM-dd HH:mm:ss", GMT).
     */
    public void getVideoList(String masterKey, String deviceId, int channel, String startTime,
                             String endTime, int page, int perPage, JAResponseListener listener) {
        HttpUrl url = url("/ipc/video/list")
                .addQueryParameter("device_id", deviceId)
                .addQueryParameter("channel_id", String.valueOf(channel + 1))
                .addQueryParameter("start_time", startTime)
                .addQueryParameter("end_time", endTime)
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("per_page", String.valueOf(perPage))
                .build();
        enqueue(new Request.Builder().url(url).get(), masterKey, listener);
    }

    /**
     * The API host, without a trailing slash: the {@link #HOST_PROPERTY} system property when it
     * is set, else the default host.
     */
    private static HttpUrl.Builder url(String path) {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.trim().isEmpty()) {
            host = DEFAULT_HOST;
        }
        host = host.trim();
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        HttpUrl url = HttpUrl.parse(host + path);
        if (url == null) {
            throw new IllegalStateException("bad OneNet API host: " + host);
        }
        return url.newBuilder();
    }

    private void enqueue(Request.Builder builder, String masterKey,
                         final JAResponseListener listener) {
        Request request = builder.header(HEADER_API_KEY, masterKey == null ? "" : masterKey)
                .build();
        final String url = request.url().toString();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "call " + url + " failed: " + e);
                if (listener != null) {
                    listener.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    ResponseBody body = response.body();
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code() + " from " + url));
                    return;
                }
                if (listener != null) {
                    listener.onResponse(call, response.code(), text);
                }
            }
        });
    }
}
