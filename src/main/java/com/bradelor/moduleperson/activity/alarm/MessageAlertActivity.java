/*
 * Shows a day's alarm messages for one device, or with no uid for the account, and lets the user
 * filter them. loadMessages asks the server for one calendar day and keeps the reply in
 * mDayMessages. showMessages then builds mShown from mDayMessages using mType and mOldestFirst,
 * and the adapter draws mShown. The time and type tabs only rebuild mShown from the cached day. A
 * new date or a pull-to-refresh sends a new request, and mLoadSeq makes sure only the newest reply
 * is applied. Tapping a row hands a copy of mShown and the row's index to
 * MessageScreenInfoActivity.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.bean.AlarmMessageListInfo;
import com.bradelor.moduleperson.bean.AlarmMessageListInfo.AlarmMessage;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The alarm messages of one device (extra uid_key), or without it of the account's devices, on one
 * day, from the alarm source on the server: the title bar's filter and the day tab choose the day
 * (DateSelectedActivity), the time tab turns the order round, the type tab keeps one alarm type. A
 * message opens in MessageScreenInfoActivity. For one device, the switch above the list turns the
 * camera's motion alarm push on and off.
 */
@Route("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity")
public class MessageAlertActivity extends BaseActivity {

    /**
     * Server path that loadMessages posts to with the token, eseeid and the day's start and end
     * seconds.
     */
    public static final String ALARM_LIST_PATH = "/alarm/getAlarmList";
    /**
     * Request code for the date picker; onActivityResult accepts a date only under this code with
     * RESULT_OK and non-null data.
     */
    private static final int REQUEST_DATE = 1;
    /**
     * the alarm types of the type tab, "" for all
     */
    static final String[] TYPES = {"", "motion", "human"};
    /**
     * Parallel to TYPES: TYPE_NAMES[i] labels TYPES[i], and the type dialog lists the names in
     * this order, so the dialog's index can be stored in mType as it is. Both arrays must keep the
     * same length and order.
     */
    static final int[] TYPE_NAMES = {SrcStringManager.SRC_person_alarm_type_all,
            SrcStringManager.SRC_person_alarm_type_motion, SrcStringManager.SRC_person_alarm_type_human};

    FrameLayout mTitleBarTimeFilterFl;
    TextView mTitleBarTimeFilterTv;
    TextView mPushTv;
    SwitchButton mMsgToggleBtn;
    SwipeRefreshLayout mSwipeRefresh;
    RecyclerView mRecyclerView;
    TextView mDateTv;
    LinearLayout alertMessageDayLl;
    TextView alertMessageDayTv;
    ImageView alertMessageDayIv;
    LinearLayout alertMessageTimeLl;
    TextView alertMessageTimeTv;
    ImageView alertMessageTimeIv;
    LinearLayout alertMessageTpyeLl;
    TextView alertMessageTypeTv;
    ImageView alertMessageTypeIv;
    LinearLayout noAlertMessageLl;
    TextView noAlertMessageTv;

    /**
     * Device uid from the uid_key extra; may be null, in which case eseeid is sent as null and
     * there is no push switch.
     */
    private String mUid;
    /**
     * Only the date part counts, because loadMessages clears the time fields before building the
     * request window.
     */
    private Date mSelectedDate = new Date();
    /**
     * false keeps the server's order; true reverses it. The time tab flips it.
     */
    private boolean mOldestFirst;
    /**
     * Index into TYPES and TYPE_NAMES; 0 keeps every message.
     */
    private int mType;
    /**
     * Unfiltered list from the last accepted reply. Each accepted reply clears it, so a failed
     * load leaves it empty.
     */
    private final List<AlarmMessage> mDayMessages = new ArrayList<>();
    /**
     * The filtered and ordered rows the adapter reads by position; rebuilt in full by
     * showMessages.
     */
    private final List<AlarmMessage> mShown = new ArrayList<>();
    private final MessageAdapter mAdapter = new MessageAdapter();
    /**
     * Counts requests. Each load captures ++mLoadSeq, and its reply is dropped unless the counter
     * still matches. Example: load 1 starts, the user picks another day and load 2 starts, then
     * load 1 answers late; its seq 1 is not 2, so the older day cannot overwrite the newer one.
     */
    private int mLoadSeq;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_message_alert);
        ButterKnife.bind(this);
        bindBack();
        mUid = getIntent().getStringExtra("uid_key");
        // findDevice is only called when a list manager exists and a uid was given; otherwise
        // device stays null.
        DeviceWrapper device = DeviceListManager.getDefault() == null || mUid == null ? null : DeviceListManager.getDefault().findDevice(mUid);
        // Falls back to the raw uid when the device or its info is unknown.
        setThemeTitle(device != null && device.getInfo() != null ? device.getInfo().getNickname() : mUid);
        mTitleBarTimeFilterFl.setVisibility(View.VISIBLE);
        mTitleBarTimeFilterTv.setText(SrcStringManager.SRC_person_alarm_filter);
        mPushTv.setText(SrcStringManager.SRC_motion_detection_alarm);
        // Both push views stay hidden until the camera answers.
        showPushSwitch(device);
        alertMessageTimeTv.setText(SrcStringManager.SRC_person_alarm_time);
        noAlertMessageTv.setText(SrcStringManager.SRC_person_alarm_no_message);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh reloads the same selected day.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages();
            }
        });
        // Draws the tabs before the first reply so the date and type labels show at once.
        showFilters();
        loadMessages();
    }

    /**
     * Shows the switch once the camera has told whether it pushes its motion alarms; turning it
     * writes the camera's option. A device that is not in the list has no switch.
     */
    private void showPushSwitch(DeviceWrapper device) {
        // Hidden first, so an unknown device or a failed query leaves both views hidden.
        mPushTv.setVisibility(View.GONE);
        mMsgToggleBtn.setVisibility(View.GONE);
        if (device == null) {
            return;
        }
        // The same Options object is read in the callback and written through when the switch is
        // toggled.
        final Options options = device.getDevice().getOptions();
        // Reads the alarm settings; the callback may arrive off the UI thread, which is why its
        // work is posted with runOnUiThread.
        options.newGetSession().usePassword().closeAfterFinish().appendAlarmSetting()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice monitorDevice, final int code, int messageId, int channel) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Null means the camera gave no push state.
                                Boolean push = options.isPushEnabled(false);
                                // Only code 0 counts as success; any other code, a destroyed
                                // activity or a null state keeps the switch hidden.
                                if (isDestroyed() || code != 0 || push == null) {
                                    return;
                                }
                                // The state is set before the listener is attached, so showing the
                                // current value does not write it back to the camera.
                                mMsgToggleBtn.setChecked(push);
                                mPushTv.setVisibility(View.VISIBLE);
                                mMsgToggleBtn.setVisibility(View.VISIBLE);
                                mMsgToggleBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                                        // Each toggle commits its own set session carrying the new
                                        // state.
                                        options.newSetSession().usePassword().closeAfterFinish()
                                                .enableMotionPush(isChecked).commit();
                                    }
                                });
                            }
                        });
                    }
                }).commit();
    }

    /**
     * Passes the current date so the picker opens on it; the answer comes back through
     * onActivityResult under REQUEST_DATE.
     */
    void onClickDateFilter() {
        Router.build("com.bradelor.moduleperson.activity.alarm.DateSelectedActivity")
                .with(DateSelectedActivity.BUNDLE_KEY_SELECTED_DATE, mSelectedDate)
                .requestCode(REQUEST_DATE).go(this);
    }

    /**
     * One handler for the three tabs, told apart by view id. The time and type tabs only re-filter
     * the cached day and send no request; the day tab goes through the picker and then reloads.
     */
    void onClickAlertMessageFilter(View view) {
        int id = view.getId();
        if (id == R.id.alert_message_day_ll) {
            onClickDateFilter();
        } else if (id == R.id.alert_message_time_ll) {
            mOldestFirst = !mOldestFirst;
            showMessages();
        } else if (id == R.id.alert_message_type_ll) {
            // Labels are resolved through getSourceString each time the dialog opens.
            String[] names = new String[TYPE_NAMES.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = getSourceString(TYPE_NAMES[i]);
            }
            new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the clicked row, which is also the TYPES index because names was
                    // built from TYPE_NAMES in order.
                    mType = which;
                    showMessages();
                }
            }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DATE && resultCode == RESULT_OK && data != null) {
            // Replaces the selected day with the picker's Date and reloads.
            mSelectedDate = (Date) data.getSerializableExtra(DateSelectedActivity.BUNDLE_KEY_SELECTED_DATE);
            loadMessages();
        }
    }

    /**
     * Redraws the date text and the three tabs from the current state; showMessages calls it on
     * every redraw so the tabs never lag the list.
     */
    private void showFilters() {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(mSelectedDate);
        mDateTv.setText(day);
        alertMessageDayTv.setText(new SimpleDateFormat(DateSelectedActivity.COMMON_PATTERN, Locale.getDefault()).format(mSelectedDate));
        // A 180-degree turn of the arrow marks oldest-first.
        alertMessageTimeIv.setRotation(mOldestFirst ? 180 : 0);
        alertMessageTypeTv.setText(TYPE_NAMES[mType]);
    }

    /**
     * Asks the server for the device's messages of the chosen day (without eseeid, the account's).
     */
    private void loadMessages() {
        // Builds the window from local midnight of the selected day up to the next local midnight.
        Calendar day = Calendar.getInstance();
        day.setTime(mSelectedDate);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", UserCache.getInstance().getAccessToken());
        params.put("eseeid", mUid);
        // Milliseconds divided by 1000 gives Unix seconds.
        params.put("start_time", day.getTimeInMillis() / 1000);
        // Calendar.add moves to the next midnight, even across a month or year end, instead of
        // adding a fixed 86400 seconds.
        day.add(Calendar.DAY_OF_YEAR, 1);
        params.put("end_time", day.getTimeInMillis() / 1000);
        // The spinner is cleared only by an accepted reply; a stale reply returns before reaching
        // setRefreshing(false).
        mSwipeRefresh.setRefreshing(true);
        final int seq = ++mLoadSeq;
        // mHttpTag holds the request's tag until the reply arrives and is then reset to 0.
        mHttpTag = JAHttpManager.getInstance().post(ALARM_LIST_PATH, params, AlarmMessageListInfo.class,
                new JAResultListener<Integer, AlarmMessageListInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final AlarmMessageListInfo info, IOException e) {
                        mHttpTag = 0;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isDestroyed() || seq != mLoadSeq) {
                                    return;
                                }
                                mSwipeRefresh.setRefreshing(false);
                                mDayMessages.clear();
                                // Reply code 1 with a non-null list counts as success; anything
                                // else leaves the day empty, so the empty view shows.
                                if (code == 1 && info != null && info.getList() != null) {
                                    mDayMessages.addAll(info.getList());
                                }
                                showMessages();
                            }
                        });
                    }
                });
    }

    /**
     * Filters first and reverses afterwards, so the reversal only changes the order of the rows
     * that pass the type filter.
     */
    private void showMessages() {
        showFilters();
        mShown.clear();
        for (AlarmMessage message : mDayMessages) {
            // For mType above 0 the type string is compared by TYPES[mType].equals, so a message
            // with a null type fails the filter instead of throwing.
            if (mType == 0 || TYPES[mType].equals(message.getType())) {
                mShown.add(message);
            }
        }
        if (mOldestFirst) {
            // Reverses whatever order the server returned; nothing here sorts by time.
            Collections.reverse(mShown);
        }
        noAlertMessageLl.setVisibility(mShown.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Maps a message type to its label resource; also used by MessageScreenInfoActivity. The loop
     * starts at 1, so "" is never matched; a null type or one not in TYPES gets the all label.
     * Example: "human" matches index 2 and returns SRC_person_alarm_type_human.
     */
    static int typeName(String type) {
        for (int i = 1; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                return TYPE_NAMES[i];
            }
        }
        return SrcStringManager.SRC_person_alarm_type_all;
    }

    /**
     * Draws mShown; each bind looks up its text views with findViewById.
     */
    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Anonymous subclass because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.person_item_alarm_message, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The message time is in seconds and is multiplied by 1000 for Date. The channel is
            // stored zero-based and shown plus one, so channel 0 is displayed as 1.
            final AlarmMessage message = mShown.get(position);
            ((TextView) holder.itemView.findViewById(R.id.alarm_message_type_tv)).setText(typeName(message.getType()));
            ((TextView) holder.itemView.findViewById(R.id.alarm_message_time_tv)).setText(
                    new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(message.getTime() * 1000)));
            ((TextView) holder.itemView.findViewById(R.id.alarm_message_channel_tv)).setText(
                    getSourceString(SrcStringManager.SRC_channel) + " " + (message.getChannel() + 1));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends a copy of mShown, so later filtering here cannot change the detail
                    // screen's list. The position comes from indexOf, which returns the first
                    // equal element.
                    Router.build("com.bradelor.moduleperson.activity.alarm.MessageScreenInfoActivity")
                            .with(MessageScreenInfoActivity.BUNDLE_KEY_MESSAGES, new ArrayList<>(mShown))
                            .with(MessageScreenInfoActivity.BUNDLE_KEY_POSITION, mShown.indexOf(message))
                            .go(MessageAlertActivity.this);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mShown.size();
        }
    }
}
