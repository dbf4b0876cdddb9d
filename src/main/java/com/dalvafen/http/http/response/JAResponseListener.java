package com.dalvafen.http.http.response;

import java.io.IOException;

import okhttp3.Call;

/**
 * Receives a raw HTTP answer: the HTTP status code and the answer body, or the failure.
 */
public interface JAResponseListener {

    void onResponse(Call call, int statusCode, Object body);

    void onFailure(Call call, IOException e);
}
