package com.dalvafen.bussiness.player;

import com.bravora.commonutils.pojo.Size;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;

/**
 * The drawing side of a player: a video view split into screens (one per channel), shown in
 * pages, with loading marks, zoom, panorama display modes, cruise animation, snapshots and local
 * recording of what is drawn.
 */
public interface RenderPipe {

    void setSurfaceCallback(SurfaceCallback callback);

    void setOnRenderChangedListener(OnRenderChangedListener listener);

    void setCaptureCallback(CaptureCallback callback);

    void setRecordCallback(RecordCallback callback);

    /**
     * Saves the selected screen's picture to a file.
     *
     * @param picQuality JPEG quality 0..100
     * @param rotation   degrees to turn the picture
     */
    void capture(String savePath, int picQuality, int rotation);

    void startRecording(String savePath, int rotation);

    /**
     * @param soon true to stop at once
     */
    void stopRecording(boolean soon);

    boolean isRecording();

    /**
     * Shows the loading mark on a screen.
     */
    void showLoading(int screenIndex);

    void dismissLoading(int screenIndex);

    void setBorderColor(int color);

    /**
     * @param wholeScreen true keeps the view on a single screen (no split on double tap)
     */
    void markSingleScreen(boolean wholeScreen);

    /**
     * Wall mode: the panorama camera hangs on a wall instead of the ceiling.
     */
    void setWallMode(boolean enable);

    boolean isWallMode();

    /**
     * @param displayMode 0 normal; other values are panorama (fisheye) views
     */
    void setDisplayMode(int displayMode);

    int getDisplayMode();

    /**
     * @param split index of the split layout: 1, 4, 6, 8, 9, 13 or 16 screens a page
     */
    void setSplit(int split);

    int getSplitMode();

    int getPageCount();

    int getPage();

    void setScreenCount(int screenCount);

    int getSelectedScreenIndex();

    void selectScreen(int selectedIndex);

    void enableKeepAspect(boolean duplex, int selectScreen);

    /**
     * Zoom button: 1 zoom in, 0 zoom out, while held; a negative type is the release.
     */
    void scaleScreen(int type);

    /**
     * Shows a picture file on a screen until video arrives.
     */
    void loadImageTexture(String imgPath, int channelId, int showIndex);

    void removeImageTexture();

    void stopAnimation();

    void cleanTexture();

    void cleanFishEyeParamFlag();

    void setFishEyeParams(int writeRegisterFlag, int frameLeft, float centerX, float centerY,
                          float angle, float initTilt, float initPan, float initRotation,
                          int panoramaIndex, byte[] imgdata, int imgSize, boolean mirror);

    void resetPosition(boolean animation, int index);

    /**
     * @param type 0 position, 1 scale, 2 rotation
     * @return x, y, z
     */
    float[] getObjectPosition(int type, boolean animating, int screenIndex);

    /**
     * @return false when the display mode cannot cruise
     */
    boolean cruise(boolean cruise);

    boolean cruiseEnable();

    /**
     * @param values        the target (or, with dxf, the step) of the motion
     * @param aniFrameNum   frames the animation lasts
     * @param aniTotalTimes total time of the animation
     * @param dxf           true: values are added each frame
     * @param motionType    0 position, 1 scale, 2 rotation
     * @param animId        reported when the animation ends
     */
    void startAnimation(float[] values, int aniFrameNum, int aniTotalTimes, boolean dxf,
                        int motionType, boolean targetMode, int screenIndex, boolean isRound,
                        int animId);

    void enableDoubleClick(boolean enabled);

    void enableScroll(boolean enabled);

    void enableScale(boolean enabled);

    Size getFrameSize(int index);

    boolean isThumbSaved(int index);

    void saveThumb(int index);

    void disableOSDTexture();

    boolean isDestroy();
}
