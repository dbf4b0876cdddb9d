/*
 * Declares the contract between the playback screen's presenter and its view. Presenter is bound
 * to IView through IBasePresenter, so a presenter of this contract can only be attached to views
 * of this contract. IView widens IDisplayView with several groups of operations: the settings
 * entry, the title, and updates to the aspect, channel and split-mode dialogs, plus switching
 * between live and playback. Presenter takes its arguments from a nullable Bundle and exposes
 * separate configuration steps, one of which receives the RenderPipe. Only signatures live here;
 * every behaviour comes from the implementing classes.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.modulemain.mvpdisplay.view.IDisplayView;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.List;
import java.util.Map;

public class SurfaceConfigContact {

    /**
     * 定义播放页面持有和用于抽象设置页面逻辑的Presenter的接口
     */
    public interface Presenter extends IBasePresenter<IView> {

        /**
         * 配置相关参数
         */
        void setArguments(@Nullable Bundle arguments);

        /**
         * 获取当前的channel
         */
        int getChannel();

        /**
         * 配置显示相关参数
         */
        void configDisplayOption(boolean forceShow);


        /**
         * 配置显示比例选项
         */
        void configAspectOption(boolean initialize);

        /**
         * 进行view的title显示配置同步
         */
        void configTitle();

        /**
         * 配置通道相关的显示
         */
        void configChannelOption();

        /**
         * 配置安装模式
         */
        void configInstallMode(int deviceTypeCategory);

        /**
         * 选择通道
         */
        void selectChannel(int configChannel);

        /**
         * 配置设置界面的路径
         */
        void configSettingPath();

        /**
         * 播放界面surface创建之前进行配置
         */
        void configBeforeSurfaceCreate();

        /**
         * 在surface创建之后进行相关配置
         */
        void configAfterSurfaceCreate(RenderPipe pipe);

        /**
         * 获取全景画面双击的参数
         */
        int getParam4PanoramaDoubleTap();

        /**
         * 切换显示方式
         */
        void configDisplayMode(int displaySplitMode);
    }

    /**
     * 代表播放页面的view层，对外提供接口
     */
    public interface IView extends IDisplayView {

        /**
         * 设置设置界面入口是否显示
         */
        void showSettingEntry(boolean showEntry);

        /**
         * 显示title
         */
        void showTitle(String title);

        /**
         * 弹出不支持的提示框
         */
        void showNotSupportDialog();

        /**
         * 进入设置界面
         */
        void goSettings(String path, Bundle bundle);

        /**
         * 设置显示比例
         */
        @Override
        void setDisplayAspect(float aspect);

        /**
         * 根据数据更新比例选择弹框的显示
         */
        void updateAspectDialog(Map<String, Integer> aspectData, int def);

        /**
         * 根据通道号更新通道选择的弹框显示
         */
        void updateChannelDialog(int curChannel);

        /**
         * 显示对应的画面模式的弹框选项
         */
        void updateDisplayModeDialog(List<MultiItemData> data, int def);

        /**
         * 标记单画面
         */
        void markSingleScreen(boolean playBackMode);

        /**
         * 设置画面分屏模式
         */
        void setDisplaySplitMode(int splitMode);

        /**
         * 切换到直播
         */
        void change2Live();

        /**
         * 切换到回播
         */
        void change2Playback();
    }
}
