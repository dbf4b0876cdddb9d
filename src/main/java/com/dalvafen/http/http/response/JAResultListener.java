package com.dalvafen.http.http.response;

import java.io.IOException;

/**
 * Receives the result of a server API call, on a background thread.
 * <p>
 * Result codes: 1 the server accepted the call and the value holds its answer; -2 the server
 * refused it and the value holds the error fields of its answer; -1 the server could not be
 * reached or its answer could not be read, with the exception set.
 *
 * @param <K> the result code type
 * @param <V> the answer type
 */
public interface JAResultListener<K, V> {

    void onResultBack(K code, V value, IOException e);
}
