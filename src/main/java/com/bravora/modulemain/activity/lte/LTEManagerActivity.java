/*
 * Shows a device's 4G SIM card details as rows in a settings-style list and offers a recharge
 * action. The rows cover data usage, current package, validity date, card and online status,
 * signal, number, carrier and ICCID. onCreate reads the device and entry source from the intent,
 * and initView builds every row once with placeholder values. The screen then either queries the
 * device through loadData or fills the rows straight from the cached LTE values through
 * updateView. updateView rewrites the row objects kept in fields, removes rows that do not apply,
 * and starts an async package-name lookup whose callback edits the same list on the UI thread. Row
 * clicks open package, status and unlock screens, and a successful unlock result triggers a fresh
 * query.
 */
package com.bravora.modulemain.activity.lte;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.StringUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.dialog.LoginAlertDialog;
import com.bravora.modulemain.pojo.OtherCardImg;
import com.bravora.modulemain.pojo.PackageListInfo;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Route path through which other screens open this one; the extras read here are "uid_key" and
 * "from".
 */
@Route("com.bravora.modulemain.activity.lte.LTEManagerActivity")
public class LTEManagerActivity extends BaseActivity {

    private static final String TAG = "LTEManagerActivity";

    /**
     * Passed as the request code when the unlock screen opens; onActivityResult matches it to
     * decide whether to reload.
     */
    private static final int REQUEST_UNLOCK_CARD = 0x4228;

    /**
     * Becomes visible only on the non-rechargeable path, after loadOtherCardImg returns a
     * non-empty image URL; it stays hidden otherwise.
     */
    @BindView(R2.id.iv_lte_other_card)
    ImageView otherCardIv;

    private LoginAlertDialog mLoginAlertDialog;

    private SettingItemRecyclerAdapter mAdapter;

    /**
     * Each row field holds the same object that sits in mData. updateView and the package callback
     * change text on these objects in place, and remove rows by identity, without looking them up
     * again.
     */
    private SettingItemInfo mPackageName;
    private SettingItemInfo mValidityPeriod;
    private SettingItemInfo mSimStatusInfo;
    private SettingItemInfo mOnlineStatus;
    private SettingItemInfo mPhoneNumber;
    private SettingItemInfo mSignalIntensity;
    private SettingItemInfo mService;
    private SettingItemInfo mICCID;
    private SettingItemInfo mProgressBarInfo;
    private CommonTipDialog mRechargeTipDialog;

    private LoadingDialog mLoadingDialog;

    private DeviceWrapper mDeviceWrapper;

    /**
     * Set in initData from the "from" extra: 2, which is also the default, sets mFromSetting, and
     * 19 sets mFromCharge. mFromSetting forces a query on create and skips the offline override of
     * the signal row.
     */
    private boolean mFromSetting;
    private boolean mFromCharge;

    @BindView(R2.id.setting_item_layout)
    LinearLayout mItemLayout;

    @BindView(R2.id.tv_empty)
    TextView mEmptyTv;
    @BindView(R2.id.ll_error)
    LinearLayout mErrorLayout;
    @BindView(R2.id.setting_recycler_view)
    JARecyclerView mRecyclerView;
    @BindView(R2.id.fl_content)
    FrameLayout mContentLayout;
    @BindView(R2.id.btn_recharge)
    Button mRechargeBtn;

    /**
     * Backing list handed to the adapter. Its order is the display order, and updateView relies on
     * that order when it removes rows by index.
     */
    private List<SettingItemInfo> mData = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_lte_layout);
        ButterKnife.bind(this);

        initData();
        initView();
        // A live query runs when the screen is opened from settings or when the cached total flow
        // reads -1; otherwise the cached LTE values are shown at once. Both paths pass true, so
        // the recharge tip may appear.
        if (mFromSetting || (mDeviceWrapper.getLTE().getAllFlow() == -1)) {
            loadData(true);
        } else {
            updateView(true);
        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String uid = bundle.getString("uid_key");
            mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);
            // A missing "from" extra counts as 2, so the screen behaves as if opened from
            // settings.
            int from = bundle.getInt("from", 2);
            if (from == 2) {
                mFromSetting = true;
            } else if (from == 19) {
                mFromCharge = true;
            }
        }
    }

    /**
     * Builds every row once, in fixed order. The header row added just before mPackageName must
     * stay directly above it, because updateView removes it at packageIndex - 1.
     */
    private void initView() {
        if (mFromSetting || mFromCharge) {
            setBaseTitle(getString(SrcStringManager.SRC_devicesetting_4G_card_management));
        } else {
            setBaseTitle(getString(SrcStringManager.SRC_devicesetting_see_details));
        }

        // The button label is fixed here; updateView decides whether the button is visible.
        mRechargeBtn.setText(SrcStringManager.SRC_devicesetting_4G_card_Traffic_recharge);

        LTEAPI ltlAPI = mDeviceWrapper.getLTE();
        String dataStr = "";
        // The stop time is in seconds, hence the * 1000 for Date. A value of 0 or less leaves the
        // date text empty, so the validity row shows only its label until updateView runs.
        long stopTime = ltlAPI.getFlowStopTime();
        if (stopTime > 0) {
            Date now = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            now.setTime(stopTime * 1000);
            dataStr = format.format(now);
        }

        // The progress row comes first, ahead of the package header. Its title and second title
        // are filled in by updateView.
        mProgressBarInfo = SettingItemRecyclerAdapter.addItem(false, 10, "", "");
        mData.add(mProgressBarInfo);
        mData.add(SettingItemRecyclerAdapter.addItem(0, getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_current_package), ""));
        mPackageName = SettingItemRecyclerAdapter.addItem(false, 2, "", "");
        mData.add(mPackageName);
        mValidityPeriod = SettingItemRecyclerAdapter.addItem(true, 2, getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date) + dataStr,
                getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_all_package));
        mData.add(mValidityPeriod);
        mData.add(SettingItemRecyclerAdapter.addItem(0, getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_info), ""));
        mSimStatusInfo = SettingItemRecyclerAdapter.addItem(true, 2, getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_status), "");
        mData.add(mSimStatusInfo);
        mOnlineStatus = SettingItemRecyclerAdapter.addItem(true, 2,
                getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_online_status), "");
        mData.add(mOnlineStatus);

        mSignalIntensity = SettingItemRecyclerAdapter.addItem(false, 2,
                getSourceString(SrcStringManager.SRC_devicesetting_signal_strength), "");
        mData.add(mSignalIntensity);
        mPhoneNumber = SettingItemRecyclerAdapter.addItem(false, 2,
                getSourceString(SrcStringManager.SRC_devicesetting_number), ltlAPI.getPhoneNumber());
        mData.add(mPhoneNumber);
        mService = SettingItemRecyclerAdapter.addItem(false, 2,
                getSourceString(SrcStringManager.SRC_devicesetting_Carrier_information), ltlAPI.getOperatorName());
        mData.add(mService);
        // Unlike the other rows, the ICCID row uses a literal title. updateView overwrites its
        // content only when a non-empty ICCID is available.
        mICCID = SettingItemRecyclerAdapter.addItem(false, 11, "ICCID", ltlAPI.getICCID());
        mData.add(mICCID);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(mItemClickListener);
        mAdapter.setItemData(mData);
        mRecyclerView.setAdapter(mAdapter);
        // The decoration asks, per adapter position, whether to pad and draw a divider. Rows are
        // removed from the list later, so a stale position can throw; that case falls back to no
        // padding and a divider.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                try {
                    return mAdapter.getData().get(position).isEnablePadding();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public boolean enableDivider(int position) {
                try {
                    return mAdapter.getData().get(position).isEnableDivider();
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
        }));

        // The content stays hidden until a query succeeds or updateView makes it visible.
        mContentLayout.setVisibility(View.GONE);
    }

    /**
     * loadCache is forwarded to updateView, where true lets the recharge tip dialog appear; its
     * negation is the second argument to checkMobileTraffic. The loading dialog is created once
     * and reused by loadOtherCardImg.
     */
    private void loadData(final boolean loadCache) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();

        mDeviceWrapper.getLTE().checkMobileTraffic(new CommandResultListener() {
            @Override
            public void onCommandResult(final String command, final int status, final int json) {
                // The callback may arrive off the main thread, so all view work is posted there.
                // The isDestroyed check stops updates to views after the activity has gone.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        mLoadingDialog.dismiss();

                        // A non-negative status is treated as success and rebuilds the rows. -3
                        // also replaces the empty-state text with the operator-not-supported
                        // message; every other negative status shows the error layout with its
                        // current text.
                        if (status >= 0) {
                            mContentLayout.setVisibility(View.VISIBLE);
                            mErrorLayout.setVisibility(View.GONE);
                            updateView(loadCache);
                        } else {
                            if (status == -2) {
                                mContentLayout.setVisibility(View.GONE);
                                mErrorLayout.setVisibility(View.VISIBLE);
                            } else if (status == -3) {
                                mContentLayout.setVisibility(View.GONE);
                                mErrorLayout.setVisibility(View.VISIBLE);
                                mEmptyTv.setText(SrcStringManager.SRC_devicesetting_4G_card_operator_not_dock);
                            } else {
                                mContentLayout.setVisibility(View.GONE);
                                mErrorLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        }, !loadCache);
    }

    /**
     * Fills all rows from the device's current LTE values, removes rows that do not apply to this
     * card, then refreshes the whole adapter. It can run several times on the same rows, for
     * example after an unlock result.
     */
    private void updateView(boolean loadCache) {
        LTEAPI ltlAPI = mDeviceWrapper.getLTE();
        mContentLayout.setVisibility(View.VISIBLE);
        // 显示流量数据
        float leftPercent = ltlAPI.getLeftFlowPercent();
        boolean overdue = false;
        long flowStopTime = ltlAPI.getFlowStopTime();
        // The card counts as overdue only when a stop time exists, that moment (seconds * 1000)
        // has passed, and both total and used flow are positive. A card with no recorded usage is
        // never marked overdue here.
        if (flowStopTime > 0 && ((System.currentTimeMillis() > (ltlAPI.getFlowStopTime() * 1000)))
                && ltlAPI.getAllFlow() > 0 && ltlAPI.getUsedFlow() > 0) {  //过期
            overdue = true;
        }
        // With nothing left or an overdue card, the bar is full and the title carries the expired
        // or no-traffic message. The tip dialog shows only when loadCache is true, so the reload
        // after an unlock, which passes false, does not pop it.
        if (leftPercent == 0 || overdue) {
            mProgressBarInfo.setValueProgress(100);
            String str = getSourceString(overdue ? SrcStringManager.SRC_devicesetting_4G_card_package_expired : SrcStringManager.SRC_devicesetting_no_traffic);
            SpannableString ss = new SpannableString(str);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.src_no_cloud));
            ss.setSpan(span, 0, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mProgressBarInfo.setTitle(ss);
            if (loadCache) {
                showRechargeTipDialog();
            }
        } else {
            mProgressBarInfo.setValueProgress(100 - (int) (leftPercent * 100));
            String et = String.format(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_data), StringUtil.formatFlow(ltlAPI.getAllFlow()), StringUtil.formatFlow(ltlAPI.getUsedFlow()));
            SpannableString ss = new SpannableString(et);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.src_text_c1));
            ss.setSpan(span, 0, et.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mProgressBarInfo.setTitle(ss);
        }

        // An overdue card shows 0 remaining whatever flow is left. The colour span covers only the
        // formatted amount, located by indexOf, so if the same text appeared earlier in the
        // template, that first occurrence would be coloured instead.
        String leftFlow = StringUtil.formatFlow(overdue ? 0 : ltlAPI.getLeftFlow());
        String remainingStr = String.format(getSourceString(SrcStringManager.SRC_devicesetting_remaining), leftFlow);
        SpannableString ss = new SpannableString(remainingStr);
        int position = remainingStr.indexOf(leftFlow);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.src_c43));
        ss.setSpan(span, position, position + leftFlow.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mProgressBarInfo.setSecondTitle(ss);


        // Signal buckets: 25 to 31 is high, 15 to 24 is middle, 4 to 14 is weak. Any value outside
        // 4 to 31 shows the no-signal text with no icon; for example, 20 gives the middle icon.
        int signal = ltlAPI.getSignal();
        if (signal >= 4 && signal <= 31) {
            if (signal >= 25) {
                mSignalIntensity.setNextIconResId(R.mipmap.icon_sim_signal_high);
                mSignalIntensity.setContent("");
                mSignalIntensity.setNextIcon(true);
            } else if (signal >= 15 && signal <= 24) {
                mSignalIntensity.setNextIconResId(R.mipmap.icon_sim_signal_middle);
                mSignalIntensity.setContent("");
                mSignalIntensity.setNextIcon(true);
            } else {
                mSignalIntensity.setNextIconResId(R.mipmap.icon_sim_signal_weak);
                mSignalIntensity.setContent("");
                mSignalIntensity.setNextIcon(true);
            }
        } else {
            mSignalIntensity.setContent(getSourceString(SrcStringManager.SRC_devicesetting_4G_no_signal));
            mSignalIntensity.setNextIconResId(0);
            mSignalIntensity.setNextIcon(false);
        }

        // When not opened from settings and the device's connection description is the offline
        // string id, the signal row is overridden whatever the reading.
        if (!mFromSetting && mDeviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline) {
            mSignalIntensity.setContent(getSourceString(SrcStringManager.SRC_devicesetting_no));
            mSignalIntensity.setNextIconResId(0);
            mSignalIntensity.setNextIcon(false);
        }


        // Maps card status codes to text, colour and arrow. Only 1 and 3 enable the arrow, which
        // the click listener requires before it opens the unlock screen. Any unlisted code leaves
        // the row as it was.
        switch (ltlAPI.getCardStatus()) {
            case 0:
                mSimStatusInfo.setContent(getSourceString(SrcStringManager.SRC_devicesetting_4G_device_unknown));
                mSimStatusInfo.setContentColor(R.color.src_no_cloud);
                mSimStatusInfo.setNextIcon(false);

                break;
            case 1:
                mSimStatusInfo.setContent(getSourceString(SrcStringManager.SRC_tfCard_normal));
                mSimStatusInfo.setContentColor(R.color.src_text_c2);
                mSimStatusInfo.setNextIcon(true);
                break;
            case 2:
                mSimStatusInfo.setContent(getSourceString(SrcStringManager.SRC_devicesetting_4G_device_Activability));
                mSimStatusInfo.setContentColor(R.color.src_no_cloud);
                mSimStatusInfo.setNextIcon(false);
                break;
            case 4:
                mSimStatusInfo.setContent(getSourceString(SrcStringManager.SRC_devicesetting_4G_device_invalid));
                mSimStatusInfo.setContentColor(R.color.src_no_cloud);
                mSimStatusInfo.setNextIcon(false);
                break;
            case 5:
                mSimStatusInfo.setContent(getSourceString(SrcStringManager.SRC_devicesetting_4G_device_testable));
                mSimStatusInfo.setContentColor(R.color.src_text_c2);
                mSimStatusInfo.setNextIcon(false);
                break;
            case 3:
                mSimStatusInfo.setContent(getSourceString(SrcStringManager.SRC_devicesetting_locking));
                mSimStatusInfo.setContentColor(R.color.src_no_cloud);
                mSimStatusInfo.setNextIcon(true);
                break;
        }

        String iccid = ltlAPI.getICCID();
        if (!TextUtils.isEmpty(iccid)) {
            mICCID.setContent(iccid);
        }

        // Codes other than 0, 1 and 2 leave the online row's previous text and colour unchanged.
        switch (ltlAPI.getOnLineStatus()) {
            case 0:
                mOnlineStatus.setContent(getSourceString(SrcStringManager.SRC_cloud_unknow));
                mOnlineStatus.setContentColor(R.color.src_no_cloud);
                break;
            case 1:
                mOnlineStatus.setContent(getSourceString(SrcStringManager.SRC_myDevice_online));
                mOnlineStatus.setContentColor(R.color.src_text_c2);
                break;
            case 2:
                mOnlineStatus.setContent(getSourceString(SrcStringManager.SRC_myDevice_offline));
                mOnlineStatus.setContentColor(R.color.src_no_cloud);
                break;
        }

        SpannableString originSpanStr = null;
        String temp = null;
        // Once the stop time has passed, the label is drawn in src_text_c2 and the date from its
        // indexOf position onward in src_no_cloud; before that, the whole text uses src_text_c2.
        if (ltlAPI.getFlowStopTime() > 0) {
            String dataestr = "";
            SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            dataestr = dataFormat.format(ltlAPI.getFlowStopTime() * 1000);//流量截止日期
            boolean isdaoqi = System.currentTimeMillis() > (ltlAPI.getFlowStopTime() * 1000) ? true : false;//是否到期
            temp = getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date) + dataestr;

            originSpanStr = new SpannableString(temp);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_text_c2));
            if (isdaoqi) {
                int index = temp.indexOf(dataestr);
                originSpanStr.setSpan(greenSpan, 0, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_no_cloud));
                originSpanStr.setSpan(redSpan, index, temp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                originSpanStr.setSpan(greenSpan, 0, temp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            mValidityPeriod.setTitle(originSpanStr);

            if (HabitCache.getIOT4G() == 1 && ltlAPI.canRecharge()) {
                mRechargeBtn.setVisibility(View.VISIBLE);
            } else {
                mRechargeBtn.setVisibility(View.GONE);
            }

            // A 109dp bottom margin keeps the list clear of the visible recharge button; the
            // margin is 0 when the button is hidden.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mItemLayout.getLayoutParams();
            if (mlp != null) {
                mlp.bottomMargin = mRechargeBtn.getVisibility() == View.VISIBLE ? DisplayUtil.dip2px(this, 109) : 0;
                mItemLayout.setLayoutParams(mlp);
            }
        } else {
            mValidityPeriod.setTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date));
        }

        // Starts an async lookup; its callback later retitles or removes the mPackageName row on
        // its own.
        getFlowPackageName();

        String phone = mPhoneNumber.getContent().toString();
        // The row is only touched while it shows no number: it takes the number the query saved,
        // or is removed when there is none. A later updateView call cannot add it back.
        if (TextUtils.isEmpty(phone)) {
            String number = ltlAPI.getPhoneNumber();
            if (TextUtils.isEmpty(number)) {
                mAdapter.getData().remove(mPhoneNumber);
            } else {
                mPhoneNumber.setContent(number);
            }
        }

        // An empty operator name is resolved from the channel type number. A non-empty name is
        // matched against three short codes. Anything else gets the generic "other" string.
        String serviceProvider = ltlAPI.getOperatorName();
        if (TextUtils.isEmpty(serviceProvider)) {
            switch (ltlAPI.getChannelType()) {
                //中国移动
                case 4:
                    serviceProvider = "中国移动";
                    break;
                //中国电信
                case 3:
                    serviceProvider = "中国电信";
                    break;
                //中国联通
                case 1:
                    serviceProvider = "中国联通";
                    break;
                default:
                    serviceProvider = getSourceString(SrcStringManager.SRC_other);
                    break;
            }
        } else {
            switch (serviceProvider) {
                case "CUCC":
                    serviceProvider = "中国联通";
                    break;
                case "CTCC":
                    serviceProvider = "中国电信";
                    break;
                case "CMCC":
                    serviceProvider = "中国移动";
                    break;
                default:
                    serviceProvider = getSourceString(SrcStringManager.SRC_other);
                    break;
            }
        }

        // canRecharge decides the button's final visibility and margin, applied after the block
        // above. When recharge is not possible, the usage-related rows are dropped, and the
        // promotional image is fetched instead.
        if (ltlAPI.canRecharge()) {
            mRechargeBtn.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mItemLayout.getLayoutParams();
            if (mlp != null) {
                mlp.bottomMargin = DisplayUtil.dip2px(this, 109);
                mItemLayout.setLayoutParams(mlp);
            }
        } else {
            mAdapter.getData().remove(mProgressBarInfo);
            // packageIndex - 1 is the header added just before mPackageName in initView. If the
            // package row is already gone, packageIndex is -1 and the header stays. Removing an
            // absent object is a no-op, so repeated calls are harmless.
            int packageIndex = mAdapter.getData().indexOf(mPackageName);
            if (packageIndex >= 0) {
                mAdapter.getData().remove(packageIndex - 1);
            }
            mAdapter.getData().remove(mPackageName);
            mAdapter.getData().remove(mValidityPeriod);
            mAdapter.getData().remove(mSimStatusInfo);
            mAdapter.getData().remove(mOnlineStatus);

            mRechargeBtn.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mItemLayout.getLayoutParams();
            if (mlp != null) {
                mlp.bottomMargin = 0;
                mItemLayout.setLayoutParams(mlp);
            }

            //获取第三方可绑定卡的推广图片
            loadOtherCardImg();
        }

        mService.setContent(serviceProvider);
        // A full refresh is needed because rows may have been removed above, not just changed.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clicks are matched by comparing displayed text. The validity row's content opens the package
     * list, the online-status title opens the status screen, and the card-status title opens the
     * unlock screen only when its arrow is on.
     */
    private SettingItemRecyclerAdapter.OnItemClickListener mItemClickListener = new SettingItemRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, SettingItemInfo info, int position) {
            if (getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_all_package).equals(info.getContent().toString())) {
                Router.build("com.bravora.modulemain.activity.lte.LtePackageActivity")
                        .with("uid_key", mDeviceWrapper.getUID())
                        .go(LTEManagerActivity.this);
            } else if (getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_online_status).equals(info.getTitle().toString())) {
                Router.build("com.bravora.modulemain.activity.lte.SimCardStatusActivity").go(LTEManagerActivity.this);
            } else if (getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_status).equals(info.getTitle().toString())) {
                if (info.isNextIcon()) {
                    Router.build("com.bravora.modulemain.activity.lte.SimCardUnlockActivity")
                            .with("uid_key", mDeviceWrapper.getUID())
                            .requestCode(REQUEST_UNLOCK_CARD)
                            .go(LTEManagerActivity.this);
                }
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the unlock screen reloads, with loadCache false so the tip dialog
        // stays closed.
        switch (requestCode) {
            case REQUEST_UNLOCK_CARD:
                if (resultCode == Activity.RESULT_OK) {
                    loadData(false);
                }
                break;
            default:

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs belong to this activity's window, so they are dismissed here. The tip
        // dialog reference is also cleared.
        if (mRechargeTipDialog != null) {
            if (mRechargeTipDialog.isShowing()) {
                mRechargeTipDialog.dismiss();
            }
            mRechargeTipDialog = null;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @OnClick(R2.id.common_setting_content_view)
    public final void onBackClicked(View view) {
        finish();
    }

    // 过滤所有的非数字
    public static String filterUnNumber(String str) {
        // 只允许数字
        String regEx = "[^0-9]";
        // Strips every character that is not an ASCII digit. For example, "a1-b2" becomes "12".
        // The trim has nothing left to remove.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // 替换与模式匹配的所有字符（即非数字的字符将被""替换）
        return m.replaceAll("").trim();
    }

    @OnClick(R2.id.btn_recharge)
    public void clickRecharge(View v) {
        // Also reached from the tip dialog's confirm button. A non-empty recharge URL opens in an
        // external viewer. Otherwise, local mode prompts for login, and any other mode opens the
        // in-app recharge screen with the device id.
        LTEAPI ltePublicAPI = mDeviceWrapper.getLTE();
        if (ltePublicAPI.canRecharge() == false) {
            return;
        }
        String rechargeUrl = ltePublicAPI.getRechargeUrl();
        if (!TextUtils.isEmpty(rechargeUrl)) {
            Uri uri = Uri.parse(rechargeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else {
            if (OpenAPIManager.getInstance().isLocalMode()) {
                showLoginAlertDialog();
            } else {
                Router.build("com.bravora.modulemain.activity.lte.LteRechargeActivity").with("uid_key", mDeviceWrapper.getUID()).go(this);
            }
        }
    }

    /**
     * Created on first use and reused; the isShowing check prevents a second show.
     */
    private void showLoginAlertDialog() {
        if (mLoginAlertDialog == null) {
            mLoginAlertDialog = new LoginAlertDialog(this);
        }

        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }
    }

    /**
     * 获取第三方可绑定卡的推广图片
     */
    private void loadOtherCardImg() {
        // Shares the loading dialog with loadData; the callback dismisses it if it is still
        // showing.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();

        OpenAPIManager.getInstance().getIOTController().getOtherCardImg("get", VRCamOpenApi.REAL_APP_BUNDLE, OtherCardImg.class, new JAResultListener<Integer, OtherCardImg>() {
            @Override
            public void onResultBack(Integer code, final OtherCardImg data, IOException exception) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips all view work when the activity is destroyed or finishing by the
                        // time the result arrives.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        if (mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }

                        // Without a result or with an empty URL, the image stays hidden.
                        // skipMemoryCache makes Glide bypass its memory cache for this image.
                        if (data != null && !data.getImg_url().equals("")) {
                            otherCardIv.setVisibility(View.VISIBLE);
                            Glide.with(LTEManagerActivity.this).load(data.getImg_url()).skipMemoryCache(true).into(otherCardIv);
                        } else {
                            otherCardIv.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取套餐名称
     */
    private void getFlowPackageName() {
        // Without an ICCID, no request is made and the package row keeps its empty placeholder
        // title.
        LTEAPI ltePublicAPI = mDeviceWrapper.getLTE();
        if (TextUtils.isEmpty(ltePublicAPI.getICCID())) {
            return;
        }

        // 调用接口
        OpenAPIManager.getInstance().getIOTController().getPackageList(ltePublicAPI.getICCID(), mDeviceWrapper.getInfo().getEseeid(),
                PackageListInfo.class, new JAResultListener<Integer, PackageListInfo>() {
            @Override
            public void onResultBack(Integer integer, PackageListInfo packageListInfo, IOException e) {
                final List<PackageListInfo.DataBean> using = new ArrayList<>();
                final List<PackageListInfo.DataBean> used = new ArrayList<>();

                // Entries count only when the code is 1, the ack is "200" and data is present.
                // Status 1 is sorted as in use and status 2 as used; other statuses are ignored.
                // Sorting happens on the callback thread before the UI post.
                if (integer == 1 && packageListInfo != null
                        && "200".equals(packageListInfo.getAck()) && packageListInfo.getData() != null) {
                    for (PackageListInfo.DataBean dataBean: packageListInfo.getData()) {
                        if (dataBean.getStatus() == 1) {
                            using.add(dataBean);
                        } else if (dataBean.getStatus() == 2) {
                            used.add(dataBean);
                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        // With no entries at all, the package row is removed and the adapter
                        // notified. One in-use entry gives its name, and several give the
                        // multi-package text. With none in use, the last used entry's name is
                        // shown.
                        int packageIndex = mAdapter.getData().indexOf(mPackageName);
                        if (using.isEmpty()) {
                            if (used.isEmpty()) {
                                if (packageIndex >= 0) {
                                    mAdapter.getData().remove(packageIndex);
                                    mAdapter.notifyItemRemoved(packageIndex);
                                }
                                return;
                            } else {
                                mPackageName.setTitle(used.get(used.size() - 1).getPackageName());
                            }
                        } else {
                            if (using.size() > 1) {
                                mPackageName.setTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_multi_use_package));
                            } else {
                                mPackageName.setTitle(using.get(0).getPackageName());
                            }
                        }

                        // Notifies only if the row is still in the list; updateView may already
                        // have removed it on the non-rechargeable path.
                        if (packageIndex >= 0) {
                            mAdapter.notifyItemChanged(packageIndex);
                        }
                    }
                });
            }
        });
    }

    /**
     * 显示到期提示框
     */
    private void showRechargeTipDialog() {
        // Built and configured only once. show is called before the text is set, and the final
        // isShowing check keeps a second show from stacking. Confirm runs the same path as the
        // recharge button; cancel and dismiss do nothing extra.
        if (mRechargeTipDialog == null) {
            mRechargeTipDialog = new CommonTipDialog(this);
            mRechargeTipDialog.show();
            mRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_no_flow);
            mRechargeTipDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c13));
            mRechargeTipDialog.mContentTv.setTextSize(15);
            mRechargeTipDialog.setContentMargins(16, 40, 16, 27);
            mRechargeTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_recharge_now);
            mRechargeTipDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mRechargeTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    clickRecharge(v);
                }

                @Override
                public void cancel(View v) {
                }

                @Override
                public void dismiss(boolean isButtonDismiss) {
                }
            });
        }

        if (!mRechargeTipDialog.isShowing()) {
            mRechargeTipDialog.show();
        }
    }
}
