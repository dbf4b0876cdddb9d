/*
 * Edits a device's weekly push schedule in which each day is a 24-bit mask with one bit per hour.
 * initBase reads the seven masks from the device options. A seven-tab bar picks the day, and a
 * six-column hour grid shows and edits that day's mask through taps, drags, a select-all toggle
 * and a copy-to-other-days dialog. Each edit is written back into the shared mSchedule list, then
 * notifyDataChange serializes the whole list into the device options session and informs the host
 * through SettingCallInfo. initBase and initData may run in either order, because whichever comes
 * second loads the selected day into the adapter.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.design.widget.TabLayout;
import android.support.v4.text.TextUtilsCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.HourIndicateRecyclerAdapter;
import com.bravora.modulemain.adapter.WeekdayRecyclerAdapter;
import com.bravora.modulemain.decoration.PIRScheduleDecoration;
import com.bravora.modulemain.dialog.WeekdaySettingDialog;
import com.bravora.modulemain.widget.DragRecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessagePushBitScheduleFragment extends PadBaseFragment implements HourIndicateRecyclerAdapter.OnHourItemChangeListener, View.OnClickListener, TabLayout.OnTabSelectedListener, WeekdaySettingDialog.DialogTextViewListener{

    /**
     * Tab labels in tab order, Sunday first, so a tab position is also the index of that day's
     * mask in mSchedule.
     */
    private static final int[] WEEK_LIST = {
            SrcStringManager.SRC_Sunday, SrcStringManager.SRC_Monday, SrcStringManager.SRC_Tuesday,
            SrcStringManager.SRC_Wednesday, SrcStringManager.SRC_Thursday, SrcStringManager.SRC_Friday,
            SrcStringManager.SRC_Saturday };

    /**
     * Day names for the copy dialog, in the same Sunday-first order, indexed by the day number
     * given to each dialog entry.
     */
    private static int[] mDayIdList = {
            SrcStringManager.SRC_person_alarm_selct_time_sun,
            SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday,
            SrcStringManager.SRC_person_alarm_selct_time_wed,
            SrcStringManager.SRC_person_alarm_selct_time_thur,
            SrcStringManager.SRC_person_alarm_selct_time_fri,
            SrcStringManager.SRC_person_alarm_selct_time_sat
    };

    public static final String BUNDLE_REMOTE_INFO = "remote_info";

    private static final String TAG = "MessagePushBitScheduleFragment";

    @BindView(R2.id.day_tab_tl)
    TabLayout mDayTabTl;
    @BindView(R2.id.schedule_cv)
    CardView mScheduleCv;
    @BindView(R2.id.hour_indicate_rv)
    DragRecyclerView mHourIndicateRv;
    @BindView(R2.id.hour_indicate_left_tv)
    TextView mHourIndicateLeftTv;
    @BindView(R2.id.hour_indicate_right_tv)
    TextView mHourIndicateRightTv;
    @BindView(R2.id.prompt1_tv)
    TextView mPrompt1Tv;
    @BindView(R2.id.prompt2_tv)
    TextView mPrompt2Tv;

    private HourIndicateRecyclerAdapter mHourAdapter;

    private DeviceWrapper mDeviceWrapper;

    /**
     * Seven masks indexed by day, Sunday at 0; bit n set means hour n is enabled, so 0x00FFFFFF
     * means every hour. It stays null until initBase runs.
     */
    private List<Integer> mSchedule;
    private SettingCallInfo mCallInfo;
    /**
     * Mirrors whether the shown day has every hour set; it decides whether the left button selects
     * all or clears all, and updateSelectState keeps it matched to the button text.
     */
    private boolean mIsAllSelectHour;
    /**
     * Created on first use and reused for later copy requests.
     */
    private WeekdaySettingDialog mWeekDialog;

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_setting_message_push_bit_schedule;
    }

    @Override
    public void initView() {
        int layoutDirectionFromLocale = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        // In right-to-left locales the back arrow is turned 180 degrees so it points the other
        // way.
        if(layoutDirectionFromLocale == View.LAYOUT_DIRECTION_RTL){
            try {
                mRootView.findViewById(R.id.common_title_back_fl).setRotation(180);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setThemeTitle(getSourceString(SrcStringManager.SRC_devicesetting_alarm_time_set));

        mPrompt1Tv.setText(SrcStringManager.SRC_deviceSetting_Alarm_Settings_select_time_period);
        mPrompt2Tv.setText(SrcStringManager.SRC_devicesetting_alarm_time_translate);

        mHourIndicateRv.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        mHourIndicateRv.addItemDecoration(new PIRScheduleDecoration(getActivity(), 6));
        mHourIndicateRv.setHasFixedSize(true);
        // The adapter needs the grid's real width, so this waits for layout: while the width is
        // still 0 it re-posts itself every 100 ms. mHourAdapter is dereferenced here, so it must
        // exist by the time a non-zero width is seen.
        mHourIndicateRv.post(new Runnable() {
            @Override
            public void run() {
                // Once the pane is destroyed its views are unbound, and the retries end.
                if (mHourIndicateRv == null) {
                    return;
                }
                int width = mHourIndicateRv.getWidth();
                if(width <= 0){
                    mHourIndicateRv.postDelayed(this, 100);
                    return;
                }
                mHourAdapter.setParentWidth(width);
                mHourIndicateRv.setAdapter(mHourAdapter);
            }
        });

        mHourIndicateLeftTv.setText(getSourceString(SrcStringManager.SRC_selectAll));
        mHourIndicateRightTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_alarm_copy));

        mDayTabTl.setSelectedTabIndicatorColor(getResources().getColor(R.color.src_c1));

        TabLayout.Tab tab;
        TextView weekTv;
        FrameLayout.LayoutParams tvParams;
        for(int i = 0;i < WEEK_LIST.length;i++){
            tvParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            tvParams.gravity = Gravity.CENTER;
            weekTv = new TextView(getActivity());
            // The first tab added becomes the selected one, so only it starts in the highlight
            // color; the tab listener recolors tabs later.
            weekTv.setTextColor(getResources().getColor(i == 0 ? R.color.src_c1 : R.color.src_text_c2));
            weekTv.setText(WEEK_LIST[i]);
            weekTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_14));
            weekTv.setGravity(Gravity.CENTER);
            weekTv.setLayoutParams(tvParams);
            tab = mDayTabTl.newTab();
            tab.setCustomView(weekTv);
            mDayTabTl.addTab(tab);
        }

        // The tab listener is registered only after all tabs exist, so the automatic selection of
        // tab 0 does not reach onTabSelected, which would read mSchedule before initBase may have
        // set it.
        initEvent();
    }

    @Override
    public void initData() {
        mHourAdapter = new HourIndicateRecyclerAdapter(getActivity());
        mHourAdapter.setHourItemChangeListener(this);

        int selectedIndex = mDayTabTl.getSelectedTabPosition();
        // mSchedule is filled by initBase; if that has not happened yet, initBase loads the
        // adapter itself later, since it checks that the adapter exists.
        if(mSchedule != null && !mSchedule.isEmpty() && selectedIndex != -1){
            mHourAdapter.setData(mSchedule.get(selectedIndex));
            updateSelectState(mSchedule.get(selectedIndex) == 0x00FFFFFF);
        }
    }

    private void initEvent() {
        mHourIndicateRv.setOnDragChangeListener(new DragRecyclerView.OnDragChangeListener() {
            @Override
            public boolean getItemValue(int index) {
                return mHourAdapter.getItemVal(index);
            }

            @Override
            public void updateItemValue(int index, boolean newValue, boolean needCommit) {
                mHourAdapter.changeItemTo(index, newValue);
                if(needCommit){
                    int currentTabIndex = mDayTabTl.getSelectedTabPosition();
                    int newPIRValue = mHourAdapter.toIntegerValue();
                    mSchedule.set(currentTabIndex, newPIRValue);
                    updateSelectState(mHourAdapter.isAllChecked());
                    mHourAdapter.notifyDataSetChanged();
                    MessagePushBitScheduleFragment.this.notifyDataChange();
                }
            }
        });
        mHourIndicateLeftTv.setOnClickListener(this);
        mHourIndicateRightTv.setOnClickListener(this);
        mDayTabTl.addOnTabSelectedListener(this);
    }

    /****************************tab change listener start****************************/
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.src_c1));
        }
        // Loads the newly selected day's mask; 0xFFFFFF is the same all-hours value as 0x00FFFFFF
        // used elsewhere.
        int dayMask = mSchedule.get(tab.getPosition());
        mHourAdapter.setData(dayMask);
        boolean isFull = dayMask == 0xFFFFFF;
        updateSelectState(isFull);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.src_text_c2));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /****************************tab change listener end****************************/

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hour_indicate_left_tv) {
            int currentTabIndex = mDayTabTl.getSelectedTabPosition();
            // Toggles between all hours on, stored as 0x00FFFFFF, and all hours off, stored as 0,
            // for the selected day only.
            if(!mIsAllSelectHour){
                updateSelectState(true);
                for(int i = 0;i < mHourAdapter.getData().size();i++){
                    mHourAdapter.changeItemTo(i, true);
                }
                mSchedule.set(currentTabIndex, 0x00FFFFFF);
            }else{
                updateSelectState(false);
                for(int i = 0;i < mHourAdapter.getData().size();i++){
                    mHourAdapter.changeItemTo(i, false);
                }
                mSchedule.set(currentTabIndex, 0);
            }

            // changeItemTo updates single items, so the whole grid is refreshed once after the
            // loop.
            mHourAdapter.notifyDataSetChanged();

            notifyDataChange();
        } else if (v.getId() == R.id.hour_indicate_right_tv){
            if(mWeekDialog == null){
                mWeekDialog = new WeekdaySettingDialog(getActivity());
                mWeekDialog.setOnClickDialogTextViewListener(this);
            }
            mWeekDialog.show();
            // The dialog lists the six days other than the selected one, each carrying its day
            // index so the chosen entries map back to positions in mSchedule; the data is set
            // after show().
            List<WeekdayRecyclerAdapter.WeekdayInfo> weekdays = new ArrayList<>();
            for(int i = 0;i < 7;i++){
                WeekdayRecyclerAdapter.WeekdayInfo weekdayInfo = new WeekdayRecyclerAdapter.WeekdayInfo();
                if(i != mDayTabTl.getSelectedTabPosition()){
                    weekdayInfo.setWeekday(getSourceString(mDayIdList[i]));
                    weekdayInfo.setDay(i);
                    weekdayInfo.setSelect(false);
                    weekdays.add(weekdayInfo);
                }
            }
            mWeekDialog.setWeekData(weekdays);
        }
    }

    @Override
    public boolean onHourItemChanged(boolean newState, int index) {
        int selectedTabPosition = mDayTabTl.getSelectedTabPosition();
        int newPIRValue = getNewPIRValue(mSchedule.get(selectedTabPosition), newState, index);
        mSchedule.set(selectedTabPosition, newPIRValue);
        notifyDataChange();
        return true;
    }

    /**
     * 这里是复制对话框的事件回调
     */
    @Override
    public void onClickDialogTextView(View view) {
        if(view.getId() == R.id.dialog_right_tv){
            // 待复制到的list数据
            List<Integer> selectedData = mWeekDialog.getSelectedData();
            // With no selection list the dialog stays open and nothing is written.
            if(selectedData != null){
                int currentSelectTab = mDayTabTl.getSelectedTabPosition();
                // 即将被复制的数据
                int copiedMask = mSchedule.get(currentSelectTab);
                // Every chosen day gets an exact copy of the current day's mask, replacing what it
                // had; the day on screen does not change, so the grid needs no refresh.
                for(Integer d : selectedData){
                    mSchedule.set(d, copiedMask);
                }
                mWeekDialog.dismiss();
                notifyDataChange();
            }
        }
    }

    /**
     * Keeps the toggle flag and the left button text in step: with every hour set the button
     * offers cancel, otherwise select all.
     */
    private void updateSelectState(boolean isAllSelect) {
        mIsAllSelectHour = isAllSelect;
        mHourIndicateLeftTv.setText(isAllSelect ? getSourceString(SrcStringManager.SRC_cancel) : getSourceString(SrcStringManager.SRC_selectAll));
    }

    public void setSettingCallInfo(SettingCallInfo callInfo) {
        mCallInfo = callInfo;
    }

    public void initBase(DeviceWrapper deviceWrapper) {
        mDeviceWrapper = deviceWrapper;
        MonitorDevice monitorDevice = deviceWrapper.getDevice();
        // The schedule list is taken from the device options; getPushSchedule is called with true.
        mSchedule = monitorDevice.getOptions().getPushSchedule(true);
        if(mSchedule != null && !mSchedule.isEmpty()){
            // The views and adapter may not exist yet; in that case initData loads the adapter
            // from mSchedule later.
            if(mDayTabTl != null && mHourAdapter != null){
                int index = mDayTabTl.getSelectedTabPosition();
                if(index != -1){
                    mHourAdapter.setData(mSchedule.get(index));
                    updateSelectState(mSchedule.get(index) == 0x00FFFFFF);
                }
            }
        }
    }

    private void notifyDataChange(){
        // The whole seven-day list is written as JSON after every edit, not just the changed day;
        // the host is then told with code 6.
        mDeviceWrapper.getDevice().getOptions().restoreSession().setPushSchedule(JAGson.getInstance().toJson(mSchedule));
        if(mCallInfo != null){
            mCallInfo.updateInfo(6);
        }
    }

    @OnClick(R2.id.common_title_back_fl)
    public void clickBack(View view){
        if(mCallInfo != null){
            // Back asks the host to switch to fragment code 7 instead of closing this one.
            mCallInfo.switchFragment(7, null);
        }
    }

    /**
     * 按某个小时的新状态置位或清零该小时对应的位，小时超出0~23时返回-1
     */
    private int getNewPIRValue(int oldValues, boolean newStatus, int position) {
        // Hours outside 0 to 23 give -1 instead of a mask.
        if (position < 0 || position > 23) {
            return -1;
        }
        int newValue;
        if (newStatus) {
            newValue = oldValues | (1 << position);
        } else {
            // Builds a 24-bit mask with only the target bit clear: each pass shifts left, so the
            // bit added at step i ends up at bit 23 - i, and skipping i = 23 - position leaves bit
            // position as 0. For position 5 the mask is 0xFFFFDF, so 0xFFFFFF becomes 0xFFFFDF.
            int mask = 0;
            for (int i = 0; i < 24; i++) {
                mask <<= 1;
                if (i != 23 - position) {
                    mask |= 0x01;
                }
            }
            // Bits above 23 in the old value are also cleared, since the mask has only 24 bits.
            newValue = oldValues & mask;
        }
        return newValue;
    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    @Override
    public void onTop() {
    }
}
