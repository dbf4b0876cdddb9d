package com.bravora.modulemain.mvpdisplay.view;

import android.support.annotation.StringRes;
import android.view.View;

import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.helper.log.CloudLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.dalvafen.bussiness.player.RenderPipe;

/**
 * A view of the display screen: the video view with its render pipe, the channel shown, and the
 * display's notices and dialogs.
 */
public interface IDisplayView extends IBaseView {

    boolean isLandscapeDisplay();

    Size getScreenSize();

    /**
     * The render pipe of the video view was made (or found).
     */
    void onRenderInit(RenderPipe pipe);

    GLSurfaceViewOrg getGLSurfaceView();

    boolean isSurfaceCreated();

    int getChannel();

    DisplayLogCollector getLogger();

    CloudLogCollector getCloudLogger();

    void setDisplayAspect(float aspect);

    void setDisplayMode(int mode);

    void setInstallMode(int mode);

    void showPlayButton();

    void hidePlayButton();

    boolean isPlayButtonShowing();

    void showThumbCaptureResult();

    /**
     * @param pathOrError the saved file's path on success, else the reason
     */
    void showCaptureResult(boolean success, String pathOrError, boolean hasPermission);

    /**
     * @param seconds seconds recorded
     */
    void showRecordStatus(int seconds);

    void hideRecordStatus();

    void showToast(@StringRes int resId);

    void showToast(String msg);

    void showAspectDialog();

    void showChannelDialog();

    void showDisplayModeWindow(View owner);

    void dismissDisplayModeWindow();
}
