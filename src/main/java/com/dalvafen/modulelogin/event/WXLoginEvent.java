package com.dalvafen.modulelogin.event;

/**
 * Tells the login screen that a third-party login (WeChat, web) finished in another activity.
 * The login screen sets its listener while it is open; the third-party screens call it when the
 * user is logged in and the session is cached.
 */
public class WXLoginEvent {

    private static final WXLoginEvent INSTANCE = new WXLoginEvent();

    private WXLoginListener mWXLoginListener;

    public static WXLoginEvent getInstance() {
        return INSTANCE;
    }

    /**
     * The listener to tell, or null when no login screen listens.
     */
    public WXLoginListener getWXLoginListener() {
        return mWXLoginListener;
    }

    /**
     * Sets (or with null, clears) the listener.
     */
    public void setWXLoginListener(WXLoginListener listener) {
        mWXLoginListener = listener;
    }

    public interface WXLoginListener {
        /**
         * Called on the main thread when a third-party login succeeded.
         *
         * @param loginMode how the user logged in: 4 WeChat, 5 web login
         */
        void wxLoginSuccessCallback(int loginMode);
    }
}
