/*
 * Drives pan, tilt, zoom and focus of one bound camera by sending commands through the
 * OneNetAPIManager singleton. Movement, zoom and focus calls send a start action with a direction
 * code and the current speed, and stop sends the stop type with direction 0. Speed is read lazily
 * from the camera's options and cached, and setupSpeed writes a new value through a settings
 * session. Cruising is tracked only by a local flag that every sent action clears. bindCamera must
 * be called before any command, since each one dereferences mCamera.
 */
package com.dalvafen.onenet.moduleonenet.device;

import com.alibaba.fastjson.JSONObject;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.dalvafen.bussiness.device.ptz.PTZPresetCallback;
import com.dalvafen.http.http.response.JAResponseListener;
import com.dalvafen.onenet.moduleonenet.api.OneNetAPIManager;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class OneNetPTZController implements PTZ {
    private static final String TAG = "OneNetPTZController";
    private MonitorCamera mCamera;
    /**
     * Set only by cruise and cleared by sendPTZAction, stop and resetCruise. It reflects the last
     * local request rather than anything read back from the device.
     */
    private boolean mIsCruising;


    /**
     * Values for the stopType argument of sendPTZAction: 0 starts the given direction and 1 stops
     * motion.
     */
    public static final int STOP_TYPE_START = 0;
    public static final int STOP_TYPE_STOP = 1;

    /**
     * 镜头放大
     */
    public static final int PTZ_ZOOM_IN = 1;
    /**
     * 镜头缩小
     */
    public static final int PTZ_ZOOM_OUT = 2;
    /**
     * 后调焦
     */
    public static final int PTZ_FOCUS_NEAR = 3;
    /**
     * 前调焦
     */
    public static final int PTZ_FOCUS_FAR = 4;
    /**
     * 上移动
     */
    public static final int PTZ_UP = 11;
    /**
     * 下移动
     */
    public static final int PTZ_DOWN = 12;
    /**
     * 左移动
     */
    public static final int PTZ_LEFT = 13;
    /**
     * 右移动
     */
    public static final int PTZ_RIGHT = 14;
    /**
     * 自动巡航
     */
    public static final int PTZ_AUTOPAN = 22;

    /**
     * -1 means no speed has been read or set yet; getSpeed fills it in on first use.
     */
    private int mSpeed = -1;

    @Override
    public void bindCamera(MonitorCamera camera) {
        mCamera = camera;
    }

    @Override
    public void moveLeft() {
        sendPTZAction(STOP_TYPE_START, PTZ_LEFT, getSpeed());
    }

    @Override
    public void moveRight() {
        sendPTZAction(STOP_TYPE_START, PTZ_RIGHT, getSpeed());
    }

    @Override
    public void moveUp() {
        sendPTZAction(STOP_TYPE_START, PTZ_UP, getSpeed());
    }

    @Override
    public void moveDown() {
        sendPTZAction(STOP_TYPE_START, PTZ_DOWN, getSpeed());
    }

    @Override
    public void cruise() {
        // The flag is set after the call because sendPTZAction clears mIsCruising.
        sendPTZAction(STOP_TYPE_START, PTZ_AUTOPAN, getSpeed());
        mIsCruising = true;
    }

    @Override
    public void cruiseByPosition() {
        cruise();
    }

    @Override
    public void stop() {
        // Clearing here is redundant with sendPTZAction but keeps the flag false even if the send
        // throws.
        mIsCruising = false;
        sendPTZAction(STOP_TYPE_STOP, 0, getSpeed());
    }

    @Override
    public boolean isCruising() {
        return mIsCruising;
    }

    @Override
    public void resetCruise() {
        mIsCruising = false;
    }

    @Override
    public void zoomIn() {
        sendPTZAction(STOP_TYPE_START, PTZ_ZOOM_IN, getSpeed());
    }

    @Override
    public void zoomOut() {
        sendPTZAction(STOP_TYPE_START, PTZ_ZOOM_OUT, getSpeed());
    }

    @Override
    public void focusNear() {
        sendPTZAction(STOP_TYPE_START, PTZ_FOCUS_NEAR, getSpeed());
    }

    @Override
    public void focusFar() {
        sendPTZAction(STOP_TYPE_START, PTZ_FOCUS_FAR, getSpeed());
    }

    @Override
    public boolean isSupportSpeedControl() {
        // Speed control counts as supported exactly when the camera's options report a PTZ speed.
        return mCamera.getOptions().getPTZSpeed() != null;
    }

    public void sendPTZAction(int stopType, int direction, int
            speed) {
        mIsCruising = false;
        // The master key comes from the parent device's property, while the connect key and
        // channel come from the camera. The call returns nothing to the caller, so its outcome is
        // visible only inside the listener.
        OneNetAPIManager.getInstance().sendPTZCommand(mCamera.getParentDevice().getProperty().getMasterKey(), mCamera.getConnectKey(),
                mCamera.getChannel(), stopType, direction, speed, new JAResponseListener() {

                    @Override
                    public void onResponse(Call call, int i, Object o) {
                        JSONObject result = JSONObject.parseObject(o.toString());
                        if (result.getInteger("errno") == 0) {
                            JSONObject dataObj = result.getJSONObject("data");
                            dataObj.getInteger("cmd_status").intValue();
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });

    }

    @Override
    public void setupSpeed(int speed) {
        // The speed is cached before the commit, so getSpeed returns the new value at once. The
        // session uses the password and closes itself after finishing.
        mSpeed = speed;
        mCamera.getOptions().newSetSession()
                .usePassword()
                .closeAfterFinish()
                .ptzCtrlSpeed(speed)
                .commit();
    }

    @Override
    public int getSpeed() {
        // When the options report no speed, 6 is returned without caching, so the next call asks
        // the options again. E.g. options reporting 4 set mSpeed to 4, and later calls return 4
        // without querying.
        if (mSpeed == -1) {
            Integer speed = mCamera.getOptions().getPTZSpeed();
            if (speed == null) {
                return 6;
            } else {
                mSpeed = speed;
            }
        }
        return mSpeed;
    }

    @Override
    public List<PTZPreset> getPresets() {
        return null;
    }

    @Override
    public int genNextNotExistPosition() {
        return 0;
    }

    @Override
    public void addPreset(int position) {
    }

    @Override
    public void go(int position) {

    }

    @Override
    public void removePreset(int position) {

    }

    @Override
    public PTZPreset getPreset(int position) {
        return null;
    }

    @Override
    public void selfCheck() {
    }

    @Override
    public void loadPresets(PTZPresetCallback callback) {

    }

    @Override
    public PTZPreset addPreset(String presetName) {
        return null;
    }

    @Override
    public boolean isPresetLoaded() {
        return false;
    }

    @Override
    public String getPTZCruiseMode() {
        return null;
    }

    @Override
    public void setPTZCruiseMode(String mode) {

    }
}
