package com.app.jagles.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.view.JAGLSurfaceView;
import com.app.jagles.view.OnGLDisplayCreateListener;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A single-picture video view (the privacy mask's picture): a GL view with its renderer in
 * mRender, which tells its create listener when the surface is made and keeps the size of the
 * last frame it was given.
 */
public class GLVideoDisplay extends JAGLSurfaceView {

    public final DisplayRender mRender;
    private GestureDetector.OnGestureListener mGestureListener;
    private boolean mScrollEnable = true;

    public GLVideoDisplay(Context context) {
        this(context, null);
    }

    public GLVideoDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRender = new DisplayRender(context);
        setRenderer(mRender);
    }

    public void SetGestureListener(GestureDetector.OnGestureListener listener) {
        mGestureListener = listener;
    }

    public void setScrollEnable(boolean enable) {
        mScrollEnable = enable;
    }

    public void SwitchPanoramaMode(int mode) {
        mRender.setDisplayMode(mode);
    }

    public void ShowVideoLoading(int screenIndex) {
        mRender.ShowVideoLoading(screenIndex);
    }

    public void HideVideoLoading(int screenIndex) {
        mRender.dismissLoading(screenIndex);
    }

    /**
     * The renderer of the view: the connections it shows and the frame size it was last given.
     */
    public static class DisplayRender extends GLVideoRender {

        private OnGLDisplayCreateListener mCreateListener;
        private int mFrameWidth;
        private int mFrameHeight;

        DisplayRender(Context context) {
            super(context, false);
        }

        public void setGLDisplayCreateListener(OnGLDisplayCreateListener listener) {
            mCreateListener = listener;
        }

        /**
         * Shows the streams of these connections, screen i that of connectCtxs[i].
         */
        public void setConnectCtxs(long[] connectCtxs) {
            JAConnectorV2.getInstance().bindRender(this, connectCtxs);
        }

        @Override
        public void DirectDestroy() {
            JAConnectorV2.getInstance().bindRender(this, null);
            super.DirectDestroy();
        }

        public synchronized int getFrameWidth(int screenIndex) {
            return mFrameWidth;
        }

        public synchronized int getFrameHeight(int screenIndex) {
            return mFrameHeight;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            super.onSurfaceCreated(gl, config);
            OnGLDisplayCreateListener listener = mCreateListener;
            if (listener != null) {
                listener.onGLDisplayCreateCallBack(gl, 0, 0, 0);
            }
        }

        @Override
        public void doTexture(int width, int height, byte[] data, long timestamp, int dataLength,
                              int reserved1, boolean yuv, int reserved2, int screen, long userData) {
            synchronized (this) {
                mFrameWidth = width;
                mFrameHeight = height;
            }
            super.doTexture(width, height, data, timestamp, dataLength, reserved1, yuv, reserved2, screen, userData);
        }
    }
}
