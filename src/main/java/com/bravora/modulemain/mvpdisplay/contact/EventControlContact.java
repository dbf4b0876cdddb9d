/*
 * Defines the presenter–view contract for event playback. The presenter searches for recordings,
 * starting with an existing session, then by day or by calendar, and keeps the results that
 * getRecords and findEvent read. It switches between the two replay modes, controls playback, and
 * follows the page's pause and resume. Results go to the view through showSearchResult and
 * showRecordSchedule, and a separate set of show methods covers the TF-card, cloud and empty
 * states. Call getRecords only after a search has reported its result.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import com.dalvafen.bussiness.device.event.EventProperty;
import com.bravora.modulemain.mvpdisplay.view.IBaseDisplayPresenter;
import com.bravora.modulemain.mvpdisplay.view.IPlayView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class EventControlContact {

    /**
     * Each value is a single bit (0x01 and 0x02), so the two event kinds stay distinct even if
     * they are combined with | and tested with &.
     */
    public static final int EVENT_COMMON = 0x01;
    public static final int EVENT_CLOUD = 0x02;

    /**
     * Message code 0x16, which is 22 in decimal, for a date-change message.
     */
    public static final int MSG_OF_DATE_CHANGED = 0x16;

    /**
     * Keys for data passed in a Bundle. The sender and the reader must both use these constants,
     * because a key spelled differently reads back as absent.
     */
    public static final String BUNDLE_DATE_CHANGED = "event_date_changed";
    public static final String BUNDLE_EVENT_TYPE = "event_type";
    public static final String BUNDLE_EVENT_TIME = "event_time";
    public static final String BUNDLE_SELECTED_INDEX = "event_selected_index";
    public static final String BUNDLE_EVENT_SCALE = "event_scale";


    /**
     * <pre>
     *     业务执行层
     *     负责进入/退出后的事件查询与绑定播放器
     * </pre>
     */
    public interface Presenter extends IBaseDisplayPresenter<IView> {
        /**
         * 是否是第三方回放
         */
        public boolean isThirdDevice(@THIRD_CHANNEL String type);

        /**
         * <pre>
         *     先尝试在已有会话上查询
         * </pre>
         */
        public void searchOnExistSession();

        /**
         * <pre>
         *     根据选择时间/天，然后查询同一天的录像数据
         * </pre>
         */
        public void searchSameDayRecord(long timestampInMillis);
        /**
         * Same search with a fromCache flag that chooses whether a cached result may be reused; the
         * one-argument form passes false.
         */
        public void searchSameDayRecord(long timestampInMillis, boolean fromCache);

        /**
         * <pre>
         *     查询日历录像
         * </pre>
         */
        public void loadRecordSchedule();

        /**
         * <pre>
         *     获取录像片段。
         *     在查询到结果之后再进行调用
         * </pre>
         */
        public List<EventProperty> getRecords();

        /**
         * <pre>
         *     根据类型获取录像片段
         * </pre>
         */
        public EventProperty findEvent(int second);

        /**
         * Takes a start time and a length, both in seconds, and returns a list, unlike findEvent,
         * which returns a single match.
         */
        public List<EventProperty> findEvents(int startTimeInSeconds, int seconds);

        /**
         * <pre>
         *     更换播放模式：直接播放/拉流播放
         * </pre>
         */
        public void changeReplayMode(int mode);

        /**
         * Returns the mode last set through changeReplayMode.
         */
        public int getCurrentReplayMode();

        /**
         * <pre>
         *     启动片段播放
         *     返回是否成功
         * </pre>
         */
        public boolean startPlay(int timeInSeconds);

        /**
         * <pre>
         *     暂停播放
         *     返回是否成功
         * </pre>
         */
        public boolean pausePlay();

        /**
         * <pre>
         *     停止播放
         *     返回是否成功
         * </pre>
         */
        public boolean stopPlay();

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
         * Retention SOURCE keeps this marker annotation only in source code, so it cannot be read
         * at runtime. It has no members and only labels the type parameter of
         * isThirdDevice.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface THIRD_CHANNEL {
        }
    }

    /**
     * Extends IPlayView, so an implementation must also provide the shared playback view methods.
     */
    public interface IView extends IPlayView {
        /**
         * <pre>
         *     展现更新时间
         * </pre>
         */
        public void showPlayTime(long time);

        /**
         * <pre>
         *     开始查找录像时回调
         * </pre>
         */
        public void onSearchStart();

        /**
         * <pre>
         *     加载中
         * </pre>
         */
        public void showLoading();

        /**
         * <pre>
         *     绘制时间轴，并选择最下方的 EVENT_COMMON_TYPE
         * </pre>
         */
        public void showSearchResult(boolean success, List<EventProperty> eventPropertyList, int totalDuration);

        /**
         * <pre>
         *     隐藏错误提示
         * </pre>
         */
        public void hideErrorPrompt();

        /**
         * <pre>
         *     播放结束
         * </pre>
         */
        public void showPlayCompleted(boolean success);

        /**
         * <pre>
         *     无 TF 卡
         * </pre>
         */
        public void showNoTFCard();

        /**
         * Two variants of the no-TF-card state, one offering a cloud purchase and one with cloud
         * available.
         */
        public void showNoTFCardWithBuyCloud();

        public void showNoTFCardWithCloud();

        /**
         * <pre>
         *     无数据
         * </pre>
         */
        public void showNoRecord();

        /**
         * <pre>
         *     显示中间的电池电量底栏
         * </pre>
         */
        public void showBatteryInfo(String status, int level, boolean charging);

        /**
         * <pre>
         *     显示无云服务页面
         * </pre>
         */
        public void showNoCloudAndBuy();

        public void showNormalCloudLayout();

        public void showCloudDisabledWithShare();

        public void showCloudDisabledAndOpen();

        /**
         * Takes the calendar results from loadRecordSchedule together with the channel they belong
         * to.
         */
        public void showRecordSchedule(List<EventProperty> scheduleList, int channel);

        public void showNormalTFCardLayout();
    }
}
