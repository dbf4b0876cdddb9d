/*
 * Shows a device's function entries (such as message, playback, cloud video, settings, share, edit
 * and delete) as a list of icon-and-label items for one DeviceWrapper. Binding first draws each
 * entry with its normal icon and label, plus an unread-count or cloud-purchase badge for the
 * message and cloud entries. It then runs independent checks on the wrapper (offline, local mode
 * or special device kinds, shared device and its permissions) that can only gray out and disable
 * entries. No check re-enables an entry, so an entry stays clickable only if none of them matches.
 * Clicks on enabled items go through handleItemClick, which passes the wrapper and the entry's
 * function id to the one registered listener.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelist.helper.wrapper.DeviceSharePermissionHelper;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.data.MoreFunctionInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.MoreFunctionDialogV2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * One adapter serves one device; every row reads the same mWrapper and mIsLocalMode.
 */
public class MoreFunctionAdapterV2 extends RecyclerView.Adapter<MoreFunctionAdapterV2.MoreFunctionHolder> {
    private Context mContext;
    private List<MoreFunctionInfo> mMoreFunctionInfos;
    private OnMoreFunctionItemClickListenerV2 mOnMoreFunctionItemClickListener;
    private DeviceWrapper mWrapper;
    /**
     * Read once when the adapter is created, so a later switch of the API manager's mode is not
     * seen until a new adapter is built.
     */
    private boolean mIsLocalMode = OpenAPIManager.getInstance().isLocalMode();

    /**
     * The list and wrapper references are stored as given; the wrapper must be non-null, because
     * every bind calls getConnectDescription on it.
     */
    public MoreFunctionAdapterV2(Context context, List<MoreFunctionInfo> moreFunctionInfos, DeviceWrapper wrapper) {
        mContext = context;
        mMoreFunctionInfos = moreFunctionInfos;
        mWrapper = wrapper;
    }

    @NonNull
    @Override
    public MoreFunctionHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against the
        // RecyclerView.
        View view = View.inflate(mContext, R.layout.main_more_function_layout, null);
        return new MoreFunctionHolder(view);
    }

    /**
     * Holders are recycled, so each bind first re-enables the item view and restores the name text
     * colour before applying the disabled state for the current entry.
     */
    @Override
    public void onBindViewHolder(@NonNull MoreFunctionHolder holder, final int position) {
        MoreFunctionInfo moreFunctionInfo = mMoreFunctionInfos.get(position);

        holder.more_function_icon_iv.setBackgroundResource(moreFunctionInfo.getFunctionIcon());
        holder.more_function_name_tv.setText(moreFunctionInfo.getFunctionName());
        holder.more_function_name_tv.setTextColor(holder.mDefaultNameColors);
        holder.itemView.setEnabled(true);

        //云存储和消息
        if (moreFunctionInfo.getFunctionName() == SrcStringManager.SRC_massage || moreFunctionInfo.getFunctionName() == SrcStringManager.SRC_devicelist_cloud_video) {
            // The badge frame is shown for both badge-bearing entries; the message entry hides the
            // cloud badge and shows the unread count only when it is positive. For example, a
            // count of 3 shows the wrapper's count string, and a count of 0 hides the badge.
            holder.cloud_message_fl.setVisibility(View.VISIBLE);
            if (moreFunctionInfo.getFunctionName() == SrcStringManager.SRC_massage) {
                holder.more_function_cloud_tv.setVisibility(View.GONE);
                if (mWrapper.getAlarm().getUnreadCount() > 0) {
                    holder.more_function_message_tv.setVisibility(View.VISIBLE);
                    holder.more_function_message_tv.setText(mWrapper.getAlarm().getUnreadCountString());
                } else {
                    holder.more_function_message_tv.setVisibility(View.GONE);
                }
            } else if (mWrapper.getCloud().isSupport()) {
                holder.more_function_cloud_tv.setVisibility(View.VISIBLE);
                holder.more_function_message_tv.setVisibility(View.GONE);

                // A non-negative channel index counts as purchased; a negative result such as -1
                // means no channel has been bought, which selects the red "no purchase" style.
                boolean isPurchased = mWrapper.getCloud().findFirstBoughtChannel() >= 0;
                holder.more_function_cloud_tv.setBackgroundColor(isPurchased ? mContext.getResources().getColor(R.color.src_c1) : mContext.getResources().getColor(R.color.src_no_cloud));
                if (isPurchased) {
                    holder.more_function_cloud_tv.setBackgroundResource(R.drawable.common_utils_cloud_tv_bg);
                    holder.more_function_cloud_tv.setText(SrcStringManager.SRC_tfCard_normal);
                    holder.more_function_cloud_tv.setTextColor(mContext.getResources().getColor(R.color.src_blue));
                } else {
                    holder.more_function_cloud_tv.setBackgroundResource(R.drawable.common_utils_cloud_red_tv_bg);
                    holder.more_function_cloud_tv.setTextColor(mContext.getResources().getColor(R.color.src_no_cloud));
                    holder.more_function_cloud_tv.setText(SrcStringManager.SRC_CLOUD_NO_PURCHASE);
                }

            } else {
                // A cloud entry on a device without cloud support keeps the frame visible but
                // shows neither badge.
                holder.more_function_cloud_tv.setVisibility(View.GONE);
                holder.more_function_message_tv.setVisibility(View.GONE);
            }

        } else {
            // Every other entry hides both badges, so a recycled holder that last showed a message
            // or cloud row loses its badge.
            holder.cloud_message_fl.setVisibility(View.VISIBLE);
            holder.more_function_cloud_tv.setVisibility(View.GONE);
            holder.more_function_message_tv.setVisibility(View.GONE);
        }

        //根据设备在离线状态显示每个item是否能被点击
        if (mWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline) {
            // Offline devices disable only playback, settings and share; message, cloud video,
            // edit and delete stay clickable unless a later check disables them.
            switch (moreFunctionInfo.getId()) {
                case MoreFunctionDialogV2.PLAYBACK://我的视频
                    holder.more_function_icon_iv.setBackgroundResource(R.mipmap.disble_playback_icon);
                    holder.more_function_name_tv.setTextColor(mContext.getResources().getColor(R.color.src_gray_2));
                    holder.itemView.setEnabled(false);
                    break;
                case MoreFunctionDialogV2.SETTING://设备设置
                    holder.more_function_icon_iv.setBackgroundResource(R.mipmap.disble_set_icon);
                    holder.more_function_name_tv.setTextColor(mContext.getResources().getColor(R.color.src_gray_2));
                    holder.itemView.setEnabled(false);
                    break;
                case MoreFunctionDialogV2.SHARE://分享设备
                    holder.more_function_icon_iv.setBackgroundResource(R.mipmap.disble_share_icon);
                    holder.more_function_name_tv.setTextColor(mContext.getResources().getColor(R.color.src_gray_2));
                    holder.itemView.setEnabled(false);
                    break;
                // Ids not listed keep whatever state the earlier steps gave them.
                default://其他状态不进行处理
                    break;
            }
        }

        //在局域网模式或者该设备为IPDDNS、临时或TUTK设备
        if (mIsLocalMode || mWrapper.isIPDDNSDev() || mWrapper.isTemporaryDev() || mWrapper.isTutkDev()) {
            // Local mode, IPDDNS, temporary and TUTK devices lose message and share. These checks
            // run after the offline check and can add to it, so an offline TUTK device ends with
            // playback, settings, share and message all disabled.
            switch (moreFunctionInfo.getId()) {
                case MoreFunctionDialogV2.MESSAGE://消息
                    holder.more_function_icon_iv.setBackgroundResource(R.mipmap.disble_message_icon);
                    holder.more_function_name_tv.setTextColor(mContext.getResources().getColor(R.color.src_gray_2));
                    holder.itemView.setEnabled(false);
                    break;
                case MoreFunctionDialogV2.SHARE:
                    holder.more_function_icon_iv.setBackgroundResource(R.mipmap.disble_share_icon);
                    holder.more_function_name_tv.setTextColor(mContext.getResources().getColor(R.color.src_gray_2));
                    holder.itemView.setEnabled(false);
                    break;
                default://其他状态不进行处理
                    break;
            }
        }

        //是否是分享设备
        if (mWrapper.isFromShare()) {
            // A shared device always loses message, share and edit, whatever its permissions
            // grant.
            switch (moreFunctionInfo.getId()) {
                case MoreFunctionDialogV2.MESSAGE:
                    holder.more_function_icon_iv.setBackgroundResource(R.mipmap.disble_message_icon);
                    holder.more_function_name_tv.setTextColor(mContext.getResources().getColor(R.color.src_gray_2));
                    holder.itemView.setEnabled(false);
                    break;
                case MoreFunctionDialogV2.SHARE:
                    holder.more_function_icon_iv.setBackgroundResource(R.mipmap.disble_share_icon);
                    holder.more_function_name_tv.setTextColor(mContext.getResources().getColor(R.color.src_gray_2));
                    holder.itemView.setEnabled(false);
                    break;
                case MoreFunctionDialogV2.EDIT:
                    holder.more_function_icon_iv.setBackgroundResource(R.mipmap.disable_edit_icon);
                    holder.more_function_name_tv.setTextColor(mContext.getResources().getColor(R.color.src_gray_2));
                    holder.itemView.setEnabled(false);
                    break;
                default:
                    break;
            }

            //设置是否允许我的视频
            if (!mWrapper.getShare().isAllow(DeviceSharePermissionHelper.SHARE_PLAYBACK) && moreFunctionInfo.getId() == MoreFunctionDialogV2.PLAYBACK) {
                // Playback on a shared device depends on its share permission; a shared, online
                // device granted SHARE_PLAYBACK keeps the entry enabled.
                holder.more_function_icon_iv.setBackgroundResource(R.mipmap.disble_playback_icon);
                holder.more_function_name_tv.setTextColor(mContext.getResources().getColor(R.color.src_gray_2));
                holder.itemView.setEnabled(false);
            }

            //设备设置
            if (!mWrapper.getShare().isAllow(DeviceSharePermissionHelper.SHARE_SETTING) && moreFunctionInfo.getId() == MoreFunctionDialogV2.SETTING) {
                // Settings follow the same rule with SHARE_SETTING, but an offline device already
                // has settings disabled by the earlier check.
                holder.more_function_icon_iv.setBackgroundResource(R.mipmap.disble_set_icon);
                holder.more_function_name_tv.setTextColor(mContext.getResources().getColor(R.color.src_gray_2));
                holder.itemView.setEnabled(false);
            }

        }

        // The listener is replaced on each bind so that it captures this row's holder and entry.
        // Item views disabled above do not deliver touch clicks, so only enabled entries reach
        // handleItemClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreFunctionAdapterV2.this.handleItemClick(holder, moreFunctionInfo);
            }
        });
    }

    /**
     * Maps the entry id to a listener callback that carries the same id. It does nothing when no
     * listener is set, and unknown ids are ignored.
     */
    private void handleItemClick(MoreFunctionHolder holder, MoreFunctionInfo moreFunctionInfo) {
        switch (moreFunctionInfo.getId()) {
            case MoreFunctionDialogV2.MESSAGE://消息
                if (mOnMoreFunctionItemClickListener != null) {
                    mOnMoreFunctionItemClickListener.onMoreFunctionItem(mWrapper, MoreFunctionDialogV2.MESSAGE);
                    // Hides the unread badge on this holder only; the wrapper's count is not
                    // changed here, so a later rebind shows the badge again while the count stays
                    // positive.
                    holder.more_function_message_tv.setVisibility(View.GONE);
                }
                break;
            case MoreFunctionDialogV2.PLAYBACK://我的视频
                if (mOnMoreFunctionItemClickListener != null) {
                    mOnMoreFunctionItemClickListener.onMoreFunctionItem(mWrapper, MoreFunctionDialogV2.PLAYBACK);
                }
                break;
            case MoreFunctionDialogV2.CLOUD_VIDEO:
                if (mOnMoreFunctionItemClickListener != null) {
                    mOnMoreFunctionItemClickListener.onMoreFunctionItem(mWrapper, MoreFunctionDialogV2.CLOUD_VIDEO);
                }
                break;
            case MoreFunctionDialogV2.SETTING://设备设置
                if (mOnMoreFunctionItemClickListener != null) {
                    mOnMoreFunctionItemClickListener.onMoreFunctionItem(mWrapper, MoreFunctionDialogV2.SETTING);
                }
                break;
            case MoreFunctionDialogV2.SHARE://分享设备
                if (mOnMoreFunctionItemClickListener != null) {
                    mOnMoreFunctionItemClickListener.onMoreFunctionItem(mWrapper, MoreFunctionDialogV2.SHARE);
                }
                break;
            case MoreFunctionDialogV2.EDIT://编辑设备
                if (mOnMoreFunctionItemClickListener != null) {
                    mOnMoreFunctionItemClickListener.onMoreFunctionItem(mWrapper, MoreFunctionDialogV2.EDIT);
                }
                break;
            case MoreFunctionDialogV2.DELETE:
                if (mOnMoreFunctionItemClickListener != null) {
                    mOnMoreFunctionItemClickListener.onMoreFunctionItem(mWrapper, MoreFunctionDialogV2.DELETE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid instead of failing.
        return mMoreFunctionInfos == null ? 0 : mMoreFunctionInfos.size();
    }

    /**
     * Caches the item's child views once per inflated layout, so binding avoids repeated lookups.
     */
    static class MoreFunctionHolder extends RecyclerView.ViewHolder {
        private ImageView more_function_icon_iv;
        private TextView more_function_name_tv;
        private FrameLayout cloud_message_fl;
        private TextView more_function_cloud_tv;
        private TextView more_function_message_tv;
        private ColorStateList mDefaultNameColors;

        public MoreFunctionHolder(View itemView) {
            super(itemView);
            more_function_icon_iv = itemView.findViewById(R.id.more_function_icon_iv);
            more_function_name_tv = itemView.findViewById(R.id.more_function_name_tv);
            // Captured before any bind changes the colour, this gives onBindViewHolder the
            // original label colours to restore after an entry was grayed.
            mDefaultNameColors = more_function_name_tv.getTextColors();
            cloud_message_fl = itemView.findViewById(R.id.cloud_message_fl);
            more_function_cloud_tv = itemView.findViewById(R.id.more_function_cloud_tv);
            more_function_message_tv = itemView.findViewById(R.id.more_function_message_tv);
        }
    }

    /**
     * May be set before or after binding, because handleItemClick reads the field at click time.
     */
    public void setOnMoreFunctionItemClickListenerV2(OnMoreFunctionItemClickListenerV2 onMoreFunctionItemClickListener) {
        mOnMoreFunctionItemClickListener = onMoreFunctionItemClickListener;
    }

    public interface OnMoreFunctionItemClickListenerV2 {
        /**
         * 设备设置item的点击处理
         *
         * @param wrapper    点击item对应的设备源数据
         * @param functionID 点击item对应的设置功能ID com.bravora.commonutils.data.MoreFunctionInfo#mId
         */
        void onMoreFunctionItem(DeviceWrapper wrapper, int functionID);
    }
}
