package com.bravora.modulemain.helper;

/**
 * Watches the app's trips to the background. A screen that sends the user out on purpose (to the
 * permission page, to share a link) marks the trip through the interceptor, so that coming back is
 * not taken as a return from the background; the screen clears the mark when it resumes.
 */
public class ProcessDetectHelper {

    private static DetectInterceptor sInterceptor;

    /**
     * The app-wide interceptor, created on first use.
     */
    public static synchronized DetectInterceptor getInterceptor() {
        if (sInterceptor == null) {
            sInterceptor = new DetectInterceptor();
        }
        return sInterceptor;
    }

    /**
     * Marks a deliberate trip out of the app, with the type of the trip.
     */
    public static class DetectInterceptor {

        private boolean mIntercept;

        /**
         * True while a deliberate trip is marked.
         */
        public synchronized boolean shouldIntercept() {
            return mIntercept;
        }

        /**
         * Sets or clears the mark; type says which kind of trip it is (0 for the ones the device
         * list starts) and does not change the outcome.
         */
        public synchronized void setInterceptFlag(boolean intercept, int type) {
            mIntercept = intercept;
        }
    }
}
