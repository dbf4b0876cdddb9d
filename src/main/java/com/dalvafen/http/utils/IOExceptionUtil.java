package com.dalvafen.http.utils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * A number for a failed request's IOException that a message can show: -2 for an unknown host,
 * 1 for a refused connection, 2 for a timeout, 0 for any other.
 */
public final class IOExceptionUtil {

    private IOExceptionUtil() {
    }

    public static int getPromptCode(IOException e) {
        if (e instanceof UnknownHostException) {
            return -2;
        }
        if (e instanceof ConnectException) {
            return 1;
        }
        if (e instanceof SocketTimeoutException) {
            return 2;
        }
        return 0;
    }
}
