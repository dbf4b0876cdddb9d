package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.app.jagles.player.JAPlayer;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.dalvafen.bussiness.device.ptz.PTZPresetCallback;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.List;

/**
 * PTZ presenter of the live view: turns, zooms and focuses the selected channel's camera, keeps
 * its presets and speed, and zooms the picture itself (electronic zoom) through the render pipe.
 */
public class PTZControlPresenter extends BasePresenter<PTZControlContact.IView> implements PTZControlContact.Presenter {

    /**
     * Render pipe zoom of {@link RenderPipe#scaleScreen(int)}: held in, held out, released.
     */
    private static final int SCALE_IN = 1;
    private static final int SCALE_OUT = 0;
    private static final int SCALE_STOP = -1;

    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;
    private int mChannel;

    @Override
    public void setArguments(@Nullable Bundle arguments) {
        String uid = arguments.getString("uid_key");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        mDevice = mWrapper.getDevice();
        mChannel = arguments.getInt("channel", 0);
    }

    private PTZ ptz() {
        return mDevice.getCamera(mChannel).getPTZ();
    }

    /**
     * The preset panel loads the channel's presets when it shows.
     */
    @Override
    public void selectChannel(int channel) {
        mChannel = channel;
    }

    /**
     * A hidden PTZ panel leaves the camera at rest.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            ptz().stop();
        }
    }

    @Override
    public void moveUp() {
        ptz().moveUp();
    }

    @Override
    public void moveDown() {
        ptz().moveDown();
    }

    @Override
    public void moveLeft() {
        ptz().moveLeft();
    }

    @Override
    public void moveRight() {
        ptz().moveRight();
    }

    @Override
    public void stop() {
        ptz().stop();
    }

    /**
     * The simulated and the usual cameras have a fixed focus.
     */
    @Override
    public boolean isSupportFocus() {
        return false;
    }

    @Override
    public void focusNear() {
        ptz().focusNear();
    }

    @Override
    public void focusFar() {
        ptz().focusFar();
    }

    /**
     * Optical zoom only where the camera tells it turns (PTZ).
     */
    @Override
    public boolean isSupportZoom() {
        Boolean support = mDevice.getOptions().supportPTZ();
        return support != null && support;
    }

    @Override
    public void zoomIn() {
        ptz().zoomIn();
    }

    @Override
    public void zoomOut() {
        ptz().zoomOut();
    }

    @Override
    public void scaleIn() {
        scaleScreen(SCALE_IN);
    }

    @Override
    public void scaleOut() {
        scaleScreen(SCALE_OUT);
    }

    @Override
    public void scaleStop() {
        scaleScreen(SCALE_STOP);
    }

    /**
     * Zooms the picture through the render pipe of the live player on the view's video, found as
     * the live presenter finds it.
     */
    private void scaleScreen(int type) {
        for (Player player : mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode())) {
            if (player.getType() == JAPlayer.TYPE_LIVE) {
                ((DevicePlayer) player).getCurrentRender().scaleScreen(type);
            }
        }
    }

    @Override
    public boolean isPresetEmpty() {
        return ptz().getPresets().isEmpty();
    }

    @Override
    public int genNextPresetPosition() {
        return ptz().genNextNotExistPosition();
    }

    @Override
    public void addPreset(int position) {
        ptz().addPreset(position);
        showPresets(null);
    }

    @Override
    public PTZPreset addPreset(String name) {
        PTZPreset preset = ptz().addPreset(name);
        showPresets(preset == null ? null : preset.getName());
        return preset;
    }

    @Override
    public void go(int position) {
        ptz().go(position);
    }

    @Override
    public boolean checkPresetNameExists(String name) {
        for (PTZPreset preset : ptz().getPresets()) {
            if (preset.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void removePreset(int indexInPreset) {
        List<PTZPreset> presets = ptz().getPresets();
        if (indexInPreset >= 0 && indexInPreset < presets.size()) {
            ptz().removePreset(presets.get(indexInPreset).getPosition());
            showPresets(null);
        }
    }

    /**
     * The preset's picture is the channel's current frame, which the preset list shows from the
     * render pipe; no file is made.
     */
    @Override
    public void capture4Preset() {
        if (getView() != null) {
            getView().showNewPresetCapture(false, null);
        }
    }

    @Override
    public void loadPresetIfChanged() {
        ptz().loadPresets(new PTZPresetCallback() {
            @Override
            public void onPresetLoaded(boolean success, List<PTZPreset> presets) {
                if (getView() != null) {
                    getView().showPresetResult(presets, null);
                }
            }
        });
    }

    @Override
    public void configSpeed() {
        if (getView() != null) {
            getView().updateSpeedDialog(ptz().getSpeed());
        }
    }

    @Override
    public void setSpeed(int speed) {
        ptz().setupSpeed(speed);
    }

    private void showPresets(String selectedName) {
        if (getView() != null) {
            getView().showPresetResult(ptz().getPresets(), selectedName);
        }
    }
}
