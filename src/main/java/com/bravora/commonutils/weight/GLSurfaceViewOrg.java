package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Base of the app's OpenGL ES video views, so GLSurfaceViewOrg.Renderer is GLSurfaceView.Renderer.
 * Screens hold their video views by this type.
 * <p>
 * There is no EGL to run on: the renderer is run without a GL context on a plain render thread
 * of the view, which also runs the queued events.
 * Once the view has a size the renderer hears onSurfaceCreated and onSurfaceChanged with it;
 * nothing is painted by GL, and the view shows a plain dark picture.
 */
public class GLSurfaceViewOrg extends GLSurfaceView {

    private static final int PICTURE_COLOR = Color.rgb(0x30, 0x30, 0x30);

    private final ExecutorService mRenderThread = newRenderThread();

    private static ExecutorService newRenderThread() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), r -> {
            Thread thread = new Thread(r, "render");
            thread.setDaemon(true);
            return thread;
        });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
    private Renderer mRenderer;
    private int mRenderMode = RENDERMODE_CONTINUOUSLY;

    public GLSurfaceViewOrg(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public GLSurfaceViewOrg(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        if (mRenderer != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        mRenderer = renderer;
    }

    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final Renderer renderer = mRenderer;
        if (renderer == null || w <= 0 || h <= 0) {
            return;
        }
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (oldw <= 0 || oldh <= 0) {
                    renderer.onSurfaceCreated(null, null);
                }
                renderer.onSurfaceChanged(null, w, h);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(PICTURE_COLOR);
    }

    @Override
    public void queueEvent(Runnable r) {
        if (r == null) {
            throw new IllegalArgumentException("r must not be null");
        }
        mRenderThread.execute(r);
    }

    @Override
    public void requestRender() {
    }

    @Override
    public void setRenderMode(int renderMode) {
        mRenderMode = renderMode;
    }

    @Override
    public int getRenderMode() {
        return mRenderMode;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Override
    public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
        finishDrawing.run();
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
    }
}
