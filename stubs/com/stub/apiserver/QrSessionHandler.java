/*
 * Stand-in for the vendor's API server (part of the ApiServer stand-in): /device/getSessionId,
 * the session that QR pairing puts into the code a camera reads.
 */
package com.stub.apiserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives the access token's account a new session id, {"session_id": "..."}, and keeps whose it
 * is ({@link #accountOf(String)}). Refused for an unknown or expired token.
 */
public final class QrSessionHandler extends AccountHandler {

    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    private static int sNext = 1;

    QrSessionHandler(ApiState state) {
        super(state);
    }

    /** The account that asked for this session id, null for an id the server never gave. */
    public static String accountOf(String sessionId) {
        return sessionId == null ? null : SESSIONS.get(sessionId);
    }

    @Override
    Reply handle(String account, JsonObject params) {
        String session;
        synchronized (SESSIONS) {
            session = String.format("QS%06d", sNext++);
        }
        SESSIONS.put(session, account);
        JsonObject body = new JsonObject();
        body.addProperty("session_id", session);
        return ok(body);
    }
}
