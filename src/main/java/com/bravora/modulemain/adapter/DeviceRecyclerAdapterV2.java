/*
 * Turns the items in the inherited mData into cards. onCreateViewHolder picks a holder class and
 * layout by view type, and each holder's handleItem fills its views; the device card holders
 * extend DeviceViewHolder and call its handleItem for the shared title, state, offline cover,
 * function row and cloud entry. Taps go through reportClick, which resolves the holder's current
 * position to its item and calls the inherited mOnItemChangedListener with an action code. Gateway
 * cards forward their channel cells' taps through onChannelItemClicked instead. setLocalMode and
 * setShowDisableItem change how cards are drawn but act only on the next bind, while obtainFocus
 * rebinds at once.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.helper.wrapper.DeviceSharePermissionHelper;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The device list of the home screen: a card per device (a picture for one channel, a grid of
 * pictures for a recorder, channel cells for a gateway), the add entry and an ad. A card shows the
 * device's name and its connection state (connecting, online, offline, wrong password) as the
 * device core reports it, and its buttons report these action codes to the listener:
 * 1 open (card, add, teach, ad; the ODM add entry's two rows report their view ids instead),
 * 2 more menu, 3 cloud, 4 offline help, 5 share, 6 messages, 7 playback, 8 settings,
 * 12 retry a failed recorder upgrade, 13 mobile data recharge.
 */
public class DeviceRecyclerAdapterV2 extends DeviceBaseRecyclerAdapter implements ScrollTextView.NeedFocusCallBack {

    /**
     * Codes passed as the last argument of onItemClicked. They skip 9 to 11; 11 is the channel
     * offline hint code of DeviceChannelItemRecyclerAdapter, which reaches the listener through
     * the gateway card, so a new code should not reuse it.
     */
    public static final int ACTION_OPEN = 1;
    public static final int ACTION_MORE = 2;
    public static final int ACTION_CLOUD = 3;
    public static final int ACTION_OFFLINE_HELP = 4;
    public static final int ACTION_SHARE = 5;
    public static final int ACTION_MESSAGE = 6;
    public static final int ACTION_PLAYBACK = 7;
    public static final int ACTION_SETTING = 8;
    public static final int ACTION_NVR_UPGRADE_AGAIN = 12;
    public static final int ACTION_RECHARGE = 13;

    /** Text colours of the connection state. */
    protected int mConnectingColor;
    protected int mOnlineColor;
    protected int mOfflineColor;
    protected int mAuthFailColor;

    /**
     * When true, every card disables or hides sharing and messages and hides the cloud entry and
     * cloud offer. It is read only at bind time, so the list needs a refresh after setLocalMode.
     */
    protected boolean mIsLocalMode;
    /** Whether functions that cannot be used are shown greyed out (true) or left out (false). */
    protected boolean mShowDisableItem = true;
    /**
     * The one flag every registered ScrollTextView label reads through isNeedFocus; it starts
     * true.
     */
    private boolean mNeedFocus = true;

    /**
     * Shared by all holders to print the offline time as year-month-day hour:minute. The locale is
     * taken once, when the adapter is made. SimpleDateFormat keeps state, so it is used only from
     * binding.
     */
    private final SimpleDateFormat mOfflineTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Resolves the four state colours once from the context's resources; a change to those colours
     * shows only in a new adapter.
     */
    public DeviceRecyclerAdapterV2(Context context) {
        super(context);
        mConnectingColor = context.getResources().getColor(R.color.widgets_device_state_connecting);
        mOnlineColor = context.getResources().getColor(R.color.widgets_device_state_online);
        mOfflineColor = context.getResources().getColor(R.color.widgets_device_state_offline);
        mAuthFailColor = context.getResources().getColor(R.color.widgets_device_state_auth_fail);
    }

    /**
     * Each recorder size has its own layout and holder, and the holder's slot count matches the
     * layout's slots. ListConstants.ODM_ADD_ITEM chooses between the two add entry looks. The
     * default branch yields null, so every view type the data can report needs a case here.
     */
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder baseHolder = null;
        switch (viewType) {
            case ListItemInfo.ITEM_CARD:
                baseHolder = new CardViewHolder(getView(R.layout.main_item_device_card_layout, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_4:
                baseHolder = new CardViewNVR4(getView(R.layout.main_item_device_card_nvr_4_layout, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_6:
                baseHolder = new CardViewNVR6(getView(R.layout.main_item_device_card_nvr_6_layout, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_8:
                baseHolder = new CardViewNVR8(getView(R.layout.main_item_device_card_nvr_8_layout, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_9:
                baseHolder = new CardViewNVR9(getView(R.layout.main_item_device_card_nvr_9_layout, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_12:
                baseHolder = new CardViewNVR12(getView(R.layout.main_item_device_card_nvr_12_layout, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_16:
                baseHolder = new CardViewNVR16(getView(R.layout.main_item_device_card_nvr_16_layout, parent));
                break;
            case ListItemInfo.ITEM_CARD_GW:
                baseHolder = new GatewayViewHolder(getView(R.layout.main_item_device_gateway_layout, parent));
                break;
            case ListItemInfo.ITEM_AD:
                baseHolder = new AdViewHolder(getView(R.layout.main_item_device_ad_layout, parent));
                break;
            case ListItemInfo.ITEM_ADD:
                if (ListConstants.ODM_ADD_ITEM) {
                    baseHolder = new AddViewODMHolder(getView(R.layout.main_item_device_add_odm_layout, parent));
                } else {
                    baseHolder = new AddViewHolder(getView(R.layout.main_item_device_add_layout, parent));
                }
                break;
            default:
                break;
        }
        return baseHolder;
    }

    /**
     * Does not refresh the list; the new mode shows on the next bind.
     */
    public void setLocalMode(boolean localMode) {
        mIsLocalMode = localMode;
    }

    /**
     * Like setLocalMode, this acts only on rows bound after the call.
     */
    public void setShowDisableItem(boolean show) {
        mShowDisableItem = show;
    }

    /**
     * Whether the running labels may hold the focus; false while another view (the search field)
     * needs it.
     */
    public void obtainFocus(boolean obtain) {
        // notifyDataSetChanged rebinds every visible row after the flag changes, unlike the other
        // setters.
        mNeedFocus = obtain;
        notifyDataSetChanged();
    }

    @Override
    public boolean isNeedFocus() {
        return mNeedFocus;
    }

    /**
     * Fills a card's title: name, optional ID, the mobile data mark of 4G devices and the
     * connection state in its colour.
     */
    protected void handleBindTitle(DeviceWrapper wrapper, TextView eseeIdTv, ImageView networkTipIv, TextView stateTv, TextView nameTv) {
        nameTv.setText(wrapper.getInfo().getNickname());
        // Callers may pass null for the ID view or the network mark; DeviceViewHolder's ID view is
        // @Nullable because not every card layout has one.
        if (eseeIdTv != null) {
            eseeIdTv.setText(wrapper.getInfo().getEseeid());
        }
        if (networkTipIv != null) {
            networkTipIv.setVisibility(wrapper.getLTE().isSupport() ? View.VISIBLE : View.GONE);
        }
        // Text and colour come from the same resolved description, so a wrapper with no
        // description yet shows the connecting text in the connecting colour.
        int description = getConnectDescription(wrapper);
        stateTv.setText(description);
        stateTv.setTextColor(getStateColor(description));
    }

    /**
     * The state text the device core set on the wrapper; connecting while it has set none.
     */
    protected int getConnectDescription(DeviceWrapper wrapper) {
        // Android resource ids are never 0, so 0 here means no text has been set; for example, a
        // fresh wrapper that returns 0 yields SRC_myDevice_connection.
        int description = wrapper.getConnectDescription();
        return description == 0 ? SrcStringManager.SRC_myDevice_connection : description;
    }

    protected int getStateColor(int description) {
        // This compares resource ids, not text. Any id other than online, offline and wrong
        // password, including the connecting one, gets the connecting colour.
        if (description == SrcStringManager.SRC_myDevice_online) {
            return mOnlineColor;
        } else if (description == SrcStringManager.SRC_myDevice_offline) {
            return mOfflineColor;
        } else if (description == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
            return mAuthFailColor;
        }
        return mConnectingColor;
    }

    /**
     * Shows a function enabled, greyed out or (when disabled items are hidden) not at all.
     */
    private void showFunction(View functionView, boolean enabled) {
        // Both branches set visibility because views are reused: a function hidden for one device
        // must become visible again for the next. A disabled view stays visible at 40% opacity,
        // and setEnabled(false) stops its click listener from firing.
        if (!enabled && !mShowDisableItem) {
            functionView.setVisibility(View.GONE);
            return;
        }
        functionView.setVisibility(View.VISIBLE);
        functionView.setEnabled(enabled);
        functionView.setAlpha(enabled ? 1f : 0.4f);
    }

    private void loadThumb(DeviceWrapper wrapper, int channel, ImageView thumbIv) {
        // The slot index is checked against the channel count before getCamera is called. For
        // example, slot 7 of a 6-channel device gets a null camera and so the default picture. The
        // thumbnail lookup uses the camera's own channel, not the slot index.
        MonitorCamera camera = channel < wrapper.getChannelCount() ? wrapper.getDevice().getCamera(channel) : null;
        ThumbInfo thumbInfo = null;
        if (camera != null) {
            thumbInfo = ThumbManager.getInstance().getThumb(camera.getConnectKey(), camera.getChannel());
        }
        // A found thumbnail loads from its path with the default as placeholder and no animation;
        // without one, the default picture is loaded centre-cropped.
        if (thumbInfo != null) {
            Glide.with(mContext).load(thumbInfo.getPath()).dontAnimate()
                    .placeholder(wrapper.getDefaultThumbId()).into(thumbIv);
        } else {
            Glide.with(mContext).load(wrapper.getDefaultThumbId()).centerCrop().into(thumbIv);
        }
    }

    /**
     * Reports a tap on this holder's row; taps on rows being removed or laid out are dropped.
     */
    private void reportClick(CommonViewHolder holder, View view, int actionId) {
        // getAdapterPosition is -1 while a row is removed or not yet laid out; the size check also
        // drops a position past the end of mData.
        int position = holder.getAdapterPosition();
        if (mOnItemChangedListener != null && position >= 0 && position < mData.size()) {
            mOnItemChangedListener.onItemClicked(view, mData.get(position), position, actionId);
        }
    }

    /**
     * The parts every device card has: title, state, offline cover, the function row, cloud and more.
     */
    public class DeviceViewHolder extends CommonViewHolder {

        @BindView(R2.id.item_bg_ll)
        LinearLayout itemBgLl;
        @BindView(R2.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R2.id.item_state_tv)
        TextView itemStateTv;
        @BindView(R2.id.item_network_tip_iv)
        ImageView itemNetworkTipIv;
        @Nullable
        @BindView(R2.id.item_eseeid_tv)
        TextView itemEseeId;
        @BindView(R2.id.item_more_fl)
        FrameLayout itemMoreFl;
        @BindView(R2.id.item_more_tv)
        TextView itemMoreTv;
        @BindView(R2.id.item_cloud_fl)
        FrameLayout itemCloudFl;
        @BindView(R2.id.item_cloud_tv)
        TextView itemCloudTv;
        @BindView(R2.id.item_offline_fl)
        FrameLayout itemOfflineFl;
        @BindView(R2.id.item_offline_tv)
        TextView itemOfflineTv;
        @BindView(R2.id.item_offline_btn)
        Button itemOfflineBtn;
        @BindView(R2.id.item_offline_time_tv)
        TextView itemOfflineTimeTv;
        @BindView(R2.id.item_function_1_ll)
        LinearLayout itemFunc1Ll;
        /**
         * The function labels are optional per layout; setFunctionLabel skips the absent ones.
         */
        @Nullable
        @BindView(R2.id.item_function_1_tv)
        ScrollTextView itemFunc1Tv;
        @Nullable
        @BindView(R2.id.share_iv)
        ImageView share_iv;
        /**
         * The recharge entry is required and handled apart from showFunction: it is shown or gone
         * and never greyed out.
         */
        @BindView(R2.id.item_function_charge_ll)
        LinearLayout itemFuncChargeLl;
        @Nullable
        @BindView(R2.id.item_function_charge_tv)
        ScrollTextView itemFuncChargeTv;
        @Nullable
        @BindView(R2.id.charge_iv)
        ImageView charge_iv;
        @BindView(R2.id.item_function_2_ll)
        LinearLayout itemFunc2Ll;
        @Nullable
        @BindView(R2.id.item_function_2_tv)
        ScrollTextView itemFunc2Tv;
        @Nullable
        @BindView(R2.id.message_iv)
        ImageView message_iv;
        /**
         * Unread badge on the message function; optional, so handleItem checks it for null.
         */
        @Nullable
        @BindView(R2.id.item_function_2_indicate_tv)
        TextView itemFunc2IndicateTv;
        @BindView(R2.id.item_function_3_ll)
        LinearLayout itemFunc3Ll;
        @Nullable
        @BindView(R2.id.playback_iv)
        ImageView playback_iv;
        @Nullable
        @BindView(R2.id.item_function_3_tv)
        ScrollTextView itemFunc3Tv;
        @BindView(R2.id.item_function_4_fl)
        FrameLayout itemFunc4Fl;
        @Nullable
        @BindView(R2.id.setting_iv)
        ImageView setting_iv;
        @Nullable
        @BindView(R2.id.item_function_4_tv)
        ScrollTextView itemFunc4Tv;

        /**
         * ButterKnife.bind(this) uses the holder's runtime class, so subclass fields such as
         * CardViewHolder's are bound here too and are usable right after super(itemView). Field
         * initializers in a subclass would run after this call and overwrite the bound views.
         */
        public DeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The labels do not depend on the device, so they are set once per holder rather than
            // on every bind.
            setFunctionLabel(itemFunc1Tv, SrcStringManager.SRC_share);
            setFunctionLabel(itemFuncChargeTv, SrcStringManager.SRC_devicesetting_4G_card_Traffic_recharge);
            setFunctionLabel(itemFunc2Tv, SrcStringManager.SRC_massage);
            setFunctionLabel(itemFunc3Tv, SrcStringManager.SRC_devicelis_playback);
            setFunctionLabel(itemFunc4Tv, SrcStringManager.SRC_setting);
            itemOfflineBtn.setText(SrcStringManager.SRC_devicelist_Offline_help_view);
        }

        /**
         * Skips labels the layout lacks; each present label gets this adapter as its focus
         * callback, which is how obtainFocus reaches it.
         */
        private void setFunctionLabel(ScrollTextView labelTv, int textId) {
            if (labelTv != null) {
                labelTv.setText(textId);
                labelTv.setNeedFocusCallBack(DeviceRecyclerAdapterV2.this);
            }
        }

        @Override
        protected void handleItem(ListItemInfo itemInfo, int position) {
            DeviceWrapper wrapper = (DeviceWrapper) itemInfo;
            handleBindTitle(wrapper, itemEseeId, itemNetworkTipIv, itemStateTv, itemNameTv);

            // The cover has three cases. Offline shows the text, the offline time and the help
            // button; wrong password shows only the text and hides time and button; any other
            // state, such as online, hides the whole cover.
            int description = getConnectDescription(wrapper);
            if (description == SrcStringManager.SRC_myDevice_offline) {
                itemOfflineFl.setVisibility(View.VISIBLE);
                itemOfflineTv.setText(SrcStringManager.SRC_myDevice_offline);
                itemOfflineTimeTv.setVisibility(View.VISIBLE);
                itemOfflineTimeTv.setText(mOfflineTimeFormat.format(wrapper.getOfflineTime()));
                itemOfflineBtn.setVisibility(View.VISIBLE);
            } else if (description == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
                itemOfflineFl.setVisibility(View.VISIBLE);
                itemOfflineTv.setText(SrcStringManager.SRC_devicelist_wrong_user_name_password);
                itemOfflineTimeTv.setVisibility(View.GONE);
                itemOfflineBtn.setVisibility(View.GONE);
            } else {
                itemOfflineFl.setVisibility(View.GONE);
            }

            boolean fromShare = wrapper.isFromShare();
            // Devices outside the account (experience mode, IP/DDNS, temporary, TUTK) and shared
            // devices cannot be shared on or get server messages.
            boolean serverDevice = !mIsLocalMode && !wrapper.isIPDDNSDev() && !wrapper.isTemporaryDev() && !wrapper.isTutkDev();

            // For example, a shared device whose permissions allow playback only: share and
            // messages off, playback on, settings off. With mShowDisableItem true the off ones are
            // greyed; with it false they are gone.
            showFunction(itemFunc1Ll, serverDevice && !fromShare);
            showFunction(itemFunc2Ll, serverDevice && !fromShare && wrapper.getAlarm().isSupport());
            showFunction(itemFunc3Ll, !fromShare || wrapper.getShare().isAllow(DeviceSharePermissionHelper.SHARE_PLAYBACK));
            showFunction(itemFunc4Fl, !fromShare || wrapper.getShare().isAllow(DeviceSharePermissionHelper.SHARE_SETTING));
            // Shown only for LTE devices that can be recharged; it ignores mShowDisableItem.
            itemFuncChargeLl.setVisibility(wrapper.getLTE().isSupport() && wrapper.getLTE().canRecharge() ? View.VISIBLE : View.GONE);

            // When the badge view exists, it shows the wrapper's unread-count text only if the
            // message view is enabled and the count is above zero. Otherwise it is hidden, so a
            // reused card drops an old badge.
            if (itemFunc2IndicateTv != null) {
                if (itemFunc2Ll.isEnabled() && wrapper.getAlarm().getUnreadCount() > 0) {
                    itemFunc2IndicateTv.setVisibility(View.VISIBLE);
                    itemFunc2IndicateTv.setText(wrapper.getAlarm().getUnreadCountString());
                } else {
                    itemFunc2IndicateTv.setVisibility(View.GONE);
                }
            }

            // The same rule as the cloud offer in CardViewHolder, without the purchase check. Here
            // the purchase only picks the label: a first bought channel of 0 or more gives the
            // cloud video text, and a negative one gives the not-purchased text.
            if (wrapper.getCloud().isSupport() && !fromShare && !mIsLocalMode) {
                itemCloudFl.setVisibility(View.VISIBLE);
                boolean bought = wrapper.getCloud().findFirstBoughtChannel() >= 0;
                itemCloudTv.setText(bought ? SrcStringManager.SRC_devicelist_cloud_video : SrcStringManager.SRC_CLOUD_NO_PURCHASE);
            } else {
                itemCloudFl.setVisibility(View.GONE);
            }
        }

        /**
         * Each handler below maps its view to one action code through reportClick. The listener
         * also gets the tapped view itself.
         */
        @OnClick(R2.id.item_more_fl)
        void onMoreClicked(View view) {
            reportClick(this, view, ACTION_MORE);
        }

        @OnClick(R2.id.item_cloud_fl)
        void onCloudClicked(View view) {
            reportClick(this, view, ACTION_CLOUD);
        }

        @OnClick(R2.id.item_offline_btn)
        void onOfflineHelpClicked(View view) {
            reportClick(this, view, ACTION_OFFLINE_HELP);
        }

        @OnClick(R2.id.item_function_1_ll)
        void onFunction1Clicked(View view) {
            reportClick(this, view, ACTION_SHARE);
        }

        /**
         * The charge entry and CardViewHolder's no-flow warning both report ACTION_RECHARGE.
         */
        @OnClick(R2.id.item_function_charge_ll)
        void onFunctionChargeClicked(View view) {
            reportClick(this, view, ACTION_RECHARGE);
        }

        @OnClick(R2.id.item_function_2_ll)
        void onFunction2Clicked(View view) {
            reportClick(this, view, ACTION_MESSAGE);
        }

        @OnClick(R2.id.item_function_3_ll)
        void onFunction3Clicked(View view) {
            reportClick(this, view, ACTION_PLAYBACK);
        }

        @OnClick(R2.id.item_function_4_fl)
        void onFunction4Clicked(View view) {
            reportClick(this, view, ACTION_SETTING);
        }
    }

    /**
     * Card of a one-channel device: its picture, the cloud offer and the mobile data warning.
     */
    public class CardViewHolder extends DeviceViewHolder {

        @BindView(R2.id.item_thumb_iv)
        JAImageView itemThumbIv;
        @BindView(R2.id.item_play_iv)
        ImageView itemPlayIv;
        @BindView(R2.id.item_video_service_ll)
        LinearLayout itemVsLl;
        @BindView(R2.id.item_video_service_tv)
        TextView itemVsTv;
        @BindView(R2.id.item_video_service_sub_tv)
        TextView itemVsSubTv;
        @BindView(R2.id.item_video_service_btn)
        Button itemVsBtn;
        @BindView(R2.id.pir_ll)
        LinearLayout itemPIRLl;
        @BindView(R2.id.pir_checkbox_cb)
        SwitchButton itemPIRSwitch;
        @BindView(R2.id.no_flow_tip_ll)
        LinearLayout itemNoFlowLl;
        @Nullable
        @BindView(R2.id.no_flow_tip_tv)
        TextView itemNoFlowTv;

        /**
         * These fields are already bound, since the DeviceViewHolder constructor bound this holder
         * by its runtime class. The texts are the same for every device.
         */
        public CardViewHolder(View itemView) {
            super(itemView);
            itemVsTv.setText(SrcStringManager.SRC_devicelist_cloud_video);
            itemVsSubTv.setText(SrcStringManager.SRC_cloud_recording_service_description);
            itemVsBtn.setText(SrcStringManager.SRC_cloud_buy_storage);
            if (itemNoFlowTv != null) {
                itemNoFlowTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_no_flow);
            }
        }

        @Override
        protected void handleItem(ListItemInfo itemInfo, int position) {
            super.handleItem(itemInfo, position);
            DeviceWrapper wrapper = (DeviceWrapper) itemInfo;

            // A one-channel card always shows channel 0, and the play mark appears only when the
            // state resolves to online.
            loadThumb(wrapper, 0, itemThumbIv);
            itemPlayIv.setVisibility(getConnectDescription(wrapper) == SrcStringManager.SRC_myDevice_online ? View.VISIBLE : View.GONE);

            // The cloud offer shows on the owner's devices that support cloud video and have none.
            boolean offerCloud = wrapper.getCloud().isSupport() && !wrapper.isFromShare() && !mIsLocalMode
                    && wrapper.getCloud().findFirstBoughtChannel() < 0;
            itemVsLl.setVisibility(offerCloud ? View.VISIBLE : View.GONE);

            // The motion row is hidden on every card, so onPIRClicked has no visible switch to
            // react to.
            itemPIRLl.setVisibility(View.GONE);
            // The no-flow warning needs both LTE support and low flow; a tap on it reports
            // ACTION_RECHARGE.
            itemNoFlowLl.setVisibility(wrapper.getLTE().isSupport() && wrapper.getLTE().isLowFlow() ? View.VISIBLE : View.GONE);
        }

        @OnClick(R2.id.item_video_service_btn)
        void onVideoServiceClicked(View view) {
            reportClick(this, view, ACTION_CLOUD);
        }

        @OnClick(R2.id.pir_checkbox_cb)
        void onPIRClicked(View view) {
            // The switch goes to onItemCheckChanged, not onItemClicked, with channel 0 and the
            // switch's checked state, and with the same position checks as reportClick.
            int position = getAdapterPosition();
            if (mOnItemChangedListener != null && position >= 0 && position < mData.size()) {
                mOnItemChangedListener.onItemCheckChanged(view, mData.get(position), 0, itemPIRSwitch.isChecked(), position);
            }
        }

        @OnClick(R2.id.no_flow_tip_ll)
        void onNoFlowClicked(View view) {
            reportClick(this, view, ACTION_RECHARGE);
        }

        /**
         * The whole card opens the device with ACTION_OPEN.
         */
        @OnClick(R2.id.item_card_view)
        void onBgClicked(View view) {
            reportClick(this, view, ACTION_OPEN);
        }
    }

    /**
     * Card of a recorder: one picture per channel slot and the failed-upgrade banner.
     */
    public abstract class CardViewNVRHolder extends DeviceViewHolder {

        @BindView(R2.id.item_play_iv)
        ImageView itemPlayIv;
        @BindView(R2.id.update_fail_layout)
        LinearLayout updateFailLayout;
        @BindView(R2.id.update_fail_tv)
        TextView updateFailTv;

        /**
         * The failure text comes from R.string rather than SrcStringManager.
         */
        public CardViewNVRHolder(View itemView) {
            super(itemView);
            updateFailTv.setText(R.string.widgets_nvr_upgrade_failed);
        }

        @Override
        protected void handleItem(ListItemInfo itemInfo, int position) {
            super.handleItem(itemInfo, position);
            DeviceWrapper wrapper = (DeviceWrapper) itemInfo;

            // The loop runs over the slot list, not the channel count. A 4-slot card of an
            // 8-channel device shows channels 0 to 3 only, and a 16-slot card of a 10-channel
            // device gives slots 10 to 15 the default picture through loadThumb.
            List<JAImageView> thumbIvList = getThumbIvList();
            for (int index = 0; index < thumbIvList.size(); index++) {
                loadThumb(wrapper, index, thumbIvList.get(index));
            }
            itemPlayIv.setVisibility(getConnectDescription(wrapper) == SrcStringManager.SRC_myDevice_online ? View.VISIBLE : View.GONE);
            // The banner shows while the wrapper reports a failed recorder upgrade; a tap on it
            // reports ACTION_NVR_UPGRADE_AGAIN.
            updateFailLayout.setVisibility(wrapper.isNVRFixFailed() ? View.VISIBLE : View.GONE);
        }

        @OnClick(R2.id.update_fail_layout)
        void onUpdateFailClicked(View view) {
            reportClick(this, view, ACTION_NVR_UPGRADE_AGAIN);
        }

        @OnClick(R2.id.item_card_view)
        void onBgClicked(View view) {
            reportClick(this, view, ACTION_OPEN);
        }

        /**
         * The picture slots in channel order.
         */
        protected abstract List<JAImageView> getThumbIvList();
    }

    public class CardViewNVR4 extends CardViewNVRHolder {

        @BindViews({R2.id.item_thumb_iv_1, R2.id.item_thumb_iv_2, R2.id.item_thumb_iv_3, R2.id.item_thumb_iv_4})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR4(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /**
     * Six slots; getThumbIvList hands them to the shared loop in CardViewNVRHolder.
     */
    public class CardViewNVR6 extends CardViewNVRHolder {

        @BindViews({R2.id.item_thumb_iv_1, R2.id.item_thumb_iv_2, R2.id.item_thumb_iv_3, R2.id.item_thumb_iv_4,
                R2.id.item_thumb_iv_5, R2.id.item_thumb_iv_6})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR6(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /**
     * Eight slots, bound in the order the ids are listed.
     */
    public class CardViewNVR8 extends CardViewNVRHolder {

        @BindViews({R2.id.item_thumb_iv_1, R2.id.item_thumb_iv_2, R2.id.item_thumb_iv_3, R2.id.item_thumb_iv_4,
                R2.id.item_thumb_iv_5, R2.id.item_thumb_iv_6, R2.id.item_thumb_iv_7, R2.id.item_thumb_iv_8})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR8(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /**
     * Nine slots; channels past the ninth are not shown on this card.
     */
    public class CardViewNVR9 extends CardViewNVRHolder {

        @BindViews({R2.id.item_thumb_iv_1, R2.id.item_thumb_iv_2, R2.id.item_thumb_iv_3, R2.id.item_thumb_iv_4,
                R2.id.item_thumb_iv_5, R2.id.item_thumb_iv_6, R2.id.item_thumb_iv_7, R2.id.item_thumb_iv_8,
                R2.id.item_thumb_iv_9})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR9(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    public class CardViewNVR12 extends CardViewNVRHolder {

        @BindViews({R2.id.item_thumb_iv_1, R2.id.item_thumb_iv_2, R2.id.item_thumb_iv_3, R2.id.item_thumb_iv_4,
                R2.id.item_thumb_iv_5, R2.id.item_thumb_iv_6, R2.id.item_thumb_iv_7, R2.id.item_thumb_iv_8,
                R2.id.item_thumb_iv_9, R2.id.item_thumb_iv_10, R2.id.item_thumb_iv_11, R2.id.item_thumb_iv_12})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR12(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /**
     * Sixteen slots, the largest recorder card.
     */
    public class CardViewNVR16 extends CardViewNVRHolder {

        @BindViews({R2.id.item_thumb_iv_1, R2.id.item_thumb_iv_2, R2.id.item_thumb_iv_3, R2.id.item_thumb_iv_4,
                R2.id.item_thumb_iv_5, R2.id.item_thumb_iv_6, R2.id.item_thumb_iv_7, R2.id.item_thumb_iv_8,
                R2.id.item_thumb_iv_9, R2.id.item_thumb_iv_10, R2.id.item_thumb_iv_11, R2.id.item_thumb_iv_12,
                R2.id.item_thumb_iv_13, R2.id.item_thumb_iv_14, R2.id.item_thumb_iv_15, R2.id.item_thumb_iv_16})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR16(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /**
     * Card of a gateway: a two-column grid of its channel cells. A cell tap opens that channel (1),
     * its settings area opens the channel settings (2), its help button reports the button's tag
     * and its motion switch reports the switch state.
     */
    public class GatewayViewHolder extends DeviceViewHolder implements DeviceChannelItemRecyclerAdapter.OnChannelItemClickListener {

        @BindView(R2.id.item_card_recycler_view)
        JARecyclerView itemRecyclerView;
        /**
         * One channel adapter per holder, kept when the holder is reused for another gateway.
         */
        public DeviceChannelItemRecyclerAdapter channelItemAdapter;

        public GatewayViewHolder(View itemView) {
            super(itemView);
            channelItemAdapter = new DeviceChannelItemRecyclerAdapter(mContext);
            channelItemAdapter.setOnChannelItemClickListener(this);
            // The channel cells are laid out two per row.
            itemRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            itemRecyclerView.setAdapter(channelItemAdapter);
        }

        @Override
        protected void handleItem(ListItemInfo itemInfo, int position) {
            DeviceWrapper deviceWrapper = (DeviceWrapper) itemInfo;
            channelItemAdapter.bindDevice(deviceWrapper);
            // bindDevice does not refresh anything, so this call is what redraws the channel cells
            // for the newly bound device.
            channelItemAdapter.notifyDataSetChanged();
            super.handleItem(itemInfo, position);
        }

        @Override
        public void onChannelItemClicked(View view, int channelPosition) {
            // The card's own position, not the channel; taps while the card has no position, or
            // with no listener, are dropped.
            int itemPosition = getAdapterPosition();
            if (mOnItemChangedListener == null || itemPosition < 0 || itemPosition >= mData.size()) {
                return;
            }
            // Codes sent to onChannelItemClicked mean: 1 open the channel, 2 channel settings, tag
            // value (11 for an offline channel) for the help button. They are not the ACTION_
            // constants of onItemClicked. A help button whose tag is not an Integer, as on a
            // channel that is not offline, reports nothing.
            if (view.getId() == R.id.pir_checkbox_cb) {
                boolean isPirOpen = ((SwitchButton) view).isChecked();
                mOnItemChangedListener.onItemCheckChanged(view, mData.get(itemPosition), channelPosition, isPirOpen, itemPosition);
            } else if (view.getId() == R.id.item_item_setting_ll) {
                mOnItemChangedListener.onChannelItemClicked(view, mData.get(itemPosition), itemPosition, channelPosition, 2);
            } else if (view.getId() == R.id.item_offline_btn) {
                Object tag = view.getTag();
                if (tag instanceof Integer) {
                    mOnItemChangedListener.onChannelItemClicked(view, mData.get(itemPosition), itemPosition, channelPosition, (Integer) tag);
                }
            } else {
                mOnItemChangedListener.onChannelItemClicked(view, mData.get(itemPosition), itemPosition, channelPosition, 1);
            }
        }
    }

    /**
     * The ad row: the ad's picture, which opens its link.
     */
    public class AdViewHolder extends CommonViewHolder {

        @BindView(R2.id.item_ad_iv)
        ImageView itemAdIv;

        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * An empty image URL hides the picture, and a hidden view takes no taps, so such an ad
         * cannot be opened.
         */
        @Override
        protected void handleItem(ListItemInfo info, int position) {
            ADInfo adInfo = (ADInfo) info;
            if (TextUtils.isEmpty(adInfo.getADImageUrl())) {
                itemAdIv.setVisibility(View.GONE);
            } else {
                itemAdIv.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(adInfo.getADImageUrl()).into(itemAdIv);
            }
        }

        @OnClick(R2.id.item_ad_iv)
        void onAdClicked(View view) {
            // The ad opens with ACTION_OPEN; the listener receives the ADInfo as the item.
            reportClick(this, view, ACTION_OPEN);
        }
    }

    /**
     * The add entry at the end of the list: add a device, or watch the teaching video.
     */
    public class AddViewHolder extends CommonViewHolder {

        @BindView(R2.id.item_teach_tv)
        TextView itemTeachTv;
        @BindView(R2.id.item_add_tv)
        TextView itemAddTv;
        /**
         * Optional views: ButterKnife leaves them null when the layout lacks them.
         */
        @Nullable
        @BindView(R2.id.item_add_ll)
        LinearLayout mItemAddLl;
        @Nullable
        @BindView(R2.id.odm_item_add_ll)
        LinearLayout mOdmItemAddLl;
        @Nullable
        @BindView(R2.id.odm_item_tip_tv)
        TextView mOdmItemTipTv;
        @Nullable
        @BindView(R2.id.odm_item_add_tv)
        TextView mOdmItemAddTv;

        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemAddTv.setText(SrcStringManager.SRC_addDevice);
            itemTeachTv.setText(SrcStringManager.SRC_help_teach_video);
            if (mOdmItemTipTv != null) {
                mOdmItemTipTv.setText(SrcStringManager.SRC_help_addDevice);
            }
            // The ODM add text has no @OnClick binding, so it gets a plain listener that goes
            // through onAddClicked and reports ACTION_OPEN.
            if (mOdmItemAddTv != null) {
                mOdmItemAddTv.setText(SrcStringManager.SRC_addDevice);
                mOdmItemAddTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAddClicked(v);
                    }
                });
            }
        }

        @OnClick(R2.id.item_teach_tv)
        void onTeachClicked(View view) {
            // Teaching and adding both report ACTION_OPEN, so the listener tells them apart by the
            // view it receives.
            reportClick(this, view, ACTION_OPEN);
        }

        /**
         * The add text and the add icon share this handler.
         */
        @OnClick({R2.id.item_add_tv, R2.id.item_add_iv})
        void onAddClicked(View view) {
            reportClick(this, view, ACTION_OPEN);
        }
    }

    /**
     * The add entry of the ODM look: add by ID, search the local network, teaching video. The two
     * add rows report their own view ids as action codes.
     */
    public class AddViewODMHolder extends CommonViewHolder {

        @BindView(R2.id.item_connected_device_tv)
        TextView itemConnectTv;
        @BindView(R2.id.item_lan_scan_tv)
        TextView itemLanTv;
        @BindView(R2.id.item_teach_tv)
        TextView itemTeachTv;

        public AddViewODMHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // These texts do not depend on the item, so they are set once per holder.
            itemConnectTv.setText(SrcStringManager.SRC_addDevice_ID_addition);
            itemLanTv.setText(SrcStringManager.SRC_adddevice_search_device);
            itemTeachTv.setText(SrcStringManager.SRC_help_teach_video);
        }

        @OnClick(R2.id.item_teach_tv)
        void onTeachClicked(View view) {
            reportClick(this, view, ACTION_OPEN);
        }

        @OnClick(R2.id.item_connected_device_ll)
        void onConnectClicked(View view) {
            // The action code is the view id, so the listener must compare it with R.id values
            // such as item_connected_device_ll, not with the ACTION_ constants.
            reportClick(this, view, view.getId());
        }

        @OnClick(R2.id.item_lan_scan_ll)
        void onLanClicked(View view) {
            // Reports the id of the network search row in the same way.
            reportClick(this, view, view.getId());
        }
    }
}
