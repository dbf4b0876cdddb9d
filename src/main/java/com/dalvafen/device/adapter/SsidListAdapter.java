/*
 * Lists Wi-Fi networks from one of two sources, hotspot entries (APHotShotInfo) or scan results
 * (ScanResult), and marks the row whose SSID equals the current SSID. mUseAp picks the source.
 * setAPList and setWifiList each store a list and switch the flag, so the last one called decides
 * what is shown. A tap goes to the holder's onItemClicked, which passes the position, the raw item
 * and whether it matches the current SSID to the ItemClickListener. None of the setters notify the
 * RecyclerView.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.pojo.APHotShotInfo;

import java.util.List;

public class SsidListAdapter extends RecyclerView.Adapter<SsidListAdapter.ViewHolder> {

    private Context mContext;
    private List<APHotShotInfo> mApList;
    private List<ScanResult> mWifiList;
    private String mCurrentSSID;
    /**
     * False until setAPList is called, so a new adapter reads mWifiList.
     */
    private boolean mUseAp = false;
    private ItemClickListener mListener;

    public SsidListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public SsidListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SsidListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_ssid_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SsidListAdapter.ViewHolder holder, int position) {
        // A null entry in either list skips handleSSID, leaving the row with whatever text and
        // check mark it kept from recycling.
        if (mUseAp) {
            APHotShotInfo item = mApList.get(position);
            if (item != null) {
                handleSSID(holder, item.getSsid());
            }
        } else {
            ScanResult item = mWifiList.get(position);
            if (item != null) {
                handleSSID(holder, item.SSID);
            }
        }
    }

    private void handleSSID(SsidListAdapter.ViewHolder holder, String ssid) {
        holder.mSsidTv.setText(ssid);
        // Example: with current SSID "Home", a row for "Home" shows the check and a row for
        // "Guest" hides it. With a null or empty current SSID, every row hides it.
        if (!TextUtils.isEmpty(mCurrentSSID)) {
            if (mCurrentSSID.equals(ssid)) {
                holder.mCheckIv.setVisibility(View.VISIBLE);
            } else {
                holder.mCheckIv.setVisibility(View.GONE);
            }
        } else {
            holder.mCheckIv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (mUseAp) {
            // A null list for the active source counts as empty, so the adapter can be attached
            // before any list is set.
            return null != mApList ? mApList.size() : 0;
        } else {
            return null != mWifiList ? mWifiList.size() : 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ssid_tv)
        TextView mSsidTv;
        @BindView(R2.id.check_iv)
        ImageView mCheckIv;
        @BindView(R2.id.item_rl)
        RelativeLayout mItemRl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.item_rl)
        public void onItemClicked(View view) {
            int pos = getAdapterPosition();
            if(mUseAp) {
                // The bounds are checked against the active list. getAdapterPosition gives -1
                // during a pending layout, which the pos < 0 test rejects.
                if (pos < 0 || pos >= mApList.size()) {
                    return;
                }
                APHotShotInfo item = mApList.get(pos);
                boolean matched = false;
                // matched is true only for a non-null item whose SSID equals a non-empty current
                // SSID. It is passed as the listener's connected argument.
                if (item != null && !TextUtils.isEmpty(mCurrentSSID) && mCurrentSSID.equals(item.getSsid())) {
                    matched = true;
                }
                // With no listener set, a tap has no effect, because the adapter changes no state
                // on click.
                if (null != mListener) {
                    mListener.clickedItem(pos, item, matched);
                }
            } else {
                if (pos < 0 || pos >= mWifiList.size()) {
                    return;
                }
                ScanResult item = mWifiList.get(pos);
                boolean matched = false;
                if (item != null && !TextUtils.isEmpty(mCurrentSSID) && mCurrentSSID.equals(item.SSID)) {
                    matched = true;
                }
                if (null != mListener) {
                    mListener.clickedItem(pos, item, matched);
                }
            }
        }
    }

    public void setAPList(List<APHotShotInfo> apList) {
        this.mApList = apList;
        mUseAp = true;
    }

    public void setWifiList(List<ScanResult> wifiList) {
        this.mWifiList = wifiList;
        mUseAp = false;
    }

    public void setCurrentSSID(String currentSSID) {
        this.mCurrentSSID = currentSSID;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public interface ItemClickListener {
        /**
         * item is an APHotShotInfo or a ScanResult depending on the active source, and it is null
         * if that list holds a null at pos.
         */
        void clickedItem(int pos, Object item, boolean connected);
    }
}
