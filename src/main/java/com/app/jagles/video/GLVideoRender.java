package com.app.jagles.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import com.app.jagles.listener.AnimationCallback;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.listener.RenderListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The renderer of a video view. It keeps what the view shows: the screens (one per channel) laid
 * out in pages by a split mode on a 12 x 12 grid, the selected screen, the display mode, each
 * screen's position, scale and rotation (x, y, z; the whole view spans -1..1, so a full screen
 * has scale 2, 2, 1), the user's zoom and pan, loading marks, pictures, the last video frame of
 * each screen, animations, snapshots and local recording.
 * <p>
 * It draws nothing itself: the frames are kept, not painted. Animations run on the main thread at
 * {@link #FRAMES_PER_SECOND} frames a second and take their end values when they end.
 */
public class GLVideoRender implements GLSurfaceView.Renderer {

    private static final String TAG = "GLVideoRender";

    private static final int MAX_SCREENS = 36;
    private static final int FRAMES_PER_SECOND = 60;
    private static final float MAX_ZOOM = 4f;
    private static final float ZOOM_STEP = 0.1f;
    /**
     * Degrees a panorama view turns per pixel of drag.
     */
    private static final float DEGREES_PER_PIXEL = 0.2f;

    /**
     * Cells {x, y, width, height} on the 12 x 12 grid of each split mode (1, 4, 6, 8, 9, 13 and 16
     * screens a page).
     */
    private static final int[][][] SPLIT_CELLS = {
            {{0, 0, 12, 12}},
            {{0, 0, 6, 6}, {6, 0, 6, 6}, {0, 6, 6, 6}, {6, 6, 6, 6}},
            {{0, 0, 8, 8}, {8, 0, 4, 4}, {8, 4, 4, 4}, {0, 8, 4, 4}, {4, 8, 4, 4}, {8, 8, 4, 4}},
            {{0, 0, 9, 9}, {9, 0, 3, 3}, {9, 3, 3, 3}, {9, 6, 3, 3}, {0, 9, 3, 3}, {3, 9, 3, 3},
                    {6, 9, 3, 3}, {9, 9, 3, 3}},
            {{0, 0, 4, 4}, {4, 0, 4, 4}, {8, 0, 4, 4}, {0, 4, 4, 4}, {4, 4, 4, 4}, {8, 4, 4, 4},
                    {0, 8, 4, 4}, {4, 8, 4, 4}, {8, 8, 4, 4}},
            {{0, 0, 3, 3}, {3, 0, 3, 3}, {6, 0, 3, 3}, {9, 0, 3, 3}, {0, 3, 3, 3}, {3, 3, 6, 6},
                    {9, 3, 3, 3}, {0, 6, 3, 3}, {9, 6, 3, 3}, {0, 9, 3, 3}, {3, 9, 3, 3},
                    {6, 9, 3, 3}, {9, 9, 3, 3}},
            {{0, 0, 3, 3}, {3, 0, 3, 3}, {6, 0, 3, 3}, {9, 0, 3, 3}, {0, 3, 3, 3}, {3, 3, 3, 3},
                    {6, 3, 3, 3}, {9, 3, 3, 3}, {0, 6, 3, 3}, {3, 6, 3, 3}, {6, 6, 3, 3},
                    {9, 6, 3, 3}, {0, 9, 3, 3}, {3, 9, 3, 3}, {6, 9, 3, 3}, {9, 9, 3, 3}},
    };

    private final boolean mOSDEnabled;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Marks the animation tasks on the handler, so they can be removed together.
     */
    private final Object mAnimationToken = new Object();

    private AnimationCallback mAnimationCallback;
    private SurfaceCallback mSurfaceCallback;
    private CaptureCallback mCaptureCallback;
    private RecordCallback mRecordCallback;
    private RenderListener mRenderListener;

    private boolean mSurfaceReported;
    private int mWindowWidth;
    private int mWindowHeight;

    private int mScreenCount = 1;
    private int mSplitMode = 0;
    private int mPage = 0;
    private int mSelectedScreen = 0;
    private int mDisplayMode = 0;
    private int mBorderColor;

    private final float[][] mPositions = new float[MAX_SCREENS][3];
    private final float[][] mScales = new float[MAX_SCREENS][3];
    private final float[][] mRotations = new float[MAX_SCREENS][3];
    private final float[] mZoom = new float[MAX_SCREENS];
    private final float[][] mPan = new float[MAX_SCREENS][2];
    private int mLastTouchX = -1;
    private int mLastTouchY = -1;

    private final boolean[] mLoading = new boolean[MAX_SCREENS];
    private final Bitmap[] mImages = new Bitmap[MAX_SCREENS];
    private final Frame[] mFrames = new Frame[MAX_SCREENS];

    private int mKeepAspectWidth;
    private int mKeepAspectHeight;
    private int mKeepAspectScreens;
    private boolean mKeepAspectDuplex;
    private int mKeepAspectScreen = -1;

    private boolean mFishEyeParamsSet;
    private float[] mFishEyeParams;
    private byte[] mFishEyeImage;
    private boolean mFishEyeMirror;

    private int mHardwareWidth;
    private int mHardwareHeight;
    private int mHardwareUserData;

    /**
     * OSD textures by register id: {width, image size}; the picture of the OSD file.
     */
    private final SparseArray<int[]> mOSDTextures = new SparseArray<>();
    private Bitmap mOSDImage;

    private OutputStream mRecordStream;
    private String mRecordPath;
    private int mRecordScreen;
    private long mRecordStartTime;
    private int mRecordSeconds;

    public GLVideoRender(Context context, boolean needInitOSDTexture) {
        mOSDEnabled = needInitOSDTexture;
        Arrays.fill(mZoom, 1f);
        layoutScreens();
    }

    // ---- GLSurfaceView.Renderer

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        mSurfaceReported = false;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        setWindowSize(width, height);
        SurfaceCallback callback = mSurfaceCallback;
        if (!mSurfaceReported && callback != null) {
            mSurfaceReported = true;
            callback.onSurfaceCreated(width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    // ---- listeners

    public void setAnimationCallback(AnimationCallback callback) {
        mAnimationCallback = callback;
    }

    public void setSurfaceCallback(SurfaceCallback callback) {
        mSurfaceCallback = callback;
    }

    public void setCaptureCallback(CaptureCallback callback) {
        mCaptureCallback = callback;
    }

    public void setRecordCallback(RecordCallback callback) {
        mRecordCallback = callback;
    }

    public void setRenderListener(RenderListener listener) {
        mRenderListener = listener;
    }

    // ---- layout

    public synchronized void setWindowSize(int width, int height) {
        mWindowWidth = width;
        mWindowHeight = height;
    }

    public synchronized void setScreenCount(int screenCount) {
        mScreenCount = Math.max(1, Math.min(MAX_SCREENS, screenCount));
        if (mSelectedScreen >= mScreenCount) {
            mSelectedScreen = 0;
        }
        mPage = Math.min(mPage, getPageCount() - 1);
    }

    public synchronized int getScreenCount() {
        return mScreenCount;
    }

    /**
     * @param splitMode index of the layout: 1, 4, 6, 8, 9, 13 or 16 screens a page
     */
    public synchronized void setWindowSplitMode(int splitMode) {
        if (splitMode < 0 || splitMode >= SPLIT_CELLS.length) {
            return;
        }
        mSplitMode = splitMode;
        mPage = Math.min(mPage, getPageCount() - 1);
        layoutScreens();
    }

    public synchronized int getWindowSplitMode() {
        return mSplitMode;
    }

    /**
     * @return pages needed for all screens in the current split mode, at least 1
     */
    public synchronized int getPageCount() {
        int perPage = SPLIT_CELLS[mSplitMode].length;
        return Math.max(1, (mScreenCount + perPage - 1) / perPage);
    }

    public synchronized void setPage(int page) {
        mPage = Math.max(0, Math.min(page, getPageCount() - 1));
    }

    public synchronized int getPage() {
        return mPage;
    }

    public synchronized void selectScreen(int screenIndex) {
        if (screenIndex >= 0 && screenIndex < mScreenCount) {
            mSelectedScreen = screenIndex;
        }
    }

    public synchronized int getSelectScreenIndex() {
        return mSelectedScreen;
    }

    /**
     * @param displayMode 0 normal; other values are panorama views of a fisheye picture
     */
    public synchronized void setDisplayMode(int displayMode) {
        if (mDisplayMode != displayMode) {
            mDisplayMode = displayMode;
            resetPosition(false, 0);
        }
    }

    public synchronized int getDisplayMode() {
        return mDisplayMode;
    }

    public synchronized void setBorderColor(int color) {
        mBorderColor = color;
    }

    public synchronized void setKeepAspect(int width, int height, int screenCount) {
        mKeepAspectWidth = width;
        mKeepAspectHeight = height;
        mKeepAspectScreens = screenCount;
    }

    public synchronized void enabledKeepAspect(boolean duplex, int selectScreen) {
        mKeepAspectDuplex = duplex;
        mKeepAspectScreen = selectScreen;
    }

    /**
     * Puts every screen back in its cell of the current split mode, unturned and unzoomed.
     *
     * @param animation ignored: the screens are put back at once
     * @param index     ignored: every screen is put back
     */
    public synchronized void resetPosition(boolean animation, int index) {
        layoutScreens();
        Arrays.fill(mZoom, 1f);
        for (float[] pan : mPan) {
            Arrays.fill(pan, 0f);
        }
    }

    /**
     * @param type 0 position, 1 scale, 2 rotation
     * @return a copy of x, y, z of the screen, zeros for an unknown screen or type
     */
    public synchronized float[] getObjectPosition(int type, boolean animating, int screenIndex) {
        float[][] values = transformOf(type);
        if (values == null || screenIndex < 0 || screenIndex >= MAX_SCREENS) {
            return new float[3];
        }
        return values[screenIndex].clone();
    }

    /**
     * @return the user's zoom of the screen, {zoom, zoom, 1}; 1 is not zoomed
     */
    public synchronized float[] getObjectScale(boolean animating, int screenIndex) {
        float zoom = screenIndex >= 0 && screenIndex < MAX_SCREENS ? mZoom[screenIndex] : 1f;
        return new float[]{zoom, zoom, 1f};
    }

    /**
     * Sets a screen's user transform at once: type 0 pans (x, y), 1 zooms (x), 2 turns.
     */
    public synchronized void transformObject(float[] values, int type, boolean absolute,
                                             int screenIndex) {
        if (values == null || values.length < 3 || screenIndex < 0 || screenIndex >= MAX_SCREENS) {
            return;
        }
        switch (type) {
            case 0:
                mPan[screenIndex][0] = absolute ? values[0] : mPan[screenIndex][0] + values[0];
                mPan[screenIndex][1] = absolute ? values[1] : mPan[screenIndex][1] + values[1];
                break;
            case 1:
                setZoom(screenIndex, absolute ? values[0] : mZoom[screenIndex] * values[0]);
                break;
            case 2:
                for (int i = 0; i < 3; i++) {
                    mRotations[screenIndex][i] = absolute ? values[i]
                            : mRotations[screenIndex][i] + values[i];
                }
                break;
            default:
                break;
        }
    }

    // ---- animations

    public void position(float x, float y, float z, int aniFrameNum, int aniTotalTimes,
                         boolean dxf, boolean targetMode, int screenIndex, boolean isRound,
                         int animId) {
        startAnimation(new float[]{x, y, z}, aniFrameNum, aniTotalTimes, dxf, 0, targetMode,
                screenIndex, isRound, animId);
    }

    public void scale(float[] values, int aniFrameNum, int aniTotalTimes, boolean dxf,
                      boolean targetMode, int screenIndex, boolean isRound, int animId) {
        startAnimation(values, aniFrameNum, aniTotalTimes, dxf, 1, targetMode, screenIndex,
                isRound, animId);
    }

    public void rotate(float x, float y, float z, int aniFrameNum, int aniTotalTimes,
                       boolean dxf, boolean targetMode, int screenIndex, boolean isRound,
                       int animId) {
        startAnimation(new float[]{x, y, z}, aniFrameNum, aniTotalTimes, dxf, 2, targetMode,
                screenIndex, isRound, animId);
    }

    /**
     * Moves a screen's position, scale or rotation to the values (with dxf, by the values) over
     * aniFrameNum frames; then the animation callback hears animId, unless it is negative.
     *
     * @param aniTotalTimes ignored: the frame count gives the length
     * @param targetMode    ignored
     * @param isRound       ignored: every animation runs once
     */
    public void startAnimation(final float[] values, int aniFrameNum, int aniTotalTimes,
                               final boolean dxf, final int motionType, boolean targetMode,
                               final int screenIndex, boolean isRound, final int animId) {
        if (values == null || values.length < 3 || transformOf(motionType) == null
                || screenIndex < 0 || screenIndex >= MAX_SCREENS) {
            return;
        }
        final float[] target = values.clone();
        long duration = Math.max(1, aniFrameNum) * 1000L / FRAMES_PER_SECOND;
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                synchronized (GLVideoRender.this) {
                    float[] current = transformOf(motionType)[screenIndex];
                    for (int i = 0; i < 3; i++) {
                        current[i] = dxf ? current[i] + target[i] : target[i];
                    }
                }
                AnimationCallback callback = mAnimationCallback;
                if (callback != null && animId >= 0) {
                    callback.onAnimationEnd(animId);
                }
            }
        }, mAnimationToken, SystemClock.uptimeMillis() + duration);
    }

    /**
     * Drops the running animations; the screens keep the values they have.
     */
    public void stopAnimation() {
        mHandler.removeCallbacksAndMessages(mAnimationToken);
    }

    // ---- touch

    public synchronized void doTapOrMouseDown(int x, int y) {
        mLastTouchX = x;
        mLastTouchY = y;
    }

    /**
     * Drags the screen: a zoomed normal view pans within its zoom, a panorama view turns.
     */
    public synchronized void doTapOrMouseMove(int x, int y, boolean wallMode, int screenIndex) {
        if (mLastTouchX < 0 || screenIndex < 0 || screenIndex >= MAX_SCREENS) {
            mLastTouchX = x;
            mLastTouchY = y;
            return;
        }
        int dx = x - mLastTouchX;
        int dy = y - mLastTouchY;
        mLastTouchX = x;
        mLastTouchY = y;
        if (mDisplayMode == 0) {
            float zoom = mZoom[screenIndex];
            if (zoom <= 1f || mWindowWidth <= 0 || mWindowHeight <= 0) {
                return;
            }
            float limit = zoom - 1f;
            mPan[screenIndex][0] = clamp(mPan[screenIndex][0] + 2f * dx / mWindowWidth, -limit, limit);
            mPan[screenIndex][1] = clamp(mPan[screenIndex][1] - 2f * dy / mWindowHeight, -limit, limit);
        } else {
            float[] rotation = mRotations[screenIndex];
            rotation[1] += dx * DEGREES_PER_PIXEL;
            // a wall-mounted view looks ahead, so it tilts less than a ceiling view
            float tiltLimit = wallMode ? 45f : 90f;
            rotation[0] = clamp(rotation[0] + dy * DEGREES_PER_PIXEL, -tiltLimit, tiltLimit);
        }
    }

    public synchronized void doTapOrMouseUp(int x, int y, boolean wallMode) {
        mLastTouchX = -1;
        mLastTouchY = -1;
    }

    /**
     * Zooms a screen by steps of {@link #ZOOM_STEP}: positive in, negative out, between 1 and
     * {@link #MAX_ZOOM}.
     */
    public synchronized void doTapOrMouseWheel(int steps, int x, int y, int screenIndex,
                                               boolean wallMode) {
        if (screenIndex < 0 || screenIndex >= MAX_SCREENS) {
            return;
        }
        setZoom(screenIndex, mZoom[screenIndex] + steps * ZOOM_STEP);
    }

    /**
     * A double tap on a panorama view zooms the tapped view to 2 and back to 1.
     */
    public synchronized void doDoubleTap(int wallMode, int scene, int pointIndex, int reserved) {
        if (pointIndex < 0 || pointIndex >= MAX_SCREENS) {
            return;
        }
        setZoom(pointIndex, mZoom[pointIndex] > 1f ? 1f : 2f);
    }

    // ---- loading marks and pictures

    public synchronized void ShowVideoLoading(int screenIndex) {
        if (screenIndex >= 0 && screenIndex < MAX_SCREENS) {
            mLoading[screenIndex] = true;
        }
    }

    public synchronized void dismissLoading(int screenIndex) {
        if (screenIndex >= 0 && screenIndex < MAX_SCREENS) {
            mLoading[screenIndex] = false;
        }
    }

    /**
     * Shows a picture on a screen until it is removed.
     */
    public synchronized void loadImageTexture(Bitmap bitmap, int channelId, int showIndex) {
        if (showIndex >= 0 && showIndex < MAX_SCREENS) {
            mImages[showIndex] = bitmap;
        }
    }

    public synchronized boolean isImageLoaded() {
        for (Bitmap image : mImages) {
            if (image != null) {
                return true;
            }
        }
        return false;
    }

    public synchronized void removeImageTexture() {
        Arrays.fill(mImages, null);
    }

    /**
     * Drops the video frames of every screen.
     */
    public synchronized void cleanTexture() {
        Arrays.fill(mFrames, null);
    }

    // ---- fisheye, hardware decoding, OSD

    public synchronized void SetFishEyeParameters(int writeRegisterFlag, int frameLeft,
                                                  float centerX, float centerY, float angle,
                                                  float initTilt, float initPan,
                                                  float initRotation, int panoramaIndex,
                                                  byte[] imgdata, int imgSize, boolean mirror) {
        mFishEyeParams = new float[]{writeRegisterFlag, frameLeft, centerX, centerY, angle,
                initTilt, initPan, initRotation, panoramaIndex};
        mFishEyeImage = imgdata == null ? null
                : Arrays.copyOf(imgdata, Math.max(0, Math.min(imgSize, imgdata.length)));
        mFishEyeMirror = mirror;
        mFishEyeParamsSet = true;
    }

    /**
     * @param clean true marks the fisheye parameters as not set, so the next ones are taken
     */
    public synchronized void CleanFishEyeParameterFlag(boolean clean) {
        if (clean) {
            mFishEyeParamsSet = false;
        }
    }

    /**
     * Hardware decoding draws into a texture of this size.
     */
    public synchronized void setHardwareTexture(int width, int height, int userData) {
        mHardwareWidth = width;
        mHardwareHeight = height;
        mHardwareUserData = userData;
    }

    /**
     * Registers an OSD (on-screen text) texture of the library; ignored when the view has no OSD.
     */
    public synchronized void doOSDTexture(int osdRegisterId, int width, long imageData,
                                          int imageSize) {
        if (mOSDEnabled) {
            mOSDTextures.put(osdRegisterId, new int[]{width, imageSize});
        }
    }

    /**
     * Takes the OSD picture from a file; ignored when the view has no OSD.
     */
    public void doOSDTexture2(String filePath) {
        if (!mOSDEnabled) {
            return;
        }
        Bitmap image = BitmapFactory.decodeFile(filePath);
        synchronized (this) {
            mOSDImage = image;
        }
    }

    // ---- video and audio

    /**
     * Takes a video frame for a screen: kept as the screen's picture, written to the recording
     * when the screen is recorded, and reported to the render listener.
     *
     * @param width      frame width
     * @param height     frame height
     * @param data       the frame; with yuv, I420 (Y, then U and V at quarter size)
     * @param timestamp  the frame's time
     * @param dataLength bytes of the frame in data
     * @param yuv        true for I420, false for RGBA
     * @param screen     the screen the frame is for
     */
    public void doTexture(int width, int height, byte[] data, long timestamp, int dataLength,
                          int reserved1, boolean yuv, int reserved2, int screen, long userData) {
        if (data == null || screen < 0 || screen >= MAX_SCREENS || width <= 0 || height <= 0) {
            return;
        }
        int length = Math.max(0, Math.min(dataLength, data.length));
        Frame frame = new Frame(width, height, Arrays.copyOf(data, length), yuv);
        RecordCallback recordCallback = null;
        int seconds = 0;
        synchronized (this) {
            mFrames[screen] = frame;
            if (mRecordStream != null && mRecordPath != null && screen == mRecordScreen) {
                try {
                    mRecordStream.write(frame.data);
                } catch (IOException e) {
                    Log.i(TAG, "doTexture: recording write failed", e);
                    try {
                        mRecordStream.close();
                    } catch (IOException ignored) {
                        // the recording has failed already
                    }
                    // The recording stays open until stopRecord, which then reports no file.
                    mRecordPath = null;
                }
                seconds = (int) ((SystemClock.uptimeMillis() - mRecordStartTime) / 1000);
                if (mRecordPath != null && seconds > mRecordSeconds) {
                    mRecordSeconds = seconds;
                    recordCallback = mRecordCallback;
                }
            }
        }
        if (recordCallback != null) {
            recordCallback.onRecording(seconds, screen);
        }
        RenderListener listener = mRenderListener;
        if (listener != null) {
            listener.onFrameRendered(screen, width, height);
        }
    }

    /**
     * The renderer has no sound output: audio is played by the library, so the frame is dropped.
     */
    public void writeAudioFrame(byte[] data) {
    }

    // ---- snapshot and recording

    /**
     * Writes the selected screen's picture (its last video frame, else its picture) as a JPEG
     * file; the capture callback hears the result.
     *
     * @param quality  JPEG quality 0..100
     * @param rotation degrees to turn the picture
     */
    public void capture(String savePath, int quality, int rotation) {
        Bitmap bitmap;
        int screen;
        synchronized (this) {
            screen = mSelectedScreen;
            Frame frame = mFrames[screen];
            bitmap = frame != null ? frame.toBitmap() : mImages[screen];
        }
        boolean success = bitmap != null && writeJpeg(bitmap, savePath, quality, rotation);
        CaptureCallback callback = mCaptureCallback;
        if (callback != null) {
            callback.onCapture(success, success ? 0 : -1, screen);
        }
    }

    /**
     * Records the selected screen's video frames, as they arrive, into the file.
     *
     * @param rotation ignored: frames are kept as they come
     */
    public void startRecord(String savePath, int rotation) {
        RecordCallback callback;
        synchronized (this) {
            if (mRecordStream != null) {
                return;
            }
            try {
                File file = new File(savePath);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    Log.i(TAG, "startRecord: cannot create " + dir);
                }
                mRecordStream = new FileOutputStream(file);
            } catch (IOException e) {
                Log.i(TAG, "startRecord: cannot open " + savePath, e);
                return;
            }
            mRecordPath = savePath;
            mRecordScreen = mSelectedScreen;
            mRecordStartTime = SystemClock.uptimeMillis();
            mRecordSeconds = 0;
            callback = mRecordCallback;
        }
        if (callback != null) {
            callback.onRecordStart();
        }
    }

    /**
     * @param soon passed on to the record callback
     */
    public void stopRecord(boolean soon) {
        String path;
        RecordCallback callback;
        synchronized (this) {
            if (mRecordStream == null) {
                return;
            }
            try {
                mRecordStream.close();
            } catch (IOException e) {
                Log.i(TAG, "stopRecord: close failed", e);
            }
            mRecordStream = null;
            path = mRecordPath;
            mRecordPath = null;
            callback = mRecordCallback;
        }
        if (callback != null) {
            callback.onRecordStop(path, soon);
        }
    }

    public synchronized boolean isRecording() {
        return mRecordStream != null;
    }

    // ---- release

    /**
     * Ends the animations and the recording and drops the listeners.
     */
    public void destroy() {
        stopAnimation();
        stopRecord(true);
        mAnimationCallback = null;
        mSurfaceCallback = null;
        mCaptureCallback = null;
        mRecordCallback = null;
        mRenderListener = null;
    }

    /**
     * Drops the frames, pictures and textures at once.
     */
    public synchronized void DirectDestroy() {
        Arrays.fill(mFrames, null);
        Arrays.fill(mImages, null);
        mOSDTextures.clear();
        mOSDImage = null;
        mFishEyeImage = null;
    }

    // ---- helpers

    private float[][] transformOf(int type) {
        switch (type) {
            case 0:
                return mPositions;
            case 1:
                return mScales;
            case 2:
                return mRotations;
            default:
                return null;
        }
    }

    /**
     * Puts every screen in its cell: a screen takes the cell of its place on its page.
     */
    private void layoutScreens() {
        int[][] cells = SPLIT_CELLS[mSplitMode];
        for (int screen = 0; screen < MAX_SCREENS; screen++) {
            int[] cell = cells[screen % cells.length];
            mPositions[screen][0] = -1f + (cell[0] + cell[2] / 2f) / 6f;
            mPositions[screen][1] = 1f - (cell[1] + cell[3] / 2f) / 6f;
            mPositions[screen][2] = 0f;
            mScales[screen][0] = cell[2] / 6f;
            mScales[screen][1] = cell[3] / 6f;
            mScales[screen][2] = 1f;
            Arrays.fill(mRotations[screen], 0f);
        }
    }

    private void setZoom(int screenIndex, float zoom) {
        mZoom[screenIndex] = clamp(zoom, 1f, MAX_ZOOM);
        if (mZoom[screenIndex] == 1f) {
            Arrays.fill(mPan[screenIndex], 0f);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private static boolean writeJpeg(Bitmap bitmap, String path, int quality, int rotation) {
        Bitmap picture = bitmap;
        if (rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            picture = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return picture.compress(Bitmap.CompressFormat.JPEG,
                    Math.max(0, Math.min(100, quality)), out);
        } catch (IOException e) {
            Log.i(TAG, "capture: cannot write " + path, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the picture is written or reported as failed already
                }
            }
        }
    }

    /**
     * A video frame as it came in.
     */
    private static final class Frame {
        final int width;
        final int height;
        final byte[] data;
        final boolean yuv;

        Frame(int width, int height, byte[] data, boolean yuv) {
            this.width = width;
            this.height = height;
            this.data = data;
            this.yuv = yuv;
        }

        /**
         * @return the frame as a picture, or null when the data is short for its size
         */
        Bitmap toBitmap() {
            int pixels = width * height;
            int[] argb = new int[pixels];
            if (yuv) {
                int chromaWidth = (width + 1) / 2;
                int chromaSize = chromaWidth * ((height + 1) / 2);
                if (data.length < pixels + 2 * chromaSize) {
                    return null;
                }
                for (int row = 0; row < height; row++) {
                    for (int col = 0; col < width; col++) {
                        int chroma = (row / 2) * chromaWidth + col / 2;
                        int y = (data[row * width + col] & 0xff) - 16;
                        int u = (data[pixels + chroma] & 0xff) - 128;
                        int v = (data[pixels + chromaSize + chroma] & 0xff) - 128;
                        float luma = 1.164f * Math.max(0, y);
                        int r = clampByte(luma + 1.596f * v);
                        int g = clampByte(luma - 0.813f * v - 0.391f * u);
                        int b = clampByte(luma + 2.018f * u);
                        argb[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
                    }
                }
            } else {
                if (data.length < pixels * 4) {
                    return null;
                }
                for (int i = 0; i < pixels; i++) {
                    int r = data[i * 4] & 0xff;
                    int g = data[i * 4 + 1] & 0xff;
                    int b = data[i * 4 + 2] & 0xff;
                    int a = data[i * 4 + 3] & 0xff;
                    argb[i] = (a << 24) | (r << 16) | (g << 8) | b;
                }
            }
            return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        }

        private static int clampByte(float value) {
            return (int) Math.max(0, Math.min(255, value));
        }
    }
}
