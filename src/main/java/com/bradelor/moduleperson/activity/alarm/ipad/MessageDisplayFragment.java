/*
 * A fragment whose lifecycle, back-press, command-result, image-capture and GL display callbacks
 * all have empty bodies or fixed returns, so it adds no behavior of its own.
 */
package com.bradelor.moduleperson.activity.alarm.ipad;

import com.app.jagles.networkCallback.OnCaptureImageListener;
import com.app.jagles.video.GLVideoConnect;
import com.app.jagles.view.OnGLDisplayCreateListener;
import com.bradelor.moduleperson.activity.listener.ScreenChangeListener;
import com.bradelor.moduleperson.fragment.PadBaseFragment;

import javax.microedition.khronos.opengles.GL10;

public class MessageDisplayFragment  extends PadBaseFragment implements GLVideoConnect.OnCommandResultListener, OnGLDisplayCreateListener, OnCaptureImageListener {
    @Override
    public boolean onBackPress() {
        // False reports the back press as not handled here.
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * The given listener is not stored, so screen-change events never reach it.
     */
    public void setScreenChangeListener(ScreenChangeListener screenChangeListener) {

    }

    @Override
    public int getLayoutId() {
        // Returns 0, which names no layout resource.
        return 0;
    }

    @Override
    public void onCommandResult(int commandID, int result, int dataType, String className) {

    }

    @Override
    public void OnCaptureImage(int datatype, int width, int height) {

    }

    @Override
    public void onGLDisplayCreateCallBack(GL10 gl10, long userID, int screenID, int type) {

    }

    @Override
    public void onTop() {

    }
}
