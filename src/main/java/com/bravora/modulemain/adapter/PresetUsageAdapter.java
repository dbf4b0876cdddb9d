/*
 * Holds help lines as two parallel lists, one for the text and one for a flag. addItem appends to
 * both and announces only the new row. Each bind shows the text and shows or hides the dot from
 * the flag at the same index.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.modulemain.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of the preset help: each text, with a dot before it where its flag is set.
 */
public class PresetUsageAdapter extends RecyclerView.Adapter<PresetUsageAdapter.UsageHolder> {

    /**
     * Same length and order as mTexts; index i of both lists describes row i.
     */
    private final List<Boolean> mDots = new ArrayList<>();
    private final List<String> mTexts = new ArrayList<>();

    public void addItem(boolean dot, String text) {
        mDots.add(dot);
        mTexts.add(text);
        // Only the new last row is announced; after a third add, for example, that is position 2.
        notifyItemInserted(mTexts.size() - 1);
    }

    @NonNull
    @Override
    public UsageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UsageHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_item_preset_usage, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UsageHolder holder, int position) {
        // INVISIBLE, not GONE, keeps the dot's space, so the texts stay at the same indent whether
        // or not the dot shows.
        holder.mDotView.setVisibility(mDots.get(position) ? View.VISIBLE : View.INVISIBLE);
        holder.mTextTv.setText(mTexts.get(position));
    }

    @Override
    public int getItemCount() {
        return mTexts.size();
    }

    static class UsageHolder extends RecyclerView.ViewHolder {
        final View mDotView;
        final TextView mTextTv;

        UsageHolder(View itemView) {
            super(itemView);
            mDotView = itemView.findViewById(R.id.main_preset_usage_dot_view);
            mTextTv = itemView.findViewById(R.id.main_preset_usage_text_tv);
        }
    }
}
