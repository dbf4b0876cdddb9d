/*
 * Defines the contract for the floating overlay over the player, plus the Bundle keys used to pass
 * overlay state. The presenter reads its arguments and decides whether the pan-tilt control can be
 * used and whether a prompt page fits the current picture. The view shows network type, traffic
 * and speed, recording time, battery, talk and pan-tilt status, prompt pages and the play button,
 * and it exposes its GLSurfaceView.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;

public class FloatWidgetContact {

    // 选择电量状态 Bundle 传值
    public static final String BUNDLE_BATTERY_VALUE = "bat_val";
    /**
     * Every key below is a plain string. Whoever fills a Bundle and whoever reads it must use the
     * same constant, and no two keys may share a value, or one entry overwrites the other.
     */
    public static final String BUNDLE_LTE_FLOW = "lte_flow";
    public static final String BUNDLE_BATTERY_STATUS = "bat_status";
    public static final String BUNDLE_BATTERY_CHARGING = "bat_charging";
    public static final String BUNDLE_TOUCH_NVR_CHANNEL = "touch_nvr_channel";
    public static final String BUNDLE_PLAY_STATE = "play_state";
    public static final String BUNDLE_PLAY_ACTION = "play_action";
    public static final String BUNDLE_RECONNECT_OPERATION = "play_prompt_conn";
    public static final String BUNDLE_CRUISE_STATUS = "cruise_status";
    public static final String BUNDLE_CRUISE_OPERATION = "cruise_opt";
    public static final String BUNDLE_CRUISE_SHOW = "cruise_show";

    /**
     * A tag string kept apart from the Bundle keys; nothing in this contract uses it as a key.
     */
    public static final String BRIDGE_TAG = "float";

    /**
     * <pre>
     *     * 多云台操作 Bundle 传值，独立于原有的向下兼容云台
     * </pre>
     */
    public static final String BUNDLE_CRUISE_OPERATION2 = "cruise_opt2";
    /**
     * Belongs with BUNDLE_CRUISE_OPERATION2. Both keys are separate from cruise_opt and
     * cruise_show, so the older keys keep their meaning.
     */
    public static final String BUNDLE_CRUISE_SHOW2 = "cruise_show2";
    public static final String BUNDLE_FLOAT_DISPLAY_VISIBILITY = "float_display_visibility";
    public static final String BUNDLE_FLOAT_DISPLAY_ACTION = "float_display_action";
    public static final String BUNDLE_SHOW_PLAY_ERROR = "play_error";
    public static final String BUNDLE_SHOW_PLAY_BTN = "play_btn";
    public static final String BUNDLE_SHOW_PLAY_PROMPT = "play_prompt";
    public static final String BUNDLE_SHOW_PLAY_PROMPT_IV = "play_prompt_iv";
    public static final String BUNDLE_SHOW_PLAY_PROMPT_BTN = "play_prompt_btn";


    /**
     * These two keys use longer values than the rest, which keeps them clear of the short keys
     * above.
     */
    public static final String BUNDLE_TOUCH_NVR_BATTERY_POWER_LOW_PROMPT = "bundle_touch_nvr_battery_power_low_prompt";
    public static final String BUNDLE_SHOW_BATTERY_POWER_LOW_PROMPT = "bundle_show_battery_power_low_prompt";

    public interface Presenter extends IBasePresenter<IView> {
        /**
         * <pre>
         *     容错入口
         *     参数以 arguments 形式传入
         * </pre>
         */
        void setArguments(@Nullable Bundle arguments);

        /**
         * <pre>
         *     是否能控制云台
         * </pre>
         */
        boolean checkCanCruise();

        /**
         * <pre>
         *     判断当前画面状态是否适合显示 page
         * </pre>
         */
        boolean shouldShowPage();
    }

    public interface IView extends IBaseView {

        /**
         * <pre>
         *     显示网络状态
         * </pre>
         */
        void showNetworkType(boolean isMobile);

        /**
         * <pre>
         *     显示LTE流量值
         * </pre>
         */
        void showLTEDataTraffic(float leftFlow);

        /**
         * Receives the speed as already-formatted text, so the view does no unit conversion.
         */
        void showStreamSpeed(String speed);

        /**
         * <pre>
         *     显示左下角的录像状态
         * </pre>
         */
        void showRecordStatus(int duration);

        /**
         * <pre>
         *     隐藏录像状态
         * </pre>
         */
        void hideRecordStatus();

        /**
         * <pre>
         *     显示电量 UI
         * </pre>
         */
        void showBatteryInfo(String status, int level, boolean charging);

        /**
         * <pre>
         *     显示通话状态
         * </pre>
         */
        void showTalkStatus();

        /**
         * <pre>
         *     隐藏通话状态
         * </pre>
         */
        void hideTalkStatus();

        /**
         * <pre>
         *     显示云台
         * </pre>
         */
        void showCruise(boolean open);

        /**
         * <pre>
         *     对于不同状态，显示不同类型提示页面
         * </pre>
         */
        void showPage(int cursor, int total);


        /**
         * <pre>
         *     显示播放按钮
         * </pre>
         */
        void showPlayButton();

        /**
         * <pre>
         *     隐藏播放按钮
         * </pre>
         */
        void hidePlayButton();

        /**
         * <pre>
         *     判断播放按钮是否处于显示状态
         * </pre>
         */
        boolean isPlayButtonShowing();

        /**
         * <pre>
         *     获取 UI 上的 GLSurfaceView 对象
         * </pre>
         */
        GLSurfaceViewOrg getGLSurfaceView();
    }

}
