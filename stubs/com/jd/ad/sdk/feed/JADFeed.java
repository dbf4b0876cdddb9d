/*
 * Stand-in for the JD (JADYun, com.jd.ad.sdk) ad SDK (not served): the called members only. Loads
 * the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.jd.ad.sdk.feed;

import android.content.Context;
import android.view.View;

import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.stub.ads.PlaceholderAd;

/**
 * An express (SDK-rendered) feed ad: renders the placeholder view; its exposure is reported when
 * the view is attached to a window.
 */
public class JADFeed {
    private final Context mContext;
    private final JADSlot mSlot;

    public JADFeed(Context context, JADSlot slot) {
        mContext = context;
        mSlot = slot;
    }

    public void loadAd(final JADFeedListener listener) {
        if (PlaceholderAd.isNoFill(mSlot.slotID)) {
            listener.onLoadFailure(20001, "no fill");
            return;
        }
        listener.onLoadSuccess();
        View view = PlaceholderAd.view(mContext, new Runnable() {
            @Override
            public void run() {
                listener.onClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onExposure();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onRenderSuccess(view);
    }

    public JADExtra getExtra() {
        return new JADExtra();
    }
}
