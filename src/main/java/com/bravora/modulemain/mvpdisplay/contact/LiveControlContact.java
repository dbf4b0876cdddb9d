/*
 * Defines the presenter–view contract for live playback control. The presenter starts and stops
 * play, switches the stream, handles calls and push-to-talk, follows pause and resume, and changes
 * the screen layout. The view reports panel state, pan-tilt layout, call results and the current
 * stream.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import com.bravora.modulemain.mvpdisplay.view.IBaseDisplayPresenter;
import com.bravora.modulemain.mvpdisplay.view.IPlayView;

public class LiveControlContact {

    /**
     * Call states: -1 none, 0 calling, 1 called. Only NONE is negative, so a check such as >= 0
     * covers both active states.
     */
    public static final int CALL_STATUS_NONE = -1;
    public static final int CALL_STATUS_CALLING = 0;
    public static final int CALL_STATUS_CALLED = 1;
    /**
     * Bundle keys for the call state and the calling state.
     */
    public static final String BUNDLE_CALL_STATUS = "call_status";
    public static final String BUNDLE_CALLING_STATUS = "calling_status";

    /**
     * <pre>
     *     业务执行层
     *     负责进入/退出后控制播放器
     * </pre>
     */
    public interface Presenter extends IBaseDisplayPresenter<IView> {
        /**
         * <pre>
         *     启动播放
         *     返回是否成功
         * </pre>
         */
        public boolean startPlay();

        /**
         * <pre>
         *     停止播放
         * </pre>
         */
        public void stopPlay();

        /**
         * <pre>
         *     更换码流
         *     是否成功
         * </pre>
         */
        public boolean changeStream(int stream);

        /**
         * <pre>
         *     开始通话
         * </pre>
         */
        public void call();

        /**
         * <pre>
         *     挂断通话
         * </pre>
         */
        public void hangup();

        public void talk();

        public void releaseTalk();

        /**
         * <pre>
         *     生命周期关联
         * </pre>
         */
        public void onPause();

        /**
         * <pre>
         *     生命周期关联
         * </pre>
         */
        public void onResume();

        /**
         * Turns the streams of showScreens on and those of hideScreens off; keepScreens is not
         * read. Any array may be null.
         */
        void changeScreenVisibility(int[] keepScreens, int[] showScreens, int[] hideScreens);

        /**
         * Reports the stream in use, the same int space that changeStream accepts.
         */
        int getStreamType();
    }

    public interface IView extends IPlayView {
        /**
         * <pre>
         *     控制面板展开
         * </pre>
         */
        void showPanelState(boolean expand);

        void showAllPTZLayout();

        void showCallResult(boolean success, boolean isEnableSound);

        void showHangupResult(boolean isDisableSound);

        void setPlayBackAndChannelEnable();

        void showStreamState(int streamType);

        void showHalfPTZLayout();
    }


}
