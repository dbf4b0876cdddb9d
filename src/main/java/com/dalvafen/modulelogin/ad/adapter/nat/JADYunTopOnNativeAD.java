/*
 * Adapts JADYun native ads to TopOn's custom native adapter, for both client-side bidding and
 * plain loading. Both entry points go through customLoadNetWork, which waits for the shared
 * manager's init. It then reads the unit id, render type and size from the extras and, on the main
 * thread, loads either a feed ad built from material data or an express ad rendered by the SDK.
 * Results and errors go to the bidding listener when there is one, otherwise to mLoadListener. The
 * JADToponNativeInfo objects kept in fields relay impression, click and close events until destory
 * releases them.
 */
package com.dalvafen.modulelogin.ad.adapter.nat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.feed.JADFeed;
import com.jd.ad.sdk.feed.JADFeedListener;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeInteractionListener;
import com.jd.ad.sdk.nativead.JADNativeLoadListener;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.dalvafen.modulelogin.ad.AdConstants;
import com.dalvafen.modulelogin.ad.adapter.manager.BaseTopOnManager;
import com.dalvafen.modulelogin.ad.adapter.manager.JADYunTopOnManager;
import com.dalvafen.modulelogin.ad.adapter.native_info.JADToponNativeInfo;
import com.melsario.JAGatherAd.api.utils.ConvertUtils;
import com.melsario.JAGatherAd.api.utils.Utils;

import java.util.List;
import java.util.Map;

public class JADYunTopOnNativeAD extends CustomNativeAdapter {

    private final String RENDER_TYPE = "render_type";
    private String mUnitId;
    /**
     * Width and height in dp, converted from the pixel values in the local extras; they stay 0
     * when those keys are missing or not integers.
     */
    private int adWidth = 0, adHeight = 0;
    private RenderType mRenderType = RenderType.EXPRESS;

    /**
     * Only one of these is set per load, depending on the render type; SDK callbacks use them to
     * report impressions, clicks and closes.
     */
    JADToponNativeInfo mExpressInfo, mFeedInfo;

    @Override
    public boolean startBiddingRequest(final Context context, final Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        customLoadNetWork(context, serverExtras, localExtras, biddingListener);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        customLoadNetWork(context, serverExtras, localExtras, null);
    }

    /**
     * A null biddingListener means a plain load, so every outcome below falls back to
     * mLoadListener. Init failure and a missing "unitid" are both reported with an empty error
     * code.
     */
    public void customLoadNetWork(final Context context, final Map<String, Object> serverExtras, Map<String, Object> localExtras, final ATBiddingListener biddingListener) {
        JADYunTopOnManager.getInstance().initSDK(context, serverExtras, localExtras, new BaseTopOnManager.IInitListener() {
            @Override
            public void onFailed(String msg) {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                } else if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", msg);
                }
            }

            @Override
            public void onSuccess() {
                // Only the presence of the key is checked, so a null value still passes and
                // becomes the string "null".
                if (serverExtras.containsKey("unitid")) {
                    mUnitId = getParamStr(serverExtras, "unitid");
                    mRenderType = RenderType.get(getParamStr(serverExtras, RENDER_TYPE));
                    // Missing or non-numeric sizes give 0 before conversion, so the slot is built
                    // with 0 for that side.
                    adWidth = ConvertUtils.px2dp(getParam(localExtras, "key_width"));
                    adHeight = ConvertUtils.px2dp(getParam(localExtras, "key_height"));
                    // Loading is posted to the main thread because the init callback may arrive on
                    // another thread.
                    Utils.switchMainThread(() -> startLoad(context, localExtras, biddingListener));
                } else {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("unitid is empty!"), null);
                    } else if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", "unitid is empty!");
                    }
                }
            }
        });
    }

    private String getParamStr(Map<String, Object> data, String key) {
        // Returns "" when the map or key is missing, and never null; a present null value becomes
        // "null".
        return data != null && data.containsKey(key) ? String.valueOf(data.get(key)) : "";
    }

    private Object getParamObj(Map<String, Object> data, String key) {
        return data != null && data.containsKey(key) ? data.get(key) : null;
    }

    /**
     * Parses the value's string form. For example, 320 or "320" gives 320, while "abc", null or a
     * missing key gives 0.
     */
    private int getParam(Map<String, Object> data, String key) {
        if (data != null && data.containsKey(key)) {
            String value = String.valueOf(data.get(key));
            if (Utils.canParseInt(value)) {
                return Integer.parseInt(value);
            }
        }
        return 0;
    }

    private void startLoad(Context context, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // Chooses the load path from the "render_type" server extra; unknown values already map to
        // EXPRESS.
        if (mRenderType == null) {
            return;
        }
        switch (mRenderType) {
            case FEED:
                loadFeedAd(context, biddingListener);
                break;
            case EXPRESS:
                loadExpressAd(context, localExtras, biddingListener);
                break;
        }
    }

    private void loadFeedAd(Context context, ATBiddingListener biddingListener) {
        JADSlot slot = new JADSlot.Builder().setSlotID(mUnitId).setImageSize(adWidth, adHeight).setAdType(2).build();

        JADNative jadNative = new JADNative(slot);
        jadNative.loadAd(new JADNativeLoadListener() {
            @Override
            public void onLoadSuccess() {
                // The SDK reports success before the data is checked, so an empty list is turned
                // into a failure with code 0.
                List<JADMaterialData> dataList = jadNative.getDataList();
                if (dataList == null || dataList.isEmpty()) {
                    callFailure(biddingListener, 0, "feed view is null");
                    return;
                }
                // Only the first material item is used, even when several come back.
                mFeedInfo = new JADToponNativeInfo(dataList.get(0));
                // The view is registered for tracking only when the context is an Activity and the
                // view is a ViewGroup; otherwise it is shown but no events are reported.
                mFeedInfo.setPrepare((view, clickViews, creativeViews) -> {
                    if (context instanceof Activity && view instanceof ViewGroup) {
                        jadNative.registerNativeView((Activity) context, (ViewGroup) view, clickViews, creativeViews, new JADNativeInteractionListener() {
                            @Override
                            public void onExposure() {
                                mFeedInfo.notifyAdImpression();
                            }

                            @Override
                            public void onClick(View view) {
                                mFeedInfo.notifyAdClicked();
                            }

                            @Override
                            public void onClose(View view) {
                                mFeedInfo.notifyAdDislikeClick();
                            }
                        });
                    }
                });
                if (biddingListener != null) {
                    // The bid uses the SDK's price in RMB cents. The bid id is the unit id
                    // followed by the current millisecond time, for example "u1" and 5 give "u15".
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(jadNative.getJADExtra().getPrice(), mUnitId + System
                            .currentTimeMillis(), null, ATAdConst.CURRENCY.RMB_CENT), mFeedInfo);
                } else if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded(mFeedInfo);
                }
            }

            @Override
            public void onLoadFailure(int errorCode, String errorMsg) {
                callFailure(biddingListener, errorCode, errorMsg);
            }
        });
    }

    private void loadExpressAd(Context context, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        JADSlot slot = new JADSlot.Builder().setSlotID(mUnitId).setSize(adWidth, adHeight).setCloseButtonHidden(false).build();
        // A context passed in the local extras under the TopOn context key replaces the one TopOn
        // supplied.
        Object objContext = getParamObj(localExtras, AdConstants.TOPON_LOCAL_MAP_KEY_CONTEXT);
        if (objContext instanceof Context) {
            context = (Context) objContext;
        }
        // The express path fails at once with code 0 when the context is the splash screen.
        if (context instanceof SplashActivity) {
            callFailure(biddingListener, 0, "JAD Express Native not support preload");
            return;
        }
        JADFeed feedAd = new JADFeed(context, slot);
        feedAd.loadAd(new JADFeedListener() {
            @Override
            public void onLoadSuccess() {
                // Loading alone reports nothing; the result is delivered once rendering produces a
                // view.
                Log.d(getClass().getSimpleName(), "onLoadSuccess: ");
            }

            @Override
            public void onLoadFailure(int code, String error) {
                callFailure(biddingListener, code, error);
            }

            @Override
            public void onRenderSuccess(View view) {
                if (view == null) {
                    callFailure(biddingListener, 0, "express view is null");
                    return;
                }
                // The rendered view itself is wrapped, so the express ad needs no later
                // registration step as the feed path does.
                mExpressInfo = new JADToponNativeInfo(view);
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(feedAd.getExtra().getPrice(), mUnitId + System
                            .currentTimeMillis(), null, ATAdConst.CURRENCY.RMB_CENT), mExpressInfo);
                } else if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded(mExpressInfo);
                }
            }

            @Override
            public void onRenderFailure(int code, String error) {
                callFailure(biddingListener, code, error);
            }

            @Override
            public void onExposure() {
                // The null check drops events that arrive before rendering has stored the info or
                // after destory has cleared it.
                if (null != mExpressInfo) {
                    mExpressInfo.notifyAdImpression();
                }
            }

            @Override
            public void onClick() {
                if (null != mExpressInfo) {
                    mExpressInfo.notifyAdClicked();
                }
            }

            @Override
            public void onClose() {
                if (null != mExpressInfo) {
                    mExpressInfo.notifyAdDislikeClick();
                }
            }
        });
    }

    private void callFailure(ATBiddingListener biddingListener, int errorCode, String errorMsg) {
        // An empty message is replaced by a fixed text. Bidding gets code and message joined by a
        // comma, so code 0 with no message gives "0,ad fail: load or render"; plain loads get them
        // separately.
        errorMsg = TextUtils.isEmpty(errorMsg) ? "ad fail: load or render" : errorMsg;
        String errorCodeStr = String.valueOf(errorCode);
        if (biddingListener != null) {
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorCodeStr + "," + errorMsg), null);
        } else if (mLoadListener != null) {
            mLoadListener.onAdLoadError(errorCodeStr, errorMsg);
        }
    }


    @Override
    public void destory() {
        // Both infos are released and dropped, so later SDK events are ignored by the null checks.
        mRenderType = null;
        if (mExpressInfo != null) {
            mExpressInfo.destroy();
            mExpressInfo = null;
        }
        if (mFeedInfo != null) {
            mFeedInfo.destroy();
            mFeedInfo = null;
        }
    }

    @Override
    public String getNetworkPlacementId() {
        // Null until a successful init callback has read "unitid".
        return mUnitId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return JADYunTopOnManager.getInstance().getNetworkSDKVersion();
    }

    @Override
    public String getNetworkName() {
        return JADYunTopOnManager.getInstance().getNetworkName();
    }

    enum RenderType {
        /**
         * Each constant carries the string value expected in the "render_type" server extra.
         */
        EXPRESS("0"), FEED("1");

        private final String type;

        /**
         * Matches the string exactly. An empty or null value and any unknown string such as "2"
         * all fall back to EXPRESS.
         */
        public static RenderType get(String type) {
            if (TextUtils.isEmpty(type)) {
                return EXPRESS;
            }
            for (RenderType renderType : values()) {
                if (type.equals(renderType.type)) {
                    return renderType;
                }
            }
            return EXPRESS;
        }

        RenderType(String type) {
            this.type = type;
        }
    }
}
