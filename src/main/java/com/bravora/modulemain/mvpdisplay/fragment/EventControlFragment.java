/*
 * Drives playback of recorded events for one device channel, switching between two presenters, a
 * common one and a cloud one, through the record-type radio group. A search for a day (start)
 * fills the time bar with event blocks and, for the cloud presenter, a thumbnail strip, and
 * playback then begins from a chosen event. Dragging the bar or the strip stops play and picks a
 * new point. Play state, prompts and battery data go to a floating overlay through the "float"
 * bridge, while the "event" bridge passes time, scale and selection to and from a landscape panel.
 * mEventControlPresenter stays null until onCheckedChanged first runs, and most handlers assume it
 * has been set.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jagles.util.Memory;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.TimeLineSeekBar;
import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.adapter.RecordThumbnailAdapterV2;
import com.bravora.modulemain.dialog.DatePickerDialog;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.TimeLineSeekPopupWindow;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.mvpdisplay.contact.EventConfigContact;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.CloudEventControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.CommonEventControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.EventConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.pojo.RecordItemInfoV2;
import com.bravora.modulemain.widget.DateTimeBarViewV3;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <pre>
 *     desc   : 事件控制模块
 * </pre>
 */
public class EventControlFragment extends DisplayFragment implements EventConfigContact.IView, EventControlContact.IView, ContactBridge.Bridge, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Function bar under the video; onCheckedChanged swaps its adapter between the common and the
     * cloud function lists.
     */
    @BindView(2131493929)
    JARecyclerView mDisplayFunctionControlRv;

    @BindView(2131495183)
    ImageView mDisplayFunctionPlaybackDateIv;
    @BindView(2131495208)
    TextView mDisplayFunctionPlaybackTimeTv;
    @BindView(2131495196)
    ImageView mDisplayFunctionPlaybackPreviousIv;
    @BindView(2131495193)
    ImageView mDisplayFunctionPlaybackNextIv;
    @BindView(2131495206)
    ImageView mPlaybackTimeSeekIv;

    /**
     * Switches between the two record sources; this fragment is its listener, so every change goes
     * through onCheckedChanged.
     */
    @BindView(2131495200)
    RadioGroup mPlaybackRecordTypeRg;
    @BindView(2131495201)
    RadioButton mPlaybackTfRecordRb;
    @BindView(2131495182)
    RadioButton mPlaybackCloudRecordRb;
    @BindView(2131495181)
    TextView mPlaybackBuyTv;

    /**
     * Container of the cloud thumbnail strip; initThumbnailAdapter stretches its height on screens
     * taller than 16:9.
     */
    @BindView(2131495212)
    FrameLayout mPlaybackVideoThumbnailFl;
    @BindView(2131495199)
    JARecyclerView mPlaybackRecordThumbnailRv;
    @BindView(2131495180)
    JARecyclerView mPlaybackBottomRv;

    @BindView(2131495197)
    TextView mPlaybackRecordDurationTv;
    @BindView(2131495210)
    LinearLayout mPlaybackTipLl;
    @BindView(2131495211)
    TextView mPlaybackTitleTv;
    @BindView(2131495185)
    ImageView mPlaybackDescriptionIv;
    @BindView(2131495186)
    TextView mPlaybackDescriptionTv;
    @BindView(2131495205)
    FrameLayout mPlaybackTimeLayoutFl;
    /**
     * Day time line that shows event blocks and reports drags and date changes back here; its
     * current second is the time most actions use.
     */
    @BindView(2131495202)
    DateTimeBarViewV3 mDateTimeBar;

    @BindView(2131495194)
    TextView mPlaybackNodataTip;

    @BindView(2131495195)
    LinearLayout mPlaybackNodataTipLv;
    @BindView(2131495190)
    ImageView mPlaybackLoadingIv;
    @BindView(2131495192)
    TextView mPlaybackLoadingTv;
    @BindView(2131495191)
    LinearLayout mPlaybackLoadingLl;

    @BindView(2131495209)
    RelativeLayout mPlaybackTimezoneRl;
    @BindView(2131495184)
    LinearLayout mPlaybackDateTimeLl;
    @BindView(2131495188)
    LinearLayout mPlaybackFunctionLl;

    /**
     * Request code given to the router call that opens the cloud service screen from function key
     * 87.
     */
    private static final int REQUEST_CLOUD_STATUS = 2;
    /**
     * 86400 seconds; the previous and next day buttons shift the bar's current time by this
     * amount.
     */
    private static final int DAY_TIME_IN_SECOND = 1 * 24 * 60 * 60;

    /**
     * Handles function configuration, the download page and cloud-store navigation; it follows
     * channel changes together with both playback presenters.
     */
    private EventConfigContact.Presenter mEventConfigPresenter;
    /**
     * TF卡录像
     */
    private final EventControlContact.Presenter mCommonEventControlPresenter;
    /**
     * 云视频
     */
    private final EventControlContact.Presenter mCloudEventControlPresenter;

    /**
     * Active playback presenter, always one of the two final presenters once set; only
     * onCheckedChanged assigns it, and equals checks against those two choose every
     * source-specific branch.
     */
    private EventControlContact.Presenter mEventControlPresenter;

    /**
     * Pipe received in onRenderInit; start resets its split, scroll and double tap when its
     * display mode is 0, and key 39 reads its wall mode.
     */
    private RenderPipe mRenderPipe;

    /**
     * Created on the first date click and then kept; showRecordSchedule fills its schedule, and a
     * channel or source change empties it.
     */
    private DatePickerDialog mDatePickerDialog;
    private TimeLineSeekPopupWindow mTimeLineWindow;
    private DisplayFunctionRecyclerAdapter mUsualFunctionAdapter;
    /**
     * Cloud counterpart of mUsualFunctionAdapter; both report to this fragment, and one of them
     * sits in mDisplayFunctionControlRv at a time.
     */
    private DisplayFunctionRecyclerAdapter mCloudUsualFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mPlaybackFunctionAdapter;
    /**
     * Built only on the first cloud search result, so it and mThumbnailLayoutManager stay null
     * until then; callers null-check both.
     */
    private RecordThumbnailAdapterV2 mThumbnailAdapter;
    private LinearLayoutManager mThumbnailLayoutManager;
    /**
     * Whichever usual-function adapter onCheckedChanged last put in the bottom bar.
     */
    private DisplayFunctionRecyclerAdapter mFunctionAdapter;
    /**
     * Kept so autoPlayNext can repeat a thumbnail click for the next item.
     */
    private RecordThumbnailAdapterV2.OnItemClickListener mOnItemClickListener;
    private MultiItemWrapperWindow mReplayModeWindow;

    /**
     * Reused for the date text; updateDateText clears and refills it on every time update.
     */
    private SpannableStringBuilder mTimeBarStringBuilder;
    protected SimpleDateFormat mDateFormatOSD; //用于OSD时间格式格式
    /**
     * Colour span laid over the time-of-day part of the date text.
     */
    private ForegroundColorSpan mTimeBarColorSpan;

    protected final List<FunctionViewInfo> mUsualFunctionList = new ArrayList<>();//直连常用功能列表
    protected final List<FunctionViewInfo> mCloudUsualFunctionList = new ArrayList<>();//云服务常用功能列表
    /**
     * Playback keys 75, 78, 81 and 84; unbindDownloadVideoFunction removes 84 from it.
     */
    private final List<FunctionViewInfo> mPlaybackFunctionList = new ArrayList<>();

    /**
     * Requested start time from the "timestamp" argument; start prefers it over the clock, and
     * showSearchResult plays it once for the common source and then sets it to 0.
     */
    private long mPlayTimeInMillis;

    /**
     * "from" argument; back treats the values 5, 6 and 7 like a touch and so never switches to
     * live for them.
     */
    private int mFromType;

    /**
     * Set whenever a search starts or returns events, sent with the landscape hand-over as
     * "event_date_changed", and reset to false on each switch to landscape.
     */
    private boolean mHasDateChanged = true;

    /**
     * Main-looper handler; onDestroyView removes its messages and sets it to null, which is why
     * the time-bar callbacks test it for null.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // MSG_OF_DATE_CHANGED is the delayed restart posted by the time bar. It searches again
            // for the date picked there, without resetting the display.
            if (msg.what == EventControlContact.MSG_OF_DATE_CHANGED) {
                // arg1 carries the new time in seconds, so it is widened to long before scaling to
                // milliseconds.
                int timeInSecond = msg.arg1;
                start(1000L * ((long) timeInSecond), false);
            }
        }
    };

    /**
     * All three presenters exist from construction, so setArguments can pass arguments to them
     * whenever it is called.
     */
    public EventControlFragment() {
        mEventConfigPresenter = new EventConfigPresenter();
        mCommonEventControlPresenter = new CommonEventControlPresenter();
        mCloudEventControlPresenter = new CloudEventControlPresenter();
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);

        // Missing keys give 0, which leaves start on the current clock and back on its default
        // branch.
        mFromType = args.getInt("from", 0);
        mPlayTimeInMillis = args.getLong("timestamp", 0);

        // Presenters get the arguments only while no source has been picked; after
        // onCheckedChanged has set mEventControlPresenter, later arguments only update the two
        // fields above.
        if (mEventControlPresenter == null) {
            mEventConfigPresenter.setArguments(args);
            mCommonEventControlPresenter.setArguments(args);
            mCloudEventControlPresenter.setArguments(args);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_event_ctrl_layout;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mEventConfigPresenter);
        addToPresenters(mCommonEventControlPresenter);
        addToPresenters(mCloudEventControlPresenter);
    }

    @Override
    protected void init() {
        // initData runs first: it creates the date format and colour span that showPlayTime needs
        // and registers both bridges before anything can send to them.
        initData();

        initView();

        // Called after initView, so the lists and adapters that the bind and unbind methods edit
        // already exist.
        mEventConfigPresenter.configFunction();

        // When the surface already exists, the channel setup of onSelectScreenChanged runs now for
        // the current channel.
        if (isSurfaceCreated()) {
            onSelectScreenChanged(false, 0, getChannel());
        }

        // All three function adapters are bound to mViewHelper, so its enable and press changes
        // reach whichever list is on screen.
        mViewHelper.bindAdapter2View(mUsualFunctionAdapter);
        mViewHelper.bindAdapter2View(mCloudUsualFunctionAdapter);

        mViewHelper.bindAdapter2View(mPlaybackFunctionAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded only while visible and after a source has been picked.
        if (!getUserVisibleHint() || mEventControlPresenter == null) return;
        mEventControlPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!getUserVisibleHint() || mEventControlPresenter == null) return;

        mEventControlPresenter.onPause();
        // Recordings stop and the UI changes only when pausePlay returns true; the common source
        // also mutes, while the cloud source only shows the play button.
        if (mEventControlPresenter.pausePlay()) {
            mEventControlPresenter.stopAllRecord();

            if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                showStopPlayState();
                mEventControlPresenter.enableSound(false);
            } else {
                showPlayButton();
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Both bridges are unregistered before the handler is dropped, so no bundle reaches this
        // fragment after its views are gone.
        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatViewBridge);
        mHandler.removeCallbacksAndMessages(null);
        // With the handler null, onDateChanged and onTimeBarMove skip their handler work after the
        // view is destroyed.
        mHandler = null;
        super.onDestroyView();
    }

    private void initData() {
        // GMT with an English locale gives the 19-character yyyy-MM-dd HH:mm:ss text whose fixed
        // positions updateDateText colours.
        mDateFormatOSD = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        mDateFormatOSD.setTimeZone(TimeZone.getTimeZone("GMT"));
        mTimeBarStringBuilder = new SpannableStringBuilder();
        mTimeBarColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_c1));

        ContactBridge.register(this);
        ContactBridge.register(mFloatViewBridge);
    }

    private void initView() {
        // Adapters must exist before they are attached to the two horizontal lists below.
        initAdapter();

        mDisplayFunctionControlRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDisplayFunctionControlRv.setAdapter(mUsualFunctionAdapter);

        mPlaybackBottomRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mPlaybackBottomRv.setAdapter(mPlaybackFunctionAdapter);

        // In right-to-left locales the arrow icons swap, so each arrow matches its mirrored
        // position on screen.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            mDisplayFunctionPlaybackPreviousIv.setImageResource(R.mipmap.turn_right_icon);
            mDisplayFunctionPlaybackNextIv.setImageResource(R.mipmap.turn_left_icon);
        } else {
            mDisplayFunctionPlaybackPreviousIv.setImageResource(R.mipmap.turn_left_icon);
            mDisplayFunctionPlaybackNextIv.setImageResource(R.mipmap.turn_right_icon);
        }
        mDisplayFunctionPlaybackDateIv.setImageResource(R.mipmap.calendar_icon);

        mDateTimeBar.setOnTimeChangedListener(new DateTimeBarViewV3.OnTimeChangedListener() {
            @Override
            public void onDateChanged(int newTimeInSecond) {
                if (mHandler == null) return;
                Message message = new Message();
                message.what = EventControlContact.MSG_OF_DATE_CHANGED;
                message.arg1 = newTimeInSecond;
                // The restart is delayed by one second. A move of the time bar in the meantime
                // removes MSG_OF_DATE_CHANGED, so only the last change triggers a search.
                mHandler.sendMessageDelayed(message, 1000);
            }

        });

        mDateTimeBar.setOnTimeBarMoveListener(new DateTimeBarViewV3.OnTimeBarMoveListener() {
            @Override
            public void onTimeBarMove(int timeInSecond) {
                // A drag cancels any pending MSG_OF_DATE_CHANGED restart and stops playback, so
                // the video does not keep running while the bar shows another time.
                if (mHandler != null) {
                    mHandler.removeMessages(EventControlContact.MSG_OF_DATE_CHANGED);
                }
                // When records exist but the play button is hidden, the stopped state is shown
                // before the stop branch below runs.
                List<EventProperty> result = mEventControlPresenter.getRecords();
                if (result != null && !result.isEmpty() && !isPlayButtonShowing()) {
                    showStopPlayState();
                }
                // For the common source on a device where isThirdDevice("2") holds, play is
                // stopped and the UI reset unconditionally; otherwise the UI changes only when
                // stopPlay returns true.
                if (mEventControlPresenter.equals(mCommonEventControlPresenter)
                        && mEventControlPresenter.isThirdDevice("2")) {
                    mEventControlPresenter.stopPlay();
                    hideErrorPrompt();
                    showStopPlayState();
                    mViewHelper.updateAdapterData(mUsualFunctionAdapter, mUsualFunctionList, true);
                } else if (mEventControlPresenter.stopPlay()) {
                    showStopPlayState();
                    mViewHelper.updateAdapterData(mUsualFunctionAdapter,
                            mEventControlPresenter.equals(mCommonEventControlPresenter) ? mUsualFunctionList : mCloudUsualFunctionList, true);
                }

                // Sound is turned off only for the common source; the date text follows the finger
                // for both.
                if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                    mEventControlPresenter.enableSound(false);
                }
                updateDateText(1000L * timeInSecond);
            }

            @Override
            public void onTimeBarScale(int progress, boolean fromScrollChanged) {

            }

            @Override
            public void onTimeBarMoveStop() {
                // Only the cloud source snaps its thumbnail strip when the drag ends; for the
                // common source nothing happens here.
                if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
                    if ((mThumbnailAdapter == null) || (mThumbnailLayoutManager == null)) {
                        return;
                    }
                    Size screenSize = getScreenSize();
                    // With this offset, scrollToPositionWithOffset puts the item's left edge half
                    // a screen minus one margin from the left edge, at the center line.
                    int distance = (screenSize.getWidth() / 2) - mThumbnailAdapter.getItemMargin();
                    EventProperty event = mEventControlPresenter.findEvent(mDateTimeBar.getCurrentTimeInSecond());
                    int index;
                    // With no event at the bar's time, the last record item (itemCount - 2) is
                    // picked; otherwise the item one place past the event's index.
                    if (event == null) {
                        int itemCount = mThumbnailAdapter.getItemCount();
                        if (itemCount <= 0) {
                            return;
                        }
                        index = itemCount - 2;
                    } else {
                        index = event.getIndex() + 1;
                    }
                    RecordItemInfoV2 infoV2 = mThumbnailAdapter.setSelectedItemIndex(index);
                    // Scrolling and the time update happen only when the adapter returns an item
                    // for that index.
                    if (infoV2 != null) {
                        mThumbnailLayoutManager.scrollToPositionWithOffset(index, distance);
                        showPlayTime(1000L * infoV2.getStartTime());
                    }
                }
            }

        });

        mPlaybackDescriptionIv.setImageResource(R.mipmap.icon_tf_not_found);
        mPlaybackCloudRecordRb.setText(SrcStringManager.SRC_devicelist_cloud_video); // 云录像
        mPlaybackTfRecordRb.setText(SrcStringManager.SRC_playback_tf_card_record); // TF卡录像
        // In right-to-left locales the two buttons swap backgrounds, so each background matches
        // the button's mirrored position.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            Drawable drawable = mPlaybackCloudRecordRb.getBackground();
            mPlaybackCloudRecordRb.setBackground(mPlaybackTfRecordRb.getBackground());
            mPlaybackTfRecordRb.setBackground(drawable);
        }
        // From here on every check change, including those made by updatePlayModeSwitch and
        // showNoTFCardWithCloud, runs onCheckedChanged.
        mPlaybackRecordTypeRg.setOnCheckedChangeListener(this);

    }

    private void initAdapter() {
        // Screen width sizes the auto layout of all three function adapters.
        int screenWidth = mIDisplayView.getScreenSize().getWidth();
        //常用功能适配器（66：关闭回看）
        mUsualFunctionList.add(mViewHelper.getFunctionView(66));
        mCloudUsualFunctionList.add(mViewHelper.getFunctionView(66));
        //功能列表适配器：截屏、录像、声音、下载
        mPlaybackFunctionList.add(mViewHelper.getFunctionView(75));
        mPlaybackFunctionList.add(mViewHelper.getFunctionView(78));
        mPlaybackFunctionList.add(mViewHelper.getFunctionView(81));
        mPlaybackFunctionList.add(mViewHelper.getFunctionView(84));

        // In ODM style the four playback keys take colour src_text_c21 for their pressed labels.
        if (ListConstants.ODM_STYLE) {
            for (FunctionViewInfo info : mPlaybackFunctionList) {
                info.setPressedContentColorResId(R.color.src_text_c21);
            }
        }

        // The two usual adapters share view type 1 and screen-width layout and differ only in
        // their lists, so onCheckedChanged can swap one for the other.
        mUsualFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mUsualFunctionAdapter.setViewType(1);//设置风格类型
        mUsualFunctionAdapter.setAutoLayout(
                1,
                screenWidth //设置回看状态下的常用功能区宽度
        );
        mUsualFunctionAdapter.setFunctionViewStateListener(this);
        mUsualFunctionAdapter.setData(mUsualFunctionList);

        mCloudUsualFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mCloudUsualFunctionAdapter.setViewType(1);//设置风格类型
        mCloudUsualFunctionAdapter.setAutoLayout(
                1,
                screenWidth //设置回看状态下的常用功能区宽度
        );
        mCloudUsualFunctionAdapter.setFunctionViewStateListener(this);
        mCloudUsualFunctionAdapter.setData(mCloudUsualFunctionList);

        // Holds keys 75, 78, 81 and 84 and, like the usual adapters, reports touches and clicks to
        // this fragment.
        mPlaybackFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mPlaybackFunctionAdapter.setAutoLayout(1, screenWidth);//设置回看状态下的常用功能区宽度
        mPlaybackFunctionAdapter.setViewType(4);//设置风格类型
        mPlaybackFunctionAdapter.setFunctionViewStateListener(this);
        mPlaybackFunctionAdapter.setData(mPlaybackFunctionList);
    }

    private void initThumbnailAdapter() {
        // Built once; later cloud searches reuse the adapter and only replace its data.
        if (mThumbnailAdapter != null) {
            return;
        }
        Size size = getScreenSize();
        // Height over width is compared with 16:9 (1.7777778); a 1080 x 2340 screen gives 2.1667,
        // so scale is about 1.22 and the strip's height grows by that factor.
        float aspect = size.getHeight() * 1.0f / size.getWidth();
        float scale = 1.0f;
        if (aspect > 1.7777778f) {
            scale = aspect / 1.7777778f;
        }
        if (scale > 1.0f) {
            ViewGroup.LayoutParams layoutParams = mPlaybackVideoThumbnailFl.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = (int) (layoutParams.height * scale);
                mPlaybackVideoThumbnailFl.setLayoutParams(layoutParams);
            }
        }

        mThumbnailAdapter = new RecordThumbnailAdapterV2(getContext(), true, scale);
        mOnItemClickListener = new RecordThumbnailAdapterV2.OnItemClickListener() {

            @Override
            public void onItemClicked(RecordItemInfoV2 item, int position) {
                // Selecting, scrolling and showing the time happen before startPlay, and the
                // overlay then gets "play_state" true; autoPlayNext goes through this same path.
                int distance = (getScreenSize().getWidth() / 2) - mThumbnailAdapter.getItemMargin();
                mThumbnailAdapter.setSelectedItemIndex(position);
                mThumbnailLayoutManager.scrollToPositionWithOffset(position, distance);
                showPlayTime(1000L * item.getStartTime());
                mEventControlPresenter.startPlay(item.getStartTime());

                Bundle bundle = new Bundle();
                bundle.putBoolean("play_state", true);//start play
                ContactBridge.send(mFloatViewBridge, bundle);
            }

            @Override
            public void onRefresh() {
                // Refresh stops play and searches the bar's current day again without resetting
                // the display.
                mEventControlPresenter.stopPlay();
                start(1000L * mDateTimeBar.getCurrentTimeInSecond(), false);
            }
        };
        mThumbnailAdapter.setItemClickListener(mOnItemClickListener);
        mThumbnailLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mPlaybackRecordThumbnailRv.setLayoutManager(mThumbnailLayoutManager);
        mPlaybackRecordThumbnailRv.setAdapter(mThumbnailAdapter);
        mPlaybackRecordThumbnailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            /**
             * 是否正在拖拽
             */
            private boolean mDragging = false;

            // Reused for each child's visible bounds during the center test.
            private Rect mRect = new Rect();

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A snap runs only on the idle state that ends a scroll begun by a drag, since
                // only dragging sets mDragging.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        //停止拖拽
                        if (mDragging) { //moving -> stop
                            mDragging = false;
                            computeThumbnailBarPosition();
                        }
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_DRAGGING: {
                        // Dragging the strip stops play, and the bar is refreshed with the cloud
                        // list because only the cloud source shows this strip.
                        if (EventControlFragment.this.mEventControlPresenter.stopPlay()) {
                            showStopPlayState();
                            mViewHelper.updateAdapterData(mUsualFunctionAdapter, mCloudUsualFunctionList, true);
                        }
                        // mDragging is set only when the strip has items, so dragging an empty
                        // strip never snaps.
                        if (!mDragging && (mThumbnailAdapter != null) && (mThumbnailAdapter.getItemCount() > 0)) {//idle -> moving
                            mDragging = true;
                        }

                        break;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While dragging, the highlight follows the item under the center line on every
                // scroll step.
                if (mDragging) {
                    computeSelectPosition();
                }
            }

            // Highlights the item under the center line without scrolling or changing the time;
            // computeThumbnailBarPosition runs the same test and then snaps.
            private void computeSelectPosition() {
                if (mThumbnailLayoutManager == null || mThumbnailAdapter == null) {
                    return;
                }
                Size size = getScreenSize();
                int start = mThumbnailLayoutManager.findFirstVisibleItemPosition();
                int end = mThumbnailLayoutManager.findLastVisibleItemPosition();
                // An item matches when this x lies within its visible rect widened by one margin
                // on each side; with margin 10 and a rect from 300 to 400, x from 290 to 410
                // matches.
                int centerPosition = (size.getWidth() / 2) - mThumbnailAdapter.getItemMargin();
                for (int i = start; i <= end; ++i) {
                    View childView = mThumbnailLayoutManager.findViewByPosition(i);
                    if (childView == null) {
                        continue;
                    }
                    RecordItemInfoV2 item = mThumbnailAdapter.getItem(i);
                    if (item == null) {
                        continue;
                    }
                    childView.getGlobalVisibleRect(mRect);
                    int margin = mThumbnailAdapter.getItemMargin();
                    if (centerPosition < (mRect.left - margin)
                            || centerPosition > (mRect.right + margin)) {
                        continue;
                    }
                    // Padding items are never highlighted: a trailing one moves the highlight back
                    // one place, a leading one (when it is not the last visible item) forward one.
                    if (childView.getWidth() > 0) {
                        // item type 1 is the padding item at either end of the list
                        if (i == (mThumbnailAdapter.getItemCount() - 1)
                                && item.getItemType() == RecordItemInfoV2.TYPE_PADDING) {
                            mThumbnailAdapter.setSelectedItemIndex(i - 1);
                            return;
                        } else if (i == 0 && i < end
                                && item.getItemType() == RecordItemInfoV2.TYPE_PADDING) {
                            mThumbnailAdapter.setSelectedItemIndex(i + 1);
                            return;
                        }
                        mThumbnailAdapter.setSelectedItemIndex(i);
                    }
                    // Only the first matching visible item is used.
                    break;
                }
            }

            // Runs when a drag ends: finds the same item as computeSelectPosition, scrolls it to
            // the center offset, selects it and shows its start time on the bar.
            private void computeThumbnailBarPosition() {
                if (mThumbnailLayoutManager == null || mThumbnailAdapter == null) {
                    return;
                }
                Size size = getScreenSize();
                int start = mThumbnailLayoutManager.findFirstVisibleItemPosition();
                int end = mThumbnailLayoutManager.findLastVisibleItemPosition();
                int centerPosition = (size.getWidth() / 2) - mThumbnailAdapter.getItemMargin();
                for (int i = start; i <= end; ++i) {
                    View childView = mThumbnailLayoutManager.findViewByPosition(i);
                    if (childView == null) {
                        continue;
                    }
                    RecordItemInfoV2 item = mThumbnailAdapter.getItem(i);
                    if (item == null) {
                        continue;
                    }
                    childView.getGlobalVisibleRect(mRect);
                    int margin = mThumbnailAdapter.getItemMargin();
                    if (centerPosition < (mRect.left - margin)
                            || centerPosition > (mRect.right + margin)) {
                        continue;
                    }
                    if (childView.getWidth() > 0) {
                        if (i == (mThumbnailAdapter.getItemCount() - 1)
                                && item.getItemType() == RecordItemInfoV2.TYPE_PADDING) {
                            // The record before the trailing padding item becomes the selection,
                            // and its time is shown.
                            item = mThumbnailAdapter.getItem(i - 1);
                            mThumbnailAdapter.setSelectedItemIndex(i - 1);
                            mThumbnailLayoutManager.scrollToPositionWithOffset(i - 1, centerPosition);
                        } else if (i == 0 && i < end
                                && item.getItemType() == RecordItemInfoV2.TYPE_PADDING) {
                            // For a leading padding item the next record is selected and its time
                            // shown, without a scroll.
                            item = mThumbnailAdapter.getItem(i + 1);
                            mThumbnailAdapter.setSelectedItemIndex(i + 1);
                        } else {
                            mThumbnailLayoutManager.scrollToPositionWithOffset(i, centerPosition);
                            mThumbnailAdapter.setSelectedItemIndex(i);
                        }
                        // item now refers to the selected record, so the shown time matches the
                        // highlight.
                        showPlayTime(1000L * item.getStartTime());
                    }
                    break;
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the switch to landscape is handled; the popups close and the current state is
        // handed over.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getUserVisibleHint()) {
                if ((mDatePickerDialog != null) && mDatePickerDialog.isShowing()) {
                    mDatePickerDialog.dismiss();
                }
                if ((mTimeLineWindow != null) && mTimeLineWindow.isShowing()) {
                    mTimeLineWindow.dismiss();
                }
                // Sent with sendByStick on the "event" bridge: source, bar time, scale,
                // date-changed flag and, if thumbnails exist, the selected index, for the
                // landscape panel to pick up.
                Bundle bundle = new Bundle();
                bundle.putInt("event_type", mEventControlPresenter.equals(mCommonEventControlPresenter)
                        ? EventControlContact.EVENT_COMMON
                        : EventControlContact.EVENT_CLOUD);
                bundle.putInt("event_time", mDateTimeBar.getCurrentTimeInSecond());
                bundle.putInt("event_scale", mDateTimeBar.getProgress());
                bundle.putBoolean("event_date_changed", mHasDateChanged);
                if (mThumbnailAdapter != null) {
                    bundle.putInt("event_selected_index", mThumbnailAdapter.getSelectedItemIndex());
                }
                ContactBridge.sendByStick(this, bundle);

                // The overlay is told to hide its second cruise control ("cruise_show2" false).
                Bundle args = new Bundle();
                args.putBoolean("cruise_show2", false);
                ContactBridge.sendByStick(mFloatViewBridge, args);
            }
            // Cleared on every landscape switch, visible or not, so the next hand-over reports a
            // change only if a search ran in between.
            mHasDateChanged = false;

            if (null != mReplayModeWindow && mReplayModeWindow.isShowing()) {
                mReplayModeWindow.dismiss();
            }

        }
    }

    @Nullable
    @Override
    public Object onContactAvailable(Bundle args) {
        if (mEventControlPresenter == null) {
            // a hand-over kept from an earlier screen arrives while this panel is being made
            return null;
        }
        if (args.getBoolean("event_records")) {
            // the landscape panel asks for the day's records to draw its time line
            return mEventControlPresenter.getRecords();
        }
        // A non-negative "event_time" moves the bar and date text here; playback restarts only
        // when "event_play" is set.
        int eventTime = args.getInt("event_time", -1);
        if (eventTime >= 0) {
            showPlayTime(1000L * ((long) eventTime));
            mDateTimeBar.markCurrentDate();
            if (args.getBoolean("event_play")) {
                // a time picked on the landscape panel's time line plays here
                mEventControlPresenter.stopPlay();
                mEventControlPresenter.startPlay(eventTime);
            }
            // The panel's selected thumbnail is applied, and the strip scrolls to the time,
            // counting the item's own start time too.
            int selectedIndex = args.getInt("event_selected_index", -1);
            if (selectedIndex > -1 && mThumbnailAdapter != null) {
                mThumbnailAdapter.setSelectedItemIndex(selectedIndex);
                updateThumbPosition(eventTime, true);
            }
        }
        // A missing or negative "event_scale" leaves the bar's zoom as it is.
        int progress = args.getInt("event_scale", -1);
        if (progress >= 0) {
            mDateTimeBar.setProgress(progress);
        }
        // When the panel reports a date change, this side redraws blocks and thumbnails from the
        // presenter's records.
        if (args.containsKey("event_date_changed") && args.getBoolean("event_date_changed")) {
            showSearchResult(mEventControlPresenter.getRecords());
        }
        return null;
    }

    @Override
    public void setEnabled(boolean enable, boolean visible) {
        super.setEnabled(enable, visible);
        // The active presenter is told first, then the overlay and this fragment follow.
        if (mEventControlPresenter != null) {
            mEventControlPresenter.setEnabled(enable, visible);
        }
        if (enable) {
            // Enabled and visible shows the overlay's play button and, if the surface exists,
            // starts a search; the cruise control is hidden on every enable.
            if (visible) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("play_btn", true);
                ContactBridge.send(mFloatViewBridge, bundle);
                if (isSurfaceCreated()) {
                    start();
                }
            }
            unbindCruiseFunction();//强制关闭巡航控制
        } else {
            // Disabled while visible clears the overlay's prompt, error and play button, and hides
            // the local play button too.
            if (visible) {
                Bundle bundle = new Bundle();
                bundle.putString("play_prompt", null);
                bundle.putString("play_error", null);
                bundle.putBoolean("play_btn", false);
                ContactBridge.send(mFloatViewBridge, bundle);
                hidePlayButton();
            }
            if (mTimeLineWindow != null && mTimeLineWindow.isShowing()) {
                mTimeLineWindow.dismiss();
            }
        }
    }

    @Override
    public void start() {
        long timeInMillis;
        if (mPlayTimeInMillis > 0) {
            timeInMillis = mPlayTimeInMillis;
        } else {
            // With no requested time, the current time is shifted by the default zone's offset
            // now, daylight saving included. mDateFormatOSD formats in GMT, so the result shows
            // local wall-clock time.
            timeInMillis = System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis());
        }

        // start(long, boolean) touches views, so off the main thread it is posted to the
        // activity's UI thread.
        if (Thread.currentThread().getName().equals("main")){
            start(timeInMillis, true);
        }else {
            final long finalTimeInMillis = timeInMillis;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    start(finalTimeInMillis, true);
                }
            });
        }

    }

    /**
     * Starts a search for the day of timeInMillis: the bar and text jump to that time, play stops
     * and the presenter searches. Only start() passes resetDisplay true, which also resets a
     * display-mode-0 pipe and reloads the record schedule; day buttons, date picker, refresh and
     * time bar pass false.
     */
    public void start(long timeInMillis, boolean resetDisplay) {
        showPlayTime(timeInMillis);
        mDateTimeBar.markCurrentDate();
        showStopPlayState();

        hidePlayButton();
        mViewHelper.updateAdapterData(mUsualFunctionAdapter,
                mEventControlPresenter.equals(mCommonEventControlPresenter) ? mUsualFunctionList : mCloudUsualFunctionList, true);
        if (resetDisplay && mRenderPipe.getDisplayMode() == 0) {
            mRenderPipe.setSplit(0);
            mRenderPipe.enableScroll(false);
            mRenderPipe.enableDoubleClick(false);
        }
        // Marks that a search ran, for the landscape hand-over.
        mHasDateChanged = true;
        mEventControlPresenter.stopPlay();
        mEventControlPresenter.searchSameDayRecord(timeInMillis);
        if (resetDisplay) {
            mEventControlPresenter.loadRecordSchedule();
        }
    }

    /**
     * returnTo 1 means switch to live, chosen only for a non-touch back from other sources when
     * key 66 is enabled; checkRecording can stop the exit, with a prompt matching the chosen exit.
     */
    @Override
    public boolean back(boolean fromTouch) {
        if (getUserVisibleHint()) {
            int returnTo;
            if (fromTouch || mFromType == 5 || mFromType == 6 || mFromType == 7) {
                returnTo = 0;
            } else {
                returnTo = mViewHelper.getFunctionView(66).isEnabled() ? 1 : 0;
            }
            if (mEventControlPresenter != null && !mEventControlPresenter.checkRecording(getSourceString(returnTo == 1 ? SrcStringManager.SRC_play_screenRecording : SrcStringManager.SRC_preview_video_stop))) {
                return false;
            }

            // Switching to live happens here, and false is returned without calling super.back.
            if (returnTo == 1) {
                mIDisplayView.change2Live();

                return false;
            }
        }

        return super.back(fromTouch);
    }

    @Override
    public boolean leave() {
        // Leaving is refused while checkRecording returns false; day arrows, date picker, source
        // switch and several keys call this first.
        if (mEventControlPresenter != null && !mEventControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_play_screenRecording))) {
            return false;
        }
        return super.leave();
    }

    @Override
    public void exit(boolean backgroundMode) {
        // Only a background exit stops recordings.
        if (backgroundMode) {
            mEventControlPresenter.stopAllRecord();
        }
    }

    @Override
    public void onRenderInit(RenderPipe pipe) {
        // Stored before super.onRenderInit runs.
        mRenderPipe = pipe;
        super.onRenderInit(pipe);
    }

    @Override
    public void onSelectScreenChanged(boolean byUser, int previousIndex, int channel) {
        // A new channel clears blocks and prompts, moves all three presenters to it, and labels
        // key 72 with the channel counted from 1, so channel 0 shows as 1.
        mDateTimeBar.clearBlock();
        hideErrorPrompt();
        showPowerLowPromptOnFloat(null);
        mCommonEventControlPresenter.selectChannel(channel);
        mCloudEventControlPresenter.selectChannel(channel);
        mEventConfigPresenter.selectChannel(channel);

        mViewHelper.setContent(72, false, getSourceString(SrcStringManager.SRC_channel) + (channel + 1));
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(66));
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(72));
        // The picker's schedule is emptied until a new one arrives in showRecordSchedule.
        if (mDatePickerDialog != null) {
            mDatePickerDialog.loadRecordSchedule(null);
        }
    }

    @Override
    public void bindCruiseFunction() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("cruise_show", true);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    @Override
    public void unbindCruiseFunction() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("cruise_show", false);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    @Override
    public void bindAspectFunction() {
        FunctionViewInfo aspectInfo = mViewHelper.getFunctionView(6);
        // Presence is checked only in the usual list, and the key is added to both lists so they
        // stay in step.
        if (!mUsualFunctionList.contains(aspectInfo)) {
            mUsualFunctionList.add(mViewHelper.getFunctionView(6));
            mCloudUsualFunctionList.add(mViewHelper.getFunctionView(6));
        }
    }

    @Override
    public void bindPanoramaFunction() {
        FunctionViewInfo info = mViewHelper.getFunctionView(39);
        // In the cloud list, keys 39 and 42 go just before key 87 when it is present, leaving 87
        // and what follows it at the end; otherwise they use the same append form as the usual
        // list.
        if (!mUsualFunctionList.contains(info)) {
            mViewHelper.bindView(39, mUsualFunctionList, mUsualFunctionAdapter);
            mViewHelper.bindView(42, mUsualFunctionList, mUsualFunctionAdapter);
            int cloudIndex = mCloudUsualFunctionList.indexOf(mViewHelper.getFunctionView(87));
            if (cloudIndex != -1) {
                mViewHelper.bindView(39, mCloudUsualFunctionList, cloudIndex, false, mCloudUsualFunctionAdapter);
                mViewHelper.bindView(42, mCloudUsualFunctionList, cloudIndex + 1, false, mCloudUsualFunctionAdapter);
            } else {
                mViewHelper.bindView(39, mCloudUsualFunctionList, mCloudUsualFunctionAdapter);
                mViewHelper.bindView(42, mCloudUsualFunctionList, mCloudUsualFunctionAdapter);
            }
        }
    }

    @Override
    public void unbindPanoramaFunction() {
        mViewHelper.unbindView(39, mUsualFunctionList);
        mViewHelper.unbindView(42, mUsualFunctionList);
        mViewHelper.unbindView(39, mCloudUsualFunctionList);
        mViewHelper.unbindView(42, mCloudUsualFunctionList);
    }

    @Override
    public void unbindInstallModeFunction() {
        mViewHelper.unbindView(39, mUsualFunctionList);
        mViewHelper.unbindView(39, mCloudUsualFunctionList);
    }

    @Override
    public void bindChangeChannelFunction() {
        FunctionViewInfo info = mViewHelper.getFunctionView(72);
        // One check on the usual list guards the bind for both lists.
        if (!mUsualFunctionList.contains(info)) {
            mViewHelper.bindView(72, mUsualFunctionList, mUsualFunctionAdapter);
            mViewHelper.bindView(72, mCloudUsualFunctionList, mCloudUsualFunctionAdapter);
        }
    }

    @Override
    public void bindCloudServiceFunction() {
        FunctionViewInfo info = mViewHelper.getFunctionView(87);
        // Keys 87 and 90 are bound together, and unbindCloudServiceFunction removes them together.
        if (!mCloudUsualFunctionList.contains(info)) {
            mViewHelper.bindView(87, mCloudUsualFunctionList, -1, false, mCloudUsualFunctionAdapter);
            mViewHelper.bindView(90, mCloudUsualFunctionList, -1, false, mCloudUsualFunctionAdapter);
        }
    }

    @Override
    public void unbindCloudServiceFunction() {
        mViewHelper.unbindView(87, mCloudUsualFunctionList);
        mViewHelper.unbindView(90, mCloudUsualFunctionList);
    }

    @Override
    public void unbindDownloadVideoFunction() {
        mViewHelper.unbindView(84, mPlaybackFunctionList);
    }


    /**
     * Colours of the time bar's blocks are set per event type.
     */
    @Override
    public void setEventBlockColor(int event, int color) {
        mDateTimeBar.putBlockColor(event, color);
    }

    @Override
    public boolean onFunctionViewTouch(View v, FunctionViewInfo info, int position, MotionEvent event) {

        // Only key 81 reacts to touches: on press its icon and label take pressed looks, on
        // release they return to the current icon and colour src_text_c19. Returning false leaves
        // the click to onFunctionViewClicked.
        switch (info.getKey()) {
            case 81: // 声音
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                        // The pressed icon depends on whether sound is on.
                        int iconResId = info.isPressed() ? R.mipmap.on_voice_click_icon : R.mipmap.close_voice_click_icon;
                        ViewGroup vg = (ViewGroup) v;
                        ((ImageView) vg.getChildAt(0)).setImageResource(iconResId);//设置按下背景
                        int textColorResId = R.color.src_text_c15;
                        if (ListConstants.ODM_STYLE) {
                            textColorResId = R.color.src_text_c21;
                        }
                        ((TextView) vg.getChildAt(1)).setTextColor(getResources().getColor(textColorResId));//设置按下文字颜色
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE: {
                        ViewGroup vg = (ViewGroup) v;
                        ((ImageView) vg.getChildAt(0)).setImageResource(info.getCurrentImageResId());//设置按下条目图标
                        ((TextView) vg.getChildAt(1)).setTextColor(getResources().getColor(R.color.src_text_c19));//设置按下条目文字颜色
                        break;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onFunctionViewClicked(View v, FunctionViewInfo info, int index) {
        // Keys 66, 72, 84 and 87 first need leave() to allow it and return true when it refuses;
        // keys 78 and 39 return false, every other path true.
        switch (info.getKey()) {
            case 66: { // 关闭回看
                if (!leave()) {
                    return true;
                }
                hideErrorPrompt();
                showPowerLowPromptOnFloat(null);
                mEventControlPresenter.enableSound(false);
                mIDisplayView.change2Live();
                break;
            }
            case 72: // 选择通道
                if (!leave()) {
                    return true;
                }
                showChannelDialog();
                break;
            case 6: // 画面比例
                showAspectDialog();
                break;
            case 75: // 截屏
                capture();
                break;
            // Recording starts or stops opposite to key 78's pressed state.
            case 78: // 录像
                record(!info.isPressed());
                return false;
            case 81: // 声音
                // Sound follows the inverse of key 81's pressed state, and keys 27 and 28 take the
                // same state.
                mEventControlPresenter.enableSound(!info.isPressed());
                mViewHelper.setPressStatus(27, !info.isPressed(), false);
                mViewHelper.setPressStatus(28, !info.isPressed(), false);
                break;
            case 39: { // 安装模式
                // Install mode 1 is chosen when the pipe is not in wall mode, otherwise 0.
                setInstallMode(!mRenderPipe.isWallMode() ? 1 : 0);
                return false;
            }
            case 42: { // 显示模式
                showDisplayModeWindow(v);
                break;
            }
            case 84: { // 下载
                if (!leave()) {
                    return true;
                }
                // The download page opens at the bar's current time, flagged with whether the
                // cloud source is active.
                mEventConfigPresenter.gotoDownloadPage(mEventControlPresenter.equals(mCloudEventControlPresenter), 1000L * mDateTimeBar.getCurrentTimeInSecond());
                break;
            }
            case 87: { // 云服务
                if (!leave()) {
                    return true;
                }
                Bundle cloudBundle = mEventConfigPresenter.getCloudServiceBundle();
                Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudServiceActivityV2")
                        .requestCode(REQUEST_CLOUD_STATUS)
                        .with(cloudBundle).go(this);
                break;
            }
            case 90: { // 回放倍速
                showReplayModeWindow(v);
                break;
            }
        }
        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Any id other than the cloud button picks the common presenter.
        EventControlContact.Presenter presenter = (checkId == R.id.playback_cloud_record_rb) ? mCloudEventControlPresenter : mCommonEventControlPresenter;
        // Choosing the active source does nothing, which also ends the nested call made by the
        // re-check below.
        if (presenter.equals(mEventControlPresenter)) {
            return;
        }
        // When leave() refuses, the other button is checked again; that nested call picks the
        // still-active presenter and returns at the check above.
        if (!leave()) {
            mPlaybackRecordTypeRg.check(checkId == R.id.playback_cloud_record_rb ? R.id.playback_tf_record_rb : R.id.playback_cloud_record_rb);
            return;
        }

        // The old schedule, loader and prompts are cleared before the new source is shown.
        if (mDatePickerDialog != null) {
            mDatePickerDialog.loadRecordSchedule(null);
        }

        dismissLoadingView();
        hideErrorPrompt();
        showPowerLowPromptOnFloat(null);
        // Cloud shows the thumbnail strip, enables key 87 and mutes; the common source hides the
        // strip as INVISIBLE, keeping its space.
        if (checkId == R.id.playback_cloud_record_rb) {
            mFunctionAdapter = mCloudUsualFunctionAdapter;
            mPlaybackRecordThumbnailRv.setVisibility(View.VISIBLE);
            mDateTimeBar.clearBlock();
            showNormalCloudLayout();
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(87), true);
            if (mEventControlPresenter != null) {
                mEventControlPresenter.enableSound(false);
            }
        } else {
            mFunctionAdapter = mUsualFunctionAdapter;
            mPlaybackRecordThumbnailRv.setVisibility(View.INVISIBLE);
            mDateTimeBar.clearBlock();
            showNormalTFCardLayout();
        }
        mDisplayFunctionControlRv.setAdapter(mFunctionAdapter);
        mFunctionAdapter.notifyDataSetChanged();
        // When visible, the old presenter is disabled and setEnabled(true, true) starts a search
        // with the new one; when not, only the presenter is swapped.
        if (getUserVisibleHint()) {
            if (mEventControlPresenter != null) {
                mEventControlPresenter.setEnabled(false, true);
            }
            mEventControlPresenter = presenter;
            setEnabled(true, true);
        } else {
            mEventControlPresenter = presenter;
        }
    }

    @Override
    public void updatePlayModeSwitch(boolean visible, int defaultPlayMode) {
        mPlaybackRecordTypeRg.setVisibility(visible ? View.VISIBLE : View.GONE);
        // A button that is already checked does not fire the listener, so onCheckedChanged is
        // called directly; otherwise setChecked fires it through the group.
        int checked = mPlaybackRecordTypeRg.getCheckedRadioButtonId();
        int target;
        // Any mode other than TYPE_RECORD_TF_CARD selects the cloud button.
        if (defaultPlayMode == EventConfigContact.TYPE_RECORD_TF_CARD) {
            target = R.id.playback_tf_record_rb;
        } else {
            target = R.id.playback_cloud_record_rb;
        }
        if (checked != target) {
            if (target == R.id.playback_tf_record_rb) {
                mPlaybackTfRecordRb.setChecked(true);
            } else {
                mPlaybackCloudRecordRb.setChecked(true);
            }
        } else {
            onCheckedChanged(mPlaybackRecordTypeRg, target);
        }
    }

    @Override
    public void showNoCloudAndBuy() {
        mPlaybackTitleTv.setVisibility(View.VISIBLE);
        mPlaybackTitleTv.setText(SrcStringManager.SRC_playback_not_yet_purchase);
        mPlaybackBuyTv.setVisibility(View.VISIBLE);
        mPlaybackBuyTv.setText(SrcStringManager.SRC_playback_go_buy_cloud);
        // The buy button's listener is replaced each time a state shows it and cleared each time
        // one hides it.
        mPlaybackBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEventConfigPresenter.gotoCloudStoreIfCan();
            }
        });
        mPlaybackDescriptionTv.setText(SrcStringManager.SRC_playback_cloud_video_purchase);
        // handleNoCloud then locks portrait and shows the shared no-video state.
        handleNoCloud();
    }

    @Override
    public void showCloudDisabledWithShare() {
        // For a shared device neither the description image nor the buy button is shown.
        mPlaybackDescriptionIv.setVisibility(View.GONE);
        mPlaybackDescriptionTv.setText(getSourceString(SrcStringManager.SRC_playback_share_device_video));
        mPlaybackBuyTv.setVisibility(View.GONE);
        mPlaybackBuyTv.setOnClickListener(null);
        handleNoCloud();
    }

    @Override
    public void showCloudDisabledAndOpen() {
        mPlaybackTitleTv.setVisibility(View.VISIBLE);
        mPlaybackTitleTv.setText(SrcStringManager.SRC_playback_unable_to_watch);
        mPlaybackBuyTv.setVisibility(View.VISIBLE);
        mPlaybackBuyTv.setText(SrcStringManager.SRC_playback_go_to_open);
        mPlaybackBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cloud service screen opens with uid_key from the arguments and the current
                // channel.
                Bundle bundle = getArguments();
                Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudServiceActivityV2")
                        .with("uid_key", bundle.getString("uid_key"))
                        .with("channel", Integer.valueOf(getChannel()))
                        .go(getContext());
            }
        });
        mPlaybackDescriptionTv.setText(SrcStringManager.SRC_playback_cloud_service_no_enable);
        handleNoCloud();
    }

    @Override
    public void showNormalCloudLayout() {
        mPlaybackTipLl.setVisibility(View.GONE);
        mPlaybackTimezoneRl.setVisibility(View.VISIBLE);
        mPlaybackDescriptionIv.setVisibility(View.GONE);
        mPlaybackBuyTv.setVisibility(View.GONE);
        mPlaybackBuyTv.setOnClickListener(null);
        // Old thumbnails are cleared, so the strip stays empty until the next search.
        if (mThumbnailAdapter != null) {
            mThumbnailAdapter.setData(null);
        }
        showPlayPromptOnFloat(null);
    }

    private void handleNoCloud() {
        // Portrait is locked while nothing can play; showSearchResult lifts the lock when events
        // arrive.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mPlaybackTipLl.setVisibility(View.VISIBLE);
        mPlaybackDescriptionTv.setVisibility(View.VISIBLE);
        mPlaybackTimezoneRl.setVisibility(View.GONE);
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_no_video));
        // Keys 66 and 72 get the same setEnableStatus call as after a search with no events.
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(66));
        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(72));
    }

    @Override
    public void showNoTFCard() {
        handleNoTFCard();
        mPlaybackDescriptionIv.setVisibility(View.VISIBLE);
        mPlaybackDescriptionTv.setText(SrcStringManager.SRC_playback_tf_card_not_found);
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_no_video));
    }

    @Override
    public void showNoTFCardWithCloud() {
        handleNoTFCard();
        mPlaybackDescriptionTv.setText(SrcStringManager.SRC_preview_no_TF_view_cloud_video);
        mPlaybackBuyTv.setVisibility(View.VISIBLE);
        mPlaybackBuyTv.setText(SrcStringManager.SRC_preview_go_to_view);
        mPlaybackBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the cloud button switches the source through onCheckedChanged.
                mPlaybackCloudRecordRb.setChecked(true);
            }
        });
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_no_video));
    }

    @Override
    public void showNoTFCardWithBuyCloud() {
        handleNoTFCard();
        mPlaybackDescriptionTv.setText(SrcStringManager.SRC_playback_not_found_TFcard);
        mPlaybackBuyTv.setVisibility(View.VISIBLE);
        mPlaybackBuyTv.setText(SrcStringManager.SRC_playback_go_buy_cloud);
        mPlaybackBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEventConfigPresenter.gotoCloudStoreIfCan();
            }
        });
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_no_video));
    }

    @Override
    public void showNormalTFCardLayout() {
        mPlaybackTipLl.setVisibility(View.GONE);
        mPlaybackTimezoneRl.setVisibility(View.VISIBLE);
        mPlaybackDescriptionIv.setVisibility(View.GONE);
        mPlaybackBuyTv.setVisibility(View.GONE);
        mPlaybackBuyTv.setOnClickListener(null);
        showPlayPromptOnFloat(null);
    }

    /**
     * Locks portrait, hides the title and time-zone row, shows the tip box and leaves play stopped
     * with no play button or loader; callers then set the description and button.
     */
    private void handleNoTFCard() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mPlaybackTitleTv.setVisibility(View.GONE);
        mPlaybackTimezoneRl.setVisibility(View.GONE);
        mPlaybackTipLl.setVisibility(View.VISIBLE);
        mPlaybackBuyTv.setVisibility(View.GONE);
        mPlaybackBuyTv.setOnClickListener(null);
        showStopPlayState();
        hidePlayButton();
        dismissLoadingView();
    }

    @Override
    public void showNoRecord() {
        showToast(SrcStringManager.SRC_preview_playback_no_video);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    private void showLoadingView() {
        // Spinner turns fully around the image center every 1500 ms and repeats until
        // dismissLoadingView clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        mPlaybackLoadingLl.setVisibility(View.VISIBLE);
        mPlaybackLoadingIv.setAnimation(rotateAnimation);
        mPlaybackLoadingTv.setText(SrcStringManager.SRC_loading);
        rotateAnimation.start();
    }

    private void dismissLoadingView() {
        mPlaybackLoadingLl.setVisibility(View.GONE);
        mPlaybackLoadingIv.clearAnimation();
    }

    @Override
    public void onSearchStart() {
        // A new search shows the loader, sets the total to 0, empties the bar and hides prompts.
        showLoading();
        showRecordDuration(0);
        mDateTimeBar.clearBlock();
        hideErrorPrompt();
    }

    @Override
    public void showSearchResult(boolean hasData, List<EventProperty> events, int totalDuration) {
        dismissLoadingView();
        showRecordDuration(totalDuration);
        // With events the orientation lock is lifted and play starts; on the common source a
        // pending requested time is played in place of the last event and then cleared, while on
        // the cloud source the overlay gets "play_state" true.
        if (hasData && events != null && !events.isEmpty()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            mHasDateChanged = true;
            showSearchResult(events);
            if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                if (mPlayTimeInMillis > 0) {
                    int timeInSecond = (int) (mPlayTimeInMillis / 1000);
                    mEventControlPresenter.startPlay(timeInSecond);
                    mPlayTimeInMillis = 0;
                    return;
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("play_state", true);//start play
                ContactBridge.send(mFloatViewBridge, bundle);
            }

            // By default play starts at the last event's final start point.
            EventProperty event = events.get(events.size() - 1);
            int timeInSecond = event.getFinalStartTimePoint();
            showPlayTime(1000L * timeInSecond);
            mEventControlPresenter.startPlay(timeInSecond);
        } else {
            // With no events portrait is locked and the overlay gets the no-video prompt.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Bundle bundle = new Bundle();
            bundle.putString("play_prompt", getSourceString(SrcStringManager.SRC_playback_no_video));//“暂无录像”
            ContactBridge.send(mFloatViewBridge, bundle);
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(66));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(72));
        }
    }

    /**
     * Draws event blocks on the bar; for the cloud source it also fills the thumbnails, passing
     * shouldShowThumbRefresh for the first event's start, then selects and scrolls to the last
     * record at itemCount - 2.
     */
    private void showSearchResult(List<EventProperty> events) {
        if (events == null || events.isEmpty()) {
            return;
        }
        dismissLoadingView();
        mDateTimeBar.setBlock(events);
        if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            initThumbnailAdapter();
            mThumbnailAdapter.setData(events, shouldShowThumbRefresh(1000L * events.get(0).getStartTime()));
            mThumbnailAdapter.setSelectedItemIndex(mThumbnailAdapter.getItemCount() - 2);
            int distance = (getScreenSize().getWidth() / 2) - mThumbnailAdapter.getItemMargin();
            mThumbnailLayoutManager.scrollToPositionWithOffset(mThumbnailAdapter.getItemCount() - 2, distance);
            hideErrorPrompt();
        }
    }

    @Override
    public void showRecordSchedule(List<EventProperty> events, int channel) {
        if (mDatePickerDialog != null) {
            mDatePickerDialog.loadRecordSchedule(events);
        }
    }

    @Override
    public void show4FirstFrame(int channel) {
        // Only the first frame after keys were disabled clears prompts and enables keys again;
        // later calls go straight to the sound step.
        if (!mViewHelper.isSetEnable()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null);
            mViewHelper.setEnableStatus(true);
            // 快放模式下不能开声音
            if (mEventControlPresenter.getCurrentReplayMode() == 1) {
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(81), false);
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(28), false);
            }
            hidePlayButton();
        }
        // Each call sets sound to key 81's pressed state.
        FunctionViewInfo info = mViewHelper.getFunctionView(81);
        mEventControlPresenter.enableSound(info.isPressed());
    }

    @Override
    public void showPlayTime(long timestampInMillis) {
        // Seconds feed the bar, milliseconds the date text.
        int timeInSecond = (int) (timestampInMillis / 1000);
        if (mDateTimeBar == null) {
            return;
        }

        mDateTimeBar.setCurrentTime(timeInSecond);
        updateDateText(timestampInMillis);
        if (isLandscapeDisplay()) {
            // the landscape panel's time line follows the playing time
            Bundle bundle = new Bundle();
            bundle.putInt("event_time", timeInSecond);
            ContactBridge.send(this, bundle);
        }
        // For the cloud source the strip scrolls within the selected item to follow the time.
        if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            updateThumbPosition(timeInSecond, false);
        }
    }

    @Override
    public void showPlayCompleted(boolean end) {
        // With end true play stops, a toast shows, recording stops when checkRecording(null)
        // returns false and the speed popup closes; otherwise the next thumbnail plays.
        if (end) {
            showStopPlayState();
            showToast(SrcStringManager.SRC_cloud_video_play_over);
            if (!mEventControlPresenter.checkRecording(null)) {
                mEventControlPresenter.stopRecord(false);
            }

            if (null != mReplayModeWindow && mReplayModeWindow.isShowing()) {
                mReplayModeWindow.dismiss();
            }
        } else {
            autoPlayNext();
        }
    }

    @Override
    public void showPlayError(int errorCode, int channel) {
        // Errors for any channel other than the presenter's current one are ignored.
        if (mEventControlPresenter.getCurrentChannel() != channel) {
            return;
        }
        // -70 and -100 show a toast and move to the next thumbnail, returning before keys are
        // disabled; -60, -80 and -90 set overlay prompts, and other codes map to an error string,
        // with unmatched codes falling back to the playback-fail text.
        if (errorCode == -70) {
            showToast(SrcStringManager.SRC_cloud_video_corrupt);
            autoPlayNext();
            return;
        } else if (errorCode == -100) {
            showToast(SrcStringManager.SRC_cloud_recording_expired);
            autoPlayNext();
            return;
        } else if (errorCode == -60) {
            showErrorPromptOnFloat(null);
            showPowerLowPromptOnFloat(null);
            hidePlayButton();
            showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_camera_dormant),//“设备休眠”
                    R.mipmap.icon_view_dormant, true);
        } else if (errorCode == -80) {
            showPowerLowPromptOnFloat(getSourceString(SrcStringManager.SRC_alarm_battery_low));
        } else if (errorCode == -90) {
            showPowerLowPromptOnFloat(getSourceString(SrcStringManager.SRC_alarm_battery_run_out));//电量用尽
        } else {
            int errorResId;
            if (errorCode == -40) {
                errorResId = SrcStringManager.SRC_preview_no_video_service_off;
            } else if (errorCode == -30) {
                errorResId = SrcStringManager.SRC_preview_fail_to_play_channel_full;
            } else if (errorCode == -20) {
                errorResId = SrcStringManager.SRC_play_error_tips_2;
            } else {
                errorResId = SrcStringManager.SRC_preview_no_video_playback_fail;
            }
            showErrorPromptOnFloat(getSourceString(errorResId));
        }
        // After the remaining errors the loader goes, all keys are disabled and recordings stop;
        // selected keys then get setEnableStatus, with -40 using key 63 in place of 72.
        dismissLoadingView();
        mViewHelper.setEnableStatus(false);
        mEventControlPresenter.stopAllRecord();
        if (errorCode == -40) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(63));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(66));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(6));
        } else {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(66));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(72));
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(6));
        }
    }

    @Override
    public void hideErrorPrompt() {
        showErrorPromptOnFloat(null);
        showPlayPromptOnFloat(null);
    }

    private void autoPlayNext() {
        // Nothing plays next when the strip is empty or the last record (itemCount - 2) is
        // selected.
        if (mThumbnailAdapter == null || mThumbnailAdapter.getItemCount() <= 0) {
            return;
        }
        int selectedIndex = mThumbnailAdapter.getSelectedItemIndex();
        // itemCount - 2 is the last record item
        if (selectedIndex == mThumbnailAdapter.getItemCount() - 2) {
            return;
        }
        // Uses the thumbnail click listener, so the next item is selected, scrolled to and played
        // as if tapped.
        int nextIndex = selectedIndex + 1;
        RecordItemInfoV2 item = mThumbnailAdapter.getItem(nextIndex);
        if (mOnItemClickListener != null && item != null) {
            mOnItemClickListener.onItemClicked(item, nextIndex);
        }
    }

    private void showStopPlayState() {
        showPlayButton();
        mViewHelper.setEnableStatus(false, 66, 72, 6, 87);
    }

    /**
     * Scrolls the strip so the playing second inside the selected item sits at the center.
     * Example: width 100, margin 10, duration 60 give 2 px per second; 30 s in on a 1080-wide
     * screen gives 540 - 60 - 2 = 478.
     */
    private void updateThumbPosition(int timeInSecond, boolean includeStart) {
        if (mThumbnailAdapter == null || mThumbnailLayoutManager == null || mThumbnailAdapter.getItemCount() <= 0) {
            return;
        }
        int itemWidth = mThumbnailAdapter.getDefaultItemWidth();
        if (itemWidth <= 0 || !mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            return;
        }
        RecordItemInfoV2 selectedItem = mThumbnailAdapter.getCurrentSelectedItem();
        if (selectedItem == null) {
            return;
        }
        int offset = timeInSecond - selectedItem.getStartTime();
        // An offset of 0, the item's own start, scrolls only with includeStart; negative offsets
        // never scroll.
        if (offset > 0 || (includeStart && offset >= 0)) {
            int center = getScreenSize().getWidth() / 2;
            // 每秒对应的像素宽度
            float pxPerSecond = (itemWidth + mThumbnailAdapter.getItemMargin() * 2)
                    / (selectedItem.getDuration() * 1.0f);
            mThumbnailLayoutManager.scrollToPositionWithOffset(mThumbnailAdapter.getSelectedItemIndex(),
                    (int) (center - offset * pxPerSecond - pxPerSecond));
        }
    }

    @OnClick(2131495196)
    void onPreviousDayClicked(View view) {
        if (!leave()) {
            return;
        }
        playTimeOffset(-DAY_TIME_IN_SECOND);
    }

    @OnClick(2131495193)
    void onNextDayClicked(View view) {
        if (!leave()) {
            return;
        }
        playTimeOffset(DAY_TIME_IN_SECOND);
    }

    @OnClick({2131495183, 2131495208, 2131495197})
    void onDateClicked(View view) {
        if (!leave()) {
            return;
        }
        showDatePickerDialog();
    }

    @OnClick(2131495206)
    protected final void onTimebarSeekerClicked(View view) {
        // The popup uses the inverse of the bar's progress, seek = 3 - progress, and its listener
        // inverts back; progress 1 opens the popup at 2, and a reported 2 sets the bar to 1.
        int maxScale = 3;
        int progress = mDateTimeBar.getProgress();
        int seek = maxScale - progress;
        showTimeLineSeekWindow(view, seek);
    }

    @Override
    public void showRecordingResult(boolean success, long duration) {
        // Minutes appear whenever hours do, even when 0, and seconds are always appended with
        // their unit.
        int totalSeconds = (int) (duration / 1000);
        int seconds = DateUtil.parseSecond(totalSeconds);
        int minutes = DateUtil.parseMinute(totalSeconds);
        int hours = DateUtil.parseHour(totalSeconds);
        String prompt = getSourceString(SrcStringManager.SRC_preview_record_completed);
        if (hours > 0) {
            prompt += String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hours);
        }
        if (minutes > 0 || hours > 0) {
            prompt += String.format(getSourceString(SrcStringManager.SRC_min), minutes);
        }
        prompt += seconds + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
        showToast(prompt);
    }

    private void capture() {
        // Without storage permission a request is made and nothing else happens.
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }
        // Threshold 52428800 (50 x 1024 x 1024) goes to Memory.hasEnoughMemory; when it fails, a
        // failure toast replaces the capture.
        if (!Memory.hasEnoughMemory(52428800)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);//截屏失败
            return;
        }
        mEventControlPresenter.capture();
    }

    /**
     * Same permission gate as capture; start is the inverse of key 78's pressed state.
     */
    private void record(boolean start) {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }
        if (start) {
            mEventControlPresenter.startRecord();
        } else {
            mEventControlPresenter.stopRecord(true);
        }
    }

    /**
     * With the bar at second t, the previous day searches at (t - 86400) x 1000 ms without
     * resetting the display.
     */
    private void playTimeOffset(int offset) {
        int timeInSecond = mDateTimeBar.getCurrentTimeInSecond();
        start((timeInSecond + offset) * 1000L, false);
    }

    private void updateDateText(long timeInMillis) {
        // In landscape the date text row is left as it is.
        if (isLandscapeDisplay()) {
            return;
        }
        String timeData = mDateFormatOSD.format(timeInMillis);
        mTimeBarStringBuilder.clear();
        mTimeBarStringBuilder.append(timeData);

        // In the 19-character text, indices 11 to 18 hold HH:mm:ss, so the span colours only the
        // time of day; the try catches setSpan failing on a shorter text.
        int start = 11;
        int end = start + 8;
        try {
            mTimeBarStringBuilder.setSpan(mTimeBarColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDisplayFunctionPlaybackTimeTv.setText(mTimeBarStringBuilder);
        try {
            // Minimum width (text width plus 2dp) only ever grows, so the label does not shrink
            // and shift as digits change.
            int maxWidth = (int) (mDisplayFunctionPlaybackTimeTv.getPaint().measureText(mTimeBarStringBuilder.toString()) + DisplayUtil.dip2px(getContext(), 2));
            if (mDisplayFunctionPlaybackTimeTv.getMinWidth() < maxWidth) {
                mDisplayFunctionPlaybackTimeTv.setMinWidth(maxWidth);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 展示录像按钮状态
     */
    @Override
    public void showRecordStatus(int seconds) {
        super.showRecordStatus(seconds);
        // Keys 31 and 78 both show recording, and hideRecordStatus clears the same two.
        mViewHelper.setPressStatus(31, true, false);
        mViewHelper.setPressStatus(78, true, false);
    }

    /**
     * 隐藏录像按钮状态
     */
    @Override
    public void hideRecordStatus() {
        super.hideRecordStatus();
        mViewHelper.setPressStatus(31, false, false);
        mViewHelper.setPressStatus(78, false, false);
    }

    private void showRecordDuration(int totalRecordDuration) {
        StringBuilder stringBuilder = new StringBuilder(getSourceString(SrcStringManager.SRC_src_device_playback_Total_video));//总视频

        // A zero or negative total shows the label followed by "0".
        if (totalRecordDuration <= 0) {
            stringBuilder.append("0");
            mPlaybackRecordDurationTv.setText(stringBuilder.toString());
            return;
        }

        // Examples: 45 s gives 45", 120 s gives 2', and 125 s gives 2'5".
        int min = totalRecordDuration / 60;
        int sec = totalRecordDuration % 60;
        if (min == 0) {
            stringBuilder.append("%1$d\"");
            mPlaybackRecordDurationTv.setText(String.format(stringBuilder.toString(), sec));
        } else {
            if (sec == 0) {
                stringBuilder.append("%1$d'");
                mPlaybackRecordDurationTv.setText(String.format(stringBuilder.toString(), min));
            } else {
                stringBuilder.append("%1$d'%2$d\"");
                mPlaybackRecordDurationTv.setText(String.format(stringBuilder.toString(), min, sec));
            }
        }
    }

    private void showTimeLineSeekWindow(View view, int seek) {
        // Created once and reused; its listener maps a popup progress p back to bar progress 3 -
        // p.
        if (mTimeLineWindow == null) {
            mTimeLineWindow = new TimeLineSeekPopupWindow(getContext());
            mTimeLineWindow.setFocusable(false);
            mTimeLineWindow.setSeekBarListener(new TimeLineSeekBar.SeekBarListener() {
                @Override
                public void onTimeLineSeekProgress(int progress) {
                    mDateTimeBar.setProgress(3 - progress);
                }
            });
        }
        mTimeLineWindow.show(view, seek);
    }

    private void showDatePickerDialog() {
        // Created once; the first creation also asks the presenter for the schedule, which reaches
        // the dialog through showRecordSchedule.
        if (null == mDatePickerDialog) {
            mDatePickerDialog = new DatePickerDialog();
            mDatePickerDialog.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onCalendarOutOfRange(Calendar calendar) {
                }

                @Override
                public void onCalendarSelect(Calendar calendar, boolean isClick) {
                    // Only a click on a day closes the dialog and starts a search for that day.
                    if (isClick) {
                        mDatePickerDialog.dismiss();
                        start(calendar.getTimeInMillis(), false);
                    }
                }
            });

            mEventControlPresenter.loadRecordSchedule();
        }

        // Each show passes the bar's current second, both as an argument and as the current time.
        Bundle bundle = new Bundle();
        bundle.putInt("key_time_selected", mDateTimeBar.getCurrentTimeInSecond());
        mDatePickerDialog.setArguments(bundle);
        mDatePickerDialog.setCurrentTime(mDateTimeBar.getCurrentTimeInSecond());
        mDatePickerDialog.show(getChildFragmentManager(), "ZDatePickerDialog");
    }

    public void showPlayPromptOnFloat(String prompt) {
        showPlayPromptOnFloat(prompt, 0);
    }

    /**
     * All prompt overloads end here, each sending prompt text, icon id and button flag in one
     * bundle to the overlay.
     */
    private void showPlayPromptOnFloat(String prompt, int resId, boolean show) {
        Log.e("beforePlay", "showPlayPromptOnFloat" + prompt);
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", prompt);
        bundle.putInt("play_prompt_iv", resId);
        bundle.putBoolean("play_prompt_btn", show);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    private void showPlayPromptOnFloat(String prompt, int resId) {
        showPlayPromptOnFloat(prompt, resId, false);
    }

    private void showPowerLowPromptOnFloat(String prompt) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_show_battery_power_low_prompt", prompt);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    private void showErrorPromptOnFloat(String error) {
        Bundle bundle = new Bundle();
        bundle.putString("play_error", error);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    private void showBatteryOnFloat(String status, int level, boolean charging) {
        Bundle bundle = new Bundle();
        bundle.putString("bat_status", status);
        bundle.putInt("bat_val", level);
        bundle.putBoolean("bat_charging", charging);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    /**
     * True only when timeInMillis falls on the same GMT year, month and day as now; false while
     * the thumbnail adapter does not exist.
     */
    private boolean shouldShowThumbRefresh(long timeInMillis) {
        if (mThumbnailAdapter == null) {
            return false;
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        now.setTimeZone(TimeZone.getTimeZone("GMT"));
        int currentYear = now.get(java.util.Calendar.YEAR);
        int currentMonth = now.get(java.util.Calendar.MONTH);
        int currentDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        now.setTimeInMillis(timeInMillis);
        return currentYear == now.get(java.util.Calendar.YEAR)
                && currentMonth == now.get(java.util.Calendar.MONTH)
                && currentDay == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes overlay actions while this fragment is visible: play or pause, cruise on or off, and a
     * reconnect request, each applied to the active presenter at the bar's current second.
     */
    private final ContactBridge.Bridge mFloatViewBridge = new ContactBridge.Bridge() {

        @Override
        public String bridgeTag() {
            return "float";
        }

        @Nullable
        @Override
        public Object onContactAvailable(Bundle args) {
            if (!getUserVisibleHint()) {
                return null;
            }
            Boolean autoTry = null;
            if (args.containsKey("play_action")) {
                if (args.getBoolean("play_action")) {
                    mEventControlPresenter.startPlay(mDateTimeBar.getCurrentTimeInSecond());
                } else {
                    mEventControlPresenter.pausePlay();
                }
                // Returns Boolean true to the sender only for a play action on the cloud source,
                // otherwise null.
                autoTry = mCloudEventControlPresenter.equals(mEventControlPresenter) ? true : null;
            }
            if (args.containsKey("cruise_opt")) {
                if (args.getBoolean("cruise_opt")) {
                    if (mEventControlPresenter.startCruise()) {//巡航
                        showToast(SrcStringManager.SRC_preview_turn_on_auto_cruise);//“巡航已开启”
                    }
                } else {
                    mEventControlPresenter.stopCruise();
                }
            }
            if (args.containsKey("play_prompt_conn") && args.getBoolean("play_prompt_conn")) {
                showPlayPromptOnFloat(null);
                // Reconnect clears the prompt and restarts play at the bar's time.
                mEventControlPresenter.startPlay(mDateTimeBar.getCurrentTimeInSecond());
            }
            return autoTry;
        }
    };

    @Override
    public void updateAspect(float aspect) {
        super.updateAspect(aspect);
        // Date row bottom margin is 3dp for content of exactly 4f / 3 and 13dp for any other
        // aspect, since the float compare is exact.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mPlaybackDateTimeLl.getLayoutParams();
        if (mlp == null || getContext() == null) {
            return;
        }

        if (aspect == 4f / 3) {
            mlp.bottomMargin = DisplayUtil.dip2px(getContext(), 3);
        } else {
            mlp.bottomMargin = DisplayUtil.dip2px(getContext(), 13);
        }
        mPlaybackDateTimeLl.setLayoutParams(mlp);
    }

    @Override
    public void changeRecordTypeTitle(int res) {
        if (mPlaybackTfRecordRb != null) {
            mPlaybackTfRecordRb.setText(res);
        }
    }

    @Override
    public void showBatteryInfo(String status, int level, boolean charge) {
        showBatteryOnFloat(status, level, charge);
    }

    private void showReplayModeWindow(View view) {
        if (null == getContext()) {
            return;
        }
        if (null == mReplayModeWindow) {
            mReplayModeWindow = new MultiItemWrapperWindow(getContext(), 116);
            mReplayModeWindow.setTextType();
            mReplayModeWindow.showSelectLine(true);
            mReplayModeWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mReplayModeWindow.setUnselectedTextColor(getResources().getColor(R.color.src_white));
            mReplayModeWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));

            mReplayModeWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            int hPadding = DisplayUtil.dip2px(getContext(), 6);
            mReplayModeWindow.setPadding(hPadding, 0, hPadding, 0);
            mReplayModeWindow.addHeight(DisplayUtil.dip2px(getContext(), 11));
            // Background is a nine-patch built from the resource bitmap's own chunk.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.bravora.modulesrc.R.mipmap.icon_window_select);
            byte[] bytes = bitmap.getNinePatchChunk();
            NinePatchDrawable drawable = new NinePatchDrawable(getResources(), bitmap, bytes, new Rect(), null);
            mReplayModeWindow.setBackground(drawable);

            // Two entries, values 0 and 1, the same values passed to changeReplayMode and read
            // back from getCurrentReplayMode.
            List<MultiItemData> data = new ArrayList<>();

            // 0：正常速度
            MultiItemData multiItemData = new MultiItemData();
            multiItemData.setValue(0);
            multiItemData.setTitle(getSourceString(SrcStringManager.SRC_tfCard_normal));
            data.add(multiItemData);

            // 1：快放
            MultiItemData multiItemData2 = new MultiItemData();
            multiItemData2.setValue(1);
            multiItemData2.setTitle(getSourceString(SrcStringManager.SRC_playback_fast_forward));
            data.add(multiItemData2);

            mReplayModeWindow.setData(data);
            mReplayModeWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int position, MultiItemData data, int subPosition) {

                    String text = getSourceString(SrcStringManager.SRC_playback_times_the_speed);

                    // Choosing 1 turns sound off with a toast if it was on and disables keys 81
                    // and 28; choosing 0 enables them again only when isSetEnable holds. Key 90
                    // then shows the mode's label, and the presenter switches.
                    if (data.getValue() == 1) {
                        if (mViewHelper.getFunctionView(81).isPressed()) {
                            mEventControlPresenter.enableSound(false);
                            mViewHelper.setPressStatus(81, false, false);
                            mViewHelper.setPressStatus(28, false, false);
                            showToast(getSourceString(SrcStringManager.SRC_playback_fast_forward_does_not_open_sound));
                        }
                        //快放不能开声音
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(81), false);
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(28), false);

                        text = getSourceString(SrcStringManager.SRC_playback_fast_forward);


                    } else {
                        if (mViewHelper.isSetEnable()) {
                            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(81), true);
                            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(28), true);
                        }

                    }
                    mViewHelper.setContent(90, false, text);
                    mEventControlPresenter.changeReplayMode(data.getValue());
                    return false;
                }
            });
        }
        // Each show highlights the current mode and opens shifted up by half the anchor's height.
        mReplayModeWindow.setPositionViaValue(mEventControlPresenter.getCurrentReplayMode());
        mReplayModeWindow.show(view, 0, -(view.getHeight()/2));
    }

    /**
     * This fragment always reports itself as playback.
     */
    @Override
    public boolean isPlayback() {
        return true;
    }

    /**
     * Tag of this fragment's own bridge, the one that carries the hand-over to and from the
     * landscape panel.
     */
    @Override
    public String bridgeTag() {
        return "event";
    }

    @Override
    public void onFunctionViewLayout(View v, FunctionViewInfo info, int index) {

    }
}
