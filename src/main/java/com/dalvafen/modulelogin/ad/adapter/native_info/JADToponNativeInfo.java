package com.dalvafen.modulelogin.ad.adapter.native_info;

import android.view.View;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.jd.ad.sdk.dl.addata.JADMaterialData;

import java.util.ArrayList;
import java.util.List;

/**
 * A JADYun native ad handed to TopOn: an express ad carries the view the SDK rendered; a feed ad
 * carries its material's title, and its rendered view goes to the prepare step, which registers it
 * with the SDK.
 */
public class JADToponNativeInfo extends CustomNativeAd {

    public interface Prepare {
        void prepare(View view, List<View> clickViews, List<View> creativeViews);
    }

    private View mExpressView;
    private Prepare mPrepare;

    public JADToponNativeInfo(JADMaterialData data) {
        setTitle(data.getTitle());
    }

    public JADToponNativeInfo(View expressView) {
        mExpressView = expressView;
    }

    public void setPrepare(Prepare prepare) {
        mPrepare = prepare;
    }

    @Override
    public View getAdMediaView(Object... objects) {
        return mExpressView;
    }

    @Override
    public void prepare(View view, List<View> clickViews) {
        if (mPrepare != null) {
            List<View> views = clickViews != null ? clickViews : new ArrayList<View>();
            mPrepare.prepare(view, views, views);
        }
    }

    @Override
    public void destroy() {
        mExpressView = null;
        mPrepare = null;
    }
}
