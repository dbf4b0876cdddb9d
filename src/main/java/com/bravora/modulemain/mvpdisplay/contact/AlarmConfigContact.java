/*
 * Defines the presenter–view contract for an alarm display screen. The presenter takes its input
 * from a nullable Bundle, sets up rendering once it has a RenderPipe, and has the view show a
 * title.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class AlarmConfigContact {

    public interface Presenter extends IBasePresenter<IView> {
        void setArguments(@Nullable Bundle data);

        /**
         * Takes the pipe only after the surface exists, so the pipe should not be passed in
         * earlier.
         */
        void configAfterSurfaceCreate(RenderPipe pipe);
        int getParam4PanoramaDoubleTap();

        void gotoCompleteVideo(long time);
    }

    public interface IView extends IBaseView {
        void showTitle(String title);
    }
}
