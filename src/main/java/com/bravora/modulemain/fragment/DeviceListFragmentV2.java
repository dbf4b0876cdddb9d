/*
 * Shows the user's devices in a RecyclerView and handles every tap, dialog and broadcast that
 * concerns a listed device. DeviceListManager owns the list and refreshes it, reporting back
 * through mListChangedCallback; handleSearchDevice then copies either the whole list or a search
 * result into the adapter's mData. DeviceListHelper does the connection, option, cloud, firmware
 * and LTE work and answers through mListViewListener with ViewCommand objects, which are handled
 * on the main thread through mHandler. Some prompts are parked in mViewCommands until active()
 * runs while the fragment is visible and resumed. Connection events reach the fragment through
 * mDeviceEventCallback, which is registered on each device, and mOperationDevice holds the device
 * that most menu, share, setting and broadcast actions act on.
 */
package com.bravora.modulemain.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnectorV2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chenenyu.router.Router;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.modulelist.helper.wrapper.DeviceSharePermissionHelper;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.list.EntryInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertDialogV2;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.GlideRoundTransform;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.round2.JAPreviewPlayback;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.activity.display.NVRDisplayActivity;
import com.bravora.modulemain.activity.display.SingleDisplayActivity;
import com.bravora.modulemain.adapter.DeviceBaseRecyclerAdapter;
import com.bravora.modulemain.adapter.DeviceChangeRecyclerAdapterV2;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapterV2;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapterV3;
import com.bravora.modulemain.base.BaseFragment;
import com.bravora.modulemain.decoration.DeviceListDecoration;
import com.bravora.modulemain.dialog.FWUpgradePromptDialog;
import com.bravora.modulemain.dialog.ForStyleDialog;
import com.bravora.modulemain.dialog.FourGTipToRechargeDIalog;
import com.bravora.modulemain.dialog.LoginAlertDialog;
import com.bravora.modulemain.dialog.MoreFunctionDialogV2;
import com.bravora.modulemain.dialog.PIRHintDialog;
import com.bravora.modulemain.dialog.PirDialog;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.helper.DeviceListHelper;
import com.bravora.modulemain.helper.ProcessDetectHelper;
import com.bravora.modulemain.listenner.ListViewListener;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.bravora.modulemain.pojo.ViewCommand;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceListFragmentV2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "DeviceListFragmentV21";

    private static final int SELECT_CLOUD_CHANNEL = 1;
    /**
     * Passed to SelectChannelDialog.show when the user picks a channel for playback.
     */
    private static final int SELECT_PLAYBACK_CHANNEL = 2;

    /**
     * Shown in place of the refresh layout by updateEmptyListFrame when ODM_STYLE is set and the
     * list holds no device row; onDeviceAdded hides it again when a new device arrives.
     */
    @BindView(R.id.enptylist_fram)
    FrameLayout enptyListFram;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mDeviceRecyclerView;

    @BindView(R.id.device_error_ll)
    LinearLayout mDeviceErrorLayout;
    @BindView(R.id.device_error_iv)
    ImageView mDeviceErrorIv;
    @BindView(R.id.device_error_tv)
    TextView mDeviceErrorTv;

    /**
     * Banner shown by mNetworkChangedRunnable while there is no network. It is hidden when the
     * network returns or when its close icon is tapped.
     */
    @BindView(R.id.list_not_network_ll)
    LinearLayout mNetworkTitleLl;
    @BindView(R.id.list_network_tip_tv)
    TextView mNetworkTipTv;

    /**
     * Shown in place of the list when a non-empty search finds no device; mSearchNoDataTv carries
     * the message with the search text highlighted.
     */
    @BindView(R.id.search_no_data_layout)
    LinearLayout mSearchNoDataLayout;
    @BindView(R.id.search_no_data_tv)
    TextView mSearchNoDataTv;

    @BindView(R.id.device_add_btn)
    Button mDeviceAddBtn;

    /**
     * A two-column GridLayoutManager when ODM_DIFFERENT_STYLE is set, otherwise a vertical
     * LinearLayoutManager. mAttachRunnable reads the visible positions from it, and the search
     * field's focus listener installs it again when the field loses focus.
     */
    private LinearLayoutManager mListLayoutManager;

    private DeviceListDecoration mDeviceListDecoration;

    /**
     * Only SETTLING and IDLE are stored by the scroll listener; dragging leaves it unchanged. This
     * lets the listener tell an IDLE that ends a fling from other IDLE states.
     */
    private int mLastScrollState = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * mIsPlaying is set just before a display activity starts and cleared in onResume, so repeated
     * taps while one is starting are ignored. mShouldRefresh is true when DeviceListManager did
     * not accept the last refresh request, and onResume then asks again.
     */
    private boolean mIsPlaying = false, mShouldRefresh;

    /**
     * Timer for the current wait on a device connection in handleClickedShare. It is replaced on
     * each wait and cancelled as soon as that wait's callback sees a result.
     */
    private CountDownTimer mShareConnectTimer;

    /**
     * The device the user last acted on. Item taps, channel taps and the more-menu set it; the
     * menu, share, setting and broadcast handlers all read it, so it must be set before any of
     * them runs.
     */
    private DeviceWrapper mOperationDevice;

    /**
     * The "from" extra of the last intent passed to onNewIntent. It stays until the next intent,
     * and while it equals 1 onDeviceAdded marks each added device as new.
     */
    private int mFromType;

    /**
     * Prompts that arrived while the fragment was hidden or paused. active() replays the types it
     * knows and then clears the list, so each prompt is shown at most once from here.
     */
    private final List<ViewCommand> mViewCommands = new ArrayList<>();
    /**
     * Does the device work for the list: connecting, options, cloud binding, firmware upgrade,
     * deletion and LTE checks. It is set up in initData, told about visibility through
     * onActiveChanged and destroyed in onDestroy.
     */
    private final DeviceListHelper mListHelper = new DeviceListHelper();
    /**
     * Handler on the thread that created the fragment. Callbacks from devices and the list manager
     * post UI work to it, and onDestroy drops everything still queued.
     */
    private final Handler mHandler = new Handler();
    private final BroadcastReceiver mBroadcastReceiver = new DeviceBroadcastReceiver();
    private final BroadcastReceiver mSystemReceiver = new SystemBroadcastReceiver();
    /**
     * Receives list changes from DeviceListManager. It registers the event callback on added
     * devices, shuts down connections of removed devices or channels, and on refresh completion
     * copies the new list into the adapter.
     */
    private final ListChangedCallback mListChangedCallback = new ListChangedCallback() {
        @Override
        public void onDeviceAdded(DeviceWrapper device) {
            Log.d(TAG, "onDeviceAdded: " + device.getDevice().getConnectKey());

            // Devices added after initData get the shared event callback here, so their connection
            // changes reach mDeviceEventCallback like those already in the list.
            device.getDevice().registerEventCallback(mDeviceEventCallback);
            // The view changes are posted to mHandler so they run on the handler's thread,
            // whichever thread delivers the callback.
            if (mFromType == 1) {
                device.setNew(true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        enptyListFram.setVisibility(View.GONE);
                    }
                });
            }
        }

        @Override
        public void onDeviceRemoved(DeviceWrapper device) {
            Log.d(TAG, "onDeviceRemoved: " + device.getDevice().getConnectKey());

            // A device still linked on channel 0 is disconnected before it leaves the list; the
            // empty-frame check then decides whether the empty layout replaces the list.
            if (!device.getDevice().isDisconnected(0)) {
                device.getDevice().disconnect();
            }

            //检测设备列表状态。
            updateEmptyListFrame();
        }

        @Override
        public void onCameraCountChanged(DeviceWrapper device, int oldCount, int newCount) {
            // Only a shrinking count disconnects anything. When 8 channels shrink to 4, disconnect
            // is called with 3 and 7; a growing or equal count leaves all channels as they are.
            if (oldCount > newCount) {
                // disconnect removed channel
                device.getDevice().disconnect(newCount - 1, oldCount - 1);
            }
        }

        @Override
        public void onDeviceInfoChanged(DeviceWrapper device) {
            // A pre-connect device that is linked on channel 0 is dropped and handed to
            // wait4Reconnect so it links again with its new info. Other devices only get the
            // "connecting" text, and pre-connect devices that are not linked are left unchanged.
            if (device.isPreConnect()) {
                if (device.getDevice().isConnected(0)) {
                    // disconnect and re-establish to ensure refresh device status
                    device.getDevice().disconnect();

                    mListHelper.wait4Reconnect(device);
                }
            } else {
                device.setConnectDescription(SrcStringManager.SRC_myDevice_connection);
            }
        }

        // Called when DeviceListManager finishes a refresh. A result from cache leaves the spinner
        // running, because a fresh result is still to come.
        @Override
        public void onRefreshCompleted(final int refreshParam, final boolean fromCache) {
            // guard: fragment no longer attached
            if (!isAdded()) {
                return;
            }

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only a result that did not come from cache stops the spinner started by
                    // refreshList.
                    if (!fromCache) {
                        mRefreshLayout.setRefreshing(false);
                    }

                    // nothing refreshed, keep the current list
                    if (refreshParam <= 0) {
                        return;
                    }

                    // The list is read again here rather than passed in, so the adapter always
                    // shows the manager's latest list.
                    final List<DeviceWrapper> list = DeviceListManager.getDefault().getList();
                    // The current search text is applied again, so a filtered view stays filtered
                    // after a refresh; with empty text the whole list is shown.
                    handleSearchDevice(mSearchDevicesEt.getText().toString(), list);
                    // Only fresh data goes to the helper for connection and option handling;
                    // cached lists are shown without starting any device work.
                    if (!fromCache) {
                        mListHelper.handleRefreshList(mContext, list, mDeviceOptionCallback);
                    }
                }
            });
        }
    };

    /**
     * Runs 4 s after the last connectivity broadcast. With a network it links OneNet and Lv
     * devices again, enables pull-to-refresh, hides the banner and tells the helper; without one
     * it unlinks those devices, disables pull-to-refresh and shows the banner.
     */
    private final Runnable mNetworkChangedRunnable = new Runnable() {
        @Override
        public void run() {
            // guard: fragment no longer attached
            if (!isAdded()) {
                return;
            }

            if (NetworkUtil.isNetworkConnected(mContext)) {
                handleOneNetOrLvDeviceNetworkchange(true);

                mRefreshLayout.setEnabled(true);
                mNetworkTitleLl.setVisibility(View.GONE);

                mListHelper.handleNetworkChanged(DeviceListManager.getDefault().getList(), mDeviceOptionCallback);
            } else {
                handleOneNetOrLvDeviceNetworkchange(false);

                mRefreshLayout.setEnabled(false);
                mNetworkTipTv.setText(getString(SrcStringManager.SRC_myDevice_networkAlert));
                mNetworkTitleLl.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Posted 800 ms after a fling settles. It does the attach work that onItemAttach skipped while
     * Glide requests were paused, for every device row now on screen.
     */
    private final Runnable mAttachRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "run: Attach");
            // Positions come from the layout manager and are used directly as indexes into the
            // adapter data, so the two must stay in step; the loop starts no lower than 0, so a -1
            // from an empty list makes it run zero times.
            int first = mListLayoutManager.findFirstVisibleItemPosition();
            int last = mListLayoutManager.findLastVisibleItemPosition();
            for (int position = Math.max(first, 0); position <= last; position++) {
                ListItemInfo item = mListAdapter.mData.get(position);
                if (item instanceof DeviceWrapper) {
                    mListHelper.handleAttachList((DeviceWrapper) item);
                }
            }
        }
    };

    /**
     * One of three adapter classes, chosen in initView by the style flags. All are used through
     * the DeviceRecyclerAdapterV2 type; this fragment edits its mData list directly and then
     * notifies it, so every change to mData must be followed by a notify call.
     */
    private DeviceRecyclerAdapterV2 mListAdapter;

    /**
     * Receives row events from the adapter: attach, taps on rows and buttons, switch changes and
     * taps on channel cells.
     */
    private final DeviceBaseRecyclerAdapter.OnItemChangedListener mDeviceItemListener = new DeviceBaseRecyclerAdapter.OnItemChangedListener() {
        @Override
        public void onItemAttach(ListItemInfo item, int position) {
            // skip while image requests are paused by scrolling
            if (item instanceof DeviceWrapper && !Glide.with(mContext).isPaused()) {
                mListHelper.handleAttachList((DeviceWrapper) item);
            }
        }

        @Override
        public void onItemClicked(View view, ListItemInfo item, int position, int actionId) {
            // Only device rows update mOperationDevice; taps on the entry or ad rows keep the
            // previous device.
            if (item instanceof DeviceWrapper) {
                mOperationDevice = (DeviceWrapper) item;
            }

            // actionId names the button or row part that was tapped. The device-only actions read
            // mOperationDevice, which is why it is set just above.
            switch (actionId) {
                case R.id.item_connected_device_ll:
                    Router.build("com.dalvafen.device.activity.server.AddIDDeviceActivity").go(mContext);
                    break;
                case DeviceRecyclerAdapterV2.ACTION_OPEN:
                    if (view.getId() == R.id.item_add_iv
                            || view.getId() == R.id.item_add_tv
                            || view.getId() == R.id.odm_item_add_tv) {
                        Router.build(DisplayUtil.USE_UNION_ENTRANCE ? "com.dalvafen.device.activity.scan.CodeScanV4Activity" : "com.dalvafen.device.activity.common.AddDeviceTypeActivity").go(DeviceListFragmentV2.this);
                    } else if (view.getId() == R.id.item_teach_tv) {
                        // Takes the first non-empty video section name that contains either of the
                        // two markers. When none matches, nothing opens.
                        List<String> videoSectionList = DeviceListManager.getDefault().getDemo().getVideoSectionList();
                        String teach = null;
                        if (videoSectionList != null && !videoSectionList.isEmpty()) {
                            for (String mcsTeach : videoSectionList) {//演示中心选择video 类型
                                if (!TextUtils.isEmpty(mcsTeach) && (mcsTeach.contains("Teach") || mcsTeach.contains("教学"))) {
                                    teach = mcsTeach;
                                    break;
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(teach)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("video_type", teach);
                            Router.build("com.bravora.modulemain.activity.democenter.ShowDemoCenterActivity").with(bundle).go(mContext);
                        }
                    } else if (view.getId() == R.id.item_ad_iv) {
                        // The ad's skip URL picks the target: an empty URL does nothing;
                        // "cloudstore" opens the cloud store, or the login prompt in local mode;
                        // "iotstore" opens the LTE recharge page; "servicemap" opens the map page
                        // under the conditions below; any other URL is opened as a view intent.
                        ADInfo adInfo = (ADInfo) item;
                        if (TextUtils.isEmpty(adInfo.getADSkipUrl())) {
                            return;
                        }

                        if (adInfo.getADSkipUrl().contains("cloudstore")) {
                            if (OpenAPIManager.getInstance().isLocalMode()) {
                                showLoginAlertDialog();
                            } else {
                                Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").with("from", 12).go(mContext);
                            }
                        } else if (adInfo.getADSkipUrl().contains("iotstore")) {
                            goToLteReChargePage("", 0);
                        } else if (adInfo.getADSkipUrl().contains("servicemap")) {
                            // The map opens only when the locale country is CN, HK, TW or MO and
                            // ODM_STYLE is set; in every other case a toast says the map is not
                            // supported.
                            String country = getResources().getConfiguration().locale.getCountry();
                            if (("CN".equals(country) || "HK".equals(country) || "TW".equals(country) || "MO".equals(country)) && ListConstants.ODM_STYLE) {
                                Router.build("com.bravora.modulemain.activity.networkmap.NetWorkMapActivity").go(mContext);
                            } else {
                                JAToast.show(mContext, SrcStringManager.SRC_Service_map_not_support_map_function);
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.getADSkipUrl()));
                            IntentUtils.startActivity(mContext, intent);
                        }

                    } else {
                        handleOpenDisplayActivity(mOperationDevice, 0, false, 0);
                    }
                    break;

                case DeviceRecyclerAdapterV2.ACTION_MORE:
                    // Editing is offered only for devices the user owns, not for shared ones; the
                    // item's top priority picks between the pin and unpin menu entries.
                    showMoreMenuDialog4Phone(mOperationDevice, !mOperationDevice.isFromShare(), item.getSettingTopPriority());
                    break;

                case DeviceRecyclerAdapterV2.ACTION_CLOUD:
                    handleOpenCloud(mOperationDevice);
                    break;

                case DeviceRecyclerAdapterV2.ACTION_OFFLINE_HELP:
                    // A device that still has LTE flow goes to the LTE manager page with "from" 4;
                    // otherwise the general offline help page opens.
                    if (mOperationDevice.getLTE().getAllFlow() > 0) {
                        goToLteReChargePage(mOperationDevice.getInfo().getEseeid(), 4);
                    } else {
                        Router.build("com.bradelor.moduleperson.activity.help.OfflineHelpActivity").go(mContext);
                    }
                    break;

                case DeviceRecyclerAdapterV2.ACTION_SHARE:
                    handleClickedShare();
                    break;

                case DeviceRecyclerAdapterV2.ACTION_MESSAGE:
                    handleClickedAlarm(item);
                    break;

                case DeviceRecyclerAdapterV2.ACTION_PLAYBACK:
                    handleClickedPlayback();
                    break;

                case DeviceRecyclerAdapterV2.ACTION_RECHARGE:
                    goToLteReChargePage(mOperationDevice.getInfo().getEseeid(), 19);
                    break;

                case DeviceRecyclerAdapterV2.ACTION_NVR_UPGRADE_AGAIN:
                    mListHelper.upgradeNVRFirmwareAgain(mOperationDevice);
                    break;

                case R.id.item_lan_scan_ll:
                    Router.build("com.dalvafen.device.activity.discover.AddLanDeviceActivity").go(mContext);
                    break;

                case DeviceRecyclerAdapterV2.ACTION_SETTING:
                // Action id 9 is handled the same way as ACTION_SETTING.
                case 9:
                    handleClickedSetting();
                    break;

                default:
                    break;
            }
        }

        // The row is assumed to be a DeviceWrapper; the PIR dialog receives the channel and the
        // new switch state.
        @Override
        public void onItemCheckChanged(View view, ListItemInfo item, int channel, boolean checked, int position) {
            showPIRDialog((DeviceWrapper) item, channel, checked);
        }

        // Action 1 opens live view on the tapped channel. Action 2 opens that channel's settings,
        // but only for the user's own devices or shares that allow settings. Actions 10 and 11
        // show the PIR hint in two different modes.
        @Override
        public void onChannelItemClicked(View view, ListItemInfo item, int position, int channel, int actionId) {
            DeviceWrapper device = (DeviceWrapper) item;

            switch (actionId) {
                case 1:
                    handleOpenDisplayActivity(device, channel, false, 0);

                    mOperationDevice = device;
                    break;

                case 2:
                    // For a share without setting permission nothing happens, and mOperationDevice
                    // keeps its previous value.
                    if (!device.isFromShare() || device.getShare().isAllow(DeviceSharePermissionHelper.SHARE_SETTING)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("uid_key", device.getInfo().getEseeid());
                        bundle.putInt("channel", channel);
                        Router.build("com.bravora.modulemain.activity.setting.GatewayChannelSettingActivityV2").with(bundle).go(mContext);

                        mOperationDevice = device;
                    }
                    break;

                case 10:
                    showPIRHintDialog(PIRHintDialog.TYPE_SLEEPING);
                    break;
                case 11:
                    showPIRHintDialog(PIRHintDialog.TYPE_OFFLINE);
                    break;
            }
        }
    };

    /**
     * The more-menu reports only the tapped label, so each branch compares it with the same string
     * resource used when the item was added in showMoreMenuDialog4Phone. A label built any other
     * way would match no branch.
     */
    private final ListDialogFragment.OnItemDialogFragmentListener mMoreDialogItemListener = new ListDialogFragment.OnItemDialogFragmentListener() {
        @Override
        public void onItemDialogFragment(View view, String text, int position) {
            String action = null;

            // Only the confirm button deletes. The result comes back later as
            // SHOW_DELETE_DEVICE_PROMPT, which hides the loading view shown here.
            if (text.equals(getString(SrcStringManager.SRC_delete))) {
                showDeleteConfirmDialog(mOperationDevice, new AlertDialog.OnAlertDialogClickListener() {
                    @Override
                    public void onAlertDialogClick(View view) {
                        switch (view.getId()) {
                            case R.id.dialog_confirm_btn:
                                showLoading();
                                mListHelper.deleteDevice(mOperationDevice);
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else if (text.equals(getString(SrcStringManager.SRC_share))) {
                action = "com.bravora.modulemain.activity.share.DeviceShareActivity";
            } else if (text.equals(getString(SrcStringManager.SRC_edit))) {
                if (mOperationDevice.isIPDDNSDev()) {
                    action = "com.dalvafen.device.activity.server.AddIPDeviceActivity";
                } else {
                    action = "com.dalvafen.device.activity.server.AddIDDeviceActivity";
                }
            } else if (text.equals(getString(SrcStringManager.SRC_devicelist_topping_device))) {
                // Moves the device to the top through the list manager, whose refresh result
                // arrives through mListChangedCallback; the list then scrolls to show the top.
                DeviceListManager.getDefault().set2Top(mOperationDevice, mListChangedCallback);

                // scroll to top
                mDeviceRecyclerView.scrollToPosition(0);
            } else if (text.equals(getString(SrcStringManager.SRC_devicelist_unpin))) {
                DeviceListManager.getDefault().cancelTop(mOperationDevice, mListChangedCallback);
            } else if (text.equals(getString(SrcStringManager.SRC_photos) + "/" + getString(SrcStringManager.SRC_record))) {
                action = "com.bradelor.moduleperson.activity.resource.nativeResourcesActivity";
            } else if (text.equals(getString(SrcStringManager.SRC_device_setting))) {
                handleClickedSetting();
            }

            // Branches that only set an action open that page with the device's ID as "uid_key";
            // delete, pin, unpin and setting have already acted.
            if (action != null) {
                Router.build(action).with("uid_key", mOperationDevice.getInfo().getEseeid()).go(mContext);
            }
        }
    };

    /**
     * One instance shared by every listed device; it finds the list row through the device's
     * extra.
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public int onRegisterParamGet() {
            return 1;
        }

        @Override
        public void onConnectChanged(final MonitorDevice device, int status, int channel) {
            // guard: fragment no longer attached
            if (!isAdded()) {
                return;
            }

            // Only link statuses below 12 are forwarded, and a non-zero channel is ignored unless
            // the status is connected (6), so other channels reach the helper only when connected;
            // everything else is dropped before the wrapper lookup.
            if (status >= 12 || (channel != 0 && status != JAConnectorV2.LINK_CONNECTED)) {
                return;
            }

            // Each device's extra holds its list wrapper; events from a device without one are
            // dropped.
            DeviceWrapper item = (DeviceWrapper) device.getExtra();
            if (item == null) {
                return;
            }

            mListHelper.handleConnectResult(item, status, channel, mDeviceOptionCallback);
        }

        // Returns false when the fragment is detached or the phone has no network. It returns true
        // when the device has no wrapper or is a battery camera; all other cases use the default
        // handling.
        @Override
        public boolean onDisconnected(MonitorDevice device, int status, int channel) {
            if (!isAdded() || !NetworkUtil.isNetworkConnected(getActivity())) {
                return false;
            }

            final DeviceWrapper wrapper = (DeviceWrapper) device.getExtra();
            if (wrapper == null) {
                return true;
            }

            // Battery cameras that disconnect are shown as dormant instead of going through the
            // default disconnect path.
            if (!TextUtils.isEmpty(wrapper.getModel()) && wrapper.getModel().contains("BATTERYIPC")) {
                wrapper.setConnectDescription(SrcStringManager.SRC_devicelist_dormancy);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListAdapter.notifyItem(wrapper);
                    }
                });

                // battery device is dormant, handled here
                return true;
            }

            return super.onDisconnected(device, status, channel);
        }
    };

    /**
     * Receives the result of each option session the helper starts. Like the event callback, it
     * finds the row through the device's extra and returns early when the fragment is detached.
     */
    private final OptionSessionCallback mDeviceOptionCallback = new OptionSessionCallback() {
        @Override
        public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
            // guard: fragment no longer attached
            if (!isAdded()) {
                return;
            }

            // A device without a wrapper has no row to update, so the result is dropped.
            final DeviceWrapper item = (DeviceWrapper) device.getExtra();
            if (item == null) {
                return;
            }

            // Code 0 marks the option session as got; for LTE devices the online text and offline
            // time are left to the LTE handling, any other code always shows the device as online
            // and then reports the failure to the helper.
            if (code == 0) {
                if (!item.getLTE().isSupport()) {
                    item.setConnectDescription(SrcStringManager.SRC_myDevice_online);
                    //获取到option都刷新一下时间
                    item.refreshOfflineTime();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListAdapter.notifyItem(item);
                        }
                    });
                }

                mListHelper.handleOptionGot(item);
            } else {
                item.setConnectDescription(SrcStringManager.SRC_myDevice_online);
                //获取到option都刷新一下时间
                item.refreshOfflineTime();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListAdapter.notifyItem(item);
                    }
                });

                mListHelper.handleOptionFailed(item);
            }
        }
    };

    /**
     * Handles the view commands sent by the list helper.
     */
    private final ListViewListener mListViewListener = new ListViewListener() {
        @Override
        public void onListViewCallback(final ViewCommand command) {
            // guard: fragment no longer attached
            if (!isAdded()) {
                return;
            }

            // Everything is posted to mHandler so the adapter, views and dialogs are touched on
            // the handler's thread, whichever thread sent the command.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // extras[0] is the image URL and extras[1] the skip URL. In the different
                    // style a trailing ADInfo is updated in place; otherwise a new ADInfo is
                    // appended and its image loaded through setADImage.
                    if (command.type == DeviceListHelper.AD_AVAILABLE) {
                        // refresh ad
                        ADInfo adInfo = null;
                        if (ListConstants.ODM_DIFFERENT_STYLE && mListAdapter.mData.size() > 0) {
                            ListItemInfo listItemInfo = mListAdapter.mData.get(mListAdapter.mData.size() - 1);
                            if (listItemInfo instanceof ADInfo) {
                                adInfo = (ADInfo) listItemInfo;
                                adInfo.setADImageUrl((String) command.extras[0]);
                                adInfo.setADSkipUrl((String) command.extras[1]);
                            }
                        }
                        if (adInfo == null) {
                            adInfo = new ADInfo();
                            adInfo.setADImageUrl((String) command.extras[0]);
                            adInfo.setADSkipUrl((String) command.extras[1]);
                            mListAdapter.mData.add(adInfo);
                            setADImage(adInfo);
                        }

                        mListAdapter.notifyDataSetChanged();
                    } else if (command.type == DeviceListHelper.AD_EMPTY_OR_FAILED) {
                        if (!ListConstants.ODM_DIFFERENT_STYLE) {
                            return;
                        }
                        if (mListAdapter.mData.size() > 0 && mListAdapter.mData.get(mListAdapter.mData.size() - 1) instanceof ADInfo) {
                            return;
                        }
                        ADInfo adInfo = new ADInfo();
                        mListAdapter.mData.add(adInfo);
                        mListAdapter.notifyDataSetChanged();
                    } else if (command.type == DeviceListHelper.NOTIFY_LIST_ITEM) {
                        mListAdapter.notifyItem(command.wrapper);
                    } else if (command.type == DeviceListHelper.SHOW_ENABLE_CLOUD_UPLOAD_PROMPT) {
                        showCloudAlertDialog(command.wrapper, command.channel, 0);
                    } else if (command.type == DeviceListHelper.SHOW_BUY_CLOUD_PROMPT) {
                        showCloudAlertDialog(command.wrapper, command.channel, 1);
                    } else if (command.type == DeviceListHelper.SHOW_MIGRATE_CLOUD_PROMPT) {
                        // Migration, promotion, motion and LTE prompts are shown only while the
                        // fragment is visible and resumed; otherwise they wait in mViewCommands
                        // for active().
                        if (getUserVisibleHint() && isResumed()) {
                            showCloudAlertDialog(command.wrapper, command.channel, 9);
                        } else {
                            mViewCommands.add(command);
                        }
                    } else if (command.type == DeviceListHelper.SHOW_MIGRATE_OFFLINE_CLOUD_PROMPT) {
                        if (getUserVisibleHint() && isResumed()) {
                            showCloudAlertDialog(command.wrapper, command.channel, 10);
                        } else {
                            mViewCommands.add(command);
                        }
                    } else if (command.type == DeviceListHelper.SHOW_AUTO_BIND_CLOUD_FAILED_PROMPT) {
                        showCloudAlertDialog(command.wrapper, command.channel, 7);
                    } else if (command.type == DeviceListHelper.SHOW_BUY_PROMOTION_CLOUD_PROMPT) {
                        if (getUserVisibleHint() && isResumed()) {
                            showPromotionCloudDialog(command.wrapper, (GoodsInfo) command.extras[0]);
                        } else {
                            mViewCommands.add(command);
                        }
                    } else if (command.type == DeviceListHelper.SHOW_BUY_PROMOTION_CLOUD_RESULT_PROMPT) {
                        // Result 1 refreshes the list with parameter 1 and the spinner, and shows
                        // the success toast; any other result shows the failure toast. In both
                        // cases the loading view is hidden first.
                        dismissLoading();
                        AlertToast toast = new AlertToast(mContext);
                        if (command.result == 1) {
                            refreshList(1, true);
                            toast.setImageResource(R.mipmap.icon_add_succeed_white);
                            toast.setImageText(getString(SrcStringManager.SRC_cloud_package_promotion_join_success));
                        } else {
                            toast.setImageResource(R.mipmap.icon_device_signal_delete);
                            toast.setImageText(getString(SrcStringManager.SRC_cloud_package_promotion_join_fail));
                        }
                        toast.show();
                    } else if (command.type == DeviceListHelper.SHOW_DELETE_DEVICE_PROMPT) {
                        dismissLoading();
                        // On success the refresh and the toast run in a further post to mHandler,
                        // after this command has been handled.
                        if (command.result == 1) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshList(true);
                                    showImageToast(R.mipmap.icon_add_succeed_white, SrcStringManager.SRC_delete_success);
                                }
                            });
                        } else {
                            showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_devSetting_delete_failure);
                        }
                    } else if (command.type == DeviceListHelper.FOUND_A_DEVICE_NEED_TO_UPGRADE_FW) {
                        // Firmware prompts that arrive while the fragment is hidden are dropped,
                        // not queued.
                        if (isResumed() && getUserVisibleHint()) {
                            showFWUpgradeDialog(command.wrapper, (String) command.extras[0]);
                        }
                    } else if (command.type == DeviceListHelper.SHOW_UPGRADE_FIRMWARE_PROMPT_OK) {
                        showFWUpgradeOKDialog(command.wrapper.getInfo().getNickname());
                    } else if (command.type == DeviceListHelper.SHOW_MODIFY_PASSWORD_PROMPT) {
                        // Result 1 shows success, refreshes the list without the spinner and opens
                        // the share page for mOperationDevice; -2 reports that the change failed;
                        // any other value reports a network problem.
                        dismissLoading();
                        if (command.result == 1) {
                            AlertToast.makeText(mContext, getString(SrcStringManager.SRC_password_reset_success), Toast.LENGTH_SHORT).show();

                            refreshList(false);
                            Router.build("com.bravora.modulemain.activity.share.DeviceShareActivity").with("uid_key", mOperationDevice.getInfo().getEseeid()).go(mContext);
                        } else if (command.result == -2) {
                            AlertToast.makeText(mContext, getString(SrcStringManager.SRC_password_change_failure), Toast.LENGTH_SHORT).show();
                        } else {
                            AlertToast.makeText(mContext, getString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                        }
                    } else if (command.type == DeviceListHelper.SHOW_ENABLE_MOTION_PROMPT) {
                        if (getUserVisibleHint() && isResumed()) {
                            showEnableMotionDialog((String) command.extras[0], (String) command.extras[1], (Boolean) command.extras[2]);
                        } else {
                            mViewCommands.add(command);
                        }
                    } else if (command.type == DeviceListHelper.SHOW_SYNC_CLOUD_STATE_PROMPT) {
                        // Result 1 shows the sync success prompt (type 6); any other value shows
                        // the failure prompt (type 7).
                        showCloudAlertDialog(command.wrapper, 0, command.result == 1 ? 6 : 7);
                    } else if (command.type == DeviceListHelper.SHOW_LTE_GETTING_RESULT) {
                        // Low flow marks the device offline. Otherwise a device linked on channel
                        // 0 is marked online, and in all other cases the description is left
                        // unchanged.
                        if (command.wrapper.getLTE().isLowFlow()) {
                            command.wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_offline);
                        } else if (command.wrapper.getDevice().isConnected(0)) {
                            command.wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_online);
                        }
                        // RecyclerView does not allow changes to be notified while it computes a
                        // layout, so in that case the update waits for the view's next post.
                        if (mDeviceRecyclerView.isComputingLayout()) {
                            mDeviceRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListAdapter.notifyItem(command.wrapper);
                                }
                            });
                        } else {
                            mListAdapter.notifyItem(command.wrapper);
                        }
                    } else if (command.type == DeviceListHelper.SHOW_LTE_RECHARGE_PROMPT || command.type == DeviceListHelper.SHOW_LTE_NOT_USE_OTHER_CARD_PROMPT) {
                        // Both LTE prompt types are shown by the same dialog method; the boolean
                        // picks the "other card" style.
                        if (isResumed() && getUserVisibleHint()) {
                            showFourGDialog(command, command.type == DeviceListHelper.SHOW_LTE_NOT_USE_OTHER_CARD_PROMPT);
                        } else {
                            mViewCommands.add(command);
                        }
                    }
                }
            });
        }
    };

    @BindView(R.id.item_ad_iv)
    ImageView itemAdIv;

    @BindView(R.id.item_add_tv)
    TextView itemAddTv;
    @BindView(R.id.item_teach_tv)
    TextView itemTeachTv;

    @BindView(R.id.search_devices_layout)
    LinearLayout mSearchDeviceLl;
    @BindView(R.id.search_devices_et)
    EditText mSearchDevicesEt;
    @BindView(R.id.clear_input_iv)
    ImageView mClearInputIv;
    @BindView(R.id.cancel_search_tv)
    TextView mCancelSearchTv;

    /**
     * The dialogs below are created on first use and kept for reuse, so each show method refreshes
     * their text and listeners every time.
     */
    private ListDialogFragment mListDialogFragment;

    private SelectChannelDialog mSelectChannelDialog;

    /**
     * mCheckAlertDialog is shared by the mobile-network warning and the home-switch prompt, so its
     * checkbox state belongs to whichever prompt is showing.
     */
    private AlertDialog mCloudAlertDialog, mDeleteConfirmDialog, mLoginAlertDialog, mConnectingDialog, mSDWriteDialog;

    private ShareModifyPwdDialog mModifyPwdDialog;

    private ShareDeviceDialog mShareDialog;

    private MoreFunctionDialogV2 mMoreFunctionDialog;

    private CheckAlertDialog mCheckAlertDialog;

    private PirDialog mPIRDialog;
    private PIRHintDialog mPIRHintDialog;
    private CommonTipDialog mPromptDialog;

    private FWUpgradePromptDialog mFWUpgradePromptDialog;
    private CheckAlertDialog mFWUpgradeDialog;

    /**
     * LTE prompt dialogs are cached per device serial ID, one map per prompt style, so each device
     * has at most one open dialog of each style.
     */
    private Map<String, FourGTipToRechargeDIalog> fourGTips;
    private Map<String, FourGTipToRechargeDIalog> otherFourGTips;

    /**
     * Taken from ProcessDetectHelper in initData. Its flag is raised before leaving for the share
     * or permission page and cleared in onResume when the fragment comes back.
     */
    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData must run before initView, and both before the first refresh, because refresh
        // callbacks use the adapter and the search field that initView prepares.
        super.onCreateView(inflater, container, savedInstanceState);

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.main_fragment_device_list_layout, null);
        ButterKnife.bind(this, mRootView);

        initData();
        initView();

        refreshList(true);

        return mRootView;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The "from" value picks the branch and is also kept in mFromType for onDeviceAdded. Only
        // values 1, 2, 8, 9 and 10 do anything here.
        mFromType = intent.getIntExtra("from", 0);
        int action = intent.getIntExtra("action", -1);
        boolean result = intent.getBooleanExtra("result", false);
        // On success the helper is reset, the list scrolls to the top, the search is cleared and a
        // refresh with spinner starts.
        if (mFromType == 1) {
            if (result) {
                // Refresh list
                mListHelper.reset();
                mDeviceRecyclerView.scrollToPosition(0);
                mSearchDevicesEt.setText("");
                mSearchDevicesEt.clearFocus();
                refreshList(true);
            }
        } else if (mFromType == 9) {
            if (result) {
                // Refresh list
                mSearchDevicesEt.setText("");
                mSearchDevicesEt.clearFocus();
                refreshList(true);
            }
        } else if (mFromType == 2) {
            // Action 0 refreshes the list; any other action disconnects mOperationDevice.
            if (action == 0) {
                refreshList(true);
            } else {
                mOperationDevice.getDevice().disconnect();
            }
        } else if (mFromType == 8) {
            // Create share
            String shareUrl = intent.getStringExtra("share_url");
            boolean isForever = intent.getBooleanExtra("share_forever_share", false);
            long validTime = intent.getLongExtra("share_valid_time", 0L);

            // The share dialog is filled from the "share_url", "share_forever_share" and
            // "share_valid_time" extras, with the ID and name of mOperationDevice.
            showShareDialog(mOperationDevice.getInfo().getEseeid(), mOperationDevice.getInfo().getNickname(),
                    shareUrl, isForever, validTime);
        } else if (mFromType == 10) {
            // Only redraws the row of mOperationDevice, and only once the adapter exists.
            if (result && mListAdapter != null) {
                mListAdapter.notifyItem(mOperationDevice);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing mIsPlaying lets a display activity open again after returning from one.
        mIsPlaying = false;
        if (getUserVisibleHint()) {
            active();
        }

        // check should refresh action
        if (mShouldRefresh) {
            // The spinner is asked for only when it is not already running.
            refreshList(!mRefreshLayout.isRefreshing());
        }

        // Returning to the fragment clears the flag raised before the share or permission pages
        // were opened.
        if (mDetectInterceptor != null && mDetectInterceptor.shouldIntercept()) {
            mDetectInterceptor.setInterceptFlag(false, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // While paused the helper is told the list is inactive; onResume or setUserVisibleHint
        // turns it back on through active().
        mListHelper.onActiveChanged(false);
    }

    @Override
    public void onDestroy() {
        // The helper is destroyed and pending posts removed before the views go away, so no queued
        // runnable touches them afterwards. The receivers removed next are the ones registered in
        // initData.
        mListHelper.destroy();
        mHandler.removeCallbacksAndMessages(null);

        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
        mContext.unregisterReceiver(mSystemReceiver);

        super.onDestroy();

        // The more-function dialog sets its field to null when dismissed, so this only sees a
        // dialog that is still open.
        if (null != mMoreFunctionDialog) {
            if (mMoreFunctionDialog.isShowing()) mMoreFunctionDialog.dismiss();
        }
    }

    private void initData() {
        // The list manager is set up before the helper and before the list is read below.
        DeviceListManager.initialize(mContext);

        // The helper sends its view commands to mListViewListener from here on.
        mListHelper.init(getActivity(), getChildFragmentManager(), mListViewListener);

        // Both caches for LTE prompt dialogs start empty.
        fourGTips = new HashMap<>();
        otherFourGTips = new HashMap<>();

        // App-internal broadcasts for home switching, option changes and thumbnail changes,
        // handled by DeviceBroadcastReceiver.
        IntentFilter localFilter = new IntentFilter();
        localFilter.addAction("START_CHANGING_HOME");
        localFilter.addAction("DEVICE_OPTION_CHANGED");
        localFilter.addAction("LIST_THUMB_CHANGED");
        localFilter.addAction("GROUP_THUMB_CHANGED");

        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, localFilter);

        // System broadcasts for connectivity and screen on or off, handled by
        // SystemBroadcastReceiver.
        IntentFilter systemFilter = new IntentFilter();
        systemFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        systemFilter.addAction(Intent.ACTION_SCREEN_ON);
        systemFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(mSystemReceiver, systemFilter);

        // Devices the manager already holds get the event callback here; devices added later get
        // it in onDeviceAdded.
        List<DeviceWrapper> list = DeviceListManager.getDefault().getList();
        if (!list.isEmpty()) {
            for (DeviceWrapper item : list) {
                item.getDevice().registerEventCallback(mDeviceEventCallback);
            }
        }

        mDetectInterceptor = ProcessDetectHelper.getInterceptor();
    }

    private void initView() {
        // Order matters: the layout manager is built before the adapter that takes it, and both
        // before they are set on the RecyclerView.
        mSearchDeviceLl.setVisibility(View.VISIBLE);

        mCancelSearchTv.setText(SrcStringManager.SRC_cancel);
        mSearchDevicesEt.setHint(SrcStringManager.SRC_search_device_name_ID);

        mSearchDevicesEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke filters again; an empty text restores the whole list from the
                // manager.
                handleSearchDevice(charSequence.toString(), null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mSearchDevicesEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus shows the cancel and clear controls. Losing focus hides them and sets the
                // layout manager and adapter on the RecyclerView again.
                if (hasFocus) {
                    mCancelSearchTv.setVisibility(View.VISIBLE);
                    mClearInputIv.setVisibility(View.VISIBLE);
                } else {
                    mCancelSearchTv.setVisibility(View.GONE);
                    mClearInputIv.setVisibility(View.GONE);

                    mDeviceRecyclerView.setLayoutManager(mListLayoutManager);
                    mDeviceRecyclerView.setAdapter(mListAdapter);
                }
                // The adapter is told whether the list, rather than the search field, has focus.
                mListAdapter.obtainFocus(!hasFocus);
            }
        });
        mRefreshLayout.setColorSchemeColors(mThemeColor);
        mRefreshLayout.setOnRefreshListener(this);

        mDeviceListDecoration = new DeviceListDecoration(mContext);

        // The different style uses a two-column grid; all other styles use a single column.
        if (ListConstants.ODM_DIFFERENT_STYLE) {
            mListLayoutManager = new GridLayoutManager(mContext, 2);
        } else {
            mListLayoutManager = new LinearLayoutManager(mContext);
        }

        // The adapter class follows the style flags. With ODM_STYLE the search bar is also hidden.
        if (ListConstants.ODM_DIFFERENT_STYLE) {
            mListAdapter = new DeviceChangeRecyclerAdapterV2(mContext, mListLayoutManager);
        } else if (ListConstants.ODM_STYLE) {
            mListAdapter = new DeviceRecyclerAdapterV3(mContext);

            mSearchDeviceLl.setVisibility(View.GONE);
        } else {
            mListAdapter = new DeviceRecyclerAdapterV2(mContext);
        }

        // Row events go to mDeviceItemListener, and local mode is passed on for the adapter's own
        // handling.
        mListAdapter.setOnItemChangedListener(mDeviceItemListener);
        mListAdapter.setLocalMode(OpenAPIManager.getInstance().isLocalMode());

        // Every style except the different style starts the list with an entry item, which counts
        // toward the size checks in updateEmptyListFrame.
        if (!ListConstants.ODM_DIFFERENT_STYLE) {
            // entry item
            mListAdapter.mData.add(new EntryInfo());
        }

        // local mode with login forbidden: hide the disabled item
        if (OpenAPIManager.getInstance().isLocalMode()) {
            // Each step of the chain is checked for null before the login mode is read.
            if (mODMManager.getJaLoginRegisterForgot() != null && mODMManager.getJaLoginRegisterForgot().getLogin() != null && mODMManager.getJaLoginRegisterForgot().getLogin().isForbiddenLoginMode()) {
                mListAdapter.setShowDisableItem(false);
            }
        }

        mDeviceRecyclerView.setLayoutManager(mListLayoutManager);
        // Fixed size and no item animator; the divider decoration is added only outside the
        // different style.
        mDeviceRecyclerView.setHasFixedSize(true);
        mDeviceRecyclerView.setItemAnimator(null);
        if (!ListConstants.ODM_DIFFERENT_STYLE) {
            mDeviceRecyclerView.addItemDecoration(mDeviceListDecoration);
        }

        mDeviceRecyclerView.setAdapter(mListAdapter);
        mDeviceRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // mContext is used as an Activity here; once it is destroyed scroll events are
                // ignored.
                if (((Activity) mContext).isDestroyed()) {
                    return;
                }
                //获取当前第一个 item 的 top
                if (ListConstants.ODM_STYLE) {
                    // With ODM_STYLE, pull-to-refresh is allowed only when the first child's top
                    // is not above the list and the list cannot scroll up. For example, after
                    // scrolling down one row canScrollVertically(-1) is true, so refresh is
                    // disabled.
                    int top = 0;
                    if (recyclerView != null && recyclerView.getChildCount() != 0) {
                        top = recyclerView.getChildAt(0).getTop();
                    }
                    mRefreshLayout.setEnabled(top >= 0 && null != recyclerView && !recyclerView.canScrollVertically(-1));
                }
                Log.d(TAG, "onScrollStateChanged: " + newState);
                switch (newState) {
                    // Image loading resumes whenever scrolling stops; the attach pass runs only
                    // when the stop ends a fling.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(mContext).resumeRequests();
                        if (mLastScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                            // attach the visible items once the fling has settled
                            mHandler.removeCallbacks(mAttachRunnable);
                            mHandler.postDelayed(mAttachRunnable, 800);
                        }

                        mLastScrollState = newState;
                        break;

                    // Image requests pause during a fling, and onItemAttach skips its work while
                    // they are paused.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(mContext).pauseRequests();

                        mLastScrollState = newState;
                        break;

                    default:
                        break;
                }

                // Any scroll while the search field has focus hides the soft keyboard.
                if (newState != RecyclerView.SCROLL_STATE_IDLE && mSearchDevicesEt.isFocused()) {
                    InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
                    }
                }
            }
        });

        // The different style gives the list 10 dp margins on the left, top and right.
        if (ListConstants.ODM_DIFFERENT_STYLE) {
            int margin = DisplayUtil.dip2px(mContext, 10);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mDeviceRecyclerView.getLayoutParams();
            params.setMargins(margin, margin, margin, 0);
            mDeviceRecyclerView.setLayoutParams(params);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // active() runs only when the fragment is both visible and resumed; any other state marks
        // the helper inactive.
        Log.d(TAG, "setUserVisibleHint v:" + isVisibleToUser + " r:" + isResumed());
        if (isVisibleToUser && isResumed()) {
            active();
        } else {
            mListHelper.onActiveChanged(false);
        }
    }

    /**
     * Turns the helper back on and shows the prompts that waited in mViewCommands.
     */
    private void active() {
        mListHelper.onActiveChanged(true);

        // Queued commands are replayed in the order they arrived. Types with no branch here are
        // dropped by the clear below.
        for (ViewCommand command : mViewCommands) {
            if (command.type == DeviceListHelper.SHOW_ENABLE_MOTION_PROMPT) {
                showEnableMotionDialog((String) command.extras[0], (String) command.extras[1], (Boolean) command.extras[2]);
            } else if (command.type == DeviceListHelper.SHOW_BUY_PROMOTION_CLOUD_PROMPT) {
                showPromotionCloudDialog(command.wrapper, (GoodsInfo) command.extras[0]);
            } else if (command.type == DeviceListHelper.SHOW_MIGRATE_CLOUD_PROMPT) {
                showCloudAlertDialog(command.wrapper, command.channel, command.type);
            } else if (command.type == DeviceListHelper.SHOW_MIGRATE_OFFLINE_CLOUD_PROMPT) {
                showCloudAlertDialog(command.wrapper, command.channel, command.type);
            } else if (command.type == DeviceListHelper.SHOW_LTE_RECHARGE_PROMPT || command.type == DeviceListHelper.SHOW_LTE_NOT_USE_OTHER_CARD_PROMPT) {
                showFourGDialog(command, command.type == DeviceListHelper.SHOW_LTE_NOT_USE_OTHER_CARD_PROMPT);
            }
        }
        // The list is cleared after the loop, so each queued prompt is replayed at most once.
        mViewCommands.clear();
    }

    @Override
    public void onRefresh() {
        refreshList(false);
    }

    private void refreshList(boolean showLoading) {
        // Uses refresh parameter 3 for every refresh that does not name another.
        refreshList(3, showLoading);
    }

    private void refreshList(int refreshParam, boolean showLoading) {
        if (showLoading) {
            mRefreshLayout.setRefreshing(true);
        }
        // refresh returns whether the manager accepted the request. When it did not,
        // mShouldRefresh is set and onResume tries again.
        mShouldRefresh = !DeviceListManager.getDefault().refresh(refreshParam, mListChangedCallback);
    }

    /**
     * Only OneNet and Lv devices are handled, on channel 0: with a network a disconnected device
     * is linked, without one a linked device is unlinked.
     */
    public void handleOneNetOrLvDeviceNetworkchange(boolean enable) {
        List<DeviceWrapper> list = DeviceListManager.getDefault().getList();
        for (DeviceWrapper wrapper : list) {
            if (!wrapper.isOneNetDevice() && !wrapper.isLvDevice()) {
                continue;
            }
            if (enable && wrapper.getDevice().isDisconnected(0)) {
                wrapper.getDevice().connect(0);
            } else if (!enable && wrapper.getDevice().isConnected(0)) {
                wrapper.getDevice().disconnect(0);
            }
        }
    }

    private void handleClickedShare() {
        // A device rejected for its user name or password gets the password-error prompt instead
        // of sharing.
        if (mOperationDevice.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
            showContentPromptDialog(SrcStringManager.SRC_device_password_error, SrcStringManager.SRC_password_errorAndRetry_again, 0, 0, null);
        } else if (TextUtils.isEmpty(mOperationDevice.getInfo().getDevice_password()) && !mOperationDevice.isOneNetDevice() && !mOperationDevice.isLvDevice()) {
            // The dialog's confirm button reads "setting", or the default text for NVRs. Confirm
            // opens the password dialog for non-NVR devices only, and the cancel button opens the
            // share page.
            if (mOperationDevice.getDevice().isConnected(0)) {
                showContentPromptDialog(SrcStringManager.SRC_adddevice_set_device_password,
                        mOperationDevice.isNVR() ? SrcStringManager.SRC_share_device_NVR_set_password : SrcStringManager.SRC_share_device_set_password,
                        mOperationDevice.isNVR() ? 0 : SrcStringManager.SRC_setting,
                        SrcStringManager.SRC_cancel,
                        new CommonTipDialog.ClickListener() {
                            @Override
                            public void confirm(View view) {
                                if (mOperationDevice.isNVR()) {
                                    return;
                                }

                                handleModifyPassword();
                            }

                            @Override
                            public void cancel(View view) {
                                Router.build("com.bravora.modulemain.activity.share.DeviceShareActivity").with("uid_key", mOperationDevice.getInfo().getEseeid()).go(mContext);
                            }

                            @Override
                            public void dismiss(boolean isEditMode) {

                            }
                        });
            } else {
                // Shows loading, links the device with a one-shot callback and waits up to 15 s.
                // When either result the callback watches arrives first, the method runs again
                // with the new state; otherwise the timer reports a timeout.
                showLoading();

                // A separate callback for this wait, removed as soon as it sees a result so it
                // fires at most once.
                final DeviceEventCallback deviceEventCallback = new DeviceEventCallback() {
                    @Override
                    public int onRegisterParamGet() {
                        return 1;
                    }

                    @Override
                    public void onConnectChanged(MonitorDevice device, int status, int channel) {
                        super.onConnectChanged(device, status, channel);
                        // Both status 6 and status 10 end the wait: the callback removes itself,
                        // the timer stops and the share check runs again with the new connection
                        // state.
                        if (status == JAConnectorV2.LINK_CONNECTED) {
                            mOperationDevice.getDevice().unregisterEventCallback(this);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mShareConnectTimer != null) {
                                        mShareConnectTimer.cancel();
                                    }
                                    dismissLoading();
                                    handleClickedShare();
                                }
                            });
                        } else if (status == JAConnectorV2.LINK_AUTH_FAILED) {
                            mOperationDevice.getDevice().unregisterEventCallback(this);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mShareConnectTimer != null) {
                                        mShareConnectTimer.cancel();
                                    }
                                    dismissLoading();
                                    handleClickedShare();
                                }
                            });
                        }

                    }
                };

                // A new timer is made for each wait, so its finish handler removes the callback
                // of this wait. The wait lasts 15 s with 5 s ticks that do nothing; only the
                // finish matters.
                mShareConnectTimer = new CountDownTimer(15 * 1000, 5 * 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                        mOperationDevice.getDevice().unregisterEventCallback(deviceEventCallback);
                        JAToast.show(getActivity(), SrcStringManager.SRC_addDevice_connectionFail_timeOut);
                    }
                };
                // The callback is registered before connect, so a result that arrives at once is
                // not missed; the timer starts last.
                mOperationDevice.getDevice().registerEventCallback(deviceEventCallback);
                mOperationDevice.getDevice().connect();
                mShareConnectTimer.start();
            }
        } else {
            Router.build("com.bravora.modulemain.activity.share.DeviceShareActivity").with("uid_key", mOperationDevice.getInfo().getEseeid()).go(mContext);
        }
    }

    private void handleClickedSetting() {
        // Devices on port 80 get a "port not supported" prompt instead of settings.
        if (mOperationDevice.getPort() == 80) {
            showContentPromptDialog(0, SrcStringManager.SRC_addDevice_port_not_support, 0, 0, null);
        } else {
            // Single-channel devices open single settings; all others open gateway settings.
            String action = mOperationDevice.getChannelCount() == 1 ? "com.bravora.modulemain.activity.setting.SingleSettingActivityV2" : "com.bravora.modulemain.activity.setting.GatewaySettingActivityV2";
            Router.build(action).with("uid_key", mOperationDevice.getInfo().getEseeid()).go(mContext);
        }
    }

    private void handleClickedPlayback() {
        // Gateways first ask which channel to play back; all other devices play back channel 0.
        if (mOperationDevice.isGateway()) {
            showChannelDialog(mOperationDevice.getChannelCount(), new SelectChannelDialog.OnChannelItemListener() {
                @Override
                public void onChannelItemSelected(View view, int i, SelectChannelDialog.ItemInfo itemInfo, int i1) {
                    handleOpenDisplayActivity(mOperationDevice, itemInfo.getValue(), true, 0);
                }
            });
        } else {
            handleOpenDisplayActivity(mOperationDevice, 0, true, 0);
        }
    }

    private void handleClickedAlarm(ListItemInfo itemInfo) {
        // When there are unread alarms the count is updated and the row redrawn; the alarm page
        // opens in every case.
        if (mOperationDevice.getAlarm().getUnreadCount() > 0) {
            mOperationDevice.getAlarm().updateUnreadCount();

            mListAdapter.notifyItem(itemInfo);
        }

        // Go to alarm
        Router.build("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity").with("uid_key", mOperationDevice.getInfo().getEseeid()).go(mContext);
    }

    private void goToLteReChargePage(String eSeeId, int from) {
        // With no device ID the general recharge page opens, or the login prompt in local mode.
        // With an ID the LTE manager page opens with that ID and the caller's "from" value.
        if (TextUtils.isEmpty(eSeeId)) {
            // go to 4gRecharge page
            if (OpenAPIManager.getInstance().isLocalMode()) {
                showLoginAlertDialog();
            } else {
                Router.build("com.bravora.modulemain.activity.lte.LteRechargeActivity").go(mContext);
            }
        } else {
            Router.build("com.bravora.modulemain.activity.lte.LTEManagerActivity").with("uid_key", eSeeId).with("from", from).go(mContext);
        }
    }

    /*广告*/
    private void setADImage(final ADInfo adInfo) {
        // 点击事件
        itemAdIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes like the ad row in the item listener, but without the service map case:
                // that URL text falls through to the view intent.
                if (TextUtils.isEmpty(adInfo.getADSkipUrl())) {
                    return;
                }

                if (adInfo.getADSkipUrl().contains("cloudstore")) {
                    if (OpenAPIManager.getInstance().isLocalMode()) {
                        showLoginAlertDialog();
                    } else {
                        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").with("from", 12).go(mContext);
                    }
                } else if (adInfo.getADSkipUrl().contains("iotstore")) {
                    //去购买4G流量
                    goToLteReChargePage("", 0);

                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.getADSkipUrl()));
                    IntentUtils.startActivity(mContext, intent);
                }
            }
        });
        // 加载图片
        if (TextUtils.isEmpty(adInfo.getADImageUrl())) {
            hideAdImage();
        } else {
            // Loads the ad as a bitmap with rounded corners and full disk caching. A failure
            // collapses the image and a success sizes it through setAdImage; both return false so
            // Glide still puts the image into itemAdIv.
            Glide.with(mContext).load(adInfo.getADImageUrl()).asBitmap().transform(new GlideRoundTransform(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                    hideAdImage();
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
                    setAdImage(bitmap);
                    return false;
                }
            }).into(itemAdIv);
        }

    }

    public void setAdImage(Bitmap bitmap) {

        // A null bitmap collapses the ad image instead of sizing it.
        if (bitmap == null) {
            hideAdImage();
            return;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int viewWidth = itemAdIv.getWidth();

        // The height keeps the bitmap's aspect ratio at the view's current width. A 1080×360
        // bitmap in a 1000 px wide view gets 1000 × 360 / 1080 = 333 px.
        int viewHeight = (viewWidth * height) / width;
        LinearLayout.LayoutParams adLp = (LinearLayout.LayoutParams) itemAdIv.getLayoutParams();
        adLp.topMargin = com.app.jagles.activity.utils.DisplayUtil.dp2px(mContext, 10);
        adLp.height = viewHeight;
        adLp.width = viewWidth;
        itemAdIv.setLayoutParams(adLp);
        itemAdIv.setImageBitmap(bitmap);
    }

    public void hideAdImage() {
        // Collapses the ad to a height of 1 px with no top margin rather than changing its
        // visibility.
        LinearLayout.LayoutParams adLp = (LinearLayout.LayoutParams) itemAdIv.getLayoutParams();
        adLp.height = 1;
        adLp.topMargin = 0;
        itemAdIv.setLayoutParams(adLp);
    }

    /**
     * Clears the search text, which restores the whole list through the text watcher; focus stays
     * in the field.
     */
    @OnClick(R.id.clear_input_iv)
    void onClearContentClicked(View view) {
        mSearchDevicesEt.setText("");
    }

    /**
     * Clears the text, drops focus, which also puts the list back, and hides the keyboard.
     */
    @OnClick(R.id.cancel_search_tv)
    void onCancelSearchClicked(View view) {
        mSearchDevicesEt.setText("");
        mSearchDevicesEt.clearFocus();

        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Closing the network banner also turns pull-to-refresh back on, even while offline.
     */
    @OnClick(R.id.cancel_prompt_iv)
    void onCancelPromptClicked() {
        mNetworkTitleLl.setVisibility(View.GONE);
        mRefreshLayout.setEnabled(true);
    }

    private class DeviceBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored.
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            // Switching home needs at least one single device; otherwise a toast asks for family
            // mode. The prompt is shown only while the home-side prompt setting is on; otherwise
            // the switch runs at once.
            if (action.equals("START_CHANGING_HOME")) {
                if (!DeviceListManager.getDefault().containSingleDevice()) {
                    JAToast.show(mContext, SrcStringManager.SRC_devicelist_switch_Family_mode);
                    return;
                }

                // The side is read once here, so the toggle uses the side that was current when
                // the broadcast arrived.
                final int currentHomeSide = HabitCache.getHomeSide();

                AlertDialog.OnAlertDialogClickListener listener = new AlertDialog.OnAlertDialogClickListener() {
                    @Override
                    public void onAlertDialogClick(View view) {
                        // null view means the prompt was skipped
                        if (view == null || view.getId() == CommonDialog.POSITIVE_ID) {
                            // disable prompt switch home if needed
                            if (mCheckAlertDialog != null && mCheckAlertDialog.getChecked()) {
                                HabitCache.setHomeSidePrompt(false);
                            }

                            // Side 1 becomes 2; side 2, or any other value, becomes 1.
                            final int home = currentHomeSide == 1 ? 2 : 1;

                            // update changed home side
                            HabitCache.setHomeSide(home);

                            // start change home animation
                            Router.build("com.bravora.modulemain.activity.home.ChangingHomeActivity").with("key_home", home).go(mContext);
                        }
                    }
                };

                // check should prompt
                if (HabitCache.getHomeSidePrompt()) {
                    // The prompt text depends on the current side; continuing with the box checked
                    // turns the prompt off for later switches.
                    showCheckAlertDialog(currentHomeSide == 1 ? SrcStringManager.SRC_devicelist_outhome_prompt : SrcStringManager.SRC_devicelist_inhome_prompt, listener);
                } else {
                    listener.onAlertDialogClick(null);
                }
            } else if (action.equals("DEVICE_OPTION_CHANGED")) {
                // Only OPTION_TYPE 2, 4 or 5 redraws the row of mOperationDevice; a missing extra
                // reads as 0 and is ignored.
                int type = intent.getIntExtra("OPTION_TYPE", 0);

                if (type == 2 || type == 4 || type == 5) {
                    mListAdapter.notifyItem(mOperationDevice);
                }
            } else if (action.equals("LIST_THUMB_CHANGED")) {
                // A changed list thumbnail redraws only the row of mOperationDevice.
                mListAdapter.notifyItem(mOperationDevice);
            } else if (action.equals("GROUP_THUMB_CHANGED")) {
                // A changed group thumbnail redraws the whole list.
                mListAdapter.notifyDataSetChanged();
            }
        }
    }

    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                // The native transfer is reset at once; the network state is handled later, and
                // repeated broadcasts push that run back by restarting the 4 s delay.
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    JAConnectorV2.nativeResetTransfer();
                    // handle the network state after it has settled
                    mHandler.removeCallbacks(mNetworkChangedRunnable);
                    mHandler.postDelayed(mNetworkChangedRunnable, 4000);
                    break;

                // Screen-on needs no action.
                case Intent.ACTION_SCREEN_ON:
                    break;

                case Intent.ACTION_SCREEN_OFF:
                    List<Activity> activities = ApplicationHelper.getInstance().getCurrentTask();

                    // Only the top activity of the current task is checked; the native transfer is
                    // reset on screen off only when the main activity is in front. An empty task
                    // list would make activities.size() - 1 equal -1.
                    if (activities.get(activities.size() - 1) instanceof MainActivity) {
                        JAConnectorV2.nativeResetTransfer();
                    }
                    break;
            }
        }
    }

    /**
     * Opens the scan page or the device-type page, depending on USE_UNION_ENTRANCE.
     */
    @OnClick(R.id.device_add_btn)
    void onPadAddClicked(View view) {
        Router.build(DisplayUtil.USE_UNION_ENTRANCE ? "com.dalvafen.device.activity.scan.CodeScanV4Activity" : "com.dalvafen.device.activity.common.AddDeviceTypeActivity").go(this);
    }


    // 关于ODM项目的一些处理
    @OnClick({R.id.item_add_tv, R.id.item_teach_tv})
    void onAddTvClicked(View view) {
        // These views react only under ODM_STYLE; the add and teach handling matches the
        // ACTION_OPEN branch of the item listener.
        if (!ListConstants.ODM_STYLE) {
            return;
        }
        if (view.getId() == R.id.item_add_tv) {
            Router.build(DisplayUtil.USE_UNION_ENTRANCE ? "com.dalvafen.device.activity.scan.CodeScanV4Activity" : "com.dalvafen.device.activity.common.AddDeviceTypeActivity").go(this);
        } else if (view.getId() == R.id.item_teach_tv) {
            List<String> videoSectionList = DeviceListManager.getDefault().getDemo().getVideoSectionList();
            String teach = null;
            if (videoSectionList != null && !videoSectionList.isEmpty()) {
                for (String mcsTeach : videoSectionList) {//演示中心选择video 类型
                    if (!TextUtils.isEmpty(mcsTeach) && (mcsTeach.contains("Teach") || mcsTeach.contains("教学"))) {
                        teach = mcsTeach;
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(teach)) {
                Bundle bundle = new Bundle();
                bundle.putString("video_type", teach);
                Router.build("com.bravora.modulemain.activity.democenter.ShowDemoCenterActivity").with(bundle).go(this);
            }
        }
    }

    /**
     * Checks, in order: a display is already starting, the device is still connecting, the
     * password was wrong, live view is disabled (for live requests only), no storage write
     * permission, and a mobile network warning. Only after all of them does it mark a display as
     * starting and open it.
     */
    private void handleOpenDisplayActivity(DeviceWrapper deviceWrapper, final int channel, final boolean isPlayback, int requestCode) {
        // block too frequent response
        if (mIsPlaying) {
            // Returns until onResume clears the flag, so a second tap cannot start a second
            // display.
            return;
        }

        // Connect descriptions are string resource IDs, so plain int comparison checks which text
        // the device shows.
        if (deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_connection) {
            showWait4ConnectDialog();
            return;
        } else if (deviceWrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
            showContentPromptDialog(SrcStringManager.SRC_device_password_error, SrcStringManager.SRC_password_errorAndRetry_again, 0, 0, null);
            return;
        } else if (!isPlayback && !deviceWrapper.getDisplay().isLiveEnabled()) {
            return;
        }

        // Without storage write permission the user is sent toward the permission page instead.
        if (!PermissionUtil.isHasSDCardWritePermission(mContext)) {
            showSDWriteDialog();
            return;
        }

        // On mobile data with the warning enabled, playback waits for the user to continue.
        // Checking the box turns the warning off for later.
        final SettingSharePreferencesManager settingsManager = new SettingSharePreferencesManager(mContext, "setting");

        if (NetworkUtil.isMobile(mContext) && settingsManager.isAlarmForMobileNetwork()) {
            showCheckAlertDialog(SrcStringManager.SRC_myDevice_mobileNetworkAlert, new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    switch (view.getId()) {
                        case R.id.dialog_confirm_btn:
                            if (mCheckAlertDialog.getChecked()) {
                                settingsManager.setAlarmForMobileNetwork(false);
                            }

                            // The flag is set only when the user confirms; cancelling leaves it
                            // clear so another tap works.
                            mIsPlaying = true;

                            startDisplayActivity(deviceWrapper, channel, isPlayback, requestCode);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            mIsPlaying = true;

            startDisplayActivity(deviceWrapper, channel, isPlayback, requestCode);
        }
    }

    private void startDisplayActivity(DeviceWrapper deviceWrapper, final int channel, final boolean isPlayback, int requestCode) {
        JAPreviewPlayback jaPreviewPlayback = JAODMManager.mJAODMManager.getJaPreviewPlayback();
        Intent intent;
        // Single-channel devices, gateways not shown as NVRs and touch NVRs shown as gateways use
        // the single-device screen; all others use the NVR screen. Interface 0 picks the older
        // screens; any other value uses CommonDisplayActivityV3 for both.
        if (deviceWrapper.getChannelCount() == 1 || (deviceWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR) || (deviceWrapper.isTouchNVR() && ListConstants.ODM_NVR_USE_AS_GW)) {
            intent = new Intent(mContext, jaPreviewPlayback.getInterface() == 0 ? SingleDisplayActivity.class : CommonDisplayActivityV3.class);
        } else {
            intent = new Intent(mContext, jaPreviewPlayback.getInterface() == 0 ? NVRDisplayActivity.class : CommonDisplayActivityV3.class);
        }

        intent.putExtra("uid_key", deviceWrapper.getInfo().getEseeid());
        intent.putExtra("channel", channel);
        // "from" is 5 for playback and 4 for live view.
        intent.putExtra("from", isPlayback ? 5 : 4);
        // A request code of zero starts the activity without waiting for a result.
        if (requestCode != 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    private void handleModifyPassword() {
        showModifyPasswordDialog(new ShareModifyPwdDialog.OnSharePwdModifyClickListener() {
            @Override
            public void modifyClick(View v, String pwd) {
                mModifyPwdDialog.dismiss();

                // An empty password only shows a hint; with a password and a network the helper
                // changes it and replies through mListViewListener with
                // SHOW_MODIFY_PASSWORD_PROMPT.
                if (!TextUtils.isEmpty(pwd)) {
                    if (!NetworkUtil.isNetworkConnected(getActivity())) {
                        JAToast.show(mContext, SrcStringManager.SRC_addDevice_network_failure);
                    } else {
                        showLoading();
                        mListHelper.modifyDevicePassword(mOperationDevice, pwd, mListViewListener);
                    }
                } else {
                    JAToast.show(getActivity(), SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);

                }
            }
        });
    }

    /**
     * A wrong password stops here. A device with no bought channel asks the server whether cloud
     * can be bought; otherwise the first bought channel is checked for upload status and remaining
     * days before the cloud video opens.
     */
    private void handleOpenCloud(DeviceWrapper device) {
        if (device.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
            showContentPromptDialog(SrcStringManager.SRC_device_password_error, SrcStringManager.SRC_password_errorAndRetry_again, 0, 0, null);
            return;
        }

        // -1 means no channel has a bought package.
        int channel = device.getCloud().findFirstBoughtChannel();
        if (channel == -1) {
            // no channel bought yet
            device.getCloud().checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
                @Override
                public void onResultBack(final Integer code, final Object extras, IOException exception) {
                    // The server answer is handled through mHandler so the toasts and dialogs run
                    // on the handler's thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Code 1 is success with a boolean extra telling whether buying
                            // is allowed; -2 carries a server error code in the extra.
                            if (code == 1) {
                                boolean canBuyNow = (boolean) extras;
                                if (canBuyNow) {
                                    // A linked device gets the buy prompt at once. A pre-connect
                                    // device that is offline gets a toast, and any other device is
                                    // linked first with the prompt shown afterwards.
                                    if (device.getDevice().isConnected(0)) {
                                        showCloudAlertDialog(device, 0, 1);
                                    } else if (device.isPreConnect() && device.getDevice().isOffline(0)) {
                                        Toast.makeText(mContext, SrcStringManager.SRC_cloud_offline_device_not_buy, Toast.LENGTH_SHORT).show();
                                    } else {
                                        mListHelper.connectAndWait4PromptBuyCloud(device, 0);
                                    }
                                } else {
                                    Toast.makeText(mContext, SrcStringManager.SRC_device_bound_unbindAndRetry, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // unexpected error happened
                                if (code == -2) {
                                    Toast.makeText(mContext, ServerErrorCodeToString.getBackString(mContext, (int) extras), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, SrcStringManager.SRC_cloud_network_anomalies, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                }
            });
        } else {
            // showCloud turns false only when the enable-upload prompt is shown instead.
            boolean showCloud = true;

            CameraInfo cameraInfo = device.getCameraInfo(channel);
            // Cloud status 0 leads to the enable-upload prompt for a linked device, or to linking
            // first for a non-pre-connect device. A pre-connect device that is not linked falls
            // through to the checks below.
            if (cameraInfo.getCloud_status() == 0) {
                if (device.getDevice().isConnected(0)) {
                    showCloudAlertDialog(device, channel, 0);
                    showCloud = false;
                } else if (!device.isPreConnect()) {
                    // wait for the connection before prompting
                    mListHelper.connectAndWait4PromptCloudUploadStatus(device, channel);
                    return;
                }
            }

            if (showCloud) {
                // Seven or fewer days left shows the renewal prompt (type 2); more days open the
                // cloud video.
                int remainDay = DateUtil.remainDay(cameraInfo.getEndtime());
                if (remainDay <= 7) {
                    showCloudAlertDialog(device, channel, 2);
                } else {
                    // Play type 0 is set in the device's display cache before the display opens
                    // with "from" 6.
                    device.getDisplay().getCache().setPlayType(0);
                    Router.build("com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3").with("uid_key", device.getInfo().getEseeid()).with("channel", channel).with("from", 6).go(mContext);
                }
            }
        }
    }

    /**
     * Uses its own listener rather than mListViewListener, so the bind results are shown for this
     * device and channel.
     */
    private void bindCloud4Device(final DeviceWrapper device, final int channel) {
        mListHelper.bindCloud(device, channel, new ListViewListener() {
            @Override
            public void onListViewCallback(final ViewCommand command) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Sync result 1 shows the open-success prompt (type 4); any other value
                        // shows the failure prompt (type 5).
                        if (command.type == DeviceListHelper.SHOW_SYNC_CLOUD_STATE_PROMPT) {
                            showCloudAlertDialog(device, channel, command.result == 1 ? 4 : 5);
                        } else if (command.type == DeviceListHelper.SHOW_BIND_CLOUD_PROMPT) {
                            // Server error 3714 gets the "bound, unbind and retry" toast; a
                            // missing BaseInfo or any other error shows the failure prompt with
                            // retry.
                            BaseInfo info = null;

                            if (command.extras != null) {
                                info = (BaseInfo) command.extras[0];
                            }

                            // 设备绑定失败提示重试
                            if (info == null || info.getError() != 3714) {
                                showCloudAlertDialog(device, channel, 5);
                            } else {
                                Toast.makeText(mContext, getString(SrcStringManager.SRC_device_bound_unbindAndRetry), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * 云存优惠提示
     */
    private void showPromotionCloudDialog(final DeviceWrapper wrapper, final GoodsInfo goodsInfo) {
        // A missing or destroyed activity skips the dialog.
        if (this.getActivity() == null || this.getActivity().isDestroyed()) {
            return;
        }

        // A new dialog is built for every call, unlike the cached dialogs.
        final AlertDialogV2 dialog = new AlertDialogV2(mContext);

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        // The "do not remind" box starts unchecked each time and is toggled by the row click
        // below.
        dialog.notRemind = false;

        dialog.titleTv.setText(SrcStringManager.SRC_cloud_package_promotion);

        dialog.contentTv.setText(String.format(getString(SrcStringManager.SRC_cloud_package_promotion_condition), wrapper.getInfo().getNickname(), goodsInfo.getGoods_name()));

        dialog.checkTv.setText(SrcStringManager.SRC_do_not_tip_always);
        dialog.checkIv.setImageResource(R.mipmap.icon_no_checklist);

        dialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
        dialog.cancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));

        dialog.confirmBtn.setText(getString(SrcStringManager.SRC_confirm));
        dialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));

        dialog.checkLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.notRemind = !dialog.notRemind;
                if (dialog.notRemind) {
                    dialog.checkIv.setImageResource(R.mipmap.icon_checklist);
                } else {
                    dialog.checkIv.setImageResource(R.mipmap.icon_no_checklist);
                }
            }
        });

        // Both buttons close the dialog; only the positive one starts the promotion bind, whose
        // result arrives as SHOW_BUY_PROMOTION_CLOUD_RESULT_PROMPT.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The setting is written only while it is off, so once a user checks the box it
                // stays on from here.
                if (!HabitCache.getNotRemindPromo()) {
                    HabitCache.setNotRemindPromo(dialog.notRemind);
                }

                dialog.dismiss();

                if (v.getId() == CommonDialog.POSITIVE_ID) {
                    showLoading();
                    mListHelper.bindPromotionCloud(wrapper, goodsInfo, mListViewListener);
                }
            }
        };

        dialog.cancelBtn.setOnClickListener(listener);
        dialog.confirmBtn.setOnClickListener(listener);
    }

    /**
     * 云存提示框
     */
    private void showCloudAlertDialog(final DeviceWrapper device, final int channel, final int type) {
        // Types: 0 enable upload, 1 buy, 2 renew soon, 4 and 5 open result, 6 and 7 sync result, 9
        // and 10 migration. One shared dialog is used, and while it is showing any new request is
        // dropped with its text and listeners untouched.
        if (getActivity() == null) {
            return;
        }

        // Read once and kept for the button handlers, which check its end time for the remaining
        // days.
        final CameraInfo cameraInfo = device.getCameraInfo(channel);

        if (mCloudAlertDialog == null) {
            mCloudAlertDialog = new AlertDialog(mContext);
        }

        // Each show resets the cancel button's text, color and visibility before the type sets its
        // own, because the dialog is reused.
        if (!mCloudAlertDialog.isShowing()) {
            mCloudAlertDialog.show();
            mCloudAlertDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mCloudAlertDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mCloudAlertDialog.cancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
            mCloudAlertDialog.cancelBtn.setVisibility(View.VISIBLE);

            String content = "", confirm = "";

            // Prompts that need an answer turn off closing by an outside touch; the result prompts
            // 4 to 7 hide the cancel button instead.
            switch (type) {
                case 0:
                    mCloudAlertDialog.setCanceledOnTouchOutside(false);
                    content = getString(SrcStringManager.SRC_cloud_tips_text_10);
                    confirm = getString(SrcStringManager.SRC_open);
                    break;

                case 1:
                    mCloudAlertDialog.setCanceledOnTouchOutside(false);
                    content = getString(SrcStringManager.SRC_cloud_tips_text_4);
                    confirm = getString(SrcStringManager.SRC_confirm);
                    break;

                case 2:
                    mCloudAlertDialog.setCanceledOnTouchOutside(false);
                    content = getString(SrcStringManager.SRC_cloud_tips_text_3);
                    confirm = getString(SrcStringManager.SRC_confirm);
                    break;

                case 4:
                    content = getString(SrcStringManager.SRC_cloud_Open_success);
                    confirm = getString(SrcStringManager.SRC_confirm);
                    mCloudAlertDialog.cancelBtn.setVisibility(View.GONE);
                    break;

                case 5:
                    content = getString(SrcStringManager.SRC_cloud_Open_failed);
                    confirm = getString(SrcStringManager.SRC_confirm);
                    mCloudAlertDialog.cancelBtn.setVisibility(View.GONE);
                    break;

                case 6:
                    content = String.format(getString(SrcStringManager.SRC_devicelist_cloud_success_prompt), device.getInfo().getNickname());
                    confirm = getString(SrcStringManager.SRC_confirm);
                    mCloudAlertDialog.cancelBtn.setVisibility(View.GONE);
                    break;

                case 7:
                    content = String.format(getString(SrcStringManager.SRC_devicelist_cloud_failed_channel_prompt), device.getInfo().getNickname());
                    confirm = getString(SrcStringManager.SRC_confirm);
                    mCloudAlertDialog.cancelBtn.setVisibility(View.GONE);
                    break;

                case 9:
                    mCloudAlertDialog.setCanceledOnTouchOutside(false);
                    content = getString(SrcStringManager.SRC_cloud_migration_detail_prompt);
                    confirm = getString(SrcStringManager.SRC_confirm);
                    break;

                case 10:
                    mCloudAlertDialog.setCanceledOnTouchOutside(false);
                    content = getString(SrcStringManager.SRC_cloud_migration_offline_device_prompt);
                    confirm = getString(SrcStringManager.SRC_confirm);
                    break;
            }

            mCloudAlertDialog.contentTv.setText(content);
            mCloudAlertDialog.confirmBtn.setText(confirm);
            // The handlers capture this call's device, channel and type, replacing those of the
            // previous show.
            mCloudAlertDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCloudAlertDialog.dismiss();

                    // 0 binds cloud. 1 and 3 open the store with "from" 14, 2 with "from" 13. 4
                    // and 5 check the remaining days. 9 and 10 open the online and offline rebind
                    // pages.
                    switch (type) {
                        case 0:
                            bindCloud4Device(device, channel);
                            break;

                        case 1:
                        case 3:
                            Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").with("from", 14).with("uid_key", device.getInfo().getEseeid()).with("channel", channel).go(mContext);
                            break;

                        case 2:
                            Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").with("from", 13).with("uid_key", device.getInfo().getEseeid()).with("channel", channel).go(mContext);
                            break;

                        case 4:
                        case 5:
                            // so that check cloud status
                            int remainDay = DateUtil.remainDay(cameraInfo.getEndtime());
                            if (remainDay <= 7) {
                                showCloudAlertDialog(device, channel, 2);
                            } else {
                                Router.build("com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3").with("uid_key", device.getInfo().getEseeid()).with("channel", channel).with("from", 5).go(mContext);
                            }
                            break;
                        case 9:
                            Bundle bundle = new Bundle();
                            bundle.putString("uid_key", device.getInfo().getEseeid());
                            Router.build("com.bradelor.moduleperson.activity.cloud.CloudRebindActivityV2").with(bundle).go(mContext);
                            break;
                        case 10:
                            Router.build("com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivityV2").with("uid_key", device.getInfo().getEseeid()).go(mContext);
                            break;
                    }
                }
            });

            mCloudAlertDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCloudAlertDialog.dismiss();

                    // Cancelling the enable prompt still checks the remaining days: seven or fewer
                    // prompt renewal, otherwise playback opens. Cancelling renewal opens playback;
                    // other types just close.
                    switch (type) {
                        case 0:
                            // if remaining time less than seven days prompt upgrade vip dialog
                            int remainDay = DateUtil.remainDay(cameraInfo.getEndtime());
                            if (remainDay <= 7) {
                                showCloudAlertDialog(device, channel, 2);
                            } else {
                                Router.build("com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3").with("uid_key", device.getInfo().getEseeid()).with("channel", channel).with("from", 5).go(mContext);
                            }
                            break;

                        case 2:
                            Router.build("com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3").with("uid_key", device.getInfo().getEseeid()).with("channel", channel).with("from", 5).go(mContext);
                            break;
                    }
                }
            });
        }
    }

    /**
     * The dialog is reused, and its items are rebuilt on every call.
     */
    private void showChannelDialog(int channelCount, SelectChannelDialog.OnChannelItemListener listener) {
        if (mSelectChannelDialog == null) {
            mSelectChannelDialog = new SelectChannelDialog(mContext);
        }

        List<SelectChannelDialog.ItemInfo> items = new ArrayList<>();

        SelectChannelDialog.ItemInfo info;

        // Titles count from 1 and values from 0: for 4 channels the titles are 1 to 4 and the
        // values 0 to 3.
        for (int index = 0; index < channelCount; index++) {
            info = new SelectChannelDialog.ItemInfo();

            info.setTitle(getString(SrcStringManager.SRC_channel) + " " + (index + 1));
            info.setValue(index);

            // The first channel is highlighted, matching setPosition(0) below.
            if (index == 0) {
                info.setBackColor(getResources().getColor(R.color.src_c5));
                info.setTitleColor(getResources().getColor(R.color.src_c1));
            } else {
                info.setBackColor(getResources().getColor(R.color.src_trans));
                info.setTitleColor(getResources().getColor(R.color.src_text_c1));
            }

            items.add(info);
        }

        // The listener is set before showing, and the data after, so the list opens with the
        // current items.
        mSelectChannelDialog.setOnChannelItemListener(listener);
        mSelectChannelDialog.show(SELECT_PLAYBACK_CHANNEL);
        mSelectChannelDialog.setPosition(0);
        mSelectChannelDialog.setData(items);
    }

    /**
     * Created and set up once; the listener and text are replaced on each call so the confirm
     * button acts on this call's device.
     */
    private void showDeleteConfirmDialog(DeviceWrapper device, AlertDialog.OnAlertDialogClickListener listener) {
        if (mDeleteConfirmDialog == null) {
            mDeleteConfirmDialog = new AlertDialog(mContext);

            mDeleteConfirmDialog.show();
            mDeleteConfirmDialog.confirmBtn.setText(SrcStringManager.SRC_delete);
            mDeleteConfirmDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
        }

        mDeleteConfirmDialog.setOnAlertDialogClickListener(listener);
        // Devices that support suits and have a bought channel get the cloud warning text; all
        // others get the plain delete question.
        mDeleteConfirmDialog.contentTv.setText(device.getCloud().isSupportSuit() && device.getCloud().findFirstBoughtChannel() >= 0 ? SrcStringManager.SRC_cloud_tips_text_5 : SrcStringManager.SRC_devSetting_delete_ask);
        if (!mDeleteConfirmDialog.isShowing()) {
            mDeleteConfirmDialog.show();
        }
    }

    /**
     * The different style builds a new dialog each time, ODM_STYLE uses its own dialog, and the
     * default style reuses one ListDialogFragment whose labels mMoreDialogItemListener matches.
     */
    private void showMoreMenuDialog4Phone(DeviceWrapper device, boolean showEdit, int topPriority) {
        if (ListConstants.ODM_DIFFERENT_STYLE) {
            // The field is set to null on dismiss, so onDestroy only ever dismisses a dialog that
            // is still open.
            mMoreFunctionDialog = new MoreFunctionDialogV2(mContext, device);
            mMoreFunctionDialog.show();

            mMoreFunctionDialog.setOnMoreFunctionClickListenerV2(new MoreFunctionDialogV2.OnMoreFunctionClickV2() {
                @Override
                public void onMoreFunctionClick(DeviceWrapper wrapper, int item) {
                    switch (item) {
                        case MoreFunctionDialogV2.MESSAGE:
                            handleClickedAlarm(wrapper);
                            break;
                        case MoreFunctionDialogV2.PLAYBACK:
                            handleClickedPlayback();
                            break;
                        case MoreFunctionDialogV2.CLOUD_VIDEO:
                            handleOpenCloud(wrapper);
                            break;
                        case MoreFunctionDialogV2.SETTING:
                            handleClickedSetting();
                            break;
                        case MoreFunctionDialogV2.SHARE:
                            handleClickedShare();
                            break;
                        case MoreFunctionDialogV2.EDIT:
                            // The choice between the IP and ID edit pages reads mOperationDevice,
                            // while the ID sent comes from the dialog's own device.
                            Router.build(mOperationDevice.isIPDDNSDev() ? "com.dalvafen.device.activity.server.AddIPDeviceActivity" : "com.dalvafen.device.activity.server.AddIDDeviceActivity").with("uid_key", wrapper.getInfo().getEseeid()).go(mContext);
                            break;
                        case MoreFunctionDialogV2.DELETE:
                            showDeleteConfirmDialog(wrapper, new AlertDialog.OnAlertDialogClickListener() {
                                @Override
                                public void onAlertDialogClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.dialog_confirm_btn:
                                            showLoading();
                                            mListHelper.deleteDevice(wrapper);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            break;
                    }
                }
            });
            mMoreFunctionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    mMoreFunctionDialog = null;
                }
            });
        } else if (ListConstants.ODM_STYLE) {
            // A new dialog each time, with a transparent window; every choice closes it first.
            final ForStyleDialog dialog = new ForStyleDialog(getActivity(), device, R.style.forstyledialog);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            dialog.setListener(new ForStyleDialog.ForStyleDialogListener() {
                @Override
                public void onForStyleItemClick(String title, int tag) {
                    dialog.dismiss();

                    switch (tag) {
                        case ForStyleDialog.TAG_TOP:
                            if (title.equals(getString(SrcStringManager.SRC_devicelist_topping_device))) {
                                DeviceListManager.getDefault().set2Top(mOperationDevice, mListChangedCallback);
                                // scroll to top
                                mDeviceRecyclerView.scrollToPosition(0);
                            } else if (title.equals(getString(SrcStringManager.SRC_devicelist_unpin))) {
                                DeviceListManager.getDefault().cancelTop(mOperationDevice, mListChangedCallback);
                            }
                            break;
                        case ForStyleDialog.TAG_RESOURCES:
                            Router.build("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity").with("uid_key", mOperationDevice.getInfo().getEseeid()).go(mContext);
                            break;
                        case ForStyleDialog.TAG_EDIT:
                            Router.build(mOperationDevice.isIPDDNSDev() ? "com.dalvafen.device.activity.server.AddIPDeviceActivity" : "com.dalvafen.device.activity.server.AddIDDeviceActivity").with("uid_key", device.getInfo().getEseeid()).go(mContext);
                            break;
                        case ForStyleDialog.TAG_DELETE:
                            showDeleteConfirmDialog(device, new AlertDialog.OnAlertDialogClickListener() {
                                @Override
                                public void onAlertDialogClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.dialog_confirm_btn:
                                            showLoading();
                                            mListHelper.deleteDevice(device);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            break;
                        case ForStyleDialog.TAG_CLOUD:
                            handleOpenCloud(device);
                            break;
                    }
                }
            });
        } else {

            // The fragment is made once with the shared listener; later calls clear its items
            // before adding them again.
            if (mListDialogFragment == null) {
                mListDialogFragment = new ListDialogFragment();
                mListDialogFragment.setOnItemClickListener(mMoreDialogItemListener);
            } else {
                mListDialogFragment.clearAdapter();
            }

            // A top priority of -1 offers pinning; any other value offers unpinning.
            if (topPriority == -1) {
                mListDialogFragment.addIconItem(getString(SrcStringManager.SRC_devicelist_topping_device), R.mipmap.icon_top);
            } else {
                mListDialogFragment.addIconItem(getString(SrcStringManager.SRC_devicelist_unpin), R.mipmap.icon_cancel_top);
            }

            // The setting entry needs the LTE flag, LTE support and an ICCID, and either options
            // not fetched yet or options carrying an LTE ICCID.
            if (ListConstants.ODM_SHOW_LTE_CHANGE_AT_DEVICE_LIST && device.getLTE() != null && device.getLTE().isSupport() && !TextUtils.isEmpty(device.getLTE().getICCID()) && (!device.getDevice().getOptions().isGot() || !TextUtils.isEmpty(device.getDevice().getOptions().getLTEICCID())))
                mListDialogFragment.addIconItem(getString(SrcStringManager.SRC_device_setting), R.mipmap.icon_devicelist_setting);


            // The photos and record entry appears only when screenshots are supported.
            if (JAODMManager.mJAODMManager.getJaGeneral().isSupportScreenshots()) {
                mListDialogFragment.addIconItem(getString(SrcStringManager.SRC_photos) + "/" + getString(SrcStringManager.SRC_record), R.mipmap.icon_screenshort_video_list);
            }

            // Edit is left out for shared devices.
            if (showEdit) {
                mListDialogFragment.addIconItem(getString(SrcStringManager.SRC_edit), R.mipmap.icon_setting_pen_black);
            }

            // Delete is always the last entry.
            mListDialogFragment.addIconItem(getString(SrcStringManager.SRC_delete), R.mipmap.icon_add_delete);

            mListDialogFragment.show(getFragmentManager(), "ListDialogFragment");
        }
    }

    /**
     * Set up once; the content, checkbox and listener are reset on each call because the
     * mobile-network and home-switch prompts share it.
     */
    private void showCheckAlertDialog(int content, AlertDialog.OnAlertDialogClickListener listener) {
        if (mCheckAlertDialog == null) {
            mCheckAlertDialog = new CheckAlertDialog(mContext);
            mCheckAlertDialog.show();
            mCheckAlertDialog.setChecked(false, R.mipmap.icon_add_pitch_on, R.mipmap.icon_add_pitch);
            mCheckAlertDialog.checkTv.setText(getString(SrcStringManager.SRC_do_not_tip_always));
            mCheckAlertDialog.contentTv.setGravity(Gravity.START);

            mCheckAlertDialog.confirmBtn.setText(getString(SrcStringManager.SRC_interface_continue));
            mCheckAlertDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));

            mCheckAlertDialog.cancelBtn.setText(getString(SrcStringManager.SRC_cancel));
            mCheckAlertDialog.cancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
        }

        // The checkbox starts unchecked every time, so "do not remind" needs to be chosen again at
        // each prompt.
        mCheckAlertDialog.contentTv.setText(content);
        mCheckAlertDialog.setChecked(false);
        mCheckAlertDialog.setOnAlertDialogClickListener(listener);
        if (!mCheckAlertDialog.isShowing()) {
            mCheckAlertDialog.show();
        }
    }

    /**
     * Created and labelled once. The listener is set after showing and replaced on each call.
     */
    private void showModifyPasswordDialog(ShareModifyPwdDialog.OnSharePwdModifyClickListener listener) {
        if (mModifyPwdDialog == null) {
            mModifyPwdDialog = new ShareModifyPwdDialog(getActivity());
            mModifyPwdDialog.show();

            mModifyPwdDialog.setTitle(SrcStringManager.SRC_adddevice_set_device_password);
            mModifyPwdDialog.setContent(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            mModifyPwdDialog.setCommitBtn(SrcStringManager.SRC_confirm);
        }

        if (!mModifyPwdDialog.isShowing()) {
            mModifyPwdDialog.show();
        }

        mModifyPwdDialog.setSharePwdModifyClickListener(listener);
    }

    /**
     * The click listener is set once and raises the interceptor flag when the user shares, which
     * onResume clears later.
     */
    private void showShareDialog(String uid, String nickname, String url, boolean isForever, long validTime) {
        if (mShareDialog == null) {
            mShareDialog = new ShareDeviceDialog(mContext);
            mShareDialog.setClickListener(new ShareDeviceDialog.ClickListener() {
                @Override
                public void shareClicked() {
                    if (mDetectInterceptor != null) {
                        mDetectInterceptor.setInterceptFlag(true, 0);
                    }
                }
            });
        }

        // The link and validity are updated before showing, and the device ID and name after.
        mShareDialog.update(url, isForever, validTime);
        mShareDialog.show();
        mShareDialog.updateDeviceID(uid);
        mShareDialog.updateDeviceName(nickname);
    }

    /**
     * Created once and shown only when not already showing.
     */
    private void showLoginAlertDialog() {
        if (mLoginAlertDialog == null) {
            mLoginAlertDialog = new LoginAlertDialog(mContext);
        }

        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }
    }

    /**
     * Rebuilt each time with the same texts. It has one button, which only closes it.
     */
    private void showWait4ConnectDialog() {
        if (mConnectingDialog == null) {
            mConnectingDialog = new AlertDialog(getActivity());
        }

        mConnectingDialog.show();
        mConnectingDialog.titleTv.setText(getResources().getString(SrcStringManager.SRC_cloud_tips_cozy));
        mConnectingDialog.titleTv.setVisibility(View.VISIBLE);
        mConnectingDialog.titleTv.setTextColor(getResources().getColor(R.color.common_utils_src_c11));

        mConnectingDialog.contentTv.setText(SrcStringManager.SRC_devicelist_connecting_device_pop);

        mConnectingDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_blue));
        mConnectingDialog.confirmBtn.setText(getResources().getString(SrcStringManager.SRC_newbie_guide_text_1));

        mConnectingDialog.cancelBtn.setVisibility(View.GONE);
        mConnectingDialog.line.setVisibility(View.VISIBLE);

        mConnectingDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View view) {
                mConnectingDialog.dismiss();
            }
        });
    }

    /**
     * A new dialog per call. Single-channel devices get the motion text with the name; others get
     * the detection text with the name and channel list.
     */
    private void showEnableMotionDialog(String deviceName, String channels, boolean isSingleChannel) {
        AlertDialog dialog = new AlertDialog(mContext);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.cancelBtn.setVisibility(View.GONE);
        dialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
        dialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        dialog.contentTv.setText(isSingleChannel ? String.format(getString(SrcStringManager.SRC_devicelist_cloud_motion_prompt), deviceName) :
                String.format(getString(SrcStringManager.SRC_devicelist_cloud_detecte_prompt), deviceName, channels));
    }

    /**
     * Created once, with a success listener that redraws the device's row. The device, channel and
     * target state are updated on each call.
     */
    private void showPIRDialog(DeviceWrapper device, int channel, boolean on) {
        if (mPIRDialog == null) {
            mPIRDialog = new PirDialog(mContext);
            mPIRDialog.setOnPirDialogClickListener(new PirDialog.OnPirDialogClickListener() {
                @Override
                public void onSuccess(DeviceWrapper device, int channel, int status) {
                    mListAdapter.notifyItem(device);
                }
            });
            mPIRDialog.show();
        }

        mPIRDialog.setData(device, channel, on);
        if (!mPIRDialog.isShowing()) {
            mPIRDialog.show();
        }
    }

    /**
     * Reused; only the hint type changes between calls.
     */
    private void showPIRHintDialog(int type) {
        if (mPIRHintDialog == null) {
            mPIRHintDialog = new PIRHintDialog(mContext);
            mPIRHintDialog.show();
        }

        mPIRHintDialog.setType(type);
        if (!mPIRHintDialog.isShowing()) {
            mPIRHintDialog.show();
        }
    }

    /**
     * Set up once; the content, checkbox and listener are refreshed for each device.
     */
    private void showFWUpgradeDialog(final DeviceWrapper device, String deviceSn) {
        if (mFWUpgradeDialog == null) {
            mFWUpgradeDialog = new CheckAlertDialog(mContext);
            mFWUpgradeDialog.show();
            mFWUpgradeDialog.setChecked(false, R.mipmap.icon_add_pitch_on, R.mipmap.icon_add_pitch);
            mFWUpgradeDialog.checkTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));

            mFWUpgradeDialog.titleTv.setVisibility(View.VISIBLE);
            mFWUpgradeDialog.titleTv.setText(SrcStringManager.SRC_devSettings_deviceUpdate);
            mFWUpgradeDialog.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_16));

            mFWUpgradeDialog.contentTv.setGravity(Gravity.START);

            mFWUpgradeDialog.confirmBtn.setText(SrcStringManager.SRC_devicesetting_Update);
            mFWUpgradeDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));

            mFWUpgradeDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mFWUpgradeDialog.cancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_40_transparent));
        }

        // If formatting with the nickname fails, the unformatted string is shown.
        String content = getString(SrcStringManager.SRC_devicelist_firmware_update_IPC);
        try {
            content = String.format(content, device.getInfo().getNickname());
        } catch (Exception e) {

        }

        mFWUpgradeDialog.contentTv.setText(content);
        mFWUpgradeDialog.setChecked(false);
        // Checking the box adds the device's connect key to a JSON list of keys that are no longer
        // reminded. Confirm upgrades this device; any other button moves on with checkUpgradeFW.
        mFWUpgradeDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View view) {
                if (mFWUpgradeDialog.getChecked()) {
                    String cache = HabitCache.getNoRemindFWUpgrade();

                    List<String> history = JAGson.getInstance().fromJson(cache, new TypeToken<List<String>>() {
                    }.getType());
                    // fromJson may give null for a missing cache, in which case a new list is
                    // started.
                    if (history == null) {
                        history = new ArrayList<>();
                    }

                    // Keys are stored once; a key already in the list leaves the cache unchanged.
                    if (!history.contains(device.getDevice().getConnectKey())) {
                        history.add(device.getDevice().getConnectKey());

                        cache = JAGson.getInstance().toJson(history);

                        HabitCache.setNoRemindFWUpgrade(cache);
                    }
                }

                if (view.getId() == R.id.dialog_confirm_btn) {
                    mListHelper.performUpgradeFW(device, deviceSn);
                } else {
                    mListHelper.checkUpgradeFW(deviceSn);
                }
            }
        });
        if (!mFWUpgradeDialog.isShowing()) {
            mFWUpgradeDialog.show();
        }
    }

    /**
     * The dismiss listener is set once. Closing the dialog looks for the next device to upgrade,
     * but only while the fragment is visible and resumed.
     */
    private void showFWUpgradeOKDialog(String nickname) {
        if (mFWUpgradePromptDialog == null) {
            mFWUpgradePromptDialog = new FWUpgradePromptDialog(mContext);
            mFWUpgradePromptDialog.show();
            mFWUpgradePromptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (isResumed() && getUserVisibleHint()) {
                        mListHelper.checkUpgradeFW(null);
                    }
                }
            });
        }

        mFWUpgradePromptDialog.setDeviceName(nickname);
        if (!mFWUpgradePromptDialog.isShowing()) {
            mFWUpgradePromptDialog.show();
        }
    }

    /**
     * Created and set up once. The positive button opens the permission page and raises the
     * interceptor flag.
     */
    private void showSDWriteDialog() {
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new AlertDialog(mContext);
            mSDWriteDialog.show();
            mSDWriteDialog.titleTv.setVisibility(View.VISIBLE);
            mSDWriteDialog.titleTv.setText(getString(SrcStringManager.SRC_access_readAndWrite));
            mSDWriteDialog.contentTv.setText(getString(SrcStringManager.SRC_access_readAndWrite_toWatch));
            mSDWriteDialog.contentTv.setTextColor(getResources().getColor(R.color.common_utils_black_40_transparent));
            mSDWriteDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_13));

            mSDWriteDialog.confirmBtn.setText(getString(SrcStringManager.SRC_confirm));
            mSDWriteDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));

            mSDWriteDialog.cancelBtn.setText(getString(SrcStringManager.SRC_cancel));
            mSDWriteDialog.cancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));

            mSDWriteDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    if (v.getId() == CommonDialog.POSITIVE_ID) {
                        PermissionUtil.gotoPermissionPage(mContext);

                        // mark the trip to the permission page for the process detector
                        if (mDetectInterceptor != null) {
                            mDetectInterceptor.setInterceptFlag(true, 0);
                        }
                    }
                }
            });
        }

        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
    }

    /**
     * The cancel argument labels mConfirmBtn, with 0 giving the default confirm text. The confirm
     * argument, when not 0, shows mCancelBtn with that label; 0 hides it. A title or content of 0
     * hides that view.
     */
    private void showContentPromptDialog(int title, int content, int cancel, int confirm, CommonTipDialog.ClickListener listener) {
        if (mPromptDialog == null) {
            mPromptDialog = new CommonTipDialog(mContext);
            mPromptDialog.show();
            mPromptDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPromptDialog.setContentMargins(-1, 15, -1, 15);
        }

        if (!mPromptDialog.isShowing()) {
            mPromptDialog.show();
        }

        if (cancel != 0) {
            mPromptDialog.mConfirmBtn.setText(cancel);
        } else {
            mPromptDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        }

        if (title != 0) {
            mPromptDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPromptDialog.mTitleTv.setText(title);
        } else {
            mPromptDialog.mTitleTv.setVisibility(View.GONE);
        }

        if (content != 0) {
            mPromptDialog.mContentTv.setVisibility(View.VISIBLE);
            mPromptDialog.mContentTv.setText(content);
        } else {
            mPromptDialog.mContentTv.setVisibility(View.GONE);
        }

        if (confirm != 0) {
            mPromptDialog.showCancelBtn();
            mPromptDialog.mCancelBtn.setText(confirm);
        } else {
            mPromptDialog.hideCancelBtn();
        }

        // The listener, which may be null, is replaced on every call.
        mPromptDialog.setClickListener(listener);
    }

    /**
     * Dialogs are cached per serial ID in one of two maps, chosen by prompt style; a dialog
     * already showing is left alone.
     */
    private void showFourGDialog(ViewCommand viewCommand, boolean isOtherFourG) {
        FourGTipToRechargeDIalog dialog = isOtherFourG ? otherFourGTips.get(viewCommand.wrapper.getSerialID()) : fourGTips.get(viewCommand.wrapper.getSerialID());
        if (dialog == null) {
            dialog = new FourGTipToRechargeDIalog(getActivity());
            if (isOtherFourG) {
                otherFourGTips.put(viewCommand.wrapper.getSerialID(), dialog);
            } else {
                fourGTips.put(viewCommand.wrapper.getSerialID(), dialog);
            }
        }

        if (dialog.isShowing()) return;

        dialog.show();
        dialog.titleTv.setTextColor(getResources().getColor(R.color.src_text_c34));
        dialog.contentTv.setTextColor(getResources().getColor(R.color.src_text_c13));
        dialog.confirmBtn.setTextColor(getResources().getColor(R.color.common_utils_src_c1));
        dialog.checkBoxTv.setText(getString(SrcStringManager.SRC_do_not_tip_always));

        // The "other card" style has one button and no divider; the recharge style has cancel and
        // "recharge now" buttons.
        if (isOtherFourG) {
            dialog.titleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            dialog.contentTv.setText(String.format(getSourceString(SrcStringManager.SRC_devicelisit_not_built_in_4G_prompt), viewCommand.wrapper.getInfo().getNickname()));
            dialog.confirmBtn.setText(getString(SrcStringManager.SRC_newbie_guide_text_1));
            dialog.cancelBtn.setVisibility(View.GONE);
            dialog.mBottomLayout.setDividerDrawable(null);
        } else {
            dialog.titleTv.setText(SrcStringManager.SRC_cloud_free_experience_traffic);
            dialog.contentTv.setText(SrcStringManager.SRC_devicelist_pop_4G_traffic);
            dialog.cancelBtn.setText((getString(SrcStringManager.SRC_cancel)));
            dialog.confirmBtn.setText((getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_recharge_now)));
        }

        // A final copy of the dialog so the click listener below can read its checkbox.
        FourGTipToRechargeDIalog finalFourGTipToRechargeDialog = dialog;
        dialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View v) {
                // The "other card" prompt only saves the checkbox, per serial ID. The recharge
                // prompt saves its own setting and, on confirm, opens the LTE manager with the
                // device's UID and "from" 4.
                if (isOtherFourG) {
                    HabitCache.setOtherFourGTips(finalFourGTipToRechargeDialog.checkBox.isChecked(), viewCommand.wrapper.getSerialID());
                    return;
                }

                HabitCache.setNotRemindFourG(finalFourGTipToRechargeDialog.checkBox.isChecked(), viewCommand.wrapper.getSerialID());

                if (v.getId() == R.id.dialog_confirm_btn) {
                    goToLteReChargePage(viewCommand.wrapper.getUID(), 4);
                }
            }
        });
    }

    /**
     * Set from outside through setGuideListener; handleSearchDevice calls it when the list holds
     * only the add and ad items.
     */
    private GuideListener mGuideListener;

    public interface GuideListener {
        void showGuide();
    }

    public void setGuideListener(GuideListener listener) {
        mGuideListener = listener;
    }

    /**
     * Empty input shows the whole list: the list given, or the manager's when null. Other input
     * shows the manager's matches, or the "no results" layout.
     */
    private void handleSearchDevice(String input, List<DeviceWrapper> list) {
        if (TextUtils.isEmpty(input)) {
            mSearchNoDataLayout.setVisibility(View.GONE);
            mDeviceRecyclerView.setVisibility(View.VISIBLE);

            mListAdapter.mData.hideOther = false;
            // hideOther is turned off so the full-list layout comes back.
            mListAdapter.mData.set(list == null ? DeviceListManager.getDefault().getList() : list);
            mListAdapter.notifyDataSetChanged();

            // Runs after the data is set, so the empty frame reflects the list just shown.
            updateEmptyListFrame();

            // The guide shows when the list holds exactly one add item, or exactly an add item and
            // an ad item in either order.
            boolean shouldShowGuide = false;
            if (mListAdapter.mData.size() == 1) {
                ListItemInfo item = mListAdapter.mData.get(0);
                if (item.getViewType() == ListItemInfo.ITEM_ADD) {
                    shouldShowGuide = true;
                }
            }

            // In the different style a single item must be an ad instead, since that style has no
            // entry row.
            if (ListConstants.ODM_DIFFERENT_STYLE) {
                shouldShowGuide = false;
                if (mListAdapter.mData.size() == 1) {
                    ListItemInfo item = mListAdapter.mData.get(0);
                    if (item.getViewType() == ListItemInfo.ITEM_AD) {
                        shouldShowGuide = true;
                    }
                }
            }

            if (!shouldShowGuide) {
                if (mListAdapter.mData.size() == 2) {
                    ListItemInfo item0 = mListAdapter.mData.get(0);
                    ListItemInfo item1 = mListAdapter.mData.get(1);
                    if ((item0.getViewType() == ListItemInfo.ITEM_ADD && item1.getViewType() == ListItemInfo.ITEM_AD) ||
                            (item0.getViewType() == ListItemInfo.ITEM_AD && item1.getViewType() == ListItemInfo.ITEM_ADD)) {
                        shouldShowGuide = true;
                    }
                }
            }

            // Without a guide listener nothing is shown.
            if (shouldShowGuide && mGuideListener != null) {
                mGuideListener.showGuide();
            }
        } else {
            List<DeviceWrapper> devices = DeviceListManager.getDefault().findDevices(input);

            // With no match the list is hidden and the message shown; otherwise the matches
            // replace the data with hideOther on.
            if (devices.isEmpty()) {
                String message = String.format(getString(SrcStringManager.SRC_search_no_relate_content), input);

                // The search text is found in the formatted message and that range colored; for
                // "cam" inside "No results for cam" the span covers the last three characters.
                int pos = message.indexOf(input);
                int end = pos + input.length();

                SpannableStringBuilder builder = new SpannableStringBuilder(message);

                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_text_c16)), pos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                mSearchNoDataTv.setText(builder);

                mSearchNoDataLayout.setVisibility(View.VISIBLE);
                mDeviceRecyclerView.setVisibility(View.GONE);
            } else {
                mSearchNoDataLayout.setVisibility(View.GONE);
                mDeviceRecyclerView.setVisibility(View.VISIBLE);

                mListAdapter.mData.set(devices);
                mListAdapter.mData.hideOther = true;

                mListAdapter.notifyDataSetChanged();
            }
        }
    }

    /*设备列表中没有设备时，ODM样式显示空布局*/
    private void updateEmptyListFrame() {
        // With fewer than two items the empty frame shows only under ODM_STYLE. Otherwise the list
        // counts as empty when every item is an ADInfo or EntryInfo; for example [EntryInfo,
        // ADInfo] shows the empty frame under ODM_STYLE.
        if (mListAdapter.mData.size() < 2) {
            if (ListConstants.ODM_STYLE) {
                mRefreshLayout.setVisibility(View.GONE);
                enptyListFram.setVisibility(View.VISIBLE);

            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
                enptyListFram.setVisibility(View.GONE);

            }
        } else {
            // The first item that is neither ad nor entry counts as a device, and the scan stops
            // there.
            boolean hasDevice = false;
            for (int i = 0; i < mListAdapter.mData.size(); i++) {
                if (!(mListAdapter.mData.get(i) instanceof ADInfo) && !(mListAdapter.mData.get(i) instanceof EntryInfo)) {
                    hasDevice = true;
                    break;
                }
            }
            if (hasDevice) {
                mRefreshLayout.setVisibility(View.VISIBLE);
                enptyListFram.setVisibility(View.GONE);
            } else {
                if (ListConstants.ODM_STYLE) {
                    mRefreshLayout.setVisibility(View.GONE);
                    enptyListFram.setVisibility(View.VISIBLE);

                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    enptyListFram.setVisibility(View.GONE);

                }
            }
        }
    }
}
