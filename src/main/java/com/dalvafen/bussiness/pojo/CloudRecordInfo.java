/*
 * Describes one cloud recording found by its m3u8 path, and works out its thumbnail, date and
 * time-limited signed link from that path only when first asked. The thumbnail and the signed link
 * both depend on a CloudOperator. Until bindOperator has been called, getThumbnail returns null
 * and getUrl never calls its callback. setTokenPrefix should also be called first, because every
 * operator call passes the token prefix. A signed link is cached and reused for
 * SIGNED_EXPIRED_TIME_IN_SEC.
 */
package com.dalvafen.bussiness.pojo;

import com.google.gson.annotations.Expose;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.dalvafen.bussiness.device.cloud.CloudOperator;
import com.bravora.commonutils.utils.Interval;

import java.io.IOException;
import java.util.List;

public class CloudRecordInfo extends RecordInfo implements CloudEventProperty {

    // 签名后链接的有效时长（秒）
    public static final int SIGNED_EXPIRED_TIME_IN_SEC = 300;

    @Expose
    private String mM3U8Path;
    @Expose
    private int mCloudType;

    /**
     * 缩略图地址
     */
    private String mThumbnail;

    /**
     * 签名后的链接
     */
    private String mSignedContent;
    /**
     * 上次签名的时间
     */
    private long mSignedTime;
    /**
     * 绑定的操作类
     */
    private CloudOperator mCloudOperator;

    @Expose
    private String mDate;
    /**
     * 设备token前缀
     */
    @Expose
    private int mTokenPrefix;

    public CloudRecordInfo(String m3u8Path, Interval interval, int type, int cloudType) {
        super(interval, type);

        mM3U8Path = m3u8Path;
        mCloudType = cloudType;
    }

    public void bindOperator(CloudOperator cloudOperator) {
        mCloudOperator = cloudOperator;
    }

    public void setTokenPrefix(int tokenPrefix) {
        mTokenPrefix = tokenPrefix;
    }

    @Override
    public int getTokenPrefix() {
        return mTokenPrefix;
    }

    @Override
    public String getThumbnail() {
        if (mThumbnail == null && mCloudOperator != null) {
            // Maps the playlist path to the picture path. For example, "x/m3u8/a.m3u8" becomes
            // "x/pic/a.jpg". Nothing is cached while the operator returns null, so the next call
            // asks again.
            String pic = mM3U8Path.replace("/m3u8/", "/pic/").replace(".m3u8", ".jpg");
            mThumbnail = mCloudOperator.getThumbnail(mCloudType, mTokenPrefix, pic);
        }

        return mThumbnail;
    }

    @Override
    public String getPath() {
        return mM3U8Path;
    }

    @Override
    public int getCloudType() {
        return mCloudType;
    }

    @Override
    public void getUrl(final BusCallback callback) {
        if (mSignedContent != null) {
            long curTime = System.currentTimeMillis();
            // Example: a link signed at time T is reused for calls up to T + 299999 ms. At T +
            // 300000 it is signed again.
            if (curTime - mSignedTime < SIGNED_EXPIRED_TIME_IN_SEC * 1000) { // 若签名后链接未过期，则直接使用
                if (callback != null) {
                    callback.onDataAvailable(0, mSignedContent, null);
                }
                return;
            }

            // The stale link is dropped even when no operator is bound, so it is never handed out
            // again.
            mSignedContent = null;
        }

        if (mCloudOperator != null) { // 需要进行签名
            mCloudOperator.signContent(mCloudType, mTokenPrefix, mM3U8Path, new BusCallback() {
                @Override
                public void onDataAvailable(int errorCode, String content, IOException e) {
                    // The time is taken when the operator answers, not when the request was sent,
                    // so the 300 s window starts at the answer.
                    mSignedTime = System.currentTimeMillis();
                    mSignedContent = content;

                    if (callback != null) {
                        callback.onDataAvailable(errorCode, mSignedContent, e);
                    }
                }
            });
        }
    }

    @Override
    public String getDate() {
        if (mDate == null) {
            // Takes the fifth "/"-separated piece. For "/a/b/c/d/f" the split gives ["", "a", "b",
            // "c", "d", "f"], so index 4 is "d". A path with fewer pieces throws
            // ArrayIndexOutOfBoundsException.
            mDate = mM3U8Path.split("/")[4];
        }

        return mDate;
    }

    @Override
    public CloudRecordInfo cloneSelf() {
        // The copy keeps the path, interval, type, cloud type and time points. It does not keep
        // the operator, token prefix or cached values, so bindOperator and setTokenPrefix must be
        // called on it again.
        RecordInfo originInfo = super.cloneSelf();
        List<Integer> timePoints = originInfo.getTimePoints();

        CloudRecordInfo newInfo = new CloudRecordInfo(mM3U8Path, getTimeInterval(), originInfo.getType(), mCloudType);

        if (timePoints != null && !timePoints.isEmpty()) {
            for (int i = 0; i < timePoints.size(); i++) {
                newInfo.addTimePoint(i, timePoints.get(i));
            }
        }

        return newInfo;
    }

}
