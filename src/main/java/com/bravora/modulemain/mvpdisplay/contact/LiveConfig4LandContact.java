/*
 * Defines the presenter–view contract for the landscape live page. The presenter configures
 * features from device capabilities and channel changes, and it answers double-light and
 * current-channel queries. The view turns the pan-tilt, light, call, panorama and definition
 * features on or off; call has only a bind method.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class LiveConfig4LandContact {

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
         * Answers from the presenter, so the view can ask before it binds the light feature.
         */
        boolean supportDoubleLight();

        /**
         * Returns the channel most recently chosen through selectChannel.
         */
        public int getCurrentChannel();
    }

    public interface IView extends IBaseView {
        public void bindPTZFunction();

        public void unbindPTZFunction();

        public void bindLightFunction();

        public void unbindLightFunction();

        public void bindCallFunction();

        public void bindPanoramaFunction();

        public void unbindPanoramaFunction();

        public void bindDefinitionFunction();

        public void unbindDefinitionFunction();
    }
}
