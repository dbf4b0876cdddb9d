/*
 * Requests one splash creative through ResourceRequestController and keeps only the first bid of
 * the first seat. It then shows that bid in a countdown view inside a container the caller
 * supplies. loadAd stores the request parameters; on success assembleData extracts the bid fields
 * before the event's onAdLoad fires, and showAd does nothing until that extraction has marked the
 * ad ready. The view reports exposure and click back through ExpressNotify, which send the bid's
 * report URLs, and sendBidWin sends the win notice. Exposure and win notices replace the %%PRICE%%
 * macro with the price encrypted using adxSecret, so setAdxSecret must run before those reports.
 */
package com.melsario.JAGatherAd.channel.pdd.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.melsario.JAGatherAd.api.express_view.splash.CountDownProfile;
import com.melsario.JAGatherAd.api.express_view.splash.ExpressNotify;
import com.melsario.JAGatherAd.api.express_view.splash.ExpressSplashEvent;
import com.melsario.JAGatherAd.api.express_view.splash.SplashExpressView;
import com.melsario.JAGatherAd.base.http.base.HttpAdvancedRequest;
import com.melsario.JAGatherAd.channel.pdd.http.bean.ResourceRequestResponse;
import com.melsario.JAGatherAd.channel.pdd.http.controller.ResourceBuilder;
import com.melsario.JAGatherAd.channel.pdd.http.controller.ResourceRequestController;
import com.melsario.JAGatherAd.channel.pdd.utils.LogUtil;
import com.melsario.JAGatherAd.channel.pdd.utils.PriceEncryptDemo;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 开屏广告实现类
 *
 */
public class SplashAd implements ExpressNotify {

    String TAG = "[SplashAd]---";
    /**
     * 开屏广告模板View
     */
    private SplashExpressView mView;
    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * 广告容器
     */
    private ViewGroup mAdContainer;
    /**
     * 开屏事件回调
     */
    private ExpressSplashEvent mEvent;
    /**
     * 广告素材返回值
     */
    private ResourceRequestResponse mResponse;
    /**
     * 广告数据默认都未准备好，需要等广告数据请求完毕
     */
    private boolean isReady;
    /**
     * 广告数据
     */
    private ResourceRequestResponse.SeatbidBean.BidBean.AdmBean adm;
    /**
     * 点击创意
     */
    private String clickUrl;
    /**
     * 深度链接
     */
    private String deepLinkUrl;
    /**
     * 广告价格
     */
    public Float price;

    /**
     * 广告曝光上报地址
     */
    List<String> exposeReportUrl;

    /**
     * 广告点击上报地址
     */
    List<String> clickReportUrl;

    /**
     * 竞价胜出上报地址
     */
    private String winReportUrl;

    ResourceBuilder.ResourceRequestParam mParam;


    /**
     * Key passed to the price encryption for the exposure and win notices; setAdxSecret replaces
     * it.
     */
    private String adxSecret = "YOUR_ADX_SECRET";

    public boolean isReady() {
        return isReady;
    }

    /**
     * 广告加载
     */
    public void loadAd(ResourceBuilder.ResourceRequestParam param, final ExpressSplashEvent event) {
        mParam = param;
        ResourceRequestController.obtainResource(param, new HttpAdvancedRequest.AdvancedResponseHandler<ResourceRequestResponse>() {
            @Override
            public void onRequestSuccess(ResourceRequestResponse result) {
                mResponse = result;
                // mEvent is assigned only on success, so the view built in showAd receives the
                // event from the last successful load.
                mEvent = event;
                // The bid is extracted before onAdLoad, so a listener that calls showAd or reads
                // price inside onAdLoad already sees it; an answer without one fails with 100104.
                assembleData();
                if (event != null && isReady) {
                    event.onAdLoad();
                } else if (event != null) {
                    event.onAdFailed(100104, "no ad");
                }
            }

            @Override
            public void onRequestFailure(int code, String errorMsg) {
                if (event != null) {
                    event.onAdFailed(code, errorMsg);
                }
            }
        }, 3);
    }

    public void showAd(Context context, ViewGroup container) {
        // isReady is true only after a successful load whose response had an adm in
        // seatbid[0].bid[0]; otherwise the call is silently ignored.
        if (isReady) {
            mContext = context;
            mAdContainer = container;
            //倒计时组件View
            mView = new SplashExpressView(mContext, mEvent, this);
            //广告素材数据
            if (adm != null) {
                List<String> images = adm.getImage_url();
                if (images != null && images.size() > 0) {
                    // Only the first image URL is used; an adm with no images builds the view but
                    // neither starts the countdown nor attaches the view.
                    String imageUrl = images.get(0);
                    LogUtil.d(TAG + "baseUrl:", imageUrl);
                    mView.startCountDown(resetCountDownProfile(imageUrl));
                    if (mAdContainer != null) {
                        mAdContainer.addView(mView.getAdView());
                    }
                }
            }
        }
    }

    /**
     * 开屏倒计时控件配置数据设置
     */
    private CountDownProfile resetCountDownProfile(String imageUrl) {

        // Defaults to 8 and is replaced only by a positive value from the load parameters, e.g. a
        // setting of 0 keeps 8 while a setting of 5 yields 5.
        double sensitivity = 8d;
        if (mParam != null) {
            if (mParam.getSensitivity() > 0) {
                sensitivity = mParam.getSensitivity();
            }
        }

        //灵敏度
        CountDownProfile profile = new CountDownProfile();
        profile.src = imageUrl;
        profile.sensitivity = sensitivity;
        profile.clickUrl = clickUrl;
        profile.deepLinkUrl = deepLinkUrl;
        return profile;
    }

    /**
     * 数据抽离拼装
     */
    private void assembleData() {
        // Each link of the chain is checked in order, so the getters below never meet a null or an
        // empty list; any missing link leaves isReady false and keeps the previously extracted
        // fields.
        isReady = mResponse != null && mResponse.getSeatbid() != null
                && mResponse.getSeatbid().size() > 0 && mResponse.getSeatbid().get(0) != null
                && mResponse.getSeatbid().get(0).getBid() != null && mResponse.getSeatbid().get(0).getBid().size() > 0
                && mResponse.getSeatbid().get(0).getBid().get(0).getAdm() != null;
        if (!isReady) {
            return;
        }
        adm = mResponse.getSeatbid().get(0).getBid().get(0).getAdm();
        clickUrl = mResponse.getSeatbid().get(0).getBid().get(0).getClick_url();
        deepLinkUrl = mResponse.getSeatbid().get(0).getBid().get(0).getDeeplink_url();
        price = mResponse.getSeatbid().get(0).getBid().get(0).getPrice();
        exposeReportUrl = mResponse.getSeatbid().get(0).getBid().get(0).getIurl();
        clickReportUrl = mResponse.getSeatbid().get(0).getBid().get(0).getCurl();
        winReportUrl = mResponse.getSeatbid().get(0).getBid().get(0).getNurl();
    }

    /**
     * 竞价胜出上报
     */
    public void sendBidWin() {
        // Sends the price stored from the bid, which is null if no bid has been extracted.
        sendBidWin(price);
    }

    /**
     * 竞价胜出上报
     *
     * @param bidPrice 价格
     */
    public void sendBidWin(Float bidPrice) {
        // No win notice is sent until a bid carrying an nurl has been assembled.
        if (winReportUrl == null) {
            return;
        }
        try {
            String priceStr = PriceEncryptDemo.priceEncrypt(adxSecret, bidPrice + "");
            // The priced URL overwrites winReportUrl, so later calls find no macro left to replace
            // and resend that same URL.
            this.winReportUrl = this.winReportUrl.replace("%%PRICE%%", priceStr);
            LogUtil.d(TAG + "nUrl:", winReportUrl);
            ResourceRequestController.reportUrl(winReportUrl, 0);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyExpose() {
        //曝光上报
        if (exposeReportUrl == null) {
            return;
        }
        for (String s : exposeReportUrl) {
            String url = null;
            try {
                // Each exposure URL gets the stored price, encrypted with adxSecret, in place of
                // %%PRICE%%; an encryption error skips only that URL.
                url = s.replace("%%PRICE%%", PriceEncryptDemo.priceEncrypt(adxSecret, String.valueOf(price)));
                LogUtil.d(TAG + "price:", String.valueOf(price));
                LogUtil.d(TAG + "iUrl:", url);
                ResourceRequestController.reportUrl(url, 0);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void notifyClick() {
        //点击上报
        if (clickReportUrl == null) {
            return;
        }
        for (String s : clickReportUrl) {
            // Click report URLs are sent unchanged, with no price substitution.
            LogUtil.d(TAG + "cUrl:", s);
            ResourceRequestController.reportUrl(s, 0);
        }
    }

    /**
     * Download and install notifications are accepted but do nothing here.
     */
    @Override
    public void startDownload() {
    }

    @Override
    public void finishDownload() {
    }


    @Override
    public void startInstallApk() {
    }

    @Override
    public void finishInstallApk() {
    }

    public void pause() {
        // Does nothing before showAd has created the view.
        if (mView != null) {
            mView.pause();
        }
    }

    public void setAdxSecret(String adxSecret) {
        this.adxSecret = adxSecret;
    }
}
