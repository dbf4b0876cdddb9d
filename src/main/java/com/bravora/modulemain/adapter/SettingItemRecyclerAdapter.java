/*
 * Turns SettingItemInfo objects into rows of one shared layout, with the info's type serving as
 * the view type and deciding which parts of the row show. Binding writes the user's changes back
 * into the infos, through the switch and through each keystroke in the edit field, so a screen
 * reads the edits by walking getData. setItemData keeps the given list itself, and addItem and
 * removeItem change that list in place.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.SettingItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a settings list: a title with its value (type 2) or with a field the user edits
 * (type 1), a section header (type 0), a switch (type 3), a value bar with its second title
 * (type 10), a value the user can select and copy (type 11), the tick of a chosen value, and the
 * next arrow where the row opens more. A click on a row goes to the listener, a turned switch to
 * the switch listener.
 */
public class SettingItemRecyclerAdapter extends RecyclerView.Adapter<SettingItemRecyclerAdapter.ItemHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, SettingItemInfo info, int position);
    }

    /**
     * Hears the user turn the switch of a switch row; the row's info already holds the new state.
     */
    public interface OnCheckBoxChangeListener {
        void onCheckBoxChange(View view, SettingItemInfo info, int position);
    }

    private final Context mContext;
    private List<SettingItemInfo> mData = new ArrayList<>();
    private OnItemClickListener mListener;
    private OnCheckBoxChangeListener mCheckBoxListener;

    public SettingItemRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Builds a row with the next arrow requested. The arrow still stays hidden on edit (1) and
     * switch (3) rows unless the info names its own icon.
     */
    public static SettingItemInfo addItem(int type, String title, String content) {
        return addItem(true, type, title, content);
    }

    public static SettingItemInfo addItem(boolean nextIcon, int type, String title, String content) {
        return new SettingItemInfo(type, title, content, nextIcon);
    }

    /**
     * @param tips shown under the title
     */
    public static SettingItemInfo addItem(int type, String title, String content, String tips) {
        // Same as the three-argument form, with the tips as the row's second title, which makes
        // the second line visible.
        SettingItemInfo info = addItem(type, title, content);
        info.setSecondTitle(tips);
        return info;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setOnCheckBoxChangeListener(OnCheckBoxChangeListener listener) {
        mCheckBoxListener = listener;
    }

    public void addItem(SettingItemInfo info, int position) {
        // Position may run from 0 to the current size; any other value makes the list throw before
        // the RecyclerView is told.
        mData.add(position, info);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void setItemData(List<SettingItemInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<SettingItemInfo> getData() {
        return mData;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type is its view type, so a holder is only reused for rows of the same type.
        return mData.get(position).getType();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_layout, parent, false);
        // Header rows get their background once, at creation. Headers only reuse header holders,
        // so bind never needs to reset it.
        if (viewType == 0) {
            view.setBackgroundResource(R.color.main_setting_header_bg);
        }
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        final SettingItemInfo info = mData.get(position);
        // Cleared before the edit field's text is set below, because setText fires the holder's
        // text watcher. With the previous row's info still bound, a reused holder would copy this
        // row's edit content into that other info.
        holder.bound = null;
        holder.titleTv.setText(info.getTitle());
        boolean edit = info.getType() == 1;
        holder.contentTv.setVisibility(edit ? View.GONE : View.VISIBLE);
        holder.contentEt.setVisibility(edit ? View.VISIBLE : View.GONE);
        holder.contentTv.setText(info.getContent());
        holder.contentTv.setTextIsSelectable(info.getType() == 11);
        // A content color of 0 means none was chosen and falls back to src_c9.
        holder.contentTv.setTextColor(mContext.getResources().getColor(
                info.getContentColor() != 0 ? info.getContentColor() : R.color.src_c9));
        holder.progressBar.setVisibility(info.getType() == 10 ? View.VISIBLE : View.GONE);
        holder.progressBar.setProgress(info.getValueProgress());
        holder.secondTv.setVisibility(TextUtils.isEmpty(info.getSecondTitle()) ? View.GONE : View.VISIBLE);
        holder.secondTv.setText(info.getSecondTitle());
        holder.contentEt.setGravity(info.getContentGravity() != 0 ? info.getContentGravity() : Gravity.END);
        // Filters are replaced on every bind, with an empty array when the max length is 0 or
        // less. A field reused from a row with a limit of, say, 16 therefore loses that limit.
        holder.contentEt.setFilters(info.getContentMaxLength() > 0
                ? new InputFilter[] {new InputFilter.LengthFilter(info.getContentMaxLength())} : new InputFilter[0]);
        holder.contentEt.setText(info.getEditContent());
        // The old listener is removed before setChecked. Otherwise setChecked would report the
        // restored state as a user change to the info of the row this holder showed before.
        holder.switchCb.setOnCheckedChangeListener(null);
        holder.switchCb.setVisibility(info.getType() == 3 ? View.VISIBLE : View.GONE);
        holder.switchCb.setChecked(info.isCheckBoxEnable());
        holder.switchCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                info.setCheckBoxEnable(isChecked);
                if (mCheckBoxListener != null) {
                    mCheckBoxListener.onCheckBoxChange(holder.itemView, info, holder.getAdapterPosition());
                }
            }
        });
        holder.successIv.setVisibility(info.isSuccessIcon() ? View.VISIBLE : View.GONE);
        // A custom icon id always wins. Otherwise the default arrow shows only when the info asks
        // for it on a row that is neither edit nor switch: a type 2 row with nextIcon true shows
        // it, a type 3 row does not.
        if (info.getNextIconResId() != 0) {
            holder.nextIv.setVisibility(View.VISIBLE);
            holder.nextIv.setImageResource(info.getNextIconResId());
        } else {
            holder.nextIv.setVisibility(info.isNextIcon() && !edit && info.getType() != 3 ? View.VISIBLE : View.GONE);
            holder.nextIv.setImageResource(R.mipmap.icon_setting_arrow_right);
        }
        // Bound only after every view is set, so from here on the field's text watcher writes
        // typing into this info.
        holder.bound = info;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, info, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView contentTv;
        final EditText contentEt;
        final ImageView nextIv;
        final TextView secondTv;
        final ProgressBar progressBar;
        final CheckBox switchCb;
        final ImageView successIv;
        SettingItemInfo bound;

        ItemHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_title_tv);
            contentTv = itemView.findViewById(R.id.item_content_tv);
            contentEt = itemView.findViewById(R.id.item_content_et);
            nextIv = itemView.findViewById(R.id.item_next_iv);
            secondTv = itemView.findViewById(R.id.item_second_tv);
            progressBar = itemView.findViewById(R.id.item_progress_bar);
            switchCb = itemView.findViewById(R.id.item_switch_cb);
            successIv = itemView.findViewById(R.id.item_success_iv);
            // One watcher is added per holder for its whole life, here rather than in bind, so
            // reused holders do not collect extra watchers.
            contentEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (bound != null) {
                        // Each user edit is stored at once, so the info keeps the text after the
                        // row scrolls away and is rebound.
                        bound.setEditContent(s.toString());
                    }
                }
            });
        }
    }
}
