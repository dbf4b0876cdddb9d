/*
 * Shows the channels of a device in a render pipe. When the render surface is created, it enables
 * the full-screen float icon and, for every channel, starts a loading indicator and a first-frame
 * timing mark. On the first creation only, it also picks split and scroll from the channel count.
 * The first-frame callback then closes the timing mark.
 */
package com.bravora.modulemain.activity.display;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.app.jagles.listener.AnimationEndListener;
import com.app.jagles.networkCallback.OnPlayedFirstFrameListener;
import com.chenenyu.router.annotation.Route;

@Route("com.bravora.modulemain.activity.display.HLSNVRDisplayActivity2")
public class HLSNVRDisplayActivity2 extends GroupDisplayActivityV2
        implements OnPlayedFirstFrameListener {

    /**
     * Set after the first onSurfaceCreated, so later surface re-creations keep the split chosen
     * earlier.
     */
    private boolean mIsSetParams;
    String url = "";

    final AnimationEndListener mAnimationEndListener = new AnimationEndListener() {
        @Override
        public void OnAnimationEnd(final int animatorId) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mBaseDevWrapper.getChannelCount(); i++) {
                    }
                }
            }, 0);
        }
    };
    private String mAudioCodec = "AAC";
    private String mVideoCodec = "H264";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
    }

    @Override
    protected void onStop() {
        for (int i = 0; i < mBaseDevWrapper.getChannelCount(); i++) {
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        for (int i = 0; i < mBaseDevWrapper.getChannelCount(); i++) {
        }
        super.onDestroy();
    }

    /**
     * 首帧
     */
    @Override
    public void OnPlayedFirstFrame(int i, int i1) {
        // Pairs with the start marks recorded per channel in onSurfaceCreated.
        recordLogFirstFrameEndTime();
    }

    /**
     * 双击
     */
    @Override
    public void onDoubleClicked(int sourceMode, int destMode, int pageCount, int currentPage) {
        super.onDoubleClicked(sourceMode, destMode, pageCount, currentPage);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mBaseDevWrapper.getChannelCount(); i++) {
                }
            }
        }, 2000);
    }

    @Override
    public void onSurfaceCreated(int width, int height) {
        mRenderPipe.setBorderColor(Color.TRANSPARENT);
        mDisplayFloatFullScreenIv.setEnabled(true);
        mDisplayFloatFullScreenIv.setAlpha(1.0F);
        // recordLogFirstFrameStartTime runs once per channel, each time just before that channel's
        // loading indicator is shown.
        for (int i = 0; i < mBaseDevWrapper.getChannelCount(); i++) {
            recordLogFirstFrameStartTime();
            mRenderPipe.showLoading(i);

        }
        if (!mIsSetParams) {
            setSplit(mBaseDevWrapper.getChannelCount());
            mIsSetParams = true;
        }
    }

    private void setSplit(int channelCount) {
        // Any count above one selects split 1, otherwise 0, and scrolling is enabled only above
        // four. For example, 1 channel gives 0 without scroll, 4 gives 1 without scroll, and 9
        // gives 1 with scroll.
        mRenderPipe.setSplit(channelCount > 1 ? 1 : 0);
        mRenderPipe.enableScroll(channelCount > 4);
    }
}
