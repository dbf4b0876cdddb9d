/*
 * Connects a GL surface view to its video renderer: it passes playback, capture, recording,
 * texture and fisheye calls through to the renderer, and turns touch input into screen selection,
 * zoom, drag, page flips and split-layout changes. onTouch sends one-finger events to a
 * GestureDetector and multi-finger events to a ScaleGestureDetector. The gesture handlers either
 * drive the renderer directly or start renderer animations, and onAnimationEnd then picks the
 * follow-up step from the animation id: apply a split, apply a page, or advance the cruise. Split
 * mode, page and selection live in the renderer, while the values to apply after an animation are
 * kept in fields shared by onDoubleTap, changePage and onAnimationEnd. Page and split changes work
 * out which screen indices are kept, shown or hidden and report them to the
 * OnRenderChangedListener. release() ends use of the helper, because it nulls the renderer and
 * view that many methods read without a check.
 */
package com.app.jagles.player;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.app.jagles.listener.AnimationCallback;
import com.app.jagles.util.ImageUtil;
import com.app.jagles.video.GLVideoDisplay;
import com.app.jagles.video.GLVideoRender;
import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.listener.RenderListener;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.TimeoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JARenderHelper implements RenderPipe, View.OnTouchListener, AnimationCallback {

    /**
     * Indexed by split mode, and each entry equals the row count of the matching table in
     * ALL_SPLIT_LIST, e.g. mode 2 uses SPLIT_3 with 6 cells; every split mode passed in must be
     * 0..6.
     */
    private static final int SPLIT_SCREEN_COUNT_OF_PAGE[] = {1, 4, 6, 8, 9, 13, 16};//每一种分割模式对应的分割画面数量
    /**
     * Target scale used by the double-tap animation that returns a split page to single-screen
     * view.
     */
    private static final float[] SCREEN_SCALE_1 = {2, 2, 1};

    /**
     * Cached copy of the renderer's screen count, used for hit-test bounds, visibility arithmetic
     * and gesture gating.
     */
    private int mScreenCount = 1;//总通道数量
    private GLVideoRender mRender;

    /**
     * Indexed by screen index, so screen and show indices passed in must be below 36.
     */
    private final Size[] mFrameSizes = new Size[36];//选择的帧数据的大小
    /**
     * Set by saveThumb and read by isThumbSaved; nothing in this class sets an entry back to
     * false.
     */
    private final boolean[] mSaveFlags = new boolean[36];//某一帧是否被保存
    private JAGLSurfaceView mView;

    private final MyGestureListener mMyGestureListener;
    private final GestureDetector mGesDetector;//手势检测
    private final ScaleGestureDetector mScaleGestureDetector;
    /**
     * Set when a multi-pointer event arrives and cleared only on ACTION_UP, so tap down/up
     * forwarding stays off until the last finger lifts after a pinch.
     */
    private boolean mIsDoubleFingerClick = false;
    private boolean mScrollEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mDoubleClickEnabled = true;

    private boolean mWallMode = false;//是否为壁画模式
    private boolean mIsBlowUp;//是否已放大

    /**
     * When true, a double tap with several screens zooms the selected screen instead of switching
     * split layout.
     */
    private boolean mSingleScreen = false;
    /**
     * Starts at 0, so a double tap from single view before any split has been left animates to
     * mode 0 again.
     */
    private int mLastSplitMode = 0; //有效的上一个画面分割状态
    /**
     * Written by the animated branch of changePage and consumed by the ROTATE_ANI_END handler to
     * apply the page change.
     */
    private int mPreviousPage = 0, mNewPage = 0;
    /**
     * Written by onDoubleTap before its animation and consumed by the DOUBLE_ANI_END handler to
     * call changeSplit.
     */
    private int mPreviousSplitMode = 0, mCurrentSplitMode = 0, mSplitScreenIndex = 0;

    /**
     * While any of these flags is set and mLastAnimationChangedTime is under 3000 ms old, onTouch
     * swallows every event.
     */
    private boolean mIsOnPageAnimation;
    private boolean mIsOnDoubleAnimation;
    private boolean mIsOnSplitAnimation;
    private long mLastAnimationChangedTime;//上一次动画修改值的时间
    private OnRenderChangedListener mListener;
    /**
     * Created lazily by scaleScreen; it repeats zoom steps every 120 ms until scaleScreen gets a
     * negative type or release clears it.
     */
    private Handler mScaleHandler;

    /**
     * Each row is {left, top, width, height} in units of a 12 x 12 grid laid over the view, and
     * row order is screen order within a page; calcClickScreenIndex turns these into pixels.
     */
    private static final int[][] SPLIT_1 ={
            {0, 0, 12, 12},
    };

    /**
     * 2 x 2 grid of equal 6-unit cells.
     */
    private static final int[][] SPLIT_2 = {
            {0, 0, 6, 6},
            {6, 0, 6, 6},
            {0, 6, 6, 6},
            {6, 6, 6, 6},
    };

    /**
     * One 8 x 8 cell at top left, with five 4 x 4 cells along the right and bottom.
     */
    private static final int[][] SPLIT_3 = {
            {0, 0, 8, 8},
            {8, 0, 4, 4},
            {8, 4, 4, 4},
            {0, 8, 4, 4},
            {4, 8, 4, 4},
            {8, 8, 4, 4},
    };

    /**
     * One 9 x 9 cell at top left, with seven 3 x 3 cells along the right and bottom.
     */
    private static final int[][] SPLIT_4 = {
            {0, 0, 9, 9},
            {9, 0, 3, 3},
            {9, 3, 3, 3},
            {9, 6, 3, 3},
            {0, 9, 3, 3},
            {3, 9, 3, 3},
            {6, 9, 3, 3},
            {9, 9, 3, 3},
    };

    /**
     * 3 x 3 grid of equal 4-unit cells.
     */
    private static final int[][] SPLIT_5 = {
            {0, 0, 4, 4},
            {4, 0, 4, 4},
            {8, 0, 4, 4},
            {0, 4, 4, 4},
            {4, 4, 4, 4},
            {8, 4, 4, 4},
            {0, 8, 4, 4},
            {4, 8, 4, 4},
            {8, 8, 4, 4},
    };

    /**
     * A 6 x 6 centre cell (row 5) surrounded by twelve 3 x 3 cells.
     */
    private static final int[][] SPLIT_6 = {
            {0, 0, 3, 3},
            {3, 0, 3, 3},
            {6, 0, 3, 3},
            {9, 0, 3, 3},
            {0, 3, 3, 3},
            {3, 3, 6, 6},
            {9, 3, 3, 3},
            {0, 6, 3, 3},
            {9, 6, 3, 3},
            {0, 9, 3, 3},
            {3, 9, 3, 3},
            {6, 9, 3, 3},
            {9, 9, 3, 3},
    };

    /**
     * 4 x 4 grid of equal 3-unit cells.
     */
    private static final int[][] SPLIT_7 = {
            {0, 0, 3, 3},
            {3, 0, 3, 3},
            {6, 0, 3, 3},
            {9, 0, 3, 3},
            {0, 3, 3, 3},
            {3, 3, 3, 3},
            {6, 3, 3, 3},
            {9, 3, 3, 3},
            {0, 6, 3, 3},
            {3, 6, 3, 3},
            {6, 6, 3, 3},
            {9, 6, 3, 3},
            {0, 9, 3, 3},
            {3, 9, 3, 3},
            {6, 9, 3, 3},
            {9, 9, 3, 3},
    };

    /**
     * List position is the split mode, so the add order in the static block must match
     * SPLIT_SCREEN_COUNT_OF_PAGE.
     */
    private static final List<int[][]> ALL_SPLIT_LIST = new ArrayList<>(7);

    static {
        if (ALL_SPLIT_LIST.isEmpty()) {
            ALL_SPLIT_LIST.add(SPLIT_1);
            ALL_SPLIT_LIST.add(SPLIT_2);
            ALL_SPLIT_LIST.add(SPLIT_3);
            ALL_SPLIT_LIST.add(SPLIT_4);
            ALL_SPLIT_LIST.add(SPLIT_5);
            ALL_SPLIT_LIST.add(SPLIT_6);
            ALL_SPLIT_LIST.add(SPLIT_7);
        }
    }

    /**
     * Animation ids handed to the renderer and returned through onAnimationEnd; cruise steps use
     * 180 and 360 instead.
     */
    private static final int DOUBLE_ANI_END = 1;
    private static final int ROTATE_ANI_END = 2;

    //存储各个窗口的中心点和缩放比例
    private final float[][] mPosArray = new float[16][3];//各个画面的中心坐标
    /**
     * Scale for each cell of the page shown when setSplit last changed mode, taken from
     * getObjectPosition type 1; onDoubleTap animates back to these values. 16 rows cover the
     * largest page.
     */
    private final float[][] mScaleArray = new float[16][3];

    /**
     * mView is assigned before MyGestureListener is constructed because that constructor reads
     * mView's context. The layout listener keeps the renderer's window size equal to the view's
     * pixel bounds.
     */
    public JARenderHelper(@NonNull JAGLSurfaceView view,boolean needInitOSDTexture) {
        // A GLVideoDisplay comes with its renderer set: the helper draws through that one.
        mRender = view instanceof GLVideoDisplay ? ((GLVideoDisplay) view).mRender : new GLVideoRender(view.getContext(),needInitOSDTexture);
        mRender.setAnimationCallback(this);
        mView = view;
        if (!(view instanceof GLVideoDisplay)) {
            mView.setRenderer(mRender);
        }
        mView.setOnTouchListener(this);
        mView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (mRender != null) {
                    // Width and height come from the new layout bounds, e.g. left 0 and right 1080
                    // give 1080.
                    mRender.setWindowSize(right - left, bottom - top);
                }
            }
        });
        mMyGestureListener = new MyGestureListener();
        mGesDetector = new GestureDetector(view.getContext(), mMyGestureListener);
        mScaleGestureDetector = new ScaleGestureDetector(view.getContext(), new MyScaleGestureListener());
    }

    /**
     * Cancels the cruise task, destroys the renderer, drops the renderer and view, and stops any
     * repeating zoom; afterwards isReleased returns true.
     */
    public void release() {
        TimeoutManager.getInstance().removeTask(mCruiseTimerTag);
        mRender.destroy();
        mRender.DirectDestroy();
        mRender = null;
        mView = null;
        if (mScaleHandler != null) {
            mScaleHandler.removeCallbacksAndMessages(null);
            mScaleHandler = null;
        }
    }

    /**
     * Reports release state; isDestroy does not.
     */
    public boolean isReleased() {
        return mRender == null || mView == null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A disabled view or a released helper consumes the event without acting on it.
        if (!v.isEnabled() || mRender == null) {
            return true;
        }
        // Refreshed on every touch so the renderer maps touch coordinates against the current view
        // size.
        mRender.setWindowSize(v.getWidth(), v.getHeight());
        if (mIsOnPageAnimation || mIsOnDoubleAnimation || mIsOnSplitAnimation) {
            //动画开始3秒内忽略触摸事件，超时则重置动画状态
            if ((System.currentTimeMillis() - mLastAnimationChangedTime) <= 3000) {
                return true;
            }
            else {
                mIsOnPageAnimation = false;
                mIsOnDoubleAnimation = false;
                mIsOnSplitAnimation = false;
            }
        }

        // Only ACTION_DOWN and ACTION_UP are handled here; extra fingers going down or up carry
        // other action codes and skip this switch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() == 1 && !mIsDoubleFingerClick) {
                    mRender.doTapOrMouseDown((int) event.getX(), (int) event.getY());
                }
                // Any touch pauses the cruise task, and the ACTION_UP branch below re-arms it
                // while cruise is enabled.
                TimeoutManager.getInstance().cancelTask(mCruiseTimerTag);
                break;
            case MotionEvent.ACTION_UP:
                if (event.getPointerCount() == 1 && !mIsDoubleFingerClick) {
                    mRender.doTapOrMouseUp((int) event.getX(), (int) event.getY(), mWallMode);
                }
                if (mCruiseEnabled) {
                    TimeoutManager.getInstance().doTask(mCruiseTimerTag);
                }
                // Cleared after the up checks above, so the up that ends a pinch is not forwarded
                // as a tap.
                mIsDoubleFingerClick = false;
                break;
        }
        // One-pointer events feed the tap/scroll/fling detector, and ACTION_UP also lets it
        // schedule the scroll-direction reset; multi-pointer events feed the pinch detector only
        // when scaling is enabled.
        if (event.getPointerCount() == 1) {
            mGesDetector.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mMyGestureListener.onUp();
            }
        } else {
            mIsDoubleFingerClick = true;
            if (mScaleEnabled) {
                mScaleGestureDetector.onTouchEvent(event);
            }
        }
        return true;
    }

    public void setRenderListener(RenderListener listener) {
        if (mRender != null) {
            mRender.setRenderListener(listener);
        }
    }

    /**
     * Wraps the caller's callback: on surface creation it posts to the view, first reports screen
     * 0 as shown (fromType 0) and then forwards the size.
     */
    @Override
    public void setSurfaceCallback(final SurfaceCallback callback) {
        mRender.setSurfaceCallback(new SurfaceCallback() {
            @Override
            public void onSurfaceCreated(final int width, final int height) {
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onScreenVisibilityChanged(0, null, new int[]{0}, null);
                        }
                        if (callback != null) {
                            callback.onSurfaceCreated(width, height);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setOnRenderChangedListener(OnRenderChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void setCaptureCallback(CaptureCallback callback) {
        mRender.setCaptureCallback(callback);
    }

    @Override
    public void setRecordCallback(RecordCallback callback) {
        mRender.setRecordCallback(callback);
    }

    @Override
    public void capture(String savePath, int picQuality,int rotation){
        mRender.capture(savePath, picQuality,rotation);
    }

    @Override
    public void startRecording(String savePath,int rotation) {
        mRender.startRecord(savePath,rotation);
    }

    @Override
    public void stopRecording(boolean soon) {
        mRender.stopRecord(soon);
    }

    @Override
    public boolean isRecording() {
        return mRender.isRecording();
    }

    @Override
    public void showLoading(final int screenIndex) {
        // Loading overlays are changed through the view's queueEvent rather than on the caller's
        // thread.
        if (mView != null) {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mRender.ShowVideoLoading(screenIndex);
                }
            });
        }
    }

    @Override
    public void dismissLoading(final int screenIndex) {
        if (mView != null) {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mRender.dismissLoading(screenIndex);
                }
            });
        }
    }

    @Override
    public void setBorderColor(final int color) {
        if (mView != null) {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mRender != null) {
                        mRender.setBorderColor(color);
                    }
                }
            });
        }
    }

    @Override
    public void markSingleScreen(boolean wholeScreen) {
        mSingleScreen = wholeScreen;
    }

    /**
     * Acts only on a real change. While cruising, it stops the running animation and re-arms the
     * cruise task, then resets screen 0 without animation.
     */
    @Override
    public void setWallMode(boolean enable) {
        if (mWallMode != enable) {
            if (mCruiseEnabled) {
                stopAnimation();
                TimeoutManager.getInstance().doTask(mCruiseTimerTag);
            }
            mWallMode = enable;
            resetPosition(false, 0);
        }
    }

    @Override
    public boolean isWallMode() {
        return mWallMode;
    }

    /**
     * While cruising, display mode 3 ends cruise and tells the listener, since startCruise does
     * not support that mode; any other mode stops the current animation and re-arms the cruise
     * task.
     */
    @Override
    public void setDisplayMode(int displayMode) {
        if (mCruiseEnabled) {
            if (displayMode == 3) {
                cruise(false);
                if (mListener != null) {
                    mListener.onCruiseStop();
                }
            } else {
                stopAnimation();
                TimeoutManager.getInstance().doTask(mCruiseTimerTag);
            }
        }
        mRender.setDisplayMode(displayMode);
    }

    @Override
    public int getDisplayMode() {
        return mRender.getDisplayMode();
    }

    /**
     * A negative split mode from the renderer is treated as 0. When the mode really changes, the
     * position and scale of each cell on the new page are saved for later double-tap animations.
     */
    @Override
    public void setSplit(int split) {
        int previousSplitMode = mRender.getWindowSplitMode();
        if (changeSplit(previousSplitMode < 0 ? 0 : previousSplitMode, mRender.getPage(), mRender.getSelectScreenIndex(), mRender.getScreenCount(), split, false)) {
            int previousPage = mRender.getPage();
            // getPage here already returns the page set by changeSplit, e.g. split 1 on page 2
            // copies screens 8..11 into slots 0..3.
            for (int i = 0; i < SPLIT_SCREEN_COUNT_OF_PAGE[split]; i++) {
                mPosArray[i] = mRender.getObjectPosition(0, false, previousPage * SPLIT_SCREEN_COUNT_OF_PAGE[split] + i);
                mScaleArray[i] = mRender.getObjectPosition(1, false, previousPage * SPLIT_SCREEN_COUNT_OF_PAGE[split] + i);
            }
        }
    }

    @Override
    public int getSplitMode() {
        return mRender.getWindowSplitMode();
    }

    @Override
    public int getPageCount() {
        return mRender.getPageCount();
    }

    @Override
    public int getPage() {
        return mRender.getPage();
    }

    /**
     * Kept both locally and in the renderer, because hit tests and visibility counts here read the
     * local copy.
     */
    @Override
    public void setScreenCount(int screenCount) {
        mScreenCount = screenCount;
        mRender.setScreenCount(screenCount);
    }

    @Override
    public int getSelectedScreenIndex() {
        return mRender.getSelectScreenIndex();
    }

    /**
     * In split mode 0 a page holds one screen, so selecting another screen is done as an
     * unanimated page change to that index. Otherwise it selects the screen directly and notifies
     * with false, where touch paths pass true.
     */
    @Override
    public void selectScreen(int selectedIndex) {
        int previousScreenIndex = mRender.getSelectScreenIndex();
        if (previousScreenIndex != selectedIndex) {
            if (mRender.getWindowSplitMode() == 0) {
                changePage(previousScreenIndex, selectedIndex, mRender.getPageCount(), false,  false);
            } else {
                mRender.selectScreen(selectedIndex);
                if (mListener != null) {
                    mListener.onSelectScreenChanged(false, previousScreenIndex, selectedIndex);
                }
            }
        }
    }

    public void setKeepAspect(int width, int height, int screenCount) {
        mRender.setKeepAspect(width, height, screenCount);
    }

    @Override
    public void enableKeepAspect(boolean duplex, int selectScreen) {
        mRender.enabledKeepAspect(duplex, selectScreen);
    }

    /**
     * type > 0 zooms in, 0 zooms out, and a negative type stops the repeat. Zooming is allowed in
     * display mode 0 only without a split, and in every other display mode.
     */
    @Override
    public void scaleScreen(final int type) {
        int displayMode = mRender.getDisplayMode();
        boolean acceptable = displayMode == 0 && mRender.getWindowSplitMode() == 0;
        int zoomOutStep = 0;
        // For type 0 the wheel step is -1 in non-zero display modes and stays 0 in display mode 0.
        if (mRender.getDisplayMode() != 0) {
            acceptable = true;
            if (type == 0) {
                zoomOutStep = -1;
            }
        }
        final int finalZoomOutStep = zoomOutStep;
        if (acceptable) {
            if (type >= 0) {
                if (mScaleHandler == null) {
                    mScaleHandler = new Handler();
                }
                // One step is applied at once, then the posted runnable reposts itself every 120
                // ms until the handler's messages are removed.
                scaleScreenOnce(type, finalZoomOutStep);
                mScaleHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scaleScreenOnce(type, finalZoomOutStep);
                        mScaleHandler.postDelayed(this, 120);
                    }
                }, 120);
            } else {//长按松开
                if (mScaleHandler != null) mScaleHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Applies one wheel step to the selected screen. A zoom-in marks it as blown up, while a
     * zoom-out clears that mark only when the x scale is exactly 1.
     */
    private void scaleScreenOnce(int type, int zoomOutStep) {
        int selectedIndex = mRender.getSelectScreenIndex();
        mRender.doTapOrMouseWheel(type > 0 ? 1 : zoomOutStep, 0, 0, selectedIndex, mWallMode);
        if (type > 0) {
            mIsBlowUp = true;
        } else {
            if ( Float.compare(1, mRender.getObjectScale(true, selectedIndex)[0]) == 0 ) {
                mIsBlowUp = false;
            }
        }
    }

    /**
     * The bitmap is decoded on the caller's thread and only its upload is queued to the view. The
     * frame size is recorded only when the slot is empty, so the first image's size is kept.
     */
    @Override
    public void loadImageTexture(final String imgPath,final int channelId,final int showIndex) {
        final Bitmap bmp = ImageUtil.loadBitmap(imgPath);
        if (bmp == null)
        {
            return;
        }
        if (mFrameSizes[showIndex] == null)
        {
            mFrameSizes[showIndex] = new Size(bmp.getWidth(), bmp.getHeight());
        }
        mView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mRender.loadImageTexture(bmp,channelId,showIndex);
            }
        });
    }

    @Override
    public void removeImageTexture() {
        // Removal is queued only when the renderer reports a loaded image.
        if (mRender.isImageLoaded())
        {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mRender.removeImageTexture();
                }
            });
        }
    }

    @Override
    public void stopAnimation() {
        mRender.stopAnimation();
    }

    @Override
    public void cleanTexture() {
        mRender.cleanTexture();
    }

    @Override
    public void cleanFishEyeParamFlag(){
        mRender.CleanFishEyeParameterFlag(true);
    }

    @Override
    public void setFishEyeParams(int writeRegisterFlag, int frameLeft, float centerX, float centerY, float angle, float initTilt, float initPan, float initRotation, int panoramaIndex, byte[] imgdata, int imgSize, boolean mirror) {
        mRender.SetFishEyeParameters(writeRegisterFlag, frameLeft, centerX, centerY, angle, initTilt, initPan, initRotation, panoramaIndex, imgdata, imgSize, mirror);
    }

    @Override
    public void resetPosition(boolean animation, int index) {
        mRender.resetPosition(animation, index);
    }

    @Override
    public float[] getObjectPosition(int type, boolean animating, int screenIndex) {
        return mRender.getObjectPosition(type, animating, screenIndex);
    }

    /**
     * Cruise state: the enabled flag, the TimeoutManager tag (-1 until the task is first
     * registered), the current value stepped by continueCruise, and the stepping direction.
     */
    private boolean mCruiseEnabled = false;
    private int mCruiseTimerTag = -1;
    private float mCurrentCruiseY = 0.001f;
    private boolean mCruiseRight = false;

    /**
     * Enabling registers the timeout task once and reuses it later. When the task fires it
     * restarts cruise from the current state, and the method returns startCruise's result, which
     * is false for unsupported display modes. Disabling cancels the task and stops the animation.
     */
    @Override
    public boolean cruise(boolean cruise) {
        mCruiseEnabled = cruise;
        if (cruise) {
            if (mCruiseTimerTag == -1) {
                mCruiseTimerTag = TimeoutManager.getInstance().addTask(5000, new TimeoutManager.TimeoutCallback() {

                    @Override
                    public void onTimeout(int what) {
                        stopAnimation();
                        startCruise();
                    }
                });
            }
            return startCruise();
        } else {
            TimeoutManager.getInstance().cancelTask(mCruiseTimerTag);
            stopAnimation();
            return true;
        }
    }

    @Override
    public boolean cruiseEnable() {
        return mCruiseEnabled;
    }

    /**
     * Reused by continueCruise for each non-wall 360 step.
     */
    private float[] mCurrentPosition;

    @Override
    public void startAnimation(float[] values, int aniFrameNum, int aniTotalTimes, boolean dxf, int motionType, boolean targetMode, int screenIndex, boolean isRound, int animId) {
        mRender.startAnimation(values, aniFrameNum, aniTotalTimes, dxf, motionType, targetMode, screenIndex, isRound, animId);
    }

    @Override
    public void enableDoubleClick(boolean enabled) {
        mDoubleClickEnabled = enabled;
    }

    @Override
    public void enableScroll(boolean enabled) {
        mScrollEnabled = enabled;
    }

    @Override
    public void enableScale(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /**
     * The index argument is replaced, so this returns the recorded size of the selected screen, or
     * null if no frame or image has been recorded for it.
     */
    @Override
    public Size getFrameSize(int index) {
        index = mRender.getSelectScreenIndex();

        return mFrameSizes[index];
    }

    @Override
    public boolean isThumbSaved(int index) {
        return mSaveFlags[index];
    }

    @Override
    public void saveThumb(int index)
    {
        mSaveFlags[index] = true;
    }

    /**
     * Gates both OSD render paths; nothing in this class sets it back to true after
     * disableOSDTexture.
     */
    private boolean mShowOSD = true;

    @Override
    public void disableOSDTexture() {
        mShowOSD = false;
    }

    /**
     * Updates the stored Size in place when one exists, so earlier getFrameSize results see the
     * new dimensions.
     */
    public void setHardwareTexture(int width, int height, int userData, int screen) {
        Size size = mFrameSizes[screen];
        if (size == null) {
            mFrameSizes[screen] = new Size(width, height);
        } else {
            size.setWidth(width);
            size.setHeight(height);
        }
        mRender.setHardwareTexture(width, height, userData);
    }

    /**
     * The frame size is recorded on the caller's thread and the upload is queued. The queued task
     * rechecks mRender because release may run before it executes, and the byte array is captured
     * by reference, not copied.
     */
    public void renderVideoTexture(final int width, final int height, final byte[] data,
                                   final long timestamp, final int dataLength, final int reserved1, final boolean yuv, final int reserved2, final int screen, final long userData) {
        if (mView == null) {
            return;
        }
        Size size = mFrameSizes[screen];
        if (size == null) {
            mFrameSizes[screen] = new Size(width, height);
        } else {
            size.setWidth(width);
            size.setHeight(height);
        }
        mView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mRender == null) {
                    return;
                }
                mRender.doTexture(width, height, data, timestamp, dataLength, reserved1, yuv, reserved2, screen, userData);
            }
        });

    }

    public void renderOSDTexture(final int nOSDRegisterId,final int nWidth,final long pImgData,final int nImgSize) {
        if (mShowOSD && mView != null) {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mRender.doOSDTexture(nOSDRegisterId,nWidth,pImgData,nImgSize);
                }
            });
        }
    }

    /**
     * A null or empty path is ignored, since TextUtils.isEmpty covers both.
     */
    public void renderOSDTexture2(final String filePath) {
        if (mShowOSD && !TextUtils.isEmpty(filePath)) {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mRender.doOSDTexture2(filePath);
                }
            });
        }
    }

    public void writeAudioFrame(byte[] data) {
        mRender.writeAudioFrame(data);
    }

    /**
     * Ids 180 and 360 chain the next cruise step only while cruise is enabled. The double-tap and
     * page-rotate ids apply their pending change through mView.post, then reset screen 0 without
     * animation.
     */
    @Override
    public void onAnimationEnd(int animId) {
        if (animId == 180 || animId == 360) {
            if (mCruiseEnabled) {
                continueCruise(animId);
            }
        } else {
            switch (animId) {
                case DOUBLE_ANI_END:
                    mView.post(new Runnable() {
                        @Override
                        public void run() {
                            // mSplitScreenIndex acts as the selected index, so the new page holds
                            // the tapped screen, e.g. index 6 into mode 1 (4 per page) lands on
                            // page 1.
                            changeSplit(mPreviousSplitMode, mRender.getPage(), mSplitScreenIndex, mScreenCount, mCurrentSplitMode, false);
                            mRender.resetPosition(false, 0);
                            mIsOnDoubleAnimation = false;
                        }
                    });
                    break;
                case ROTATE_ANI_END:
                    mView.post(new Runnable() {
                        @Override
                        public void run() {
                            changePage(mPreviousPage, mNewPage, mRender.getPageCount(), false, false);
                            mRender.resetPosition(false, 0);
                        }
                    });
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Returns previousIndex when the tap hits nothing valid or the same screen; otherwise it
     * notifies the listener with true, marking a touch-driven change, and returns the new index.
     */
    private int handleSelectScreen(int splitMode, int page, int previousIndex, float x, float y) {
        int selectedIndex = selectScreenFromTouchCoordinate(splitMode, page, x, y);
        if (selectedIndex < 0 || selectedIndex == previousIndex) {
            return previousIndex;
        } else {
            if (mListener != null) {
                mListener.onSelectScreenChanged(true, previousIndex, selectedIndex);
            }
            return selectedIndex;
        }
    }

    /**
     * A hit index at or beyond mScreenCount selects nothing and yields -1.
     */
    private int selectScreenFromTouchCoordinate(int splitMode, int page, float x, float y) {
        int screenIndex = calcClickScreenIndex(splitMode, page, x, y);
        if (screenIndex < mScreenCount) {
            mRender.selectScreen(screenIndex);
            return screenIndex;
        }
        return -1;
    }

    /**
     * The view is cut into a 12 x 12 grid using integer pixel units. Cells are scanned in table
     * order, and the loop index plus the page offset gives the screen index.
     */
    private int calcClickScreenIndex(int splitMode, int page, float x, float y) {
        int winWidth = mView.getWidth() / 12;
        int winHeight = mView.getHeight() / 12;

        int[][] split = ALL_SPLIT_LIST.get(splitMode);

        int i = 0;
        for (i = 0; i < split.length; i++){
            int[]  sp = split[i];
            int w = sp[0] * winWidth + sp[2] * winWidth;
            int h = sp[1] * winHeight + sp[3] * winHeight;
            // The first cell wins whose right and bottom edges lie past the point and whose left
            // edge lies before it. Example: on a 1200 x 1200 view in mode 1, (700, 300) fails cell
            // 0 (right edge 600) and matches cell 1 (right 1200, bottom 600).
            if (x < w && y < h && x > sp[0] * winWidth)
            {
                break;
            }
        }

        // Adds the page offset, e.g. cell 1 on page 2 of mode 1 gives 1 + 2 * 4 = 9; if no cell
        // matched, i equals the cell count.
        return i + page * SPLIT_SCREEN_COUNT_OF_PAGE[splitMode];
    }

    /**
     * Each onScale callback gives one wheel step of +1 or -1, whatever the size of the scale
     * factor. Display mode 0 zooms the selected screen and only without a split; other modes zoom
     * screen 0 around the pinch focus.
     */
    private class MyScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {


        @Override
        public boolean onScale(ScaleGestureDetector detector){
            int selectedScreen = mRender.getSelectScreenIndex();
            if (mRender.getDisplayMode() == 0) {
                if (mRender.getWindowSplitMode() != 0) {
                    return true;
                }
                float[] scale = mRender.getObjectScale(false, selectedScreen);

                // Taken from the scale before this step, e.g. the first zoom-in from scale 1
                // leaves the flag false until the next callback.
                mIsBlowUp = scale[0] > 1;
                mRender.doTapOrMouseWheel(detector.getScaleFactor() > 1 ? 1 : -1, 0, 0, selectedScreen, mWallMode);
            }
            else
            {
                int step = detector.getScaleFactor() > 1 ? 1 : -1;

                mRender.doTapOrMouseWheel(step ,(int) detector.getFocusX(), (int) detector.getFocusY(), 0, mWallMode);
            }

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    }

    /**
     * Handles one-finger gestures: taps select screens, double taps toggle split or zoom, flings
     * flip pages, and scrolls either drag content or report a pan direction.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * True between onUp scheduling the stop report and the next non-zero direction; while set,
         * a fall back to 0 is not reported early.
         */
        private boolean mGoingStop = false;
        /**
         * Movement within this distance of the down point, on both axes, counts as no direction.
         */
        private float mFactorScrollOffset;
        /**
         * 0 none, 1 leftward, 2 rightward, 3 upward, 4 downward, in view coordinates.
         */
        private int mScrollDirection = 0;
        /**
         * Resets and reports direction 0; posted 400 ms after lift and cancelled when a new
         * direction starts.
         */
        private Runnable mStopRunnable = new Runnable() {
            @Override
            public void run() {
                mScrollDirection = 0;
                if (mListener != null) {
                    mListener.onScroll(mScrollDirection);
                }
            }
        };

        private float mDownPosX;
        private float mDownPosY;

        /**
         * Reads mView, so the outer constructor must assign mView before creating this listener.
         */
        public MyGestureListener(){
            mFactorScrollOffset = DisplayUtil.dip2px(mView.getContext(), 15);
        }

        /**
         * Stores the down point for calcScrollDirection; onTouch ignores this return value and
         * always consumes the event.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            mDownPosX = e.getX();
            mDownPosY = e.getY();

            return false;
        }

        /**
         * Called by onTouch on a one-pointer ACTION_UP; only an active scroll direction schedules
         * the delayed stop report.
         */
        public void onUp() {
            if (mScrollDirection != 0) {
                mGoingStop = true;
                mView.postDelayed(mStopRunnable, 400);
            }
        }

        /**
         * Flips pages only for a fast, long, mostly horizontal swipe, in display mode 0, while not
         * zoomed, and with scrolling enabled. Every rejected swipe still counts as consumed.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!mScrollEnabled) {
                return true;
            }
            if (mIsBlowUp) {
                return true;
            }
            if (mRender.getDisplayMode() != 0) //全屏时本手势不生效
            {
                return true;
            }
            if (Math.abs(velocityX) < 100) ////基本是横向滑动，速度不能低于100
            {
                return true;
            }
            if (Math.abs(e2.getRawY() - e1.getRawY()) > 100) //横向滑动，Y不能跨度太大
            {
                return true;
            }
            if (Math.abs(e1.getX() - e2.getX()) < 200) //横向滑动幅度不能小于200
            {
                return true;
            }

            // With one page or none there is nothing to flip to.
            int pageCount = mRender.getPageCount();
            if (pageCount <= 1) {
                return true;
            }
            int newPage;
            boolean rotateFromLeft = true;
            int oldPage = mRender.getPage();
            if (e1.getX() > e2.getX()) //向左滑动
            {
                // Pages wrap around, e.g. with 3 pages a left swipe on page 2 goes to page 0 and a
                // right swipe on page 0 goes to page 2.
                newPage = oldPage + 1;
                if (newPage >= pageCount) {
                    newPage = 0;
                }
                rotateFromLeft = false;
            } else {
                newPage = oldPage - 1;
                if (newPage < 0) {
                    newPage = pageCount - 1;
                }

            }
            // Only starts the rotation; the page itself changes when ROTATE_ANI_END returns
            // through onAnimationEnd.
            changePage(oldPage, newPage, pageCount, rotateFromLeft, true);
            return true;
        }

        /**
         * A non-zero display mode or a zoomed screen drags the selected screen's content. A lone
         * unzoomed screen reports pan direction instead, and other cases do nothing.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mRender.getDisplayMode() != 0 || mIsBlowUp) {
                mRender.doTapOrMouseMove((int) e2.getX(), (int) e2.getY(), mWallMode, mRender.getSelectScreenIndex());
            } else if (mScreenCount == 1) {
                calcScrollDirection(e2.getX(), e2.getY());
            }
            return true;
        }

        /**
         * Uses the total offset from the down point, not per-event deltas. Example: with a 45 px
         * threshold, offset (-60, 20) has absX > absY and negative x, so direction 1.
         */
        private void calcScrollDirection(float x, float y) {
            if (mListener == null)
            {
                return;
            }
            float offsetX = x - mDownPosX;
            float offsetY = y - mDownPosY;
            int direction;
            float absX = Math.abs(offsetX);
            float absY = Math.abs(offsetY);
            if (absX <= mFactorScrollOffset && absY <= mFactorScrollOffset) {
                direction = 0;
            } else if (absX > absY) {
                mGoingStop = false;
                mView.removeCallbacks(mStopRunnable);
                if (offsetX < 0) {
                    direction = 1;
                } else {
                    direction = 2;
                }
            } else {
                mGoingStop = false;
                mView.removeCallbacks(mStopRunnable);
                if (offsetY < 0) {
                    direction = 3;
                } else {
                    direction = 4;
                }
            }
            // The listener hears only changes; a return to 0 while the stop runnable is pending is
            // dropped and left for that runnable to report.
            if (mScrollDirection != direction) {
                if (direction == 0 && mGoingStop) {
                    return;
                }
                mScrollDirection = direction;
                mListener.onScroll(mScrollDirection);
            }
        }

        /**
         * In display mode 0 it first undoes a zoom, then selects the tapped screen, and then
         * either toggles between split and single view through an animation or zooms a lone
         * screen. Other display modes pass the tap to the renderer's own double-tap handling.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            int selectedIndex = mRender.getSelectScreenIndex();
            int displayMode = mRender.getDisplayMode();
            int windowSplitMode = mRender.getWindowSplitMode();
            if (displayMode == 0) {
                // The -100 wheel step zooms back out in one call, and the blown-up mark is
                // cleared.
                if (mIsBlowUp) {
                    mRender.doTapOrMouseWheel(-100, 0, 0, selectedIndex, mWallMode);
                    mIsBlowUp = false;
                    return true;
                }
                int newSelectedIndex = handleSelectScreen(windowSplitMode, mRender.getPage(), selectedIndex, e.getX(), e.getY());
                if (!mDoubleClickEnabled) {
                    return true;
                }
                // Both timestamps are set before the animations start so onTouch blocks input for
                // up to 3000 ms.
                if (mScreenCount > 1 && !mSingleScreen) {

                    mIsOnDoubleAnimation = true;
                    mLastAnimationChangedTime = System.currentTimeMillis();


                    // From single view this goes to the last remembered split; from a split it
                    // goes to single view and remembers the mode it leaves.
                    int targetMode;
                    if (windowSplitMode == 0) {
                        targetMode = mLastSplitMode;
                    } else {
                        targetMode = 0;
                        mLastSplitMode = windowSplitMode;
                    }
                    mPreviousSplitMode = windowSplitMode;
                    mCurrentSplitMode = targetMode;
                    mSplitScreenIndex = newSelectedIndex;
                    mLastAnimationChangedTime = System.currentTimeMillis();
                    if (windowSplitMode > 0) {
                        //恢复至单画面
                        mRender.scale(SCREEN_SCALE_1, 80, 3000, false, false, newSelectedIndex, true, 0);
                        // Only the position animation carries DOUBLE_ANI_END, so the split change
                        // runs once, when it ends.
                        mRender.position(0, 0, 0, 80, 3000, false, false, newSelectedIndex, true, DOUBLE_ANI_END);
                    } else {
                        //进入指定分割动画
                        int position = newSelectedIndex;
                        // Maps the screen to its cell slot on a page, e.g. index 6 with 4 cells
                        // per page uses slot 2 of the arrays saved by setSplit.
                        if (newSelectedIndex >= SPLIT_SCREEN_COUNT_OF_PAGE[mLastSplitMode]) {
                            position %= SPLIT_SCREEN_COUNT_OF_PAGE[mLastSplitMode];
                        }

                        float[] pos = mPosArray[position];
                        float[] scale = mScaleArray[position];
                        mRender.scale(scale, 80, 3000, false, false, newSelectedIndex, true, 0);
                        mRender.position(pos[0], pos[1], pos[2], 100, 3000, false, false, newSelectedIndex, true, DOUBLE_ANI_END);
                    }
                    if (mListener != null)
                    {
                        mListener.onDoubleClicked(mRender.getPageCount(),mRender.getPage(),mCurrentSplitMode,mSplitScreenIndex);
                    }
                    return true;
                } else {
                    // With a single screen, or when marked whole-screen, a double tap zooms to a
                    // fixed scale of 4 instead.
                    mIsBlowUp = true;
                    mRender.transformObject(new float[]{4.f, 4.f, 4.f}, 1, true, newSelectedIndex);
                    return true;
                }
            } else {
                int pointIndex = 0;
                // Display mode 5 picks one of four quadrants using the 2 x 2 layout on page 0;
                // other modes use point 0.
                if (displayMode == 5) {
                    pointIndex = calcClickScreenIndex(1, 0, e.getX(), e.getY());
                }
                if (mListener != null) {
                    // Runs only with a listener, since the scene argument comes from it.
                    mRender.doDoubleTap(mWallMode ? 1 : 0, mListener.getScene4PanoramaDoubleTap(), pointIndex, 0);
                }
                return true;
            }
        }

        /**
         * Forwards the lift point to the renderer as a tap-down, separate from the ACTION_DOWN
         * forwarded by onTouch.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mRender.doTapOrMouseDown((int) e.getX(), (int) e.getY());
            return true;
        }

        /**
         * Fires only when no second tap follows. In display mode 0 it selects the screen under the
         * finger, then reports the click with the page and split read before selecting.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mRender != null) {
                int selectedIndex = mRender.getSelectScreenIndex();
                int windowSplitMode = mRender.getWindowSplitMode();
                int page = mRender.getPage();
                if (mRender.getDisplayMode() == 0) {
                    selectedIndex = handleSelectScreen(windowSplitMode, page, selectedIndex, e.getX(), e.getY());
                }
                if (mListener != null) {
                    mListener.onSingleClicked(mRender.getPageCount(), page, windowSplitMode, selectedIndex);
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }
    }

    /**
     * The varargs flag picks the path: an animated rotation of the old page whose end later calls
     * back here without animation, or an immediate switch that selects a screen on the new page
     * and reports visibility.
     */
    private void changePage(int originPage, int newPage, int pageCount, boolean rotateFromLeft, boolean... useAni) {
        int windowSplitMode = mRender.getWindowSplitMode();
        if (useAni.length > 0 && useAni[0]) {
            mPreviousPage = originPage;
            mNewPage = newPage;//记录动画前后的page值

            // A right swipe (rotateFromLeft) rotates by -360, a left swipe by +360.
            int angle = rotateFromLeft ? -360 : 360;
            mLastAnimationChangedTime = System.currentTimeMillis();
            // Rotates every screen of the old page, but only the last one carries ROTATE_ANI_END,
            // e.g. mode 1, page 1 rotates 4..7 and only screen 7 triggers the follow-up.
            for (int i = originPage * SPLIT_SCREEN_COUNT_OF_PAGE[windowSplitMode]; i < (originPage + 1) * SPLIT_SCREEN_COUNT_OF_PAGE[windowSplitMode]; i++) {
                mRender.rotate(0, angle, 0, 80, 3000, false, false, i, true, i == (originPage + 1) * SPLIT_SCREEN_COUNT_OF_PAGE[windowSplitMode] - 1 ? ROTATE_ANI_END : -1);
            }

        } else {
            // In mode 0 the page number is the screen index; otherwise the first screen of the new
            // page is selected.
            int selectedIndex = windowSplitMode == 0 ? newPage : getFirstScreenIndexOfPage(windowSplitMode, newPage);

            int previousIndex = mRender.getSelectScreenIndex();
            mRender.setPage(newPage);
            if (selectedIndex != previousIndex) {
                mRender.selectScreen(selectedIndex);
                if (mListener != null) {
                    mListener.onSelectScreenChanged(true, previousIndex, selectedIndex);
                }
            }

            handleAfterPageChanged(originPage, newPage, pageCount, windowSplitMode, selectedIndex);
        }
    }

    /**
     * Builds runs of consecutive indices from each page's first screen. Example: mode 1, 10
     * screens, page 1 to page 2 shows 8, 9 and hides 4..7; fromType is 0 in mode 0 and 3
     * otherwise.
     */
    private void handleAfterPageChanged(int oldPage, int newPage, int pageCount, int windowSplitMode, int selectedIndex) {
        int[] needShowScreens = new int[getVisibleScreenCount(windowSplitMode, newPage, mScreenCount)];
        int[] needHideScreens = new int[getVisibleScreenCount(windowSplitMode, oldPage, mScreenCount)];
        int firstIndex = getFirstScreenIndexOfPage(windowSplitMode, newPage);
        int lastFirstIndex = getFirstScreenIndexOfPage(windowSplitMode, oldPage);
        int maxCount = Math.max(needShowScreens.length, needHideScreens.length);
        for (int i = 0; i < maxCount; i++) {
            if (i < needShowScreens.length) {
                needShowScreens[i] = i + firstIndex;
            }
            if (i < needHideScreens.length) {
                needHideScreens[i] = i + lastFirstIndex;
            }
        }
        int fromType = windowSplitMode == 0 ? 0 : 3;
        if (mListener != null) {
            mListener.onScreenVisibilityChanged(fromType, null, needShowScreens, needHideScreens);
            mListener.onPageChanged(pageCount, newPage, windowSplitMode, selectedIndex);
        }
    }

    //切换画面分割模式并通知各画面可见性的变化
    private boolean changeSplit(int oldMode, int page, int oldSelectedIndex, int screenCount, int newMode, boolean forceReset) {
        // Returns false without acting when the mode is unchanged and not forced. Otherwise it
        // sets the mode and a page that contains the selected screen, then reports kept, new and
        // hidden screens plus page info, with fromType 1 leaving single view, 2 entering it and 3
        // between splits.
        if (oldMode == newMode && !forceReset) {
            return false;
        }
        int selectedIndex = oldSelectedIndex;
        int newPage;
        // Example: selected index 6 into mode 2 (6 per page) gives page 1, while into mode 0 it
        // gives page 6.
        if (newMode == 0)
        {
            newPage = selectedIndex;
        }
        else
        {
            newPage = selectedIndex / SPLIT_SCREEN_COUNT_OF_PAGE[newMode];
        }

        mRender.setWindowSplitMode(newMode);
        mRender.setPage(newPage);
        int pageCount = mRender.getPageCount();
        int fromType = oldMode == 0 ? 1 : newMode == 0 ? 2 : 3;

        List<Integer> keepList = new ArrayList<>();
        List<Integer> newList = new ArrayList<>();
        List<Integer> hideList = new ArrayList<>();
        // Visibility is compared slot by slot over 36 screens, so each index ends up in at most
        // one of the three lists.
        boolean[] oldIndexMap = getVisibleScreens(oldMode, page, screenCount);
        boolean[] newIndexMap = getVisibleScreens(newMode, mRender.getPage(), screenCount);
        for (int i = 0; i < oldIndexMap.length; i++) {
            if (oldIndexMap[i]) {
                if (newIndexMap[i]) {
                    keepList.add(i);
                } else {
                    hideList.add(i);
                }
            } else {
                if (newIndexMap[i]) {
                    newList.add(i);
                }
            }
        }
        int[] keepScreens = list2Array(keepList);
        int[] newScreens = list2Array(newList);
        int[] hideScreens = list2Array(hideList);
        if (mListener != null) {
            mListener.onScreenVisibilityChanged(fromType, keepScreens, newScreens, hideScreens);
            mListener.onPageChanged(pageCount, newPage, newMode, selectedIndex);
        }
        return true;
    }

    /**
     * Full pages show all their cells and any later page shows the remainder. Example: 10 screens
     * in mode 1 give maxPage 2 and remainder 2, so pages 0 and 1 show 4 and page 2 shows 2; with
     * exactly 8 screens page 2 shows 0.
     */
    private static int getVisibleScreenCount(int splitMode, int page, int screenCount) {
        int maxPage = screenCount / SPLIT_SCREEN_COUNT_OF_PAGE[splitMode];
        int lastScreenCount = screenCount % SPLIT_SCREEN_COUNT_OF_PAGE[splitMode];
        return page > maxPage -1 ? lastScreenCount : SPLIT_SCREEN_COUNT_OF_PAGE[splitMode];
    }

    /**
     * A range that runs past the 36 slots makes Arrays.fill throw ArrayIndexOutOfBoundsException.
     */
    private static boolean[] getVisibleScreens(int splitMode, int page, int screenCount) {
        boolean[] visible = new boolean[36];
        int firstIndex = getFirstScreenIndexOfPage(splitMode, page);
        Arrays.fill(visible, firstIndex, firstIndex + getVisibleScreenCount(splitMode, page, screenCount), true);
        return visible;
    }

    /**
     * Pages hold a fixed cell count, e.g. mode 4 (9 per page), page 2 starts at 18.
     */
    private static int getFirstScreenIndexOfPage(int splitMode, int page) {
        return SPLIT_SCREEN_COUNT_OF_PAGE[splitMode] * page;
    }

    /**
     * An empty list becomes null, not an empty array, so listeners can receive null keep, new or
     * hide arrays.
     */
    private static int[] list2Array(List<Integer> list) {
        int[] array;
        if (!list.isEmpty()) {
            array = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                array[i] = list.get(i);
            }
        } else {
            array = null;
        }
        return array;
    }

    /**
     * Starts the cruise motion for the current display mode. Mode 1 moves into a start pose with
     * ids 180 or 360, whose ends chain continueCruise. Modes 2, 4 and 5 start their own
     * animations, modes 3 and 11 turn cruise off and return false, and any other mode returns true
     * without animating.
     */
    private boolean startCruise() {
        switch (mRender.getDisplayMode()) {
            case 1:
                float[] pov = mRender.getObjectPosition(0, false, 0);
                float[] rotate = mRender.getObjectPosition(2, false, 0);
                // Wall mode sets the third position component to 1.75 and keeps a non-zero second
                // rotation value as the cruise start. It then zeroes the other rotation
                // components, or steps at once when they are already zero.
                if (mWallMode) {
                    if (pov[2] != 1.75f) {
                        pov[2] = 1.75f;
                        mRender.startAnimation(pov, 100, 80000, false, 0, false, 0, false, 180);
                    }
                    if (rotate[1] != 0) {
                        mCurrentCruiseY = rotate[1];
                    }
                    if (rotate[0] != 0 || rotate[2] != 0) {
                        rotate[0] = 0;
                        rotate[2] = 0;
                        mRender.startAnimation(rotate, 100, 80000, false, 2, false, 0, false, 180);
                    } else {
                        continueCruise(180);
                    }
                } else {
                    // Non-wall mode sets the third position component to 3 and rotation to (45, 0,
                    // current + 90), animated under id 360.
                    if (pov[2] != 3.f) {
                        pov[2] = 3.f;
                        mRender.startAnimation(pov, 100, 80000, false, 0, false, 0, false, 360);
                    }
                    if (rotate[0] != 45.f || rotate[1] != 0) {
                        rotate[0] = 45.f;
                        rotate[1] = 0;
                        rotate[2] += 90;
                        mRender.startAnimation(rotate, 100, 80000, false, 2, false, 0, false, 360);
                    } else {
                        mRender.startAnimation(rotate, 100, 80000, false, 2, false, 0, false, 360);
                    }
                }
                return true;
            case 2:
                mRender.startAnimation(new float[]{0.003f, 0, 0}, 10, 1000, true, 0, true, 0, false, 2);
                return true;
            case 4:
                for (int i = 0; i < 2; i++) {
                    mRender.startAnimation(new float[]{-0.003f, 0, 0}, 10, 10, true, 0, true, i, false, 4);
                }
                return true;
            case 5:
                for (int i = 0; i < 4; i++) {
                    mRender.startAnimation(new float[]{0, 0, 0.05f}, 1, 10, true, 2, false, i, false, 5);
                }
                return true;
            case 3:
            case 11:
                //这两种显示模式不支持巡航
                break;
            default:
                return true;
        }
        // Reached only for modes 3 and 11; the listener is told on the view's thread.
        mCruiseEnabled = false;
        if (mListener != null) {
            mView.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onCruiseStop();
                }
            });
        }
        return false;
    }

    /**
     * One cruise step, called again from onAnimationEnd for as long as cruise stays enabled. Id
     * 360 in wall mode and id 180 move the second rotation value by 1 and reverse at a limit;
     * non-wall 360 adds a full turn to the third component.
     */
    private void continueCruise(int animId) {
        if (animId == 360) {
            // Bounces between ±45, e.g. a value of 45 flips the direction and the next target is
            // 44.
            if (mWallMode) {
                if (mCurrentCruiseY >= 45f) {
                    mCruiseRight = false;
                } else if (mCurrentCruiseY <= -45f) {
                    mCruiseRight = true;
                }
                mCurrentCruiseY = mCruiseRight ? mCurrentCruiseY + 1 : mCurrentCruiseY - 1;
                mRender.startAnimation(new float[]{0,  mCurrentCruiseY, 0}, 15, 500, false, 2, false, 0, true, animId);
            } else {
                mCurrentPosition = mRender.getObjectPosition(2, false, 0);
                mCurrentPosition[0] = 45.f;
                mCurrentPosition[1] = 0;
                mCurrentPosition[2] += 360;
                mRender.startAnimation(mCurrentPosition, 10000, 0, false, 2, false, 0, false, animId);
            }
        } else if (animId == 180) {
            // Bounces between ±36: from 0.001 going down, the values pass -35.999 and -36.999, and
            // then the direction turns back up.
            if (mCurrentCruiseY <= -36.f) {
                mCruiseRight = true;
            }
            if (mCurrentCruiseY >= 36.f) {
                mCruiseRight = false;
            }
            mCurrentCruiseY = mCruiseRight ? mCurrentCruiseY + 1 : mCurrentCruiseY - 1;
            mRender.startAnimation(new float[]{0,  mCurrentCruiseY, 0}, 15, 500, false, 2, false, 0, true, animId);
        }
    }

    /**
     * Always false, even after release; isReleased reports release state.
     */
    @Override
    public boolean isDestroy() {
        return false;
    }
}
