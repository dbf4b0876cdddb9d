/*
 * Shows the help topics given to setData, each title resolved for the current language through
 * JAHelp.text, and marks the row at mSelectIndex through the view's selected state. A tap reports
 * the view, the topic and its current position to the listener. The mark moves only when the
 * caller calls setSelectIndex.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.odm.JAHelp;
import com.dalvafen.http.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The help topics, one row each with its title in the current language; the selected row (tablet
 * layout) is marked.
 */
public class UsingHelpRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnClickItemHelpListener {
        void onClickItemHelp(View view, JAHelp.HelpsBean helpItem, int position);
    }

    private final Context mContext;
    private List<JAHelp.HelpsBean> mData = new ArrayList<>();
    private OnClickItemHelpListener mListener;
    /**
     * -1 means no row is marked, since no position equals it.
     */
    private int mSelectIndex = -1;

    public UsingHelpRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setOnClickItemHelpListener(OnClickItemHelpListener listener) {
        mListener = listener;
    }

    public void setData(List<JAHelp.HelpsBean> data) {
        // The list is kept as passed; null is allowed, and getItemCount then reports 0.
        mData = data;
        notifyDataSetChanged();
    }

    public List<JAHelp.HelpsBean> getData() {
        return mData;
    }

    public void setSelectIndex(int index) {
        mSelectIndex = index;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.person_item_using_help, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final JAHelp.HelpsBean help = mData.get(position);
        TextView title = holder.itemView.findViewById(R.id.using_help_title_tv);
        title.setText(JAHelp.text(help.getTitle(), LanguageUtil.getCurrentLanguage()));
        // Sets the row's selected state, so its look comes from however the layout draws
        // selection; every other row is reset to unselected on bind.
        holder.itemView.setSelected(position == mSelectIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at tap time; RecyclerView returns NO_POSITION (-1) for
                    // a row being removed.
                    mListener.onClickItemHelp(v, help, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
