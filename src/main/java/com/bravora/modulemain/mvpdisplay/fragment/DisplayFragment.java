/*
 * Base for the playback screen's display fragments. Nearly every IDisplayView method is forwarded
 * to mIDisplayView, the IView given to setIDisplayView. The OnRenderChangedListener screen
 * callbacks are empty, so each subclass overrides only what it needs. Hooks such as start, exit,
 * back, leave and updateAspect have neutral defaults. setIDisplayView must be called before any
 * forwarded method, because the delegate starts null and each forwarding call dereferences it.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.StringRes;
import android.view.View;

import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.log.CloudLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.mvpdisplay.contact.SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.view.IDisplayView;

/**
 * 代表所有显示相关内容的展示面板，避免过于集中代码
 */
public abstract class DisplayFragment extends BaseMVPFragment implements OnRenderChangedListener, IDisplayView {

    /**
     * Target of every forwarding call; null until setIDisplayView, so an earlier call to
     * getChannel or any other forwarded method throws NullPointerException.
     */
    protected SurfaceConfigContact.IView mIDisplayView;

    /**
     * Holds the helper passed to setViewHelper and stays null until that call.
     */
    protected DisplayFunctionViewHelper mViewHelper;

    /**
     * 设置当前Fragment是否对用户可见
     */
    @CallSuper
    public void setEnabled(boolean enabled, boolean needScreenshot) {
        // Visibility is applied only through setUserVisibleHint; needScreenshot is ignored here
        // and left for overrides, which must call super because of @CallSuper.
        setUserVisibleHint(enabled);
    }

    /**
     * 设置代理的IView，IDisplayView的实现均转发给它
     **/
    public final void setIDisplayView(SurfaceConfigContact.IView displayView) {
        // The setter is final, so every subclass shares this one assignment; passing null makes
        // later forwarded calls throw.
        mIDisplayView = displayView;
    }

    /**
     * 设置当前的{@link DisplayFunctionViewHelper} 对象
     */
    public void setViewHelper(DisplayFunctionViewHelper viewHelper) {
        mViewHelper = viewHelper;
    }

    /**
     * 是否为回放
     */
    public boolean isPlayback() {
        // Defaults to live display; a subclass must override this to report playback.
        return false;
    }

    @Override
    public int getScene4PanoramaDoubleTap() {
        // Zero is the default scene for a panoramic double tap unless an override supplies
        // another.
        return 0;
    }

    /**
     * No-op hook that subclasses override to begin their work.
     */
    public void start() {
        /* do nothing */
    }

    /**
     * 定义所有最终退出界面的逻辑，由子Fragment进行不同的逻辑回收处理
     */
    public void exit(boolean disconnect) {
        /* do nothing to open some recycle logic by subClass*/
    }

    /**
     * 子Fragment可根据通道状态，定义返回的特殊处理
     */
    public boolean back(boolean systemBack) {
        // true lets the back action proceed; an override can return false to consume it.
        return true;
    }

    public boolean leave() {
        // Returns true unless a subclass overrides it.
        return true;
    }

    /**
     * 子Fragment可进行选择比例的更新
     */
    public void updateAspect(float aspect) {
        /* do nothing to change width height aspectRatio*/
    }

    @Override
    public boolean isLandscapeDisplay() {
        // Orientation and screen size come from the delegate, not from this fragment's own view.
        return mIDisplayView.isLandscapeDisplay();
    }

    @Override
    public Size getScreenSize() {
        return mIDisplayView.getScreenSize();
    }

    @Override
    public void onRenderInit(RenderPipe pipe) {
        // Render initialization is handed straight to the delegate, so the delegate, not this
        // fragment, receives the RenderPipe.
        mIDisplayView.onRenderInit(pipe);
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mIDisplayView.getGLSurfaceView();
    }

    @Override
    public boolean isSurfaceCreated() {
        return mIDisplayView.isSurfaceCreated();
    }

    @Override
    public int getChannel() {
        return mIDisplayView.getChannel();
    }

    @Override
    public DisplayLogCollector getLogger() {
        return mIDisplayView.getLogger();
    }

    @Override
    public CloudLogCollector getCloudLogger() {
        return mIDisplayView.getCloudLogger();
    }

    /**
     * The screen callbacks from here to onCruiseStop are empty defaults; an override has no super
     * behaviour to call.
     */
    @Override
    public void onSingleClicked(int pageCount, int page, int splitMode, int selectedIndex) {
        // do nothing
    }

    @Override
    public void onDoubleClicked(int pageCount, int page, int splitMode, int selectedIndex) {
        // do nothing
    }

    @Override
    public void onScroll(int direction) {
        // do nothing
    }

    @Override
    public void onScreenVisibilityChanged(int fromType, int[] keepScreens, int[] newScreens, int[] hideScreens) {
        // do nothing
    }

    @Override
    public void onPageChanged(int pageCount, int page, int splitMode, int selectedIndex) {
        // do nothing
    }

    @Override
    public void onSelectScreenChanged(boolean byUser, int previousIndex, int selectedIndex) {
        // do nothing
    }

    @Override
    public void onCruiseStop() {
        // do nothing
    }

    @Override
    public void setDisplayAspect(float aspect) {
        mIDisplayView.setDisplayAspect(aspect);
    }

    @Override
    public void setDisplayMode(int mode) {
        mIDisplayView.setDisplayMode(mode);
    }

    @Override
    public void setInstallMode(int mode) {
        mIDisplayView.setInstallMode(mode);
    }

    @Override
    public void showPlayButton() {
        mIDisplayView.showPlayButton();
    }

    @Override
    public void hidePlayButton() {
        mIDisplayView.hidePlayButton();
    }

    @Override
    public boolean isPlayButtonShowing() {
        return mIDisplayView.isPlayButtonShowing();
    }

    @Override
    public void showThumbCaptureResult() {
        mIDisplayView.showThumbCaptureResult();
    }

    @Override
    public void showCaptureResult(boolean success, String pathOrError, boolean hasPermission) {
        mIDisplayView.showCaptureResult(success, pathOrError, hasPermission);
    }

    @Override
    public void showRecordStatus(int seconds) {
        mIDisplayView.showRecordStatus(seconds);
    }

    @Override
    public void hideRecordStatus() {
        mIDisplayView.hideRecordStatus();
    }

    @Override
    public void showToast(@StringRes int resId) {
        // A resource-ID toast is dropped while the fragment is not resumed; the String overload
        // below has no such check and always forwards.
        if (!isResumed()) return;
        mIDisplayView.showToast(resId);
    }

    @Override
    public void showToast(String msg) {
        mIDisplayView.showToast(msg);
    }

    @Override
    public void showAspectDialog() {
        mIDisplayView.showAspectDialog();
    }

    @Override
    public void showChannelDialog() {
        mIDisplayView.showChannelDialog();
    }

    @Override
    public void showDisplayModeWindow(View owner) {
        mIDisplayView.showDisplayModeWindow(owner);
    }

    @Override
    public void dismissDisplayModeWindow() {
        mIDisplayView.dismissDisplayModeWindow();
    }
}
