/*
 * Shows the cloud storage state of one device channel and lets the user manage it, as the view
 * half of an MVP pair with CloudServicePresenter. On start, init binds the views, hands the
 * "uid_key" and "channel" extras to the presenter and sets up the static texts and the switch.
 * Once the presenter is ready, a status check runs under a loading dialog. Results come back
 * through the IView methods, which fill in device, package, interval and switch state. User
 * actions go back to the presenter (bind, unbind, select channel) or to the store screen through
 * the router, with bundles built by the presenter. Dialogs are created on first use and kept in
 * fields for reuse, and mTimeOfReleaseSwitch lets the switch listener tell a user's toggle from a
 * setChecked call made by the code.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.widget.SelectListFragmentV2;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.mvpdisplay.contact.CloudServiceContact;
import com.bravora.modulemain.mvpdisplay.presenter.CloudServicePresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registers this screen with the router under its full class name, the same string form this class
 * uses to open the help and store screens.
 */
@Route("com.bravora.modulemain.mvpdisplay.activity.CloudServiceActivityV2")
public class CloudServiceActivityV2 extends BaseMVPActivity implements CloudServiceContact.IView {

    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.common_title_right_iv)
    ImageView mHelpIv;
    @BindView(R2.id.cloud_service_info_ll)
    LinearLayout mCloudServiceInfoLl;
    @BindView(R2.id.cloud_order_iv)
    ImageView mCloudOrderIv;
    @BindView(R2.id.cloud_channel_iv)
    ImageView mCloudChannelIv;
    @BindView(R2.id.cloud_service_day_tv)
    TextView mCloudServiceDayTv;
    @BindView(R2.id.cloud_service_day)
    TextView mCloudServiceDay;
    @BindView(R2.id.cloud_service_hasday_tv)
    TextView mCloudServiceHasdayTv;
    @BindView(R2.id.cloud_service_hasday)
    TextView mCloudServiceHasday;
    @BindView(R2.id.cloud_service_moredes_iv)
    ImageView mCloudMoredesIv;
    @BindView(R2.id.cloud_service_moredes_tv)
    TextView mCloudServiceMoredesTv;
    @BindView(R2.id.cloud_service_des_fl)
    FrameLayout mCloudServiceDesLl;
    @BindView(R2.id.cloud_service_des_tv)
    TextView mCloudServiceDesTv;
    @BindView(R2.id.cloud_service_moredes_ll)
    RelativeLayout mCloudServiceMOreDes;
    @BindView(R2.id.cloud_switch_tips_tv)
    TextView mCloudSwitchTipsTv;
    @BindView(R2.id.cloud_order_tv)
    TextView mCloudOrderTv;
    @BindView(R2.id.cloud_switch_tv)
    TextView mCloudSwitchTv;
    @BindView(R2.id.cloud_switch_sbtn)
    SwitchButton mCloudSwitchSbtn;
    @BindView(R2.id.cloud_time_tv)
    TextView mCloudTimeTv;
    @BindView(R2.id.cloud_time_detail_tv)
    TextView mCloudTimeDetailTv;
    @BindView(R2.id.cloud_order_tip_tv)
    TextView mCloudOrderTipTv;
    @BindView(R2.id.expire_tip_tv)
    TextView mExpireTipTv;
    @BindView(R2.id.renew_btn)
    Button mRenewBtn;
    @BindView(R2.id.cloud_dev_name_tv)
    TextView mCloudCameraNameTv;
    @BindView(R2.id.cloud_channel_tv)
    TextView mCloudChannelTv;
    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mHelpFl;
    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mTitleFl;
    @BindView(R2.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R2.id.reload_btn)
    TextView reloadBtn;
    @BindView(R2.id.data_scroll)
    ScrollView scrollView;
    LinearLayout mCloudOrderLl;


    /**
     * Created on the first showLoading call and reused afterwards, so at most one loading dialog
     * exists.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Wall-clock time in milliseconds when a finger last lifted off the switch. onCheckedChanged
     * acts only within 800 ms of this, so setChecked calls from the result callbacks do not start
     * another bind or unbind.
     */
    private long mTimeOfReleaseSwitch;

    /**
     * Channel picker, created on the first click on the channel row; its items are added in
     * showChannelConfig.
     */
    private SelectListFragmentV2 mSelectChannelDialog;
    /**
     * Each of these dialogs is built on its first show and then reused, so repeated callbacks
     * update one dialog instead of stacking new ones.
     */
    private AlertDialog mCloseCloudDialog;
    private AlertDialog mAlertDialog;
    private AlertDialog mNoCloudDialog;
    private AlertDialog mOpenMotionDialog;
    private AlertDialog mOpenChannelPIRDialog;

    /**
     * Non-null only while the guide overlay exists; it is set back to null when the highlight is
     * clicked, when the guide reports removal, and in onDestroy.
     */
    private Controller mGuidanceController;

    /**
     * Created with the activity and handed to the base class in addPresenters; every view action
     * goes through this instance.
     */
    private final CloudServiceContact.Presenter mCloudServicePresenter = new CloudServicePresenter();


    @Override
    protected void addPresenters() {
        addToPresenters(mCloudServicePresenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_cloud_service_layout;
    }

    @Override
    protected void init() {
        // Binding must come first because initView reads the @BindView fields, which stay null
        // until bind runs.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void afterPresenterInited() {
        // The loading dialog shown here is closed through dismissLoading.
        showLoading();
        mCloudServicePresenter.checkCloudStatus();
    }

    @Override
    protected void onDestroy() {
        // Removes a guide overlay that is still attached so it does not outlive the activity; the
        // null check covers a guide that was never shown or was already closed.
        if (mGuidanceController != null) {
            mGuidanceController.remove();
            mGuidanceController = null;
        }

        super.onDestroy();
    }

    private void initData() {
        String uid = getIntent().getStringExtra("uid_key");

        // A missing extra gives channel 0, the first channel, which the screen labels as channel 1
        // because the labels add one.
        final int channel = getIntent().getIntExtra("channel", 0);

        Bundle bundle = new Bundle();
        bundle.putString("uid_key", uid);
        bundle.putInt("channel", channel);

        // The presenter gets a new bundle with the same two keys, not the intent's own extras.
        mCloudServicePresenter.setArguments(bundle);
    }

    private void initView() {
        //统一返回用法
        bindBack();
        //添加分割线
        View splitLine = findViewById(R.id.common_title_bottom_line);
        splitLine.setVisibility(View.VISIBLE);

        //处理返回键
        ImageView backIv = findViewById(com.bradelor.moduleperson.R.id.common_title_back_iv);
        backIv.setImageResource(com.bradelor.moduleperson.R.mipmap.arrow_left);

        //处理箭头镜像
        Locale systemLocale = Locale.getDefault();
        // In right-to-left locales the two arrow icons are mirrored by a 180-degree turn around
        // the Y axis, so they point the reading way.
        int directionality = TextUtilsCompat.getLayoutDirectionFromLocale(systemLocale);
        if (directionality == ViewCompat.LAYOUT_DIRECTION_RTL) {
            mCloudOrderIv.setRotationY(180);
            mCloudMoredesIv.setRotationY(180);
        }

        mTitleTv.setText(SrcStringManager.SRC_cloud_cloud_service_management);
        // The title colour is only overridden in non-ODM style; ODM style keeps the layout's
        // colour.
        if (!ListConstants.ODM_STYLE) {
            mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
        }

        mHelpFl.setVisibility(View.VISIBLE);
        mHelpIv.setImageResource(R.mipmap.help_icon);

        mCloudSwitchTv.setText(SrcStringManager.SRC_Cloud_storage_service_video_switch);
        mCloudSwitchTipsTv.setText(SrcStringManager.SRC_Cloud_storage_service_video_switch_prompt);
        mCloudTimeTv.setText(SrcStringManager.SRC_cloud_help_retention_period);
        mExpireTipTv.setText(SrcStringManager.SRC_cloud_validity_descriptinon);

        mCloudServiceDayTv.setText(SrcStringManager.SRC_cloud_video_cycle);
        mCloudServiceHasdayTv.setText(SrcStringManager.SRC_cloud_remain_time);
        mCloudServiceMoredesTv.setText(SrcStringManager.SRC_cloud_recording_service_description);
        mCloudOrderTv.setText(SrcStringManager.SRC_Cloud_storage_service_order_record);
        mCloudOrderTipTv.setText(SrcStringManager.SRC_Cloud_storage_service_order_record_prompt);
        mRenewBtn.setText(SrcStringManager.SRC_cloud_immediately_renewal);

        // Returning false lets the switch still handle the touch and toggle itself; the listener
        // only records when the finger lifts.
        mCloudSwitchSbtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mTimeOfReleaseSwitch = System.currentTimeMillis();
                }

                return false;
            }
        });
        mCloudSwitchSbtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                // Only react to changes made by the user's touch, not programmatic ones
                if (System.currentTimeMillis() - mTimeOfReleaseSwitch > 800) {
                    return;
                }

                // Turning the switch on binds at once, but turning it off only opens a
                // confirmation dialog; the unbind runs from that dialog's confirm button.
                if (isChecked) {
                    mCloudServicePresenter.bindCloudService();
                } else {
                    showCloseCloudDialog();
                }
            }
        });

        // When status bar styling is off, the method ends here, so the window flags and the
        // navigation bar colour below are also skipped.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkTheme(this, true);

        // Window.setNavigationBarColor exists only from API 21 (Lollipop).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.common_utils_black));
        }

    }

    /**
     * Builds a one-page overlay that puts a padded rectangle around the service info block and
     * places a text and image bubble below it; clicking the highlighted area closes the guide.
     */
    @Override
    public void showGuidance() {
        HighlightOptions highlightOptions = new HighlightOptions.Builder().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the guide from the highlight also clears the field, so onDestroy does
                // not remove it a second time.
                mGuidanceController.remove();
                mGuidanceController = null;
            }
        }).build();
        // The highlight is a rectangle around mCloudServiceInfoLl with no corner rounding and 5 dp
        // of padding.
        GuidePage page = GuidePage
                .newInstance().setLayoutRes(R.layout.main_cloud_service_guide_layout).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(final View view, Controller controller) {
                        // The inflated guide layout may report zero height on early layout passes,
                        // so the listener waits for a real height and then removes itself so the
                        // setup runs only once.
                        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                if (view.getHeight() <= 0) {
                                    return;
                                }

                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                view.setVisibility(View.VISIBLE);
                                final FrameLayout guideFl = view.findViewById(R.id.guide_fl);
                                TextView guideTv = view.findViewById(R.id.guide_tv);
                                ImageView backgroundIv = view.findViewById(R.id.background_iv);
                                guideTv.setText(SrcStringManager.SRC_cloud_manage_package_data);
                                backgroundIv.setImageResource(R.mipmap.icon_cloud_guide);

                                // Posting to guideFl defers the measurement until guideFl has been
                                // laid out, so getWidth returns its real width.
                                guideFl.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int guideWidth = guideFl.getWidth();
                                        // The bubble's top is the summed heights of the title bar,
                                        // the description block and the info block, so it assumes
                                        // these three are stacked from the top of the window.
                                        int targetHeight = mTitleFl.getHeight() + mCloudServiceDesLl.getHeight() + mCloudServiceInfoLl.getHeight();

                                        int targetWidth = mTitleFl.getWidth();

                                        // Centers the bubble under the title bar's width; for
                                        // example, a title width of 1080 px and a bubble width of
                                        // 600 px give a start margin of 240 px, and heights of
                                        // 150, 120 and 300 px give a top margin of 570 px plus 10
                                        // dp.
                                        int startOffset = (targetWidth - guideWidth) / 2;

                                        // Place the guide below the highlighted info area, centered horizontally
                                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) guideFl.getLayoutParams();
                                        params.topMargin = targetHeight + DisplayUtil.dip2px(CloudServiceActivityV2.this, 10);
                                        params.setMarginStart(startOffset);
                                        guideFl.setLayoutParams(params);
                                    }
                                });
                            }
                        });
                    }
                }).addHighLightWithOptions(mCloudServiceInfoLl, HighLight.Shape.RECTANGLE, 0, DisplayUtil.dip2px(this, 5), highlightOptions);

        // alwaysShow(true) makes the guide appear on every call rather than only once per label;
        // onRemoved clears the field when the library closes the guide by any path.
        mGuidanceController = NewbieGuide.with(this).addGuidePage(page).alwaysShow(true).setOnGuideChangedListener(new OnGuideChangedListener() {
            @Override
            public void onShowed(Controller controller) {
            }

            @Override
            public void onRemoved(Controller controller) {
                mGuidanceController = null;
            }
        }).setLabel("NEW_GUIDE").build();
        mGuidanceController.show();
    }

    @Override
    public void showDeviceInfo(String name, int channel, int channelCount) {
        mCloudCameraNameTv.setText(name);
        // The channel index is zero-based, so channel 2 is shown as the channel string followed by
        // 3.
        mCloudChannelTv.setText(getResources().getString(SrcStringManager.SRC_channel) + (channel + 1));
        // The dropdown arrow appears only for devices with more than one channel, and
        // onChannelClicked checks it, so single-channel devices cannot open the picker. Nothing
        // here hides it again.
        if (channelCount > 1) {
            mCloudChannelIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCloudInfo(String name, int cycleDays, int remainingDays, int expiresInDays) {
        mCloudServiceDesTv.setText(name);

        // The same day-count format string is used for both the cycle length and the remaining
        // days.
        String packageFormatStr = getResources().getString(SrcStringManager.SRC_day);

        // The 15 dp size span covers the text after the number, not the number itself. For a
        // format of "%d days" and cycleDays 30, the text is "30 days", the number spans 0 to 2,
        // and the span covers " days" from 2 to 7.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(15, true);
        SpannableString ss = null;
        String toCycleDay = String.format(packageFormatStr, cycleDays);
        String cycleDayStr = String.valueOf(cycleDays);
        int startDay = toCycleDay.indexOf(cycleDayStr);
        int endDay = startDay + cycleDayStr.length();
        ss = new SpannableString(toCycleDay);
        // If the formatted text does not contain the number, for example because the format prints
        // digits in another script, no span is applied and the text keeps the view's size.
        if (startDay >= 0) {
            ss.setSpan(span, endDay, toCycleDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mCloudServiceDay.setText(ss);

        String toHasDay = String.format(packageFormatStr, remainingDays);
        String hasDayStr = String.valueOf(remainingDays);
        int startHasDay = toHasDay.indexOf(hasDayStr);
        int endHasDay = startHasDay + hasDayStr.length();
        ss = new SpannableString(toHasDay);
        if (startHasDay >= 0) {
            ss.setSpan(span, endHasDay, toHasDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mCloudServiceHasday.setText(ss);
        // Seven days or fewer turns the remaining days red and opens the renewal dialog, with a
        // separate message for exactly 0 days. Negative values fall into the 1 to 7 branch, and
        // anything above 7 restores the normal colour.
        if (expiresInDays <= 7) {
            mCloudServiceHasday.setTextColor(Color.RED);
            if (expiresInDays == 0) {
                showRechargeDialog(SrcStringManager.SRC_cloud_expire_renew_pop);
            } else {
                showRechargeDialog(SrcStringManager.SRC_cloud_expire_pop);
            }
        } else {
            mCloudServiceHasday.setTextColor(getResources().getColor(R.color.src_text_c1));
        }
    }

    @Override
    public void showCloudInterval(long startTime, long stopTime) {
        // Locale.ENGLISH keeps the date digits Latin in every device locale. Both times are epoch
        // milliseconds, which DateFormat.format accepts as a Number.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH);
        mCloudTimeDetailTv.setText(getResources().getString(SrcStringManager.SRC_Cloud_storage_service_service_time) + " "
            + simpleDateFormat.format(startTime) + " - " + simpleDateFormat.format(stopTime));
    }

    @Override
    public void showDeviceConnecting() {
        // The switch stays hidden while connecting or after a failure, until showCloudUploadStatus
        // makes it visible again.
        mCloudSwitchSbtn.setVisibility(View.GONE);
        mCloudSwitchTipsTv.setText(SrcStringManager.SRC_addDevice_connection_holdOn);
    }

    @Override
    public void showDeviceConnected() {
        mCloudSwitchTipsTv.setTextColor(getResources().getColor(R.color.src_text_c2));
        mCloudSwitchTipsTv.setText(SrcStringManager.SRC_cloud_obtain_connect);
    }

    @Override
    public void showLoadDataFailed() {
        // Hides the content and the renew button behind the error layout; ReloadData reverses
        // these steps.
        scrollView.setVisibility(View.GONE);
        mRenewBtn.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeviceConnectFailed() {
        mCloudSwitchSbtn.setVisibility(View.GONE);
        mCloudSwitchTipsTv.setTextColor(getResources().getColor(R.color.src_text_c10));
        mCloudSwitchTipsTv.setText(SrcStringManager.SRC_cloud_connection_failed_upload_video);
    }

    @Override
    public void showDeviceAuthFailed() {
        mCloudSwitchSbtn.setVisibility(View.GONE);
        mCloudSwitchTipsTv.setTextColor(getResources().getColor(R.color.src_text_c10));
        mCloudSwitchTipsTv.setText(SrcStringManager.SRC_addDevice_connectionFail_passwordError);
    }

    @Override
    public void showCloudUploadStatus(boolean cloudStatus) {
        mCloudSwitchTipsTv.setText(SrcStringManager.SRC_Cloud_storage_service_video_switch_prompt);
        mCloudSwitchSbtn.setVisibility(View.VISIBLE);
        // This setChecked fires onCheckedChanged, but the listener ignores it unless a finger
        // lifted off the switch within the last 800 ms.
        mCloudSwitchSbtn.setChecked(cloudStatus);
    }

    @Override
    public void showBindCloudResult(boolean result, boolean isNeedToast) {
        // The toast is optional, but the switch is always set to the result, so a failed bind
        // turns it back off.
        if (isNeedToast) {
            int bindCloudStatus = result
                    ? SrcStringManager.SRC_cloud_tips_text_8
                    : SrcStringManager.SRC_cloud_auto_upload_failure;

            showToast(bindCloudStatus);
        }

        mCloudSwitchSbtn.setChecked(result);
    }

    @Override
    public void showUnbindCloudResult(boolean result) {
        // Closes the loading dialog opened by the close-confirmation dialog. On success the switch
        // ends off; on failure it is set back on.
        dismissLoading();
        int strId = result
                ? SrcStringManager.SRC_cloud_suspended_auto_upload_video
                : SrcStringManager.SRC_cloud_suspended_auto_upload_video_try_again;

        showToast(strId);
        mCloudSwitchSbtn.setChecked(!result);
    }

    @Override
    public void showOpenMotionManually(boolean isOpen) {
        showOpenMotionDialog(isOpen);
    }

    @Override
    public void showOpenChannelPIRManually(int channel, boolean isOpen) {
        showOpenChannelPIRDialog(channel, isOpen);
    }

    /**
     * Builds one text cell for the help page; the size is stored as a string, for example 15
     * becomes "15".
     */
    private JAHelp.RowsBean genTextRowBean(int textSize, String textColor, String text) {
        JAHelp.RowsBean rowsBean = new JAHelp.RowsBean();
        rowsBean.setTextSize(textSize + "");
        rowsBean.setTextColor(textColor);
        rowsBean.setValue(text);

        return rowsBean;
    }

    /**
     * Reverses showLoadDataFailed and runs the same status check as the first load, under the
     * loading dialog.
     */
    @OnClick(R2.id.reload_btn)
    void ReloadData(View view){
        mRenewBtn.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        showLoading();
        mCloudServicePresenter.checkCloudStatus();
        errorLayout.setVisibility(View.GONE);

    }

    /**
     * Builds a four-row help page (a heading text, a body text, an image row of type 1 and another
     * body text) and opens the help screen with it under the "INTENT_HELP_INFO" extra. The text
     * values are passed as the literal strings shown.
     */
    @OnClick(R2.id.common_title_right2_fl)
    void onHelpClicked(View view) {
        List<List<JAHelp.RowsBean>> rows = new ArrayList<>();

        List<JAHelp.RowsBean> rowsBeanList1 = new ArrayList<>();
        rowsBeanList1.add(genTextRowBean(15, "#333333", "cloud_package_in_use_rules"));
        rows.add(rowsBeanList1);

        List<JAHelp.RowsBean> rowsBeanList2 = new ArrayList<>();
        rowsBeanList2.add(genTextRowBean(15, "#808080", "cloud_package_use_one_by_one"));

        rows.add(rowsBeanList2);

        JAHelp.RowsBean rowsBean = new JAHelp.RowsBean();
        rowsBean.setType(1);

        String language = Locale.getDefault().getLanguage();
        // Any language code containing "zh" gets the cn image; every other language gets the en
        // image.
        if(language.contains("zh")){
            //中文
            rowsBean.setValue("icon_cloud_service_cn");
        } else {
            //英文等其他
            rowsBean.setValue("icon_cloud_service_en");
        }

        List<JAHelp.RowsBean> rowsBeanList3 = new ArrayList<>();
        rowsBeanList3.add(rowsBean);

        rows.add(rowsBeanList3);

        List<JAHelp.RowsBean> rowsBeanList4 = new ArrayList<>();
        rowsBeanList4.add(genTextRowBean(15, "#808080", "cloud_package_data_in_use"));

        rows.add(rowsBeanList4);

        JAHelp.HelpsBean helpsBean = new JAHelp.HelpsBean();
        helpsBean.setName("help");
        helpsBean.setRows(rows);

        Router.build("com.bradelor.moduleperson.activity.help.HelpPageActivity").with("INTENT_HELP_INFO", helpsBean).go(this);
    }

    @OnClick({R2.id.cloud_channel_tv, R2.id.cloud_channel_iv})
    void onChannelClicked(View view) {
        // Clicks on the channel label or arrow are ignored unless the arrow is visible, which
        // happens only for devices with more than one channel.
        if (mCloudChannelIv.getVisibility() != View.VISIBLE) {
            return;
        }

        showChannelSelectDialog();
    }

    @OnClick(R2.id.cloud_order_ll)
    void onOrderClicked(View view) {
        Bundle bundle = mCloudServicePresenter.getCloudOrderBundle();
        // The order screen and the renew path both open with request code 0, so they are launched
        // for a result. The explanation link below opens the same store screen without one.
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").with(bundle).requestCode(0).go(this);
    }

    @OnClick(R2.id.cloud_service_moredes_ll)
    void onExplanationClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", 18);
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").with(bundle).go(this);
    }

    @OnClick(R2.id.renew_btn)
    void onRenewClicked(View view) {
        Bundle bundle = mCloudServicePresenter.getCloudStoreBundle();
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").with(bundle).requestCode(0).go(this);
    }

    /**
     * Shared styling for the alert dialogs: touches outside do not dismiss them, both buttons are
     * shown and styled, and the content defaults to the channel purchase prompt, which callers
     * overwrite when they need another message.
     */
    private void setupDialog(AlertDialog alertDialog) {
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.contentTv.setText(SrcStringManager.SRC_Cloud_storage_service_channel_purchase_prompt);
        alertDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
        alertDialog.confirmBtn.setTextColor(ContextCompat.getColor(this, R.color.src_c1));
        alertDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
        alertDialog.cancelBtn.setTextColor(ContextCompat.getColor(this, R.color.common_utils_black_20_transparent));
        alertDialog.cancelBtn.setVisibility(View.VISIBLE);

    }

    /**
     * On first use the dialog is shown before its widgets are styled, the same order every lazily
     * built dialog here uses; keep it when adding dialogs. Any button dismisses it, and only the
     * confirm button goes on to the renew flow.
     */
    private void showRechargeDialog(int resId) {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
            mAlertDialog.show();
            mAlertDialog.alertRootLayout.setBackgroundResource(R.drawable.common_utils_shape15_dialog_white_bg);
            setupDialog(mAlertDialog);
            mAlertDialog.line.setVisibility(View.VISIBLE);
            mAlertDialog.dividerLine.setVisibility(View.VISIBLE);
            mAlertDialog.confirmBtn.setText(SrcStringManager.SRC_cloud_immediately_renewal);
            mAlertDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    mAlertDialog.dismiss();
                    if (view.getId() == com.bradelor.moduleperson.R.id.dialog_confirm_btn) {
                        onRenewClicked(null);
                    }
                }
            });
        }
        // The message is set on every call, so a reused dialog always shows the latest expiry
        // text.
        mAlertDialog.contentTv.setText(resId);
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    @Override
    public void showChannelConfig(int position, int channelCount, List<Integer> configChannel) {
        for (int i = 0; i < channelCount; i++) {
            mSelectChannelDialog.addItem(getResources().getString(SrcStringManager.SRC_channel) + (i + 1), configChannel.contains(i));
        }

        mSelectChannelDialog.setPosition(position);
    }

    private void showChannelSelectDialog() {
        // The first open creates the picker and asks the presenter to fill it; later opens only
        // move the selection to the presenter's current channel before showing the same instance.
        if (mSelectChannelDialog == null) {
            mSelectChannelDialog = new SelectListFragmentV2();
            mSelectChannelDialog.setOnItemClickListener(new SelectListFragmentV2.OnItemDialogFragmentListener() {
                @Override
                public void onItemDialogFragment(View view, SelectListFragmentV2.ItemInfo itemInfo, int position) {
                    // A channel with cloud becomes the current one and triggers a fresh status
                    // check; a channel without cloud opens the purchase prompt instead.
                    if (itemInfo.isHasCloud()) {
                        mCloudChannelTv.setText(getResources().getString(SrcStringManager.SRC_channel) + (position + 1));
                        mCloudServicePresenter.selectChannel(position);
                        showLoading();
                        mCloudServicePresenter.checkCloudStatus();
                    } else {
                        showNoCloudDialog(position);
                    }
                }
            });
            mCloudServicePresenter.configChannelOption();
        } else {
            mSelectChannelDialog.setPosition(mCloudServicePresenter.getCurrentConfigChannel());
        }

        mSelectChannelDialog.show(getSupportFragmentManager(), "SelectListFragment");
    }

    /**
     * Confirmation before turning cloud upload off. Cancel and the back key both put the switch
     * back on, while confirm shows loading and asks the presenter to unbind, with the outcome
     * reported through showUnbindCloudResult.
     */
    private void showCloseCloudDialog() {
        if (mCloseCloudDialog == null) {
            mCloseCloudDialog = new AlertDialog(this);
            mCloseCloudDialog.show();
            mCloseCloudDialog.line.setVisibility(View.VISIBLE);
            mCloseCloudDialog.dividerLine.setVisibility(View.VISIBLE);
            mCloseCloudDialog.alertRootLayout.setBackgroundResource(R.drawable.common_utils_shape15_dialog_white_bg);
            setupDialog(mCloseCloudDialog);
            mCloseCloudDialog.contentTv.setText(SrcStringManager.SRC_cloud_tips_text_2);
            mCloseCloudDialog.confirmBtn.setText(SrcStringManager.SRC_person_feedback_shut_down);
            mCloseCloudDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCloseCloudDialog.dismiss();
                    mCloudSwitchSbtn.setChecked(true);
                }
            });
            mCloseCloudDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCloseCloudDialog.dismiss();
                    showLoading();
                    mCloudServicePresenter.unbindCloudService();
                }
            });
            // Covers the back key, since touches outside the dialog cannot cancel it.
            mCloseCloudDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mCloudSwitchSbtn.setChecked(true);
                }
            });
        }


        if (!mCloseCloudDialog.isShowing()) {
            mCloseCloudDialog.show();
        }
    }

    private void showNoCloudDialog(final int channel) {
        if (mNoCloudDialog == null) {
            mNoCloudDialog = new AlertDialog(this);
            mNoCloudDialog.show();
            setupDialog(mNoCloudDialog);
            mNoCloudDialog.contentTv.setText(SrcStringManager.SRC_Cloud_storage_service_channel_purchase_prompt);
            mNoCloudDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNoCloudDialog.dismiss();
                }
            });
        }

        // The confirm listener is replaced on every call so it uses this call's channel. It
        // selects that channel before opening the store, so the presenter's store bundle is built
        // for the chosen channel.
        mNoCloudDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCloudServicePresenter.selectChannel(channel);
                onRenewClicked(null);
            }
        });
        if (!mNoCloudDialog.isShowing()) {
            mNoCloudDialog.show();
        }
    }

    /**
     * Notice with only a confirm button that simply dismisses it. The flag picks between the
     * device-level message and the detection message.
     */
    private void showOpenMotionDialog(boolean isDevice) {
        if (mOpenMotionDialog == null) {
            mOpenMotionDialog = new AlertDialog(this);
            mOpenMotionDialog.show();
            setupDialog(mOpenMotionDialog);
            mOpenMotionDialog.cancelBtn.setVisibility(View.GONE);
            mOpenMotionDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOpenMotionDialog.dismiss();
                }
            });
        }
        mOpenMotionDialog.contentTv.setText(isDevice
                ? SrcStringManager.SRC_cloud_video_on_off_prompt
                : SrcStringManager.SRC_devicelist_cloud_device_detecte_prompt);
        if (!mOpenMotionDialog.isShowing()) {
            mOpenMotionDialog.show();
        }
    }

    private void showOpenChannelPIRDialog(int channel, boolean isDevice) {
        if (mOpenChannelPIRDialog == null) {
            mOpenChannelPIRDialog = new AlertDialog(this);
            mOpenChannelPIRDialog.show();
            setupDialog(mOpenChannelPIRDialog);
            mOpenChannelPIRDialog.cancelBtn.setVisibility(View.GONE);
            mOpenChannelPIRDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOpenChannelPIRDialog.dismiss();
                }
            });
        }
        // Both messages are format strings that take the one-based channel number; for example,
        // channel 0 is shown as 1.
        String strFormat = getResources().getString(isDevice
                ? SrcStringManager.SRC_cloud_deployment_off_prompt
                : SrcStringManager.SRC_devicelist_cloud_channel_detecte_prompt);
        String showStr = String.format(strFormat, (channel + 1));
        mOpenChannelPIRDialog.contentTv.setText(showStr);
        if (!mOpenChannelPIRDialog.isShowing()) {
            mOpenChannelPIRDialog.show();
        }
    }


    private void showLoading() {
        // A dialog is not shown on an activity that is finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }

        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The title bar's back button returns RESULT_OK with no data and then finishes.
     */
    public void bindBack() {
        findViewById(com.bravora.commonutils.R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK, null);
                finish();
            }
        });
    }
}
