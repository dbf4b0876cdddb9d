package com.bravora.modulemain.activity.display;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;

import com.bravora.modulemain.R;
import com.chenenyu.router.annotation.Route;

/**
 * The group live view that the group list opens ("uid_key" the group, "channel", "from"): the
 * group screen with each screen's loading mark until its first frame, the time to it logged, and
 * the full-screen button (landscape), usable once the video view's surface exists.
 * HLSNVRDisplayActivity2 builds on it.
 */
@Route("com.bravora.modulemain.activity.display.GroupDisplayActivityV2")
public class GroupDisplayActivityV2 extends GroupDisplayActivity {

    protected ImageView mDisplayFloatFullScreenIv;

    @Override
    protected void init() {
        super.init();
        mDisplayFloatFullScreenIv = findViewById(R.id.display_float_full_screen_iv);
        mDisplayFloatFullScreenIv.setVisibility(View.VISIBLE);
        mDisplayFloatFullScreenIv.setEnabled(false);
        mDisplayFloatFullScreenIv.setAlpha(0.5F);
        mDisplayFloatFullScreenIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
    }

    @Override
    protected void onSurfaceReady() {
        super.onSurfaceReady();
        onSurfaceCreated(getGLSurfaceView().getWidth(), getGLSurfaceView().getHeight());
    }

    /**
     * The surface exists: the full-screen button can be used, and each screen shows its loading
     * mark until its first frame.
     */
    public void onSurfaceCreated(int width, int height) {
        mDisplayFloatFullScreenIv.setEnabled(true);
        mDisplayFloatFullScreenIv.setAlpha(1.0F);
        for (int i = 0; i < mBaseDevWrapper.getChannelCount(); i++) {
            recordLogFirstFrameStartTime();
            mRenderPipe.showLoading(i);
        }
    }

    @Override
    public void show4FirstFrame(int channel) {
        super.show4FirstFrame(channel);
        mRenderPipe.dismissLoading(channel);
        recordLogFirstFrameEndTime();
    }

    protected void recordLogFirstFrameStartTime() {
        getLogger().startStream();
    }

    protected void recordLogFirstFrameEndTime() {
        getLogger().streamSuccess();
    }
}
