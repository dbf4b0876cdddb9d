/*
 * Builds and runs the motion-sensor (PIR) alarm settings screen for one device: an on/off switch,
 * a 24-hour schedule grid per weekday, push-time, record-delay and sensitivity option lists, and a
 * push switch. The host must call initBase after the view exists; it reads the current values from
 * the device Options into fields through initData and handleReceivedData, then initView builds or
 * refreshes the views from those fields. Each schedule day is an int whose bit n means hour n is
 * armed, and the seven days are kept in mPIRSchedule indexed by tab position (0 = Sunday). Every
 * user edit is written into the SetOptionSession and then reported to the host through
 * settingCallInfo.updateInfo(STEP_UPDATE).
 */
package com.bravora.modulemain.activity.ipad;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DayIndicateRecyclerAdapter;
import com.bravora.modulemain.adapter.HourIndicateRecyclerAdapter;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.adapter.WeekdayRecyclerAdapter;
import com.bravora.modulemain.decoration.PIRScheduleDecoration;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.dialog.WeekdaySettingDialog;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.widget.DragRecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class PIRScheduleFragment extends Fragment implements HourIndicateRecyclerAdapter.OnHourItemChangeListener, DayIndicateRecyclerAdapter.OnDayItemClickListener, TabLayout.OnTabSelectedListener, View.OnClickListener, WeekdaySettingDialog.DialogTextViewListener  {
    private static final String TAG = "PIRScheduleFragment";
    /**
     * Number of hour cells per grid row; the same value is given to the grid layout manager and to
     * the grid decoration so spacing matches the columns.
     */
    private static final int COLUMN_COUNT = 6;

    //用于修改列表的数据逻辑
    private static final int STEP_NONE = 0;
    private static final int STEP_UPDATE = 1;
    private static final int STEP_SAVE = 2;
    protected Context mContext;
    private DeviceWrapper mDeviceWrapper;
    /**
     * Tab labels in the order Sunday to Saturday, so a tab position is also the day index used in
     * mPIRSchedule.
     */
    private static final int[] WEEK_LIST = {
            SrcStringManager.SRC_Sunday,
            SrcStringManager.SRC_Monday,
            SrcStringManager.SRC_Tuesday,
            SrcStringManager.SRC_Wednesday,
            SrcStringManager.SRC_Thursday,
            SrcStringManager.SRC_Friday,
            SrcStringManager.SRC_Saturday};

    /**
     * Day names for the copy-to-days dialog, in the same Sunday-first order as WEEK_LIST so index
     * i names day i.
     */
    private static int[] mDayIdList = {
            SrcStringManager.SRC_person_alarm_selct_time_sun,
            SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday,
            SrcStringManager.SRC_person_alarm_selct_time_wed,
            SrcStringManager.SRC_person_alarm_selct_time_thur,
            SrcStringManager.SRC_person_alarm_selct_time_fri,
            SrcStringManager.SRC_person_alarm_selct_time_sat};
    /**
     * Sensitivity keys passed to the session and compared with the device's current level; each
     * also becomes the item key of its row.
     */
    private static final String[] LEVEL_LIST = {
            "highest",
            "high",
            "normal",
            "low",
            "lowest"
    };
    /**
     * True while the fragment is shown; initBase does nothing in that state, so data is only
     * reloaded while the fragment is hidden or not yet shown.
     */
    private boolean mIsShow;
    private Options mDeviceOption;
    private SetOptionSession mSetSession;
    /**
     * Feature flags; handleReceivedData recomputes the delay and sensitivity flags from the device
     * options on every load, and clears the schedule flag when the device has no schedule.
     */
    private boolean isSupportSchedule = true;
    private boolean isSupportPIRDelay = true;
    private boolean isSupportSensitivityLevel = false;

    // 排班表相关
    private boolean isAllSelectHour;
    TextView mTitle;
    protected View mRootView;
    TextView mPrompt1Tv;
    TextView mPrompt3Tv;
    TextView mHourDicateLeftTv;
    TextView mHourDicateRightTv;
    DragRecyclerView mHourRecyclerView;
    CardView mScheduleCv;
    JARecyclerView mTimeRecyclerView;
    JARecyclerView mDelayRecyclerView;
    TabLayout mDayTabTl;
    private HourIndicateRecyclerAdapter mHourAdapter;

    // 安防列表
    LinearLayout anhongLayout;
    private JARecyclerView mLevelRv;
    SwitchButton switchButton;
    private RelativeLayout mArmingRl;
    private RelativeLayout mPushRl;
    private  View mPushDivider;
    private SwitchButton mPushCb;
    private boolean mPushEnable;
    /**
     * Drives handleReceivedData: initData sets STEP_UPDATE before calling it, and each handled
     * case resets it to STEP_NONE.
     */
    private int mStep;
    private List<SettingItemInfo> mData;
    private List<SettingItemInfo> mDelayData;
    private List<SettingItemInfo> mLevelData;
    private LoadingDialog mLoadingDialog;
    private SettingCallInfo settingCallInfo;
    private SettingItemRecyclerAdapter mAdapter;
    private SettingItemRecyclerAdapter mDelayAdapter;
    private SettingItemRecyclerAdapter mLevelAdapter;
    private WeekdaySettingDialog mWeekDialog;

    private int recordTime = -1;

    /**
     * Seven per-day hour bitmasks from the device, or null when the device has no schedule; every
     * schedule edit guards on null before touching it.
     */
    private List<Integer> mPIRSchedule = null;

    private boolean isNetworkConnected = true;

    private SystemBroadcastReceiver mSystemBroadcastReceiver;
    /**
     * Time of the last handled connectivity broadcast, used to drop broadcasts that arrive within
     * four seconds of it.
     */
    private long mLastNetworkReceiveTime;
    private int mChannel;

    /**
     * False until the one-time view setup in initView has run; afterwards initBase only refreshes
     * data into the existing adapters and tabs.
     */
    private boolean mViewInited = false;

    /**
     * Reacts only to connectivity changes; registered in initData and unregistered when the
     * fragment is hidden or destroyed.
     */
    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) { //监听网络变化情况
                // handleNetworkReceiver needs API 21, so on older devices the broadcast is
                // ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    handleNetworkReceiver(mContext);
                }
            }
        }
    }

    /**
     * 获取所显示的内容
     *
     * @param stringId 要查找的字符串ID
     * @return 对应id的字符串
     */
    protected String getSourceString(@StringRes int stringId) {
        return getResources().getString(stringId);
    }

    /**
     * 设置标题栏名称
     *
     * @param title 标题栏名称
     */
    protected void setBaseTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * 使用5.0以上api监听网络状态变化
     *
     * @param context
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void handleNetworkReceiver(Context context) {
        // Throttles handling: a broadcast within 4000 ms of the last handled one returns early
        // without updating isNetworkConnected, which keeps bursts of broadcasts from showing
        // repeated toasts.
        long currentReceiveTime = System.currentTimeMillis();
        if ((currentReceiveTime - mLastNetworkReceiveTime)  >= 4 * 1000) {
            mLastNetworkReceiveTime = currentReceiveTime;
        } else {
            return;
        }
        // Only a disconnected state shows a toast; reconnecting just updates the flag.
        isNetworkConnected = NetworkUtil.isNetworkConnected(context);
        Log.d("BaseSettingActivity", "handleNetworkReceiver: ------>" + isNetworkConnected);
        if (!isNetworkConnected) {
            JAToast.show(context, getSourceString(SrcStringManager.SRC_myDevice_networkAlert));
        }
    }

    /**
     * Host callback that receives updateInfo(STEP_UPDATE) after each change written to the
     * session; every call site checks it for null, so it may stay unset.
     */
    public void setSettingCallInfo(SettingCallInfo info){
        this.settingCallInfo = info;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         mContext = getContext();
        // Inflated with a null parent, so layout params from the root of the layout are not
        // applied against the container.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_pir_schedule,null);
        mTitle = mRootView.findViewById(R.id.common_title_tv);
        mPrompt1Tv = mRootView.findViewById(R.id.prompt1_tv);
        mPrompt3Tv = mRootView.findViewById(R.id.prompt3_tv);
        mHourDicateLeftTv = mRootView.findViewById(R.id.hour_indicate_left_tv);
        mHourDicateRightTv = mRootView.findViewById(R.id.hour_indicate_right_tv);
        mHourRecyclerView = mRootView.findViewById(R.id.hour_indicate_rv);
        mScheduleCv = mRootView.findViewById(R.id.schedule_cv);
         mTimeRecyclerView = mRootView.findViewById(R.id.time_rv);
         mDelayRecyclerView = mRootView.findViewById(R.id.delay_rv);
         mDayTabTl = mRootView.findViewById(R.id.day_tab_tl);
         mContentScroll = mRootView.findViewById(R.id.content_scroll);
         anhongLayout = mRootView.findViewById(R.id.anhongLayout);
         switchButton = mRootView.findViewById(R.id.anhong_checkbox_cb);
         mArmingRl = mRootView.findViewById(R.id.arming_rl);
         mPushRl = mRootView.findViewById(R.id.push_rl);
         mPushCb = mRootView.findViewById(R.id.push_cb);
         mPushDivider = mRootView.findViewById(R.id.push_divider);
         mLevelRv = mRootView.findViewById(R.id.level_rv);

        setBaseTitle(getSourceString(SrcStringManager.SRC_device_information));
        mTimeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each decoration reads the padding flag from the list that backs its adapter, so mData,
        // mDelayData and mLevelData must hold exactly the rows shown; these lists are created in
        // initData, which must run before the lists are laid out.
        mTimeRecyclerView.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int currPos) {
                return mData.get(currPos).isEnablePadding();
            }
            @Override
            public boolean enableDivider(int currPos) {
                return true;
            }
        }));

        mDelayRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mDelayRecyclerView.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int currPos) {
                return mDelayData.get(currPos).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int currPos) {
                return true;
            }

        }));
        mLevelRv.setLayoutManager(new LinearLayoutManager(mContext));
        mLevelRv.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int currPos) {
                return mLevelData.get(currPos).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int currPos) {
                return true;
            }

        }));
        // Writes the PIR on/off choice into the session and shows or hides the dependent rows; the
        // push row and sensitivity list reappear only when supported, while turning off hides them
        // unconditionally.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    mSetSession.enablePIR(true);
                    anhongLayout.setVisibility(View.VISIBLE);
                    if (mPushEnable) {
                        mPushRl.setVisibility(View.VISIBLE);
                    }
                    if (isSupportSensitivityLevel) {
                        mLevelRv.setVisibility(View.VISIBLE);
                    }
                    mTimeRecyclerView.setVisibility(View.VISIBLE);

                    if (isSupportPIRDelay) {
                        mDelayRecyclerView.setVisibility(View.VISIBLE);
                    }

                } else {
                    mSetSession.enablePIR(false);
                    anhongLayout.setVisibility(View.GONE);
                    mPushRl.setVisibility(View.GONE);
                    mLevelRv.setVisibility(View.GONE);
                    mTimeRecyclerView.setVisibility(View.GONE);
                    if (isSupportPIRDelay) {
                        mDelayRecyclerView.setVisibility(View.GONE);
                    }
                }
                // Reported after both branches, so the host hears about every toggle.
                if (settingCallInfo!=null){
                    settingCallInfo.updateInfo(STEP_UPDATE);
                }
            }
        });
        // The push switch only updates the session and notifies the host; it changes no
        // visibility.
        mPushCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean open) {
                mSetSession.enableMotionPush(open);
                if (settingCallInfo!=null){
                    settingCallInfo.updateInfo(STEP_UPDATE);
                }
            }
        });
        return mRootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden the network receiver is dropped, and initData registers a
        // new one on the next initBase.
        mIsShow = !hidden;
        if (hidden && mSystemBroadcastReceiver!=null){
            getActivity().unregisterReceiver(mSystemBroadcastReceiver);
            mSystemBroadcastReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy while getActivity is still available for the call.
        if (mSystemBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mSystemBroadcastReceiver);
            mSystemBroadcastReceiver = null;
        }
        super.onDestroy();
    }

    public void initBase(int position, DeviceWrapper deviceWrapper, int channel) {
        // Skips reloading while visible, so data on screen is not replaced under the user.
        if (mIsShow)return;
        mDeviceWrapper = deviceWrapper;
        mDeviceOption = mDeviceWrapper.getDevice().getOptions();
        mSetSession = mDeviceOption.restoreSession();
        // Push is treated as supported whenever the device reports any push value, true or false;
        // only a null result hides the push row.
        mPushEnable = null != mDeviceOption.isPushEnabled(true);
        mChannel = channel;
        // Order matters: initData reads the device values and support flags that initView then
        // uses to decide which rows to build and which to check.
        initData();
        initView();
    }

    private void initData() {
        //初始化数据
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        if (mDelayData == null) {
            mDelayData = new ArrayList<>();
        } else {
            mDelayData.clear();
        }
        if (mLevelData == null) {
            mLevelData = new ArrayList<>();
        } else {
            mLevelData.clear();
        }

        // A new receiver is registered on each initData call, replacing any earlier one. It is
        // unregistered when the fragment is hidden or destroyed.
        if (mSystemBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mSystemBroadcastReceiver);
        }
        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(mSystemBroadcastReceiver, filter);
        // The hour adapter and its listener are created only on the first load; later loads reuse
        // it and only change its data.
        if (!mViewInited) {
            mHourAdapter = new HourIndicateRecyclerAdapter(mContext);
            mHourAdapter.setHourItemChangeListener(this);
        }
            // The loading dialog is shown and then dismissed by handleReceivedData in the same
            // call, because the values are read synchronously from the options.
            mStep = STEP_UPDATE;
            if (null == mLoadingDialog) {
                mLoadingDialog = new LoadingDialog(mContext);
            }
            mLoadingDialog.show();
        handleReceivedData();
        boolean enablePIR = mDeviceOption.isPIREnabled(true);
        // For a device whose wrapper reports isTouchNVR the arming row is hidden and PIR is shown
        // as enabled regardless of the stored value.
        if (mDeviceWrapper.isTouchNVR()) {//接触型NVR 安防布控设置
            mArmingRl.setVisibility(View.GONE);
            enablePIR = true;
        }

        // The switch state decides whether the schedule layout is visible before initView adjusts
        // the remaining rows.
        switchButton.setChecked(enablePIR);
        anhongLayout.setVisibility(enablePIR ? View.VISIBLE : View.GONE);
    }

    ScrollView mContentScroll;


    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        if (!mViewInited) {
            //TODO: 排班表相关
            mHourDicateLeftTv.setText(getSourceString(SrcStringManager.SRC_selectAll));
            mHourDicateRightTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_alarm_copy));
            mHourDicateLeftTv.setOnClickListener(this);
            mHourDicateRightTv.setOnClickListener(this);

            mPrompt3Tv.setText(SrcStringManager.SRC_devicesetting_alarm_time_translate);
            mTitle.setText(SrcStringManager.SRC_deviceSetting_Alarm_Settings);
            mPrompt1Tv.setText(SrcStringManager.SRC_deviceSetting_Alarm_Settings_select_time_period);

            // The grid shows COLUMN_COUNT hour cells per row and keeps a fixed size.
            mHourRecyclerView.setLayoutManager(new GridLayoutManager(mContext, COLUMN_COUNT));
            mHourRecyclerView.addItemDecoration(new PIRScheduleDecoration(mContext, COLUMN_COUNT));
            mHourRecyclerView.setHasFixedSize(true);

            // The adapter needs the grid's measured width to size its cells, and the width is 0
            // until layout, so this polls every 100 ms and attaches the adapter only once the
            // width is positive.
            Runnable hourRunnable = new Runnable() {
                @Override
                public void run() {
                    int parentWidth = mHourRecyclerView.getWidth();
                    if (parentWidth <= 0) {
                        mHourRecyclerView.postDelayed(this, 100);
                    } else {
                        mHourAdapter.setParentWidth(parentWidth);
                        mHourRecyclerView.setAdapter(mHourAdapter);
                    }
                }
            };
            mHourRecyclerView.post(hourRunnable);
            // Stops the outer ScrollView from stealing touches while a finger is down on the grid,
            // so dragging across cells selects hours instead of scrolling.
            mHourRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Released again on up, cancel or outside, otherwise the page could
                            // not scroll after touching the grid.
                            mContentScroll.requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            mContentScroll.requestDisallowInterceptTouchEvent(false);
                            break;
                        default:

                            break;
                    }
                    // Returning false leaves the event to the RecyclerView's own drag handling.
                    return false;
                }

            });
            // Drag handling reads and sets single cells through the adapter; only when the drag
            // reports isRefresh is the whole day converted back to a bitmask, stored for the
            // selected tab, sent to the session as JSON and shown again.
            mHourRecyclerView.setOnDragChangeListener(new DragRecyclerView.OnDragChangeListener() {
                @Override
                public boolean getItemValue(int currentClickItemPos) {
                    return mHourAdapter.getItemVal(currentClickItemPos);
                }

                @Override
                public void updateItemValue(int currentClickItemPos, boolean value, boolean isRefresh) {
                    mHourAdapter.changeItemTo(currentClickItemPos, value);
                    if (isRefresh) {
                        int tabPos = mDayTabTl.getSelectedTabPosition();
                        // The adapter turns its current cells into the day's bitmask, for example
                        // hours 0 and 1 armed gives 0x3.
                        int weekdayPIR = mHourAdapter.toIntegerValue();
                        if (mPIRSchedule != null) {
                            mPIRSchedule.set(tabPos, weekdayPIR);
                            String pirSchedule = JAGson.getInstance().toJson(mPIRSchedule);
                            mSetSession.setPIRSchedule(pirSchedule);
                            if (settingCallInfo!=null){
                                settingCallInfo.updateInfo(STEP_UPDATE);
                            }
                        }

                        // Keeps the select-all label in step with the grid after a drag that may
                        // have filled or emptied the day.
                        updateSelectState(mHourAdapter.isAllChecked());
                        mHourAdapter.notifyDataSetChanged();
                    }
                }
            });
            mDayTabTl.addOnTabSelectedListener(this);
            mDayTabTl.setSelectedTabIndicatorColor(getResources().getColor(R.color.src_c1));

            // Builds one tab per weekday with a centred custom TextView; onTabSelected and
            // onTabUnselected recolour that view.
            for (int i = 0; i < WEEK_LIST.length; i++) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                TextView infoTv = new TextView(mContext);
                // The first tab starts in the selected colour because tab 0 is the initial
                // selection and no selection callback is relied on for it.
                infoTv.setTextColor(getResources().getColor(i == 0 ? R.color.src_c1 : R.color.src_text_c2));
                infoTv.setText(WEEK_LIST[i]);
                infoTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_14));
                infoTv.setGravity(Gravity.CENTER);
                infoTv.setLayoutParams(params);

                TabLayout.Tab tab = mDayTabTl.newTab();
                tab.setCustomView(infoTv);
                mDayTabTl.addTab(tab);
            }

            // Without a device schedule the whole PIR section, including the arming row and push
            // divider, is hidden.
            if (!isSupportSchedule) {//不支持PIR的情况 "PIR"功能项秘隐藏
                mArmingRl.setVisibility(View.GONE);
                anhongLayout.setVisibility(View.GONE);
                mPushDivider.setVisibility(View.GONE);
            } else {
                // With the switch off the dependent lists start hidden even though they are built
                // below, so turning the switch on only has to show them.
                if (!switchButton.isChecked()) { //支持PIR Switch关闭状态
                    mPushRl.setVisibility(View.GONE);
                    mLevelRv.setVisibility(View.GONE);
                    mTimeRecyclerView.setVisibility(View.GONE);
                    if (isSupportPIRDelay) {
                        mDelayRecyclerView.setVisibility(View.GONE);
                    }
                }
            }

            mAdapter = new SettingItemRecyclerAdapter(mContext);
            // Position 0 is the header, so the loop starts at 1; the clicked row gets the check
            // icon and the others lose it. Rows 1 to 3 map to 10, 20 and 30 seconds as position
            // times 10, matching how they are built below.
            mAdapter.setOnItemClickListener(new SettingItemRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, SettingItemInfo itemInfo, int position) {
                    List<SettingItemInfo> dataList = mAdapter.getData();
                    for (int i = 1; i < mData.size(); i++) {
                        if (i == position) {
                            // Example: tapping the third option row (position 3) stores 30 seconds
                            // as the push time.
                            int seconds = position * 10;
                            mSetSession.setPIRMediaPushTime(seconds);
                            isOperate = true;
                            recordTime = seconds;
                            dataList.get(i).setSuccessIcon(true);
                            if (settingCallInfo!=null){
                                settingCallInfo.updateInfo(STEP_UPDATE);
                            }
                        } else {
                            dataList.get(i).setSuccessIcon(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
            mTimeRecyclerView.setAdapter(mAdapter);
        }else {
            //TODO 刷新排班表，这里加载onTabSelected函数
            mDayTabTl.getTabAt(0).select();
        }
        // From here every load rebuilds the push-time list: a header row (type 0) with colons
        // removed from its title, followed by option rows (type 2); on reloads the tab row is
        // reset to Sunday first so the grid shows day 0.
        headerItemInfo = mAdapter.addItem(0,
                getSourceString(SrcStringManager.SRC_deviceSetting_Alarm_Settings_time)
                        .replace(":", ""), "");
        mData.add(headerItemInfo);
        for (int i = 0; i < 3; i++) {
            // Builds 10, 20 and 30 seconds for i = 0, 1, 2, so the row at position p holds p*10
            // seconds.
            int seconds = (i + 1) * 10;
            try {
                String timeStr = String.format(getSourceString(SrcStringManager.SRC_plural), seconds);
                SettingItemInfo item = mAdapter
                        .addItem(2, timeStr, "");
                // The current value is matched by comparing formatted text with tempRecordTime
                // from handleReceivedData, so both must be formatted with the same string
                // resource.
                if (timeStr.equals(tempRecordTime)) {
                    item.setSuccessIcon(true);
                }
                // The key holds the seconds as a string; the push-time click handler recomputes
                // the seconds from the position rather than reading it.
                item.setKey("" + seconds);
                item.setNextIcon(false);
                mData.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
         // Hands the rebuilt list to the adapter; mData must stay the same list so the decoration
         // lookups match the rows.
         mAdapter.setItemData(mData);

        //TODO: Delay
        if (isSupportPIRDelay){
            // The delay adapter is created only once; later loads only rebuild its rows below.
            if (mDelayAdapter == null) {
                mDelayRecyclerView.setVisibility(View.VISIBLE);
                mDelayAdapter = new SettingItemRecyclerAdapter(mContext);
                mDelayAdapter.setOnItemClickListener(new SettingItemRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, SettingItemInfo itemInfo, int position) {
                        List<SettingItemInfo> dataList = mDelayAdapter.getData();
                        // Position 0 is the header; options map to (position - 1) * 10 seconds, so
                        // position 1 is 0 seconds and position 5 is 40 seconds.
                        for (int i = 1; i < mDelayData.size(); i++) {
                            if (i == position) {
                                int seconds = (position - 1) * 10;
                                mSetSession.setPIRDelayTime(seconds);
                                dataList.get(i).setSuccessIcon(true);
                                if (settingCallInfo!=null){
                                    settingCallInfo.updateInfo(STEP_UPDATE);
                                }
                            } else {
                                dataList.get(i).setSuccessIcon(false);
                            }
                        }
                        mDelayAdapter.notifyDataSetChanged();
                    }
                });
                mDelayRecyclerView.setAdapter(mDelayAdapter);
                // mViewInited is set here only when no sensitivity list follows. It is set for
                // good once all the lists below are built.
                mViewInited = !isSupportSensitivityLevel;
            }
            // Delay rows offer 0, 10, 20, 30 and 40 seconds after the header, and the row whose
            // text equals tempRecordDelay is checked.
            headerItemInfo = mDelayAdapter.addItem(0,
                    getSourceString(SrcStringManager.SRC_devicesetting_alarm_set_video_delay).replace(":", ""), "");
            mDelayData.add(headerItemInfo);
            for (int i = 0; i < 5; i++) {
                int seconds = i * 10;
                try {
                    String timeStr = String.format(getSourceString(SrcStringManager.SRC_plural), seconds);
                    SettingItemInfo item = mDelayAdapter.addItem(2, timeStr, "");
                    if (timeStr.equals(tempRecordDelay)) {
                        item.setSuccessIcon(true);
                    }
                    item.setKey("" + seconds);
                    item.setNextIcon(false);
                     mDelayData.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mDelayAdapter.setItemData(mDelayData);
        }

        //TODO: 灵敏度等级
        if (isSupportSensitivityLevel) {

            // The sensitivity adapter is created only once, and its list is shown only if PIR is
            // switched on.
            if (mLevelAdapter == null) {
                if (switchButton.isChecked()) {
                    mLevelRv.setVisibility(View.VISIBLE);
                }

                mLevelAdapter = new SettingItemRecyclerAdapter(mContext);
                mLevelAdapter.setOnItemClickListener(new SettingItemRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, SettingItemInfo itemInfo, int position) {
                        List<SettingItemInfo> dataList = mLevelAdapter.getData();
                        // Position 0 is the header; the clicked row's key, one of LEVEL_LIST, is
                        // stored as the motion level.
                        for (int i = 1; i < mLevelData.size(); i++) {
                            if (i == position) {
                                mSetSession.setMotionLevel(itemInfo.getKey());
                                dataList.get(i).setSuccessIcon(true);
                                if (settingCallInfo!=null){
                                    settingCallInfo.updateInfo(STEP_UPDATE);
                                }
                            } else {
                                dataList.get(i).setSuccessIcon(false);
                            }
                        }
                        mLevelAdapter.notifyDataSetChanged();
                    }
                });
                mLevelRv.setAdapter(mLevelAdapter);
                mViewInited = true;
            }
            headerItemInfo = mLevelAdapter.addItem(0,
                    getSourceString(SrcStringManager.SRC_alarmMessage_msgType_sensitivity).replace(":", ""), "");
            mLevelData.add(headerItemInfo);
            // The current device level selects the checked row; with an unknown level no row is
            // checked.
            String motionSensitivity = mDeviceOption.getMotionLevel(true);
            for (String level : LEVEL_LIST) {
                SettingItemInfo item = mLevelAdapter.addItem(2,
                        SettingUtil.getMotionSensitivity(getContext(), level), "");
                item.setKey(level);
                item.setSuccessIcon(level.equals(motionSensitivity));
                item.setNextIcon(false);
                mLevelData.add(item);
            }
            mLevelAdapter.setItemData(mLevelData);
        }
        // After the first full pass the one-time setup is marked done whatever the support flags
        // were.
        mViewInited = true;

        //TODO: 设置推送
        if (mPushEnable) {
            if (switchButton.isChecked()) {
                mPushRl.setVisibility(View.VISIBLE);
            }
            mPushCb.setChecked(mDeviceOption.isPushEnabled(true));
        }
    }

    /**
     * Keeps the select-all flag and the left label together: the label reads cancel when every
     * hour is armed and select all otherwise.
     */
    private void updateSelectState(boolean isAllSelect) {
        isAllSelectHour = isAllSelect;
        mHourDicateLeftTv.setText(getSourceString(isAllSelect ?
                SrcStringManager.SRC_cancel : SrcStringManager.SRC_selectAll));
    }
    SettingItemInfo headerItemInfo;
    /**
     * Reads the device values for the load started in initData; STEP_SAVE only resets the step.
     */
    private void handleReceivedData() {
        switch (mStep) {
            case STEP_UPDATE:
                mLoadingDialog.dismiss();
                try {
                    // Formats the stored push and delay times with the same plural string used for
                    // the option rows, so initView can find the matching row by text.
                    tempRecordTime = String.format(getSourceString(SrcStringManager.SRC_plural), mDeviceOption.getPIRPushTime(true));
                    tempRecordDelay = String.format(getSourceString(SrcStringManager.SRC_plural), mDeviceOption.getPIRDelayTime(true));
                } catch (Exception e) {
                    e.printStackTrace();
                    // If formatting throws, the raw numbers are kept as text.
                    tempRecordTime = "" + mDeviceOption.getPIRPushTime(true);
                    tempRecordDelay = "" + mDeviceOption.getPIRDelayTime(true);
                }
                // A null delay value means the device has no delay setting, and an empty motion
                // level means no sensitivity setting.
                isSupportPIRDelay = mDeviceOption.getPIRDelayTime(true) != null;
                isSupportSensitivityLevel = !TextUtils.isEmpty(mDeviceOption.getMotionLevel(true));
                // Sunday's hours are loaded into the grid first, matching tab 0.
                mPIRSchedule = mDeviceOption.getPIRSchedule(true);
                if (mPIRSchedule != null) {
                    mHourAdapter.setData(mPIRSchedule.get(0));
                } else {
                    isSupportSchedule = false;
                }
                mStep = STEP_NONE;
                 break;
            case STEP_SAVE:
                 mStep = STEP_NONE;
                break;

        }
    }

    String tempRecordTime = "";
    String tempRecordDelay = "";

    private boolean isOperate;

    /**
     * 排班表改变listener
     *
     * @param isChecked 是否勾选
     * @param hour      小时
     * @return 是否改变
     */
    @Override
    public boolean onHourItemChanged(boolean isChecked, int hour) {

        // Updates only the selected day: its bitmask gets the changed hour set or cleared, the
        // whole week is saved to the session as JSON and the host is told; returns false when
        // there is no schedule so the change is reported as not applied.
        if (mPIRSchedule != null) {
            isOperate = true;
            int position = mDayTabTl.getSelectedTabPosition();
            int weekPIRValue = mPIRSchedule.get(position);
            int newWeekPIRValue = getNewPIRValue(weekPIRValue, isChecked, hour);
            mPIRSchedule.set(position, newWeekPIRValue);
            String pirSchedule = JAGson.getInstance().toJson(mPIRSchedule);
            mSetSession.setPIRSchedule(pirSchedule);
            if (settingCallInfo!=null){
                settingCallInfo.updateInfo(STEP_UPDATE);
            }
            return true;
        }
        return false;
    }

    /**
     * 星期列表点击事件的listener
     *
     * @param dayPos 哪个item
     */
    @Override
    public void onDayItemClicked(int dayPos) {
        // Loads the clicked day's bitmask into the grid; nothing changes when there is no
        // schedule.
        if (mPIRSchedule != null) {
            isOperate = true;
            mHourAdapter.setData(mPIRSchedule.get(dayPos));
        }
    }
    @Override
    public void onClick(View v) {
        // The left label toggles the whole selected day: select all arms every cell and stores
        // 0xFFFFFF (all 24 hour bits), cancel clears every cell and stores 0.
        if (v.getId() == R.id.hour_indicate_left_tv) {
            int tabPos = mDayTabTl.getSelectedTabPosition();
            if (!isAllSelectHour) {
                updateSelectState(true);
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i, true);
                }
                if (mPIRSchedule != null) {
                    mPIRSchedule.set(tabPos, 0xFFFFFF);
                    String pirSchedule = JAGson.getInstance().toJson(mPIRSchedule);
                    mSetSession.setPIRSchedule(pirSchedule);
                    if (settingCallInfo!=null){
                        settingCallInfo.updateInfo(STEP_UPDATE);
                    }
                }
            } else {
                updateSelectState(false);
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i, false);
                }
                if (mPIRSchedule != null) {
                    mPIRSchedule.set(tabPos, 0);
                    String pirSchedule = JAGson.getInstance().toJson(mPIRSchedule);
                    mSetSession.setPIRSchedule(pirSchedule);
                    if (settingCallInfo!=null){
                        settingCallInfo.updateInfo(STEP_UPDATE);
                    }
                }
            }
            mHourAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.hour_indicate_right_tv) {
            if (mWeekDialog == null) {
                mWeekDialog = new WeekdaySettingDialog(mContext);
                mWeekDialog.setOnClickDialogTextViewListener(this);
            }
            mWeekDialog.show();
            List<WeekdayRecyclerAdapter.WeekdayInfo> weekdays = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                WeekdayRecyclerAdapter.WeekdayInfo info = new WeekdayRecyclerAdapter.WeekdayInfo();
                // The selected day is left out, since copying a day onto itself changes nothing.
                if (i != mDayTabTl.getSelectedTabPosition()) {
                    info.setWeekday(getSourceString(mDayIdList[i]));
                    info.setDay(i);
                    info.setSelect(false);
                    weekdays.add(info);
                }
            }
            mWeekDialog.setWeekData(weekdays);
        }
    }
    /**
     * Returns -1 for an hour outside 0 to 23. Setting ORs in bit hour, for example hour 5 on 0x0
     * gives 0x20.
     */
    private int getNewPIRValue(int pirValue, boolean isSelect, int hour) {
        if (hour < 0 || hour > 23) {
            return -1;
        }
        if (isSelect) {
            pirValue |= (1 << hour);
        } else {
            // Clearing builds a 24-bit mask with every bit set except bit hour: the bit added at
            // step i ends at position 23 - i, so skipping i == 23 - hour leaves bit hour zero.
            // Example: hour 2 gives 0xFFFFFB, and any bits above 23 are cleared too.
            int checkVal = 0x0;
            for (int i = 0; i < 24; i++) {
                checkVal <<= 1;
                if (i != 23 - hour) {
                    checkVal |= 0x01;
                }
            }
            pirValue &= checkVal;
        }
        return pirValue;
    }
    /**
     * 星期复制设置弹窗的监听
     *
     * @param view
     */
    @Override
    public void onClickDialogTextView(View view) {
        // Only the dialog's right button applies the copy; the dialog stays open when the
        // selection list is null.
        if (view.getId() == R.id.dialog_right_tv) {
            List<Integer> checkList = mWeekDialog.getSelectedData();
            if (checkList != null) {
                if (mPIRSchedule != null) {
                    int tabPos = mDayTabTl.getSelectedTabPosition();
                    // The selected day's bitmask is copied unchanged onto each chosen day index,
                    // and then the whole week is saved once.
                    int originPIRValue = mPIRSchedule.get(tabPos);
                    for (int day : checkList) {
                        mPIRSchedule.set(day, originPIRValue);
                    }
                    String pirSchedule = JAGson.getInstance().toJson(mPIRSchedule);
                    mSetSession.setPIRSchedule(pirSchedule);
                    if (settingCallInfo!=null){
                        settingCallInfo.updateInfo(STEP_UPDATE);
                    }

                }
                mWeekDialog.dismiss();
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Recolours the chosen tab and loads its day into the grid; the select-all label reads
        // cancel only when all 24 hours are armed.
        TextView infoTv = (TextView) tab.getCustomView();
        if (infoTv != null) {
            infoTv.setTextColor(getResources().getColor(R.color.src_c1));
        }
        if (mPIRSchedule != null) {
            isOperate = true;
            int weekPIRValue = mPIRSchedule.get(tab.getPosition());
            mHourAdapter.setData(weekPIRValue);
            updateSelectState(weekPIRValue == 0xFFFFFF);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Returns the tab label to the unselected colour; the grid is left to onTabSelected.
        TextView infoTv = (TextView) tab.getCustomView();
        if (infoTv != null) {
            infoTv.setTextColor(getResources().getColor(R.color.src_text_c2));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
