/*
 * Stand-in for the vendor's API server: the account data of the person centre (part of the
 * ApiServer stand-in). Bound phone numbers and mail addresses, the bind and unbind codes (kept in
 * an outbox, nothing is sent) and the password change.
 */
package com.stub.apiserver;

import com.bravora.commonutils.utils.ServerErrorCodeToString;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PersonState {

    /** Refusal of a number or address that is bound to another account. */
    static final int ERROR_ALREADY_BOUND = 3215;
    /** Refusal of an unbind code when nothing is bound. */
    static final int ERROR_NOT_BOUND = 3232;

    /**
     * A code sent to a phone number or mail address, for binding it to an account or unbinding
     * it; token names it.
     */
    static final class BindCode {
        final String token;
        final String account;
        final String to;
        final boolean mail;
        final boolean bind;
        final String code;
        final long expiresAtMillis;
        boolean used;

        BindCode(String token, String account, String to, boolean mail, boolean bind, String code,
                 long expiresAtMillis) {
            this.token = token;
            this.account = account;
            this.to = to;
            this.mail = mail;
            this.bind = bind;
            this.code = code;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    private final SecureRandom mRandom = new SecureRandom();
    private final ApiState mState;
    private final List<BindCode> mOutbox = new ArrayList<>();
    private final Map<String, String> mPhones = new HashMap<>();
    private final Map<String, String> mMails = new HashMap<>();

    PersonState(ApiState state) {
        mState = state;
    }

    /**
     * Sends a code to a phone number or mail address to bind it to the account; refused when it
     * is bound to another account.
     */
    synchronized ApiState.Result<BindCode> sendBindCode(String account, String to, boolean mail) {
        Map<String, String> bound = mail ? mMails : mPhones;
        for (Map.Entry<String, String> entry : bound.entrySet()) {
            if (entry.getValue().equals(to) && !entry.getKey().equals(account)) {
                return ApiState.Result.refused(ERROR_ALREADY_BOUND, to + " is bound to another account");
            }
        }
        return ApiState.Result.ok(send(account, to, mail, true));
    }

    /**
     * Sends a code to the account's bound phone number to unbind it; refused when none is bound.
     */
    synchronized ApiState.Result<BindCode> sendUnbindCode(String account, boolean mail) {
        String to = (mail ? mMails : mPhones).get(account);
        if (to == null) {
            return ApiState.Result.refused(ERROR_NOT_BOUND, "nothing is bound");
        }
        return ApiState.Result.ok(send(account, to, mail, false));
    }

    /**
     * Binds or unbinds what the code of token was sent to, when code is that code.
     */
    synchronized ApiState.Result<BindCode> useCode(String account, String token, String code,
                                                   boolean mail, boolean bind) {
        BindCode sent = null;
        for (BindCode each : mOutbox) {
            if (each.token.equals(token)) {
                sent = each;
            }
        }
        if (sent == null || sent.used || !sent.account.equals(account) || sent.mail != mail
                || sent.bind != bind || code == null || !sent.code.equals(code.trim())) {
            return ApiState.Result.refused(ServerErrorCodeToString.ERROR_VERIFY_CODE_WRONG, "wrong verification code");
        }
        if (sent.expiresAtMillis <= mState.now()) {
            return ApiState.Result.refused(ServerErrorCodeToString.ERROR_VERIFY_CODE_OVERDUE, "verification code has expired");
        }
        sent.used = true;
        Map<String, String> bound = mail ? mMails : mPhones;
        if (bind) {
            bound.put(account, sent.to);
        } else {
            bound.remove(account);
        }
        return ApiState.Result.ok(sent);
    }

    /**
     * The phone number (or mail address) bound to the account, or null.
     */
    synchronized String bound(String account, boolean mail) {
        return (mail ? mMails : mPhones).get(account);
    }

    /**
     * The last code sent to a phone number or mail address, or null.
     */
    synchronized String lastCode(String to) {
        for (int i = mOutbox.size() - 1; i >= 0; i--) {
            if (mOutbox.get(i).to.equals(to)) {
                return mOutbox.get(i).code;
            }
        }
        return null;
    }

    /**
     * Gives the account a new password when oldPassword is its password.
     */
    ApiState.Result<Void> changePassword(String account, String oldPassword, String newPassword) {
        synchronized (mState) {
            ApiState.Account user = mState.account(account);
            if (user == null) {
                return ApiState.Result.refused(ServerErrorCodeToString.ERROR_USER_NOT_EXIST, "no account " + account);
            }
            if (user.password == null || !user.password.equals(oldPassword)) {
                return ApiState.Result.refused(ServerErrorCodeToString.ERROR_PASSWORD_WRONG, "wrong password");
            }
            user.password = newPassword;
            return ApiState.Result.ok(null);
        }
    }

    private BindCode send(String account, String to, boolean mail, boolean bind) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append((char) ('0' + mRandom.nextInt(10)));
        }
        BindCode sent = new BindCode(mState.randomHex(32), account, to, mail, bind, code.toString(),
                mState.now() + ApiState.VERIFY_CODE_LIFETIME_SECONDS * 1000);
        mOutbox.add(sent);
        return sent;
    }
}
