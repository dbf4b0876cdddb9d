/*
 * Defines the presenter–view contract for the main live page. The presenter configures features
 * from device capabilities, manages channel, screen, split and render state, and answers
 * capability and channel queries. The view turns many features on or off and applies channel,
 * aspect, stream, install-mode and split changes. It also shows play errors, low-battery and LTE
 * information.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

import java.util.Map;

public class LiveConfigContact {

    /**
     * 框架配置层
     * 负责配置主页功能区
     */
    public interface Presenter extends IBasePresenter<IView> {
        /**
         * 仲裁入口
         * 根据设备能力集配置页面
         */
        public void configFunction();
        /**
         * <pre>
         *     容错入口
         *     参数以arguments形式传入
         * </pre>
         *
         * @param arguments 参数包
         */
        public void setArguments(@Nullable Bundle arguments);

        /**
         * 切换通道
         * 更新配置页面
         */
        public void selectChannel(int channel);

        /**
         * Takes the render callback's fromType: 0 page shown, 1 single to split, 2 split to single,
         * 3 split to split.
         */
        public void changeScreenVisibility(int fromType);

        boolean supportDoubleLight();

        public void configPlayChannel();

        public int getCurrentChannel();

        /**
         * Reports whether rendering on the given pipe succeeded, so the presenter can react to a
         * failure.
         */
        public void configRenderStatus(RenderPipe pipe, boolean success);

        /**
         * Gathers split options; the view then shows them through setDisplaySplitMode and
         * updateSplitDialog.
         */
        void configSplitOption();
    }

    public interface IView extends IBaseView {

        public void bindPTZFunction();

        public void bindCruiseFunction();

        public void unbindCruiseFunction();

        public void unbindPTZFunction();

        public void bindLightFunction();

        public void unbindLightFunction();

        public void bindCallFunction();

        public void bindPlaybackFunction();

        public void bindPanoramaFunction();

        public void unbindPanoramaFunction();

        public void bindSplitFunction();

        public void bindDefinitionFunction();

        public void bindAspectFunction();

        public void bindChangeChannelFunction();

        public void initPlayChannel(int current);

        public void setDisplayAspect(float aspect);

        /**
         * Returns a boolean so the view can reject a stream it cannot switch to.
         */
        boolean changeStream(int stream);

        public void installModeChange(int mode);

        public void unbindInstallModeFunction();

        public void unbindDefinitionFunction();

        public void bindEmptyFunctionInMinor();

        public void setDisplaySplitMode(int splitMode);

        /**
         * Gets the split settings as a map from one int to another.
         */
        void updateSplitDialog(Map<Integer, Integer> splitMap);

        void showPlayError(int errorCode, int channel);

        void hidePowerLowError();

        void showLowPowerBatteryDialog(String prompt, int channel);

        void showBatteryInfo(String status, int level, boolean charging);

        void showLTEInfo(float leftFlow);
    }
}
