/*
 * Defines the presenter–view contract for pan-tilt control and presets. The presenter moves the
 * camera, with stop ending a move, handles focus, zoom, picture scaling and channel changes, and
 * manages presets: it creates positions, adds, goes to and removes them, and captures a thumbnail.
 * It also sets the rotation speed. The view shows the preset list, capture results and the speed
 * dialog, and it supplies the GLSurfaceView the presenter needs for capture.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;

import java.util.List;

public class PTZControlContact {

    /**
     * Bundle keys for pan-tilt panel state. Senders and readers must share these exact constants.
     */
    public static final String BUNDLE_PTZ_OPEN = "ptz_open";
    public static final String BUNDLE_PTZ_PRESET_OPEN = "ptz_preset_open";
    public static final String BUNDLE_PTZ_PRESET_CHANGE = "ptz_preset_change";
    public static final String BUNDLE_PTZ_PRESET_MODE = "ptz_preset_mode";
    public static final String BUNDLE_PTZ_PRESET_NUMBER = "ptz_preset_number";
    public static final String BUNDLE_PTZ_SPEED_OPEN = "ptz_speed_open";

    // 最大预置点数
    public static final int MAX_PTZ_PRESET_NUMBER = 255;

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
         *     移动云台逻辑封装
         * </pre>
         */
        void moveUp();
        void moveDown();
        void moveLeft();
        void moveRight();
        /**
         * Ends whatever move is in progress; each move call is expected to be followed by stop.
         */
        void stop();

        /**
         * Capability checks that say whether the focus and zoom calls below apply to this device.
         */
        boolean isSupportFocus();
        void focusNear();
        void focusFar();

        boolean isSupportZoom();
        void zoomIn();
        void zoomOut();

        /**
         * scaleIn and scaleOut change the picture scale, and scaleStop ends that change.
         */
        void scaleIn();
        void scaleOut();
        void scaleStop();

        void selectChannel(int channel);

        boolean isPresetEmpty();
        /**
         * Gives the next free preset position. The highest preset number allowed is
         * MAX_PTZ_PRESET_NUMBER, which is 255.
         */
        int genNextPresetPosition();

        /**
         * 预置点相关
         */
        void addPreset(int position);
        /**
         * The name-based form returns the new PTZPreset, while the position-based form returns
         * nothing.
         */
        PTZPreset addPreset(String name);

        /**
         * Moves the camera to a stored preset position.
         */
        void go(int position);

        /**
         * <pre>
         *     新增预置点前，检查预置点是否存在
         * </pre>
         */
        boolean checkPresetNameExists(String name);

        /**
         * <pre>
         *     删除预置点
         * </pre>
         */
        void removePreset(int indexInPreset);

        /**
         * The capture result reaches the view through showNewPresetCapture, with a success flag
         * and a path.
         */
        void capture4Preset();

        void loadPresetIfChanged();

        /**
         * 转速控制
         */
        void configSpeed();

        /**
         * 设置转速
         */
        void setSpeed(int speed);

        /**
         * Tells whether the PTZ panel is shown; a hidden panel stops the camera.
         */
        void setEnabled(boolean enabled);
    }

    public interface IView extends IBaseView {
        /**
         * <pre>
         *     更新转速对话框
         * </pre>
         */
        void updateSpeedDialog(int speed);

        void showPresetResult(List<PTZPreset> presets, String selectedName);

        void showNewPresetCapture(boolean success, String path);

        /**
         * <pre>
         *     获取播放画面的 GLSurfaceView
         * </pre>
         */
        GLSurfaceViewOrg getGLSurfaceView();
    }

}
