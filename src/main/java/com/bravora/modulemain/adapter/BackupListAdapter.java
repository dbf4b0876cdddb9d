/*
 * Keeps the rows of a backup list in its own list and draws each one as a code-built view with a
 * non-clickable check box, a title and a detail line. A checking mode decides whether the box
 * shows and whether a tap flips the row's checked flag. Entering or leaving the mode clears every
 * flag. Taps reach the listener in either mode with the row's current position, so callers use
 * isChecking or getChecked to tell a check from an open.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the video backup screens: a title, a line under it and, while checking, a check
 * box; a tap checks the row while checking, else goes to the listener.
 */
public class BackupListAdapter extends RecyclerView.Adapter<BackupListAdapter.Holder> {

    public interface OnRowClickListener {
        void onRowClick(int position);
    }

    /**
     * Title and tag are fixed per row; tag carries the caller's object, and a null detail hides
     * the second line.
     */
    public static class Row {
        public final String title;
        public String detail;
        public boolean checked;
        public final Object tag;

        public Row(String title, String detail, Object tag) {
            this.title = title;
            this.detail = detail;
            this.tag = tag;
        }
    }

    private final Context mContext;
    /**
     * The adapter's own list; setRows copies into it rather than keeping the caller's list.
     */
    private final List<Row> mRows = new ArrayList<>();
    private boolean mChecking;
    private OnRowClickListener mListener;

    public BackupListAdapter(Context context) {
        mContext = context;
    }

    public void setOnRowClickListener(OnRowClickListener listener) {
        mListener = listener;
    }

    public void setRows(List<Row> rows) {
        mRows.clear();
        mRows.addAll(rows);
        notifyDataSetChanged();
    }

    /**
     * The live list, not a copy: changes made through it show only after a notify.
     */
    public List<Row> getRows() {
        return mRows;
    }

    public void setChecking(boolean checking) {
        // Flags are cleared on both entering and leaving checking, so old checks never carry over.
        mChecking = checking;
        for (Row row : mRows) {
            row.checked = false;
        }
        notifyDataSetChanged();
    }

    public boolean isChecking() {
        return mChecking;
    }

    public void checkAll(boolean checked) {
        for (Row row : mRows) {
            row.checked = checked;
        }
        notifyDataSetChanged();
    }

    /**
     * Checked rows in list order; checkAll can set flags outside checking mode too.
     */
    public List<Row> getChecked() {
        List<Row> checked = new ArrayList<>();
        for (Row row : mRows) {
            if (row.checked) {
                checked.add(row);
            }
        }
        return checked;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(mContext);
        row.setPadding(24, 20, 24, 20);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        CheckBox check = new CheckBox(mContext);
        // Not clickable, so the row's own click takes the tap and the box only mirrors
        // row.checked.
        check.setClickable(false);
        row.addView(check);
        LinearLayout texts = new LinearLayout(mContext);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(mContext);
        title.setTextColor(Color.parseColor("#333333"));
        TextView detail = new TextView(mContext);
        detail.setTextColor(Color.parseColor("#999999"));
        texts.addView(title);
        texts.addView(detail);
        row.addView(texts);
        return new Holder(row, check, title, detail);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final Row row = mRows.get(position);
        holder.title.setText(row.title);
        holder.detail.setText(row.detail);
        // A null detail hides the line instead of leaving an empty gap.
        holder.detail.setVisibility(row.detail == null ? View.GONE : View.VISIBLE);
        holder.check.setVisibility(mChecking ? View.VISIBLE : View.GONE);
        holder.check.setChecked(row.checked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChecking) {
                    // Only this row changes, so the flag and box are updated directly without a
                    // notify.
                    row.checked = !row.checked;
                    holder.check.setChecked(row.checked);
                }
                if (mListener != null) {
                    // getAdapterPosition gives the row's position at tap time, not the one it was
                    // bound at.
                    mListener.onRowClick(holder.getAdapterPosition());
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView title;
        final TextView detail;

        Holder(View itemView, CheckBox check, TextView title, TextView detail) {
            super(itemView);
            this.check = check;
            this.title = title;
            this.detail = detail;
        }
    }
}
