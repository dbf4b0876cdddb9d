/*
 * Stand-in for the JD (JADYun, com.jd.ad.sdk) ad SDK (not served): the called members only. Loads
 * the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.jd.ad.sdk.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.stub.ads.PlaceholderAd;

import java.util.Collections;
import java.util.List;

/**
 * A self-rendered ad: the host draws the data into its own view and registers it; the stand-in
 * adds the white close box to that view, and a tap on a click view is the ad's click.
 */
public class JADNative {
    private final JADSlot mSlot;
    private List<JADMaterialData> mDataList;

    public JADNative(JADSlot slot) {
        mSlot = slot;
    }

    public void loadAd(JADNativeLoadListener listener) {
        if (PlaceholderAd.isNoFill(mSlot.slotID)) {
            listener.onLoadFailure(20001, "no fill");
            return;
        }
        mDataList = Collections.singletonList(new JADMaterialData());
        listener.onLoadSuccess();
    }

    public List<JADMaterialData> getDataList() {
        return mDataList;
    }

    public JADExtra getJADExtra() {
        return new JADExtra();
    }

    public void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews,
                                   List<View> creativeViews, final JADNativeInteractionListener listener) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        };
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(click);
            }
        }
        final View close = PlaceholderAd.view(activity, null, null).findViewWithTag(PlaceholderAd.CLOSE_TAG);
        ((ViewGroup) close.getParent()).removeView(close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose(v);
            }
        });
        container.addView(close);
        listener.onExposure();
    }
}
