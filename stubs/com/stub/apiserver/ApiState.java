/*
 * Stand-in for the vendor's API server: its in-memory data (part of the ApiServer stand-in).
 */
package com.stub.apiserver;

import com.bravora.commonutils.utils.ServerErrorCodeToString;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Everything the API server knows. Methods are synchronized; handlers run on several threads.
 */
final class ApiState {

    /**
     * The position of the splash screen's advertisement.
     */
    static final String POSITION_SPLASH = "";

    /**
     * One advertisement: where in the app it shows and the colour of its image.
     */
    static final class Advertisement {
        final int id;
        final String position;
        final int color;

        Advertisement(int id, String position, int color) {
            this.id = id;
            this.position = position;
            this.color = color;
        }
    }

    /**
     * The optional parts an app bundle shows and how its cloud services are paid.
     */
    static final class CustomApp {
        final String customDisplay;
        final String cloudPay;
        final int iot4g;

        CustomApp(String customDisplay, String cloudPay, int iot4g) {
            this.customDisplay = customDisplay;
            this.cloudPay = cloudPay;
            this.iot4g = iot4g;
        }
    }

    /**
     * Seconds an access token of the app lives.
     */
    static final long TOKEN_LIFETIME_SECONDS = 7L * 24 * 3600;
    /**
     * Seconds a verification code stays valid.
     */
    static final long VERIFY_CODE_LIFETIME_SECONDS = 10L * 60;
    /**
     * Seconds a WeChat access token lives, and a WeChat authorization code stays valid.
     */
    static final long WECHAT_TOKEN_LIFETIME_SECONDS = 7200;
    static final long WECHAT_CODE_LIFETIME_SECONDS = 10L * 60;

    /**
     * What a verification code is for.
     */
    enum Purpose {
        REGISTER, RESET_PASSWORD
    }

    /**
     * One message the server "sent": a verification code to an account name, by text message
     * (phone) or mail. Nothing leaves the server; runs read the outbox.
     */
    static final class SentCode {
        final String to;
        final boolean byPhone;
        final Purpose purpose;
        final String code;
        final long expiresAtMillis;
        /**
         * Set once the code has been used; a code is good once.
         */
        boolean used;

        SentCode(String to, boolean byPhone, Purpose purpose, String code, long expiresAtMillis) {
            this.to = to;
            this.byPhone = byPhone;
            this.purpose = purpose;
            this.code = code;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    /**
     * An app account. password is null for an account made by a WeChat login.
     */
    static final class Account {
        final String name;
        String password;

        Account(String name, String password) {
            this.name = name;
            this.password = password;
        }
    }

    /**
     * An access token handed out by a login.
     */
    static final class Session {
        final String token;
        final String userName;
        final long expiresAtMillis;

        Session(String token, String userName, long expiresAtMillis) {
            this.token = token;
            this.userName = userName;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    /**
     * A WeChat user as WeChat knows it, and the app account its logins use (null before the
     * first).
     */
    static final class WeChatUser {
        final String openId;
        final String unionId;
        final String nickname;
        String account;

        WeChatUser(String openId, String unionId, String nickname) {
            this.openId = openId;
            this.unionId = unionId;
            this.nickname = nickname;
        }
    }

    /**
     * A WeChat authorization code or access token: which user it stands for, until when.
     */
    private static final class WeChatGrant {
        final WeChatUser user;
        final long expiresAtMillis;

        WeChatGrant(WeChatUser user, long expiresAtMillis) {
            this.user = user;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    /**
     * The answer of a call that can be refused: the value, or the error number and text.
     */
    static final class Result<V> {
        final V value;
        final int error;
        final String description;

        private Result(V value, int error, String description) {
            this.value = value;
            this.error = error;
            this.description = description;
        }

        static <V> Result<V> ok(V value) {
            return new Result<>(value, 0, null);
        }

        static <V> Result<V> refused(int error, String description) {
            return new Result<>(null, error, description);
        }

        boolean isOk() {
            return error == 0;
        }
    }

    private final SecureRandom mRandom = new SecureRandom();
    private long mClockOffsetMillis;

    private final Map<String, Account> mAccounts = new HashMap<>();
    private final List<SentCode> mOutbox = new ArrayList<>();
    private final Map<String, Session> mSessions = new HashMap<>();
    private final Map<String, WeChatUser> mWeChatUsers = new HashMap<>();
    private final Map<String, WeChatGrant> mWeChatCodes = new HashMap<>();
    private final Map<String, WeChatGrant> mWeChatTokens = new HashMap<>();

    private final List<Advertisement> mAdvertisements = new ArrayList<>();
    private final Map<Integer, byte[]> mImages = new HashMap<>();
    /**
     * Every bundle shows the cloud store; buying stays with the payment stand-in, which leaves
     * services unpaid. No bundle recharges 4G cards.
     */
    private final CustomApp mCustomApp = new CustomApp("cloud", "card", 0);

    ApiState() {
        mAdvertisements.add(new Advertisement(1, POSITION_SPLASH, 0xFF2E7D9A));
    }

    synchronized List<Advertisement> advertisements(String position) {
        List<Advertisement> list = new ArrayList<>();
        for (Advertisement advertisement : mAdvertisements) {
            if (advertisement.position.equals(position)) {
                list.add(advertisement);
            }
        }
        return Collections.unmodifiableList(list);
    }

    synchronized Advertisement advertisement(int id) {
        for (Advertisement advertisement : mAdvertisements) {
            if (advertisement.id == id) {
                return advertisement;
            }
        }
        return null;
    }

    /**
     * The PNG image of an advertisement, made on first use: a portrait picture in its colour.
     */
    synchronized byte[] advertisementImage(Advertisement advertisement) {
        byte[] png = mImages.get(advertisement.id);
        if (png == null) {
            png = Png.solid(720, 1280, advertisement.color);
            mImages.put(advertisement.id, png);
        }
        return png;
    }

    /**
     * The display flags; every bundle gets the same.
     */
    synchronized CustomApp customApp() {
        return mCustomApp;
    }

    /**
     * The server's time in milliseconds: the real time plus whatever {@link #advanceClock} added.
     */
    synchronized long now() {
        return System.currentTimeMillis() + mClockOffsetMillis;
    }

    synchronized void advanceClock(long seconds) {
        mClockOffsetMillis += seconds * 1000;
    }

    /**
     * Logs in with name and password: a new session, or refused for an unknown account or a
     * wrong password (an account made by WeChat has no password and never matches).
     */
    synchronized Result<Session> login(String name, String password) {
        Account account = mAccounts.get(name);
        if (account == null) {
            return Result.refused(ServerErrorCodeToString.ERROR_USER_NOT_EXIST, "no account " + name);
        }
        if (account.password == null || !account.password.equals(password)) {
            return Result.refused(ServerErrorCodeToString.ERROR_PASSWORD_WRONG, "wrong password");
        }
        return Result.ok(newSession(name));
    }

    /**
     * Sends a registration code to a name that has no account yet. byPhone null repeats the way
     * of the last registration code sent to that name (by phone when there was none and the name
     * is a phone number).
     */
    synchronized Result<SentCode> sendRegisterCode(String name, Boolean byPhone) {
        if (mAccounts.containsKey(name)) {
            return Result.refused(ServerErrorCodeToString.ERROR_USER_EXISTS, "account " + name + " exists");
        }
        if (byPhone == null) {
            SentCode last = lastSent(name, Purpose.REGISTER);
            byPhone = last != null ? last.byPhone : name.matches("\\+?[0-9]+");
        }
        return Result.ok(send(name, byPhone, Purpose.REGISTER));
    }

    /**
     * Creates the account when code is the last registration code sent to the name and still
     * valid, and logs it in.
     */
    synchronized Result<Session> register(String name, String password, String code) {
        if (mAccounts.containsKey(name)) {
            return Result.refused(ServerErrorCodeToString.ERROR_USER_EXISTS, "account " + name + " exists");
        }
        Result<Void> check = useCode(name, Purpose.REGISTER, code);
        if (!check.isOk()) {
            return Result.refused(check.error, check.description);
        }
        mAccounts.put(name, new Account(name, password));
        return Result.ok(newSession(name));
    }

    /**
     * Sends a password reset code to an existing account.
     */
    synchronized Result<SentCode> sendResetCode(String name, boolean byPhone) {
        if (!mAccounts.containsKey(name)) {
            return Result.refused(ServerErrorCodeToString.ERROR_USER_NOT_EXIST, "no account " + name);
        }
        return Result.ok(send(name, byPhone, Purpose.RESET_PASSWORD));
    }

    /**
     * Sets the account's new password when code is its last reset code and still valid; the
     * account's sessions end.
     */
    synchronized Result<Account> resetPassword(String name, String code, String password) {
        Account account = mAccounts.get(name);
        if (account == null) {
            return Result.refused(ServerErrorCodeToString.ERROR_USER_NOT_EXIST, "no account " + name);
        }
        Result<Void> check = useCode(name, Purpose.RESET_PASSWORD, code);
        if (!check.isOk()) {
            return Result.refused(check.error, check.description);
        }
        account.password = password;
        Iterator<Session> sessions = mSessions.values().iterator();
        while (sessions.hasNext()) {
            if (sessions.next().userName.equals(name)) {
                sessions.remove();
            }
        }
        return Result.ok(account);
    }

    /**
     * The last verification code sent to a name (any purpose), or null.
     */
    synchronized SentCode lastSent(String name) {
        for (int i = mOutbox.size() - 1; i >= 0; i--) {
            if (mOutbox.get(i).to.equals(name)) {
                return mOutbox.get(i);
            }
        }
        return null;
    }

    /**
     * What WeChat does when its user agrees to log in to the app: a one-time authorization code
     * for that WeChat user (made on first use from the WeChat account name).
     */
    synchronized String authorizeWeChat(String weChatAccount) {
        WeChatUser user = mWeChatUsers.get(weChatAccount);
        if (user == null) {
            user = new WeChatUser("o" + randomHex(14), "u" + randomHex(14), weChatAccount);
            mWeChatUsers.put(weChatAccount, user);
        }
        String code = randomHex(16);
        mWeChatCodes.put(code, new WeChatGrant(user, now() + WECHAT_CODE_LIFETIME_SECONDS * 1000));
        return code;
    }

    /**
     * Uses up a WeChat authorization code: a WeChat access token for its user, which
     * {@link #weChatUserOfToken} then knows.
     */
    synchronized Result<String> weChatToken(String code) {
        WeChatGrant grant = code == null ? null : mWeChatCodes.remove(code);
        if (grant == null || grant.expiresAtMillis <= now()) {
            return Result.refused(ServerErrorCodeToString.ERROR_WECHAT_CODE_INVALID, "WeChat code is not valid");
        }
        String token = randomHex(32);
        mWeChatTokens.put(token, new WeChatGrant(grant.user, now() + WECHAT_TOKEN_LIFETIME_SECONDS * 1000));
        return Result.ok(token);
    }

    /**
     * The WeChat user of a live WeChat access token, or null.
     */
    synchronized WeChatUser weChatUserOfToken(String token) {
        WeChatGrant grant = token == null ? null : mWeChatTokens.get(token);
        return grant == null || grant.expiresAtMillis <= now() ? null : grant.user;
    }

    /**
     * Logs in the app account bound to a WeChat user; the first login makes that account (named
     * after the open id, with no password).
     */
    synchronized Session loginWeChatUser(WeChatUser user) {
        if (user.account == null) {
            String name = "wx_" + user.openId;
            mAccounts.put(name, new Account(name, null));
            user.account = name;
        }
        return newSession(user.account);
    }

    /**
     * A random lower-case hex string of the given length.
     */
    synchronized String randomHex(int length) {
        StringBuilder hex = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            hex.append(Character.forDigit(mRandom.nextInt(16), 16));
        }
        return hex.toString();
    }

    /** The account of that name, or null. */
    synchronized Account account(String name) {
        return mAccounts.get(name);
    }

    /**
     * The account a live access token belongs to, or null for an unknown or expired token (the
     * device endpoints act for it).
     */
    synchronized String accountOfToken(String token) {
        Session session = token == null ? null : mSessions.get(token);
        return session == null || session.expiresAtMillis <= now() ? null : session.userName;
    }

    private Session newSession(String name) {
        long now = now();
        Iterator<Session> sessions = mSessions.values().iterator();
        while (sessions.hasNext()) {
            if (sessions.next().expiresAtMillis <= now) {
                sessions.remove();
            }
        }
        Session session = new Session(randomHex(32), name, now + TOKEN_LIFETIME_SECONDS * 1000);
        mSessions.put(session.token, session);
        return session;
    }

    private SentCode send(String name, boolean byPhone, Purpose purpose) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append((char) ('0' + mRandom.nextInt(10)));
        }
        SentCode sent = new SentCode(name, byPhone, purpose, code.toString(),
                now() + VERIFY_CODE_LIFETIME_SECONDS * 1000);
        mOutbox.add(sent);
        return sent;
    }

    private SentCode lastSent(String name, Purpose purpose) {
        for (int i = mOutbox.size() - 1; i >= 0; i--) {
            SentCode sent = mOutbox.get(i);
            if (sent.to.equals(name) && sent.purpose == purpose) {
                return sent;
            }
        }
        return null;
    }

    /**
     * Checks code against the last code of that purpose sent to the name (each new code replaces
     * the one before).
     */
    private Result<Void> useCode(String name, Purpose purpose, String code) {
        SentCode sent = lastSent(name, purpose);
        if (sent == null || sent.used || code == null || !sent.code.equals(code.trim())) {
            return Result.refused(ServerErrorCodeToString.ERROR_VERIFY_CODE_WRONG, "wrong verification code");
        }
        if (sent.expiresAtMillis <= now()) {
            return Result.refused(ServerErrorCodeToString.ERROR_VERIFY_CODE_OVERDUE, "verification code has expired");
        }
        sent.used = true;
        return Result.ok(null);
    }
}
