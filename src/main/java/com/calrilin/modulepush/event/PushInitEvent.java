/*
 * Process-wide holder for a single OnPushInitListener; each call to setOnPushInitListener replaces
 * the previous listener.
 */
package com.calrilin.modulepush.event;

public class PushInitEvent {

    private OnPushInitListener mOnPushInitListener;

    public static PushInitEvent getInstance() {
        return Holder.instance;
    }

    /**
     * The instance is built once, during initialization of this nested class, which happens on the
     * first call to getInstance.
     */
    private static final class Holder {
        private static final PushInitEvent instance = new PushInitEvent();
    }

    public interface OnPushInitListener {
        public void onPushCallback();
    }

    public OnPushInitListener getOnPushInitListener() {
        return mOnPushInitListener;
    }

    public void setOnPushInitListener(OnPushInitListener onPushInitListener) {
        this.mOnPushInitListener = onPushInitListener;
    }
}
