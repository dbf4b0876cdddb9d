/*
 * Shows one full-width text row per mask entry, built in code rather than from a layout. Each row
 * is labelled with the zone string and its one-based number, and is shown as selected when its
 * status is 1. Tapping a row whose status is not 1 calls onEdit with its current position. The
 * list is the caller's own, so changes the caller makes appear at the next redraw.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.modulemain.pojo.PrivacyMaskInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * The list of the privacy mask screen: a row per mask rectangle, named by its number; a tap on a
 * fixed mask's row puts it back into editing.
 */
public class PrivacyMaskAdapter extends RecyclerView.Adapter<PrivacyMaskAdapter.MaskViewHolder> {

    public interface OnEditListener {

        void onEdit(int position);

        void onColorChange(int position, int colorIndex);
    }

    private final Context mContext;
    /**
     * The caller's list, not a copy; it may be null, which counts as no rows.
     */
    private final List<PrivacyMaskInfo> mData;
    private OnEditListener mListener;

    public PrivacyMaskAdapter(Context context, List<PrivacyMaskInfo> data) {
        mContext = context;
        mData = data;
    }

    public void setListener(OnEditListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public MaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MaskViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MaskViewHolder holder, int position) {
        PrivacyMaskInfo info = mData.get(position);
        // Row numbers start at 1, e.g. position 0 is labelled "<zone> 1".
        holder.nameTv.setText(mContext.getString(SrcStringManager.SRC_devicesetting_new_zone) + " " + (position + 1));
        // Status 1 puts the row into the selected state; any other status clears it.
        holder.nameTv.setSelected(info.getStatus() == 1);
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // The current position is checked for -1, which means the row has left the
                // adapter. Only rows whose status is not 1 at tap time reach onEdit.
                if (mListener != null && index >= 0 && mData.get(index).getStatus() != 1) {
                    mListener.onEdit(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    static class MaskViewHolder extends RecyclerView.ViewHolder {

        final TextView nameTv;

        MaskViewHolder(TextView itemView) {
            super(itemView);
            nameTv = itemView;
        }
    }
}
