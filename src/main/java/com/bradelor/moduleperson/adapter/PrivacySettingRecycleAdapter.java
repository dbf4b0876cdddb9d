/*
 * Builds permission rows through addClickableItem and shows each with its icon, title, explanation
 * and an on or off label taken from its check flag. Titles act as keys: getItemByTitle finds a
 * row, the caller changes it with setCheck, and refreshClickableItem redraws it. A tap only hands
 * the row's view and info to the listener; the adapter never changes check itself.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the privacy settings: a permission's icon, title and explanation, and whether it is
 * granted. A tap on a row goes to the listener.
 */
public class PrivacySettingRecycleAdapter extends RecyclerView.Adapter<PrivacySettingRecycleAdapter.ViewHolder> {

    public interface onItemClickListener {
        void onItemClick(View view, PrivacySettingItemInfo info);
    }

    public static class PrivacySettingItemInfo {
        private final String title;
        private final String content;
        private final int iconRes;
        /**
         * The only mutable field; after setCheck, the row shows the new state only once
         * refreshClickableItem or another notify rebinds it.
         */
        private boolean check;

        PrivacySettingItemInfo(String title, String content, int iconRes, boolean check) {
            this.title = title;
            this.content = content;
            this.iconRes = iconRes;
            this.check = check;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    private final Context mContext;
    private final List<PrivacySettingItemInfo> mData = new ArrayList<>();
    private onItemClickListener mListener;

    public PrivacySettingRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public void addClickableItem(String title, String content, int iconRes, boolean check) {
        mData.add(new PrivacySettingItemInfo(title, content, iconRes, check));
        // Announces just the new last slot: the third item added is inserted at position 2.
        notifyItemInserted(mData.size() - 1);
    }

    /**
     * The row of this title, or null.
     */
    public PrivacySettingItemInfo getItemByTitle(String title) {
        for (PrivacySettingItemInfo info : mData) {
            // The first row with an equal title wins, so titles need to be unique for lookup and
            // refresh to reach the intended row. A null argument matches nothing, but a stored
            // null title makes equals throw.
            if (info.title.equals(title)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Shows the row of this title again.
     */
    public void refreshClickableItem(String title) {
        PrivacySettingItemInfo info = getItemByTitle(title);
        if (info != null) {
            // The class does not override equals, so indexOf finds this very object's position.
            notifyItemChanged(mData.indexOf(info));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_privacy_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PrivacySettingItemInfo info = mData.get(position);
        holder.iconIv.setImageResource(info.iconRes);
        holder.titleTv.setText(info.title);
        holder.contentTv.setText(info.content);
        // The label comes from string resources: person_permission_on when checked,
        // person_permission_off otherwise.
        holder.stateTv.setText(info.check ? R.string.person_permission_on : R.string.person_permission_off);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // info is captured at bind time, and rebinding a recycled row replaces the
                    // listener with the new row's info.
                    mListener.onItemClick(v, info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The four child views are looked up once per inflated row and reused on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconIv;
        final TextView titleTv;
        final TextView contentTv;
        final TextView stateTv;

        ViewHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.privacy_item_icon_iv);
            titleTv = itemView.findViewById(R.id.privacy_item_title_tv);
            contentTv = itemView.findViewById(R.id.privacy_item_content_tv);
            stateTv = itemView.findViewById(R.id.privacy_item_state_tv);
        }
    }
}
