/*
 * Defines the presenter–view contract for an event page. The presenter reads its arguments,
 * configures features from the device's capabilities, switches channels, and opens the cloud-store
 * or download pages. The view turns each feature on or off and updates the record-type title, the
 * aspect ratio, the play-mode switch and the event block color.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class EventConfigContact {

    /**
     * Record-source values: 0 for cloud and 1 for TF card. Both constants share one int space, so
     * compare them with ==.
     */
    public static final int TYPE_RECORD_CLOUD = 0;
    public static final int TYPE_RECORD_TF_CARD = 1;

    /**
     * <pre>
     *     框架配置层
     *     负责配置主页功能区
     * </pre>
     */
    public interface Presenter extends IBasePresenter<IView> {
        /**
         * <pre>
         *     仲裁入口
         *     根据设备能力集配置页面
         * </pre>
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
         * <pre>
         *     切换通道
         *     更新配置页面
         * </pre>
         */
        public void selectChannel(int channel);

        /**
         * The name says the jump may not happen, so callers should not assume the page opens.
         */
        public void gotoCloudStoreIfCan();

        /**
         * 跳转到下载页面，可以选择是否开始下载
         *  @param isCloud 是否云存储录像
         * @param selectTime 某个时间点 eg:ms
         */
        public void gotoDownloadPage(boolean isCloud, long selectTime);

        /**
         * <pre>
         *     缓存云存储相关参数，供之后进入云存储页面
         * </pre>
         */
        public Bundle getCloudServiceBundle();

    }

    public interface IView extends IBaseView {
        public void bindPanoramaFunction();

        public void bindChangeChannelFunction();

        public void bindAspectFunction();

        public void bindCloudServiceFunction();

        public void unbindCloudServiceFunction();

        public void bindCruiseFunction();

        public void unbindCruiseFunction();

        public void unbindPanoramaFunction();

        public void unbindInstallModeFunction();

        public void unbindDownloadVideoFunction();

        /**
         * Takes a string resource id, not text, so pass an R.string value.
         */
        public void changeRecordTypeTitle(@StringRes int title);

        /**
         * <pre>
         *     根据播放器缩放状态调整播放按钮
         * </pre>
         */
        public void updatePlayModeSwitch(boolean show, int playMode);

        /**
         * The ratio is a float; its width-to-height order is not fixed here.
         */
        public void updateAspect(float ratio);

        /**
         * Gives the color that blocks of one event type are drawn in.
         */
        public void setEventBlockColor(int event, int color);

    }
}
