/*
 * Defines the presenter–view contract for a cloud-service screen. The presenter reads a nullable
 * argument Bundle, checks the cloud status, binds or unbinds the service, and picks a channel. The
 * view receives results for connection state, binding, channel choices and cloud details. The two
 * Bundle getters hand cached parameters to later order and storage pages.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

import java.util.List;

public class CloudServiceContact {

    public interface Presenter extends IBasePresenter<IView> {

        /**
         * <pre>
         *     容错入口
         *     参数以arguments形式传入
         * </pre>
         *
         * @param arguments 参数包
         */
        public void setArguments(@Nullable Bundle arguments);

        public void checkCloudStatus();

        public void bindCloudService();

        public void unbindCloudService();

        public void configChannelOption();

        /**
         * The selected channel is then what getCurrentConfigChannel returns.
         */
        public void selectChannel(int channel);

        public int getCurrentConfigChannel();

        /**
         * <pre>
         *     缓存购买所需参数，供之后调用购买接口
         * </pre>
         */
        public Bundle getCloudOrderBundle();

        /**
         * <pre>
         *     缓存云存储相关参数，供之后进入云存储页面
         * </pre>
         */
        public Bundle getCloudStoreBundle();
    }

    public interface IView extends IBaseView {

        public void showDeviceInfo(String name, int channel, int channelCount);

        public void showDeviceConnecting();

        public void showDeviceConnected();

        public void showDeviceAuthFailed();

        public void showDeviceConnectFailed();

        public void showLoadDataFailed();

        /**
         * success carries the outcome of the bind call, and isNeedToast says whether the view shows
         * a toast for it.
         */
        public void showBindCloudResult(boolean success, boolean isNeedToast);

        public void showUnbindCloudResult(boolean success);

        /**
         * current is the channel now selected, channelList the channels offered, and maxChannel
         * the device's channel count.
         */
        public void showChannelConfig(int current, int maxChannel, List<Integer> channelList);

        public void dismissLoading();

        public void showCloudInfo(String name, int cycleDays, int remainingDays, int expiresInDays);

        public void showCloudInterval(long start, long end);

        public void showCloudUploadStatus(boolean isUploadNow);

        public void showOpenMotionManually(boolean openGoogleAfterBindSucceed);

        public void showOpenChannelPIRManually(int channel, boolean openGoogleAfterBindSucceed);

        public void showGuidance();
    }
}
