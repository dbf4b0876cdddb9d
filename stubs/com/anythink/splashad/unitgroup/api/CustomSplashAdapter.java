/*
 * Stand-in for the TopOn (AnyThink) SDK (not served): the custom splash adapter base.
 */
package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomSplashAdapter extends ATBaseAdAdapter {
    protected CustomSplashEventListener mImpressionListener;
    /** How long a splash load may take, in milliseconds. */
    protected int mFetchAdTimeout = 5000;

    /** Shows the loaded ad in the container, as the SDK does. */
    public void internalShow(Activity activity, ViewGroup container, CustomSplashEventListener listener) {
        mImpressionListener = listener;
        show(activity, container);
    }

    public abstract void show(Activity activity, ViewGroup container);
}
