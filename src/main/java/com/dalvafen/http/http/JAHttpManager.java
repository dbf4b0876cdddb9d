package com.dalvafen.http.http;

import android.util.Log;

import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the server API calls. Every call is a POST of a JSON object to the API host plus the
 * endpoint's path; the answer is JSON, read into the caller's class. Calls run asynchronously and
 * the listener is called on OkHttp's thread.
 */
public class JAHttpManager {

    private static final String TAG = "JAHttpManager";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static volatile JAHttpManager sInstance;

    private final OkHttpClient mClient;
    private final Gson mGson = new Gson();
    private final AtomicLong mTagSeed = new AtomicLong();

    private JAHttpManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public static JAHttpManager getInstance() {
        if (sInstance == null) {
            synchronized (JAHttpManager.class) {
                if (sInstance == null) {
                    sInstance = new JAHttpManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Posts params as JSON to the endpoint path and hands the answer to the listener: code 1 with
     * the answer for an HTTP 2xx status, -2 with the answer (its error fields) for any other
     * status, -1 with the exception when the host is unreachable or the answer is not JSON of
     * that class.
     *
     * @return the tag of the call, never 0
     */
    public <T> long post(String path, Map<String, Object> params, final Class<T> clazz,
                         final JAResultListener<Integer, T> listener) {
        final long tag = mTagSeed.incrementAndGet();
        final String url = VRCamOpenApi.getHostName() + path;
        Request request = new Request.Builder()
                .url(url)
                .tag(tag)
                .post(RequestBody.create(JSON, mGson.toJson(params)))
                .build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                Log.i(TAG, "post " + url + " failed: " + e);
                deliver(listener, -1, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T value;
                try {
                    ResponseBody body = response.body();
                    String text = body == null ? "" : body.string();
                    value = parse(text, clazz);
                } catch (IOException e) {
                    if (!call.isCanceled()) {
                        deliver(listener, -1, null, e);
                    }
                    return;
                } catch (JsonParseException e) {
                    deliver(listener, -1, null, new IOException("unreadable answer from " + url, e));
                    return;
                } finally {
                    response.close();
                }
                deliver(listener, response.isSuccessful() ? 1 : -2, value, null);
            }
        });
        return tag;
    }

    /**
     * Cancels the call of a tag that post returned; its listener is not called.
     */
    public void removeCall(long tag) {
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (Long.valueOf(tag).equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (Long.valueOf(tag).equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Reads an answer text into clazz; an empty text gives null. A {@link BaseInfo} keeps the text
     * (its toString gives it back), and an answer that is not a JSON object (a list, a bare value)
     * read as a BaseInfo class gives an instance holding only the text.
     *
     * @throws JsonParseException when the text is not JSON of that class
     */
    public <T> T parse(String text, Class<T> clazz) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        JsonElement element = new JsonParser().parse(text);
        T value;
        if (BaseInfo.class.isAssignableFrom(clazz) && !element.isJsonObject()) {
            value = mGson.fromJson("{}", clazz);
        } else {
            value = mGson.fromJson(element, clazz);
        }
        if (value instanceof BaseInfo) {
            ((BaseInfo) value).setRawData(text);
        }
        return value;
    }

    private static <T> void deliver(JAResultListener<Integer, T> listener, int code, T value,
                                    IOException e) {
        if (listener != null) {
            listener.onResultBack(code, value, e);
        }
    }
}
