/*
 * Shows a single-selection list whose entries may be plain SSID strings, ScanResult objects or
 * APHotShotInfo hotspot entries, mixed in one list. setData replaces the contents.
 * onBindViewHolder draws each row's SSID, its check mark and frequency (in union-entrance mode
 * only) and a highlight background for the selected index. Tapping an unselected row makes it the
 * selection, reports the entry to OnWifiItemClickListener and rebinds every row. clear and
 * cancelSelect reset the selection to -1.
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
import com.bravora.commonutils.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class WifiListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Owned by the adapter: setData copies the caller's elements into it rather than keeping the
     * caller's list.
     */
    private List<Object> mData;
    private OnWifiItemClickListener mOnWifiItemClickListener;
    /**
     * -1 means nothing is selected. No position equals -1, so every row then gets the default
     * background.
     */
    private int mSelectIndex;
    private String mCurrentSSID;

    public WifiListRecyclerAdapter(Context context) {
        this.mContext = context;
        mSelectIndex = -1;
        mData = new ArrayList<>();
    }

    @Override
    public WifiItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so layout params from the XML root are applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.device_item_wifi_list, parent, false);
        return new WifiItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WifiItemHolder wifiItemHolder = (WifiItemHolder) holder;
        Object data = mData.get(position);
        // An entry of any other type leaves the SSID text from the row's previous binding.
        if (data instanceof String) {
            wifiItemHolder.SSIDTv.setText((String) data);
        } else if (data instanceof ScanResult) {
            ScanResult scanResult = (ScanResult) data;
            wifiItemHolder.SSIDTv.setText(scanResult.SSID);
        }else if (data instanceof APHotShotInfo) {
            APHotShotInfo apHotShotInfo = (APHotShotInfo) data;
            wifiItemHolder.SSIDTv.setText(apHotShotInfo.getSsid());
        }
        // The check mark and frequency are set only in union-entrance mode; otherwise recycled
        // rows keep their earlier visibility.
        if (DisplayUtil.USE_UNION_ENTRANCE) {
            if (!TextUtils.isEmpty(mCurrentSSID)) {
                // The SSID is read back from the text view set above, so the comparison works the
                // same for strings, scan results and hotspot entries.
                if (mCurrentSSID.equals(wifiItemHolder.SSIDTv.getText().toString())) {
                    wifiItemHolder.mCheckIv.setVisibility(View.VISIBLE);
                    wifiItemHolder.frequencyTv.setVisibility(View.GONE);
                } else {
                    wifiItemHolder.mCheckIv.setVisibility(View.GONE);
                    wifiItemHolder.frequencyTv.setVisibility(View.VISIBLE);
                }
            } else {
                wifiItemHolder.mCheckIv.setVisibility(View.GONE);
                wifiItemHolder.frequencyTv.setVisibility(View.VISIBLE);
            }
        }
        // Both branches set a background, so a recycled row that was once selected loses its
        // highlight.
        if (mSelectIndex == position) {
            wifiItemHolder.itemRl.setBackgroundColor(mContext.getResources().getColor(R.color.src_c7));
        }else {
            wifiItemHolder.itemRl.setBackground(mContext.getResources().getDrawable(R.drawable.common_utils_selector_item_white_bg));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class WifiItemHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.ssid_tv)
        TextView SSIDTv;
        @BindView(R2.id.check_iv)
        ImageView mCheckIv;
        @BindView(R2.id.item_rl)
        RelativeLayout itemRl;
        @BindView(R2.id.frequency_tv)
        TextView frequencyTv;

        public WifiItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.item_rl)
        public void onItemClicked(View view){
            // pos is -1 during a pending layout and is rejected below. A tap on the row that is
            // already selected is also ignored, so the listener fires only when the selection
            // changes.
            int pos = getAdapterPosition();
            if(pos >= 0 && pos < mData.size() && pos != mSelectIndex){//再次检验position值的合法性
                mSelectIndex = pos;
                if (mOnWifiItemClickListener != null) {
                    mOnWifiItemClickListener.OnWifiItemClick(view, mData.get(pos));
                }
                // The whole list is rebound so that both the old and the new selected rows redraw
                // their backgrounds.
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Resets the selection along with the data, so a later setData starts with no highlighted row.
     */
    public void clear(){
        mSelectIndex = -1;
        mData.clear();
        notifyDataSetChanged();
    }

    public void cancelSelect(){
        mSelectIndex = -1;
        notifyDataSetChanged();
    }

    /**
     * The selection index is kept here, so the same position stays highlighted in the new data
     * unless clear or cancelSelect is called.
     */
    public void setData(Object o) {
        mData.clear();
        if (o != null) {
            // o must be a List, or the cast throws. Its elements are copied, so later changes to
            // the caller's list do not reach the adapter. A null argument leaves the adapter
            // empty.
            mData.addAll((List<Object>) o);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first ScanResult whose SSID equals ssid, skipping string and hotspot entries. It
     * returns null when none matches.
     */
    public ScanResult getResult(String ssid){
        for(Object tmp : mData){
            if(tmp instanceof ScanResult == false){
                continue;
            }
            ScanResult result = (ScanResult) tmp;
            if(result.SSID.equals(ssid)){
                return result;
            }
        }
        return null;
    }

    /**
     * Does not rebind the rows; the new value appears on the next bind.
     */
    public void setCurrentSSID(String currentSSID) {
        this.mCurrentSSID = currentSSID;
    }

    public interface OnWifiItemClickListener{
        void OnWifiItemClick(View view, Object content);
    }

    public void setOnWifiItemClickListener(OnWifiItemClickListener listener){
        this.mOnWifiItemClickListener = listener;
    }
}
