/*
 * Draws the overlay on top of a live video view: network icon and speed, page counter, play and
 * cruise buttons, record timer, battery, low-power prompts, play prompts and error panels. Most
 * updates arrive as Bundles through ContactBridge, either to this fragment under tag "float" or to
 * the inner call bridge under tag "Live", and each key changes one part of the overlay. User taps
 * send Bundles back the same way. One TimeoutManager task hides the panel after 5000 ms and
 * another blinks the record dot, with both callbacks posted to a main-looper Handler. init
 * registers the bridges, tasks and a connectivity receiver, onDestroyView releases them, and
 * orientation changes rearrange the icons.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.StringUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.weight.BatteryView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.dialog.PlayErrorHelpDialog;
import com.bravora.modulemain.helper.display.ImageViewHelper;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.FloatWidgetPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.widget.LoadingLayout;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Plays four callback roles: presenter view, bridge endpoint, timeout receiver and function-view
 * listener; the function-view callbacks at the end do nothing.
 */
public class DisplayFloatFragment extends DisplayFragment implements FloatWidgetContact.IView, ContactBridge.Bridge, TimeoutManager.TimeoutCallback, DisplayFunctionRecyclerAdapter.FunctionViewStateListener {

    @BindView(R2.id.display_float_network_iv)
    ImageView mDisplayFloatNetworkIv;

    @BindView(R2.id.display_float_network_tv)
    TextView mDisplayFloatNetworkTv;

    @BindView(R2.id.display_float_network_ll)
    LinearLayout mDisplayFloatNetworkLl;


    @BindView(R2.id.display_float_page_tv)
    TextView mDisplayFloatPageTv;

    @BindView(R2.id.display_float_page_ll)
    LinearLayout mDisplayFloatPageLl;

    @BindView(R2.id.display_float_play_iv)
    ImageView mDisplayFloatPlayIv;


    @BindView(R2.id.display_float_voice_status_iv)
    ImageView mDisplayFloatVoiceStatusIv;

    @BindView(R2.id.display_float_record_status_v)
    View mDisplayFloatRecordStatusV;

    @BindView(R2.id.display_float_record_status_tv)
    TextView mDisplayFloatRecordStatusTv;

    @BindView(R2.id.display_float_record_status_ll)
    LinearLayout mDisplayFloatRecordStatusLl;

    @BindView(R2.id.display_float_voice_status_tv)
    TextView mDisplayFloatVoiceStatusTv;

    @BindView(R2.id.display_float_voice_status_ll)
    LinearLayout mDisplayFloatVoiceStatusLl;

    @BindView(R2.id.display_float_fl)
    FrameLayout mDisplayFloatFl;


    @BindView(R2.id.display_float_signal_cancel_iv)
    ImageView mDisplayFloatSignalCancelIv;

    @BindView(R2.id.display_float_signal_ll)
    LinearLayout mDisplayFloatSignalLl;


    @BindView(R2.id.display_float_network_flow_tv)
    TextView mDisplayFloatNetworkFlowTv;

    @BindView(R2.id.display_float_full_screen_iv)
    ImageView mDisplayFloatFullScreenIv;

    @BindView(R2.id.display_float_network_flow_ll)
    LinearLayout mDisplayFloatNetworkFlowLl;

    @BindView(R2.id.display_float_battery_bv)
    BatteryView mDisplayFloatBatteryBv;

    @BindView(R2.id.display_float_battery_tv)
    TextView mDisplayFloatBatteryTv;

    @BindView(R2.id.display_float_battery_ll)
    LinearLayout mDisplayFloatBatteryLl;

    @BindView(R2.id.display_float_lowper_tips_ll)
    LinearLayout mDisplayFloatLowperTipsLl;

    @BindView(R2.id.display_float_lowper_tips_ll_touch_nvr)
    LinearLayout mDisplayFloatLowperTipsLlTouchNvr;

    @BindView(R2.id.display_float_lowper_tips_ll_single)
    LinearLayout mDisplayFloatLowperTipsLlSingle;

    @BindView(R2.id.display_float_lowper_tips_ll_single_tv)
    TextView mLowpeSingleTv;

    @BindView(R2.id.lowperOne_tv)
    TextView mLowperOneTv;

    @BindView(R2.id.lowperTwo_tv)
    TextView mLowperTwoTv;

    @BindView(R2.id.lowperThree_tv)
    TextView mLowperThreeTv;

    @BindView(R2.id.lowperFour_tv)
    TextView mLowperFourTv;

    @BindView(R2.id.display_float_bad_network_tip_tv)
    TextView mDisplayFloatBadNetworkTipTv;

    @BindView(R2.id.display_float_play_error_ll)
    LinearLayout mDisplayFloatPlayErrorLl;

    @BindView(R2.id.display_float_play_error_title_tv)
    TextView mDisplayFloatPlayErrorTitleTv;

    @BindView(R2.id.display_float_play_error_description_tv)
    TextView mDisplayFloatPlayErrorDescriptionTv;

    @BindView(R2.id.display_float_play_error_buy_tips_ll)
    LinearLayout mDisplayFloatPlayErrorBuyTipsLl;

    @BindView(R2.id.display_float_play_error_buy_tips_tv)
    TextView mDisplayFloatPlayErrorBuyTipsTv;

    @BindView(R2.id.display_float_play_error_btn)
    Button mDisplayFloatPlayErrorBtn;

    @BindView(R2.id.display_float_play_error_tv)
    TextView mDisplayFloatPlayErrorTv;

    @BindView(R2.id.display_float_play_tips_ll)
    LinearLayout mDisplayFloatPlayTipsLl;

    @BindView(R2.id.display_float_play_tips_tv)
    TextView mDisplayFloatPlayTipsTv;

    @BindView(R2.id.display_float_play_tips_iv)
    ImageView mDisplayFloatPlayTipsIv;

    @BindView(R2.id.display_float_cruise_iv)
    ImageView mDisplayFloatCruiseIv;

    @BindView(R2.id.display_float_talk_status_iv)
    ImageView mDisplayFloatTalkStatusIv;

    @BindView(R2.id.display_float_talk_status_tv)
    TextView mDisplayFloatTalkStatusTv;

    @BindView(R2.id.display_float_talk_status_ll)
    LinearLayout mDisplayFloatTalkStatusLl;

    @BindView(R2.id.display_float_replay_tip_tv)
    TextView mDisplayFloatReplayTipTv;

    @BindView(R2.id.display_float_replay_ll)
    LinearLayout mDisplayFloatReplayLl;

    @BindView(R2.id.replay_loading_ll)
    LoadingLayout replayLoadingLl;

    @BindView(R2.id.reconnect_btn)
    Button mReconnectBtn;

    /**
     * Wraps the prompt icon; showPlayPrompt swaps its image for each prompt.
     */
    protected ImageViewHelper mPlayPromptPanel;

    /**
     * Two-image helper for the cruise icon; its pressed state is the cruise on/off flag that
     * onCruiseClicked and showCruise read and that "cruise_status" and "cruise_opt2" set.
     */
    protected ImageViewHelper mCruisePanel;

    /**
     * Tag returned by TimeoutManager for the 5000 ms auto-hide task; it stays -1 until init, and
     * onContactAvailable ignores "float_display_action" while it is -1. onTimeout matches incoming
     * ids against it.
     */
    private int mFloatHideTaskTag = -1;

    /**
     * Tag of the 600 ms task whose timeouts toggle the record dot; showRecordStatus arms it and
     * hideRecordStatus cancels it.
     */
    private int mRecordBlinkTaskTag = -1;

    /**
     * Its pressed state is what onPlayClicked inverts and "play_state" sets; isPlayButtonShowing
     * counts the button as showing only while it is visible and not pressed.
     */
    private ViewHelper mPlayPanel;

    /**
     * Whether the overlay panel is shown; starts true and changes only in
     * togglePlayViewVisibility.
     */
    private boolean mIsFloatPanelShow = true;

    /**
     * Remembers that the battery row should come back in portrait, because landscape hides it; set
     * by changeLand or by showBatteryInfo in landscape, cleared by changePort or a "none" status
     * in landscape.
     */
    private boolean mIsBatteryShow = false;
    /**
     * Set from "play_btn"; togglePlayViewVisibility touches the play panel only while this is true
     * and the panel is pressed.
     */
    private boolean mIsPlayShow = false;

    /**
     * Set by showCruise; gates the cruise icon in every visibility path.
     */
    private boolean mIsCruiseShow = false;

    /**
     * Second gate, set from "cruise_show2"; the toggle shows the cruise icon only when this and
     * mIsCruiseShow are both true.
     */
    private boolean mIsCruiseShow2 = true;

    private SystemBroadcastReceiver mNetworkChangeReceiver;

    /**
     * Main-looper handler created at the end of init and nulled in onDestroyView; a null value
     * tells the timeout and error callbacks that the view is gone.
     */
    private Handler mHandler;

    /**
     * Last posted error-display runnable, kept so hidePlayError can remove it if it has not run
     * yet.
     */
    private Runnable mShowPlayErrorTask;

    /**
     * The open help dialog, or null; its dismiss listener clears it, so destroy and rotation only
     * touch a live dialog.
     */
    private PlayErrorHelpDialog mHelpDialog;
    
    /**
     * Created on the first showRecordStatus call and reused after that.
     */
    private SimpleDateFormat mRecordTimeFormat;

    /**
     * Built with the fragment, so setArguments can forward to it before init runs.
     */
    private final FloatWidgetContact.Presenter mFloatWidgetPresenter = new FloatWidgetPresenter();

    /**
     * Second bridge endpoint under tag "Live", registered next to this fragment; it reacts only to
     * the call keys and always replies null.
     */
    private ContactBridge.Bridge mCallBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "Live";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            if (bundle == null) return null;

            // A called status shows the voice row and a none status hides it; any other value
            // leaves the row as it is.
            if (bundle.containsKey("call_status")) {
                int callStatus = bundle.getInt("call_status");

                switch (callStatus) {
                    case LiveControlContact.CALL_STATUS_CALLED:
                        showTalkStatus();
                        break;

                    case LiveControlContact.CALL_STATUS_NONE:
                        hideTalkStatus();
                        break;

                    default:
                        break;
                }
            }

            // true shows the "initiating" banner; false shows the failure banner, which hides
            // itself after 3000 ms.
            if (bundle.containsKey("calling_status")) {
                boolean status = bundle.getBoolean("calling_status");
                showCallingLayout(status);
            }

            return null;
        }
    };

    /**
     * Arguments go to the presenter instead of to super, so getArguments() on this fragment does
     * not return them.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        mFloatWidgetPresenter.setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_display_float_layout;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mFloatWidgetPresenter);
    }

    /**
     * Bridges and both timeout tasks are registered before initView, and the handler is created
     * last; onTimeout returns early while mHandler is null, so a timeout that fires during setup
     * does nothing.
     */
    @Override
    protected void init() {
        ContactBridge.register(this);
        // On timeout this task hides the panel; doTask calls on taps, bridge actions and rotation
        // restart it.
        mFloatHideTaskTag = TimeoutManager.getInstance().addTask(5000, this);
        mRecordBlinkTaskTag = TimeoutManager.getInstance().addTask(600, 1, this);
        initView();
        ContactBridge.register(mCallBridge);
        // With no context no receiver is registered, and the null check in onDestroyView then
        // skips unregistering.
        if (getContext() != null) {
            mNetworkChangeReceiver = new SystemBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getContext().registerReceiver(mNetworkChangeReceiver, filter);
        }

        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Releases what init set up, before calling super.
     */
    @Override
    public void onDestroyView() {
        ContactBridge.unregister(this);
        ContactBridge.unregister(mCallBridge);

        TimeoutManager.getInstance().removeTask(mFloatHideTaskTag);
        TimeoutManager.getInstance().removeTask(mRecordBlinkTaskTag);

        mPlayPanel = null;
        mIDisplayView = null;

        if (getContext() != null && mNetworkChangeReceiver != null) {
            getContext().unregisterReceiver(mNetworkChangeReceiver);
            mNetworkChangeReceiver = null;
        }

        // Dismissing here keeps the dialog window from outliving the fragment's view.
        if (mHelpDialog != null && mHelpDialog.isShowing()) {
            mHelpDialog.dismiss();
        }

        if (mHandler != null) {
            // Drops pending error and timeout runnables so none of them run against the destroyed
            // view.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        super.onDestroyView();
    }

    /**
     * Android calls this only when the activity handles orientation changes itself; the help
     * dialog is resized to the new screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            changePort();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeLand();
        }

        if (mHelpDialog != null && mHelpDialog.isShowing()) {
            mHelpDialog.resize();
        }
    }

    /**
     * Sets the starting state: network icon from the current connection, speed "0KB/s", fixed
     * texts and icons, the play and cruise helpers, and the page counter shown or hidden as the
     * presenter decides.
     */
    private void initView() {
        showNetworkType(NetworkUtil.isMobile(getContext()));
        showStreamSpeed("0");
        mDisplayFloatPlayErrorBtn.setText(SrcStringManager.SRC_devicelist_Offline_help_view);
        mDisplayFloatVoiceStatusIv.setImageResource(R.mipmap.talkback_icon_hidden);
        mDisplayFloatVoiceStatusTv.setText(SrcStringManager.SRC_preview_In_the_intercom);

        mDisplayFloatFullScreenIv.setImageResource(R.mipmap.fullscreen_icon);

        mPlayPromptPanel = new ImageViewHelper(getActivity(), mDisplayFloatPlayTipsIv);
        mPlayPanel = new ImageViewHelper(getActivity(), mDisplayFloatPlayIv);
        mPlayPanel.setImageResId(R.mipmap.play_icon, R.mipmap.person_icon_stop);

        mCruisePanel = new ImageViewHelper(getActivity(), mDisplayFloatCruiseIv);
        mCruisePanel.setImageResId(R.mipmap.cruise_normal_icon, R.mipmap.cruise_open_icon);
        mViewHelper.bindView(mCruisePanel);

        if (mFloatWidgetPresenter.shouldShowPage()) {
            mDisplayFloatPageLl.setVisibility(View.VISIBLE);
        } else {
            mDisplayFloatPageLl.setVisibility(View.GONE);
        }
    }

    /**
     * Each key is handled on its own, so one Bundle can carry several updates; keys are processed
     * in this order, and only the last block can return early.
     */
    @Override
    public Object onContactAvailable(Bundle bundle) {
        if(bundle.containsKey("play_prompt")){
            String playPrompt = bundle.getString("play_prompt", null);
            int promptIcon = bundle.getInt("play_prompt_iv", 0);
            boolean playPromptBtn = bundle.getBoolean("play_prompt_btn", false);
            // The reconnect button follows "play_prompt_btn" whenever "play_prompt" is present,
            // even when the prompt text is null.
            if (playPromptBtn) {
                mReconnectBtn.setVisibility(View.VISIBLE);
            } else {
                mReconnectBtn.setVisibility(View.GONE);
            }
            // A prompt disables the full-screen icon at 30% alpha and, in portrait, pins the
            // activity to portrait so rotation cannot go full screen while the prompt is up.
            if(playPrompt != null){
                showPlayPrompt(playPrompt, promptIcon);
                mDisplayFloatFullScreenIv.setEnabled(false);
                mDisplayFloatFullScreenIv.setAlpha(0.3f);
                if (isPortrait()) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                hidePlayPrompt();
                mDisplayFloatFullScreenIv.setEnabled(true);
                mDisplayFloatFullScreenIv.setAlpha(1f);
            }
        }
        if (bundle.containsKey("bundle_show_battery_power_low_prompt")) {
            String powerPrompt = bundle.getString("bundle_show_battery_power_low_prompt", null);
            if(powerPrompt != null){
                showPowerLowPrompt(powerPrompt);
            } else {
                hidePowerLowPrompt();
            }
        }

        // Only stores the flag; the play panel changes on the next toggle.
        if (bundle.containsKey("play_btn")) {
            mIsPlayShow = bundle.getBoolean("play_btn", false);
        }
        if (bundle.containsKey("play_state")) {
            boolean playState = bundle.getBoolean("play_state", false);
            mPlayPanel.setPressed(playState);
        }

        // Each such Bundle reveals one channel row; rows revealed by earlier Bundles stay visible.
        if (bundle.containsKey("bundle_touch_nvr_battery_power_low_prompt")) {
            int channelNumber = bundle.getInt("touch_nvr_channel");
            showTouchNVRPowerLowPrompt(channelNumber);
        }

        // Applies the same full-screen lock as "play_prompt", but the error panel appears through
        // a posted runnable (see showPlayError).
        if(bundle.containsKey("play_error")){
            String playError = bundle.getString("play_error", null);
            if(playError != null){
                showPlayError(playError);
                mDisplayFloatFullScreenIv.setEnabled(false);
                mDisplayFloatFullScreenIv.setAlpha(0.3f);
                if (isPortrait()) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                hidePlayError();
                mDisplayFloatFullScreenIv.setEnabled(true);
                mDisplayFloatFullScreenIv.setAlpha(1f);
            }
        }

        // When absent, "bat_val" defaults to 0 and "bat_charging" to false.
        if (bundle.containsKey("bat_status")) {
            String status = bundle.getString("bat_status");
            int power = bundle.getInt("bat_val", 0);
            boolean is_charging = bundle.getBoolean("bat_charging", false);
            showBatteryInfo(status, power, is_charging);
        }

        if(bundle.containsKey("cruise_show")) {
            showCruise(bundle.getBoolean("cruise_show"));
        }

        if(bundle.containsKey("cruise_opt2")) {
           switchCruise(bundle.getBoolean("cruise_opt2"));
        }


        // Takes effect at once only while the panel and the first cruise flag are both on;
        // otherwise the next toggle applies it.
        if (bundle.containsKey("cruise_show2")) {
            mIsCruiseShow2 = bundle.getBoolean("cruise_show2");
            if (mIsFloatPanelShow && mIsCruiseShow) {
                mDisplayFloatCruiseIv.setVisibility(mIsCruiseShow2?View.VISIBLE:View.GONE);
            }
        }

        if(bundle.containsKey("cruise_status")) {
            boolean opt = bundle.getBoolean("cruise_status");
            mCruisePanel.setPressed(opt);
        }

        // Only a changed value triggers a toggle, so repeating the current state does nothing and
        // sends no notice.
        if (bundle.containsKey("float_display_visibility")) {
            boolean visibility = bundle.getBoolean("float_display_visibility");
            if (mIsFloatPanelShow != visibility) {
                togglePlayViewVisibility(visibility);
            }
        }

        // Until init has set the hide-task tag there is nothing to cancel or restart, so the key
        // is ignored.
        if (bundle.containsKey("float_display_action")) {
            int action = bundle.getInt("float_display_action");
            if (mFloatHideTaskTag == -1) {
                return null;
            }

            // 0 cancels the auto-hide, anything else restarts it
            if (action == 0) {
                TimeoutManager.getInstance().cancelTask(mFloatHideTaskTag);
            } else {
                TimeoutManager.getInstance().doTask(mFloatHideTaskTag);
            }
        }
        return null;
    }

    /**
     * Toasts are passed to the parent display view held by the base class.
     */
    @Override
    public void showToast(int id) {
        mIDisplayView.showToast(id);
    }

    @Override
    public void showToast(String msg) {
        mIDisplayView.showToast(msg);
    }

    /**
     * Landscape: restarts the auto-hide timer, hides the full-screen icon and data-flow row,
     * stores the battery row's visibility, enlarges the cruise icon to 60 dp and forces the panel
     * visible.
     */
    public void changeLand(){
        TimeoutManager.getInstance().doTask(mFloatHideTaskTag);
        mDisplayFloatFullScreenIv.setVisibility(View.GONE);
        mDisplayFloatNetworkFlowLl.setVisibility(View.GONE);
        if (mDisplayFloatBatteryLl.getVisibility() == View.VISIBLE) {
            mIsBatteryShow = true;
            mDisplayFloatBatteryLl.setVisibility(View.GONE);
        }
        if (mIsCruiseShow) {
            int size = DisplayUtil.dip2px(getContext(), 60);
            mCruisePanel.resize(size, size);
        }

        if (!mIsFloatPanelShow) {
            togglePlayViewVisibility(true);
        }
    }

    /**
     * Portrait reverses changeLand: the full-screen icon comes back only while the panel is shown,
     * and the flow row only if it also has text; the battery row comes back if stored; the cruise
     * icon shrinks to 29 dp.
     */
    public void changePort(){
        TimeoutManager.getInstance().doTask(mFloatHideTaskTag);
        if (mIsFloatPanelShow) {
            mDisplayFloatFullScreenIv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mDisplayFloatNetworkFlowTv.getText())) {
                mDisplayFloatNetworkFlowLl.setVisibility(View.VISIBLE);
            }

        }
        if (mIsBatteryShow) {
            mIsBatteryShow = false;
            mDisplayFloatBatteryLl.setVisibility(View.VISIBLE);

        }
        if (mIsCruiseShow) {
            int size = DisplayUtil.dip2px(getContext(), 29);
            mCruisePanel.resize(size, size);
        }
    }

    /**
     * Any single tap flips the panel; the page and split arguments are not used.
     */
    @Override
    public void onSingleClicked(int pageCount, int page, int splitMode, int selectedIndex) {
        togglePlayViewVisibility();
    }

    @Override
    public void onPageChanged(int pageCount, int page, int splitMode, int selectedIndex) {
        showPage(page, pageCount);
    }

    /**
     * With no argument the panel flips, and the auto-hide timer restarts when it becomes visible;
     * with an argument the panel takes that state and the timer is left alone. Example: a shown
     * panel with no argument goes GONE; a hidden one goes VISIBLE and restarts the timer.
     */
    private void togglePlayViewVisibility(boolean... args) {
        int visible = -1;

        if (args.length > 0) {
            visible = args[0] ? View.VISIBLE : View.GONE;
        }

        if (visible < 0) {
            visible = mIsFloatPanelShow ? View.GONE : View.VISIBLE;

            if (visible == View.VISIBLE) {
                TimeoutManager.getInstance().doTask(mFloatHideTaskTag);
            }

        }

        mIsFloatPanelShow = visible == View.VISIBLE;

        mDisplayFloatNetworkLl.setVisibility(visible);

        // In landscape the full-screen icon stays gone whatever the panel state.
        if (mIDisplayView.isLandscapeDisplay()) {
            mDisplayFloatFullScreenIv.setVisibility(View.GONE);
        } else {
            mDisplayFloatFullScreenIv.setVisibility(visible);
        }


        if (mIsCruiseShow && mIsCruiseShow2) {
            mDisplayFloatCruiseIv.setVisibility(visible);
        }


        // The play panel follows the panel only when "play_btn" allows it and the panel is
        // pressed; otherwise it keeps its own visibility.
        if (mIsPlayShow && mPlayPanel.isPressed()) {
            mPlayPanel.setVisibility(visible, true);
        }

        // The flow row comes back only in portrait and only after showLTEDataTraffic has given it
        // text; hiding always applies.
        if (visible == View.VISIBLE) {
            if (!mIDisplayView.isLandscapeDisplay() && !TextUtils.isEmpty(mDisplayFloatNetworkFlowTv.getText())) {
                mDisplayFloatNetworkFlowLl.setVisibility(visible);
            }
        } else {
            mDisplayFloatNetworkFlowLl.setVisibility(visible);
        }

        // Every toggle announces the new state over the bridge.
        Bundle bundle = new Bundle();
        bundle.putBoolean("float_display_visibility", mIsFloatPanelShow);
        ContactBridge.send(this, bundle);
    }

    @Override
    public void showNetworkType(boolean isMobile) {
        mDisplayFloatNetworkIv.setImageResource(isMobile ? R.mipmap.icon_network_state : R.mipmap.wifi_icon);
    }

    /**
     * Posting to the main-looper handler keeps view changes on the UI thread, whichever thread
     * calls this. Reading the handler once into a local means onDestroyView nulling the field
     * cannot cause a null dereference between the check and the post.
     */
    @Override
    public void onTimeout(int id) {
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }

        if(id == mFloatHideTaskTag){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Skips hiding once the fragment is detached.
                    if (isDetached()) {
                        return;
                    }

                    togglePlayViewVisibility(false);
                }
            });
        }else if(id == mRecordBlinkTaskTag){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The bound view may already be cleared when a late blink runs.
                    if (mDisplayFloatRecordStatusV == null) {
                        return;
                    }

                    // Each timeout flips the dot between VISIBLE and INVISIBLE; INVISIBLE keeps
                    // its space, so the timer text beside it does not shift.
                    mDisplayFloatRecordStatusV.setVisibility(mDisplayFloatRecordStatusV.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                }
            });

        }

    }

    @Override
    public void showStreamSpeed(String speed) {
        // The unit is appended, not computed: "12" shows as "12KB/s".
        mDisplayFloatNetworkTv.setText(speed + "KB/s");
    }

    @Override
    public void showPage(int cursor, int total) {
        // cursor is zero-based: cursor 0 of 4 shows "1/4".
        mDisplayFloatPageTv.setText((cursor + 1) + "/" + total);
    }

    @Override
    public void showPlayButton() {
        // Reset to unpressed first so the visible button is one that isPlayButtonShowing reports
        // as showing.
        mPlayPanel.setPressed(false);
        mPlayPanel.show();
    }

    @Override
    public void hidePlayButton() {
        mPlayPanel.gone();
    }

    @Override
    public boolean isPlayButtonShowing() {
        return mPlayPanel != null && mPlayPanel.isVisible() && !mPlayPanel.isPressed();
    }

    /**
     * Does nothing once the handler is gone. The runnable is stored so hidePlayError can cancel it
     * if the hide comes before it runs; when it runs it also hides the talk banner and dims the
     * cruise icon to 50%.
     */
    private void showPlayError(String error) {
        if (mHandler == null) {
            return;
        }

        mHandler.post(mShowPlayErrorTask = new Runnable() {
            @Override
            public void run() {
                mDisplayFloatTalkStatusLl.setVisibility(View.GONE);
                mDisplayFloatPlayErrorLl.setVisibility(View.VISIBLE);
                mDisplayFloatPlayErrorTv.setText(error);
                mDisplayFloatCruiseIv.setEnabled(false);
                mDisplayFloatCruiseIv.setAlpha(0.5f);
            }
        });
    }

    /**
     * The pending runnable must be removed first; otherwise a show that has not run yet would
     * bring the panel back after this hide.
     */
    private void hidePlayError() {
        if (mHandler != null && mShowPlayErrorTask != null) {
            mHandler.removeCallbacks(mShowPlayErrorTask);
        }
        mDisplayFloatCruiseIv.setEnabled(true);
        mDisplayFloatCruiseIv.setAlpha(1f);
        mDisplayFloatPlayErrorLl.setVisibility(View.GONE);
    }

    @OnClick(R2.id.display_float_play_error_btn)
    void onHelpClicked() {
        if (getContext() == null) {
            return;
        }

        // Each click builds a new dialog; the field tracks it only until it is dismissed.
        mHelpDialog = new PlayErrorHelpDialog(getContext());
        mHelpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mHelpDialog = null;
            }
        });
        mHelpDialog.show();
    }

    public void showPlayPrompt(String promptText, @DrawableRes int promptIcon) {
        mDisplayFloatTalkStatusLl.setVisibility(View.GONE);
        mDisplayFloatPlayTipsLl.setVisibility(View.VISIBLE);
        mDisplayFloatPlayTipsTv.setText(promptText);

        // An icon id of 0 means none was sent, so the default image is used.
        mPlayPromptPanel.setImageResId(promptIcon == 0 ? R.mipmap.icon_video_package : promptIcon);
    }

    public void hidePowerLowPrompt() {
        mDisplayFloatLowperTipsLl.setVisibility(View.GONE);
    }

    /**
     * Single-channel layout: the multi-channel rows are hidden and the text comes from the caller.
     */
    public void showPowerLowPrompt(String promptText) {
        mDisplayFloatTalkStatusLl.setVisibility(View.GONE);
        mDisplayFloatLowperTipsLl.setVisibility(View.VISIBLE);
        mDisplayFloatLowperTipsLlSingle.setVisibility(View.VISIBLE); //单通道
        mDisplayFloatLowperTipsLlTouchNvr.setVisibility(View.GONE);
        mLowpeSingleTv.setText(promptText);
    }

    /**
     * Multi-channel layout: channel numbers 1 to 4 each reveal their own row with the shared
     * low-battery text. Any other number shows the container without changing a row, and this
     * method never hides a row.
     */
    public void showTouchNVRPowerLowPrompt(int channelNumber) {
        mDisplayFloatTalkStatusLl.setVisibility(View.GONE);
        mDisplayFloatLowperTipsLl.setVisibility(View.VISIBLE);
        mDisplayFloatLowperTipsLlSingle.setVisibility(View.GONE); //多通道
        mDisplayFloatLowperTipsLlTouchNvr.setVisibility(View.VISIBLE);

        switch (channelNumber) {
            case 1:
                mLowperOneTv.setVisibility(View.VISIBLE); //通道序号1的电量提示
                mLowperOneTv.setText(getSourceString(SrcStringManager.SRC_alarm_battery_too_low));
                break;
            case 2:
                mLowperTwoTv.setVisibility(View.VISIBLE); //通道序号2的电量提示
                mLowperTwoTv.setText(getSourceString(SrcStringManager.SRC_alarm_battery_too_low));
                break;
            case 3:
                mLowperThreeTv.setVisibility(View.VISIBLE); //通道序号3的电量提示
                mLowperThreeTv.setText(getSourceString(SrcStringManager.SRC_alarm_battery_too_low));
                break;
            case 4:
                mLowperFourTv.setVisibility(View.VISIBLE); //通道序号4的电量提示
                mLowperFourTv.setText(getSourceString(SrcStringManager.SRC_alarm_battery_too_low));
                break;
            default:
                break;
        }

    }

    public void hidePlayPrompt() {
        mDisplayFloatPlayTipsLl.setVisibility(View.GONE);
    }

    @Override
    public void showRecordStatus(int second) {
        // Example: 3725 seconds becomes 3725000 ms and formats as "01:02:05"; using GMT stops the
        // local time zone from shifting the hours.
        if (mRecordTimeFormat == null) {
            mRecordTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            mRecordTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        mDisplayFloatRecordStatusTv.setText(mRecordTimeFormat.format(second * 1000L));
        mDisplayFloatRecordStatusV.setVisibility(View.VISIBLE);
        mDisplayFloatRecordStatusLl.setVisibility(View.VISIBLE);
        // Arms the blink task so the dot starts toggling.
        TimeoutManager.getInstance().doTask(mRecordBlinkTaskTag);
    }

    @Override
    public void hideRecordStatus() {
        mDisplayFloatRecordStatusLl.setVisibility(View.GONE);
        // Cancelling the blink task stops the dot toggling while the row is hidden.
        TimeoutManager.getInstance().cancelTask(mRecordBlinkTaskTag);
    }



    @Override
    public void showTalkStatus() {
        // The call banner is hidden so it does not overlap the voice row.
        mDisplayFloatTalkStatusLl.setVisibility(View.GONE);
        mDisplayFloatVoiceStatusLl.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideTalkStatus() {
        mDisplayFloatVoiceStatusLl.setVisibility(View.GONE);
    }

    /**
     * Only levels 0 to 100 get a percent label; out-of-range levels show no text but still reach
     * the builder. In landscape the row is not shown, only flagged for changePort.
     */
    @Override
    public void showBatteryInfo(String status, int power, boolean isCharging) {

        String powerText = power + "%";

        if(power < 0 || power > 100){
            powerText = "";
        }

        boolean isLandscapeNow = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if(isLandscapeNow){
            mIsBatteryShow = true;
        }else{
            mDisplayFloatBatteryLl.setVisibility(View.VISIBLE);
        }


        BatteryView.Builder builder = new BatteryView.Builder();

        // For "ok", charging uses battery mode 2 in white; otherwise the level is drawn in white,
        // or in the warning colour at 15 or below. Example: 12, not charging, gives the warning
        // colour and "12%".
        if("ok".equals(status)){
            if(isCharging) {
                builder.setBatteryMode(2);
                builder.setPaintColor(getResources().getColor(R.color.src_white));
            }else{
                builder.setPower(power);

                if(power <= 15) {
                    builder.setPaintColor(getResources().getColor(R.color.src_text_c5));

                }else{
                    builder.setPaintColor(getResources().getColor(R.color.src_white));
                }
            }
        }else if("low_power".equals(status)){
            // "low_power" draws an empty battery in the warning colour.
            builder.setPower(0);
            builder.setPaintColor(getResources().getColor(R.color.src_text_c5));
        }else if("none".equals(status)){

            // "none" hides the row, clears the landscape flag and returns before the battery view
            // or label is updated.
            mDisplayFloatBatteryLl.setVisibility(View.GONE);

            boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if(isLandscape){
                mIsBatteryShow = false;
            }

            return;
        }else{
            // Any other status, null included, falls to mode 1 in the warning colour.
            builder.setBatteryMode(1);
            builder.setPaintColor(getResources().getColor(R.color.src_text_c5));
        }

        mDisplayFloatBatteryBv.updateBatteryInfo(builder.build());
        mDisplayFloatBatteryTv.setText(powerText);


    }

    @Override
    public void showLTEDataTraffic(float availableFlow) {
        // The text is set even in landscape; changePort and togglePlayViewVisibility treat
        // non-empty text as the signal to show the row.
        mDisplayFloatNetworkFlowTv.setText(String.format(getSourceString(SrcStringManager.SRC_devicesetting_remaining), StringUtil.formatFlow(availableFlow)));
        if (!mIDisplayView.isLandscapeDisplay()) {
            mDisplayFloatNetworkFlowLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding cruise while it is on also turns it off and reports "cruise_opt" false; posting the
     * send onto the icon's queue makes it run after the current call returns.
     */
    @Override
    public void showCruise(boolean show) {
        mIsCruiseShow = show;
        mDisplayFloatCruiseIv.setVisibility(show && mIsFloatPanelShow ? View.VISIBLE : View.GONE);
        if (!show && mCruisePanel.isPressed()) {
            mCruisePanel.setPressed(false);
            mDisplayFloatCruiseIv.post(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("cruise_opt", false);
                    ContactBridge.send(DisplayFloatFragment.this, bundle);
                }
            });
        }
    }

    /**
     * Asks for the opposite of the current pressed state and flips the panel only if the bridge
     * replies Boolean true, so an unacknowledged request leaves it unchanged.
     */
    @OnClick(R2.id.display_float_play_iv)
    protected void onPlayClicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("play_action", !mPlayPanel.isPressed());
        Object reply = ContactBridge.send(this, bundle);
        if (reply instanceof Boolean && (Boolean) reply) {
            mPlayPanel.setPressed(!mPlayPanel.isPressed());
        }
    }

    /**
     * Sensor landscape allows either landscape direction; if the activity handles the change
     * itself, onConfigurationChanged then runs changeLand.
     */
    @OnClick(R2.id.display_float_full_screen_iv)
    protected final void onFullScreenClicked() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }


    /**
     * Unlike play, cruise flips locally before sending and ignores the reply.
     */
    @OnClick(R2.id.display_float_cruise_iv)
    protected void onCruiseClicked() {
        boolean opt = !mCruisePanel.isPressed();
        mCruisePanel.setPressed(opt);

        Bundle bundle = new Bundle();
        bundle.putBoolean("cruise_opt", opt);
        ContactBridge.send(this, bundle);
    }

    /**
     * Only sends the request; this method does not hide the prompt or the button.
     */
    @OnClick(R2.id.reconnect_btn)
    protected void onReconnect(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("play_prompt_conn", true);
        ContactBridge.send(this, bundle);
    }

    /**
     * Both branches make the banner visible last; on failure a hide is queued first for 3000 ms
     * later, and it checks for null because the bound view may be cleared by then.
     */
    private void showCallingLayout(boolean status) {
        if(status){
            mDisplayFloatTalkStatusIv.setImageResource(R.mipmap.qj_talkback_normal_icon);
            mDisplayFloatTalkStatusTv.setText(getSourceString(SrcStringManager.SRC_preview_intercom_initiat));
        }else{
            mDisplayFloatTalkStatusIv.setImageResource(R.mipmap.qj_talkback_tips_fail_icon);
            mDisplayFloatTalkStatusTv.setText(getSourceString(SrcStringManager.SRC_preview_intercom_fail));

            mDisplayFloatTalkStatusLl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mDisplayFloatTalkStatusLl != null){
                        mDisplayFloatTalkStatusLl.setVisibility(View.GONE);
                    }
                }
            }, 3000);
        }

        mDisplayFloatTalkStatusLl.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the current resource configuration, not a stored flag.
     */
    private boolean isPortrait() {
        Configuration config = getResources().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Changes the cruise state only when it differs and sends nothing back, unlike showCruise and
     * onCruiseClicked.
     */
    private void switchCruise(boolean opt) {
        if(mCruisePanel != null && (opt != mCruisePanel.isPressed())){
            mCruisePanel.setPressed(opt);
        }
    }

    /**
     * Registered in init for connectivity broadcasts and unregistered in onDestroyView; each
     * broadcast checks again whether the network is mobile and swaps the icon.
     */
    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent.getAction()) {
                return;
            }
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                showNetworkType(NetworkUtil.isMobile(context));
            }
        }
    }

    /**
     * Tag under which this fragment's own Bundles are exchanged.
     */
    @Override
    public String bridgeTag() {
        return "float";
    }

    /**
     * Function-view clicks and touches return false, and layout does nothing here.
     */
    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo info, int index) {

        return false;
    }

    @Override
    public boolean onFunctionViewTouch(View view, FunctionViewInfo info, int index, MotionEvent event) {

        return false;
    }

    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo info, int index) {

    }
}
