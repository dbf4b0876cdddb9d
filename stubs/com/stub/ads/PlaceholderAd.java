/*
 * Shared by the ad SDK stand-ins (not a real SDK): the plain ad that each of them loads, one solid
 * placeholder view with a small close box (tagged "ad_close"), and the slots that a run declares
 * to have no fill.
 */
package com.stub.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class PlaceholderAd {
    /** Tag of the close box in each placeholder ad view. */
    public static final String CLOSE_TAG = "ad_close";
    /** Tag of each placeholder ad view. */
    public static final String AD_TAG = "ad_placeholder";
    /** The bid price each stand-in answers with, in RMB cents. */
    public static final int PRICE = 150;

    private static final Set<String> NO_FILL = new HashSet<>();

    /** From now on a load for this slot (placement / unit id) fails with no fill. */
    public static synchronized void setNoFill(String slot, boolean noFill) {
        if (noFill) {
            NO_FILL.add(slot);
        } else {
            NO_FILL.remove(slot);
        }
    }

    public static synchronized boolean isNoFill(String slot) {
        return slot == null || NO_FILL.contains(slot);
    }

    /**
     * A solid blue ad view; a tap on it runs onClick, a tap on its white close box runs onClose.
     */
    public static View view(Context context, final Runnable onClick, final Runnable onClose) {
        FrameLayout ad = new FrameLayout(context);
        ad.setTag(AD_TAG);
        ad.setBackgroundColor(Color.rgb(30, 136, 229));
        ad.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.run();
                }
            }
        });
        View close = new View(context);
        close.setTag(CLOSE_TAG);
        close.setBackgroundColor(Color.WHITE);
        close.setLayoutParams(new FrameLayout.LayoutParams(48, 48, Gravity.TOP | Gravity.END));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClose != null) {
                    onClose.run();
                }
            }
        });
        ad.addView(close);
        return ad;
    }
}
