/*
 * Lists recording periods and works in one of two modes. In normal mode a tap stores the row
 * position in mSelectIndex and passes the period to the listener. In edit mode a tap toggles the
 * period in mChecked and reports whether every row is now checked. Checks are kept as object
 * references, not positions, and are cleared by setData, setEditMode and deleteSelectedData.
 * deleteSelectedData removes the checked periods from the same list the caller passed to setData,
 * and getNoneSelectedData returns the unchecked ones without changing anything.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The time recording periods: each row shows its times and weekdays; a tap opens it, and in edit
 * mode each row has a box to choose it for deleting.
 */
public class RecordScheduleRecyclerAdapter extends RecyclerView.Adapter<RecordScheduleRecyclerAdapter.ScheduleHolder> {

    /**
     * Indexed like RecordScheduleInfo's day array: index 0 is Sunday and index 6 is Saturday.
     */
    private static final int[] DAYS = {SrcStringManager.SRC_Sunday, SrcStringManager.SRC_Monday,
            SrcStringManager.SRC_Tuesday, SrcStringManager.SRC_Wednesday, SrcStringManager.SRC_Thursday,
            SrcStringManager.SRC_Friday, SrcStringManager.SRC_Saturday};

    public interface OnScheduleChangedListener {
        void onScheduleItemClicked(RecordScheduleInfo info);

        void onAllCheckedChanged(boolean isAllChecked);
    }

    private final Context mContext;
    /**
     * After setData this is the caller's own list, so addData and deleteSelectedData change that
     * list too.
     */
    private List<RecordScheduleInfo> mData = new ArrayList<>();
    /**
     * Checked periods, matched by reference through checkedIndex; two equal periods in separate
     * rows are checked independently.
     */
    private final List<RecordScheduleInfo> mChecked = new ArrayList<>();
    private OnScheduleChangedListener mListener;
    private boolean mEditMode;
    /**
     * -1 until a row is tapped outside edit mode. setData does not reset it.
     */
    private int mSelectIndex = -1;

    public RecordScheduleRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setOnScheduleTimeClickListener(OnScheduleChangedListener listener) {
        mListener = listener;
    }

    public void setData(List<RecordScheduleInfo> data) {
        mData = data;
        // Old checks are dropped because they refer to periods from the previous list.
        mChecked.clear();
        notifyDataSetChanged();
    }

    public List<RecordScheduleInfo> getData() {
        return mData;
    }

    /**
     * Puts a new period first.
     */
    public void addData(RecordScheduleInfo info) {
        // Inserting at 0 shifts every existing row down by one.
        mData.add(0, info);
        notifyDataSetChanged();
    }

    public void updateData() {
        notifyDataSetChanged();
    }

    /**
     * @return the row tapped last
     */
    public int getSelectIndex() {
        return mSelectIndex;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        // Entering or leaving edit mode starts with nothing checked.
        mChecked.clear();
        notifyDataSetChanged();
    }

    public boolean isAllChecked() {
        // An empty list is never all checked, even though 0 checked equals 0 rows.
        return !mData.isEmpty() && mChecked.size() == mData.size();
    }

    public void setAllChecked(boolean allChecked) {
        mChecked.clear();
        if (allChecked) {
            // Adds the same references as mData, so checkedIndex finds every row.
            mChecked.addAll(mData);
        }
        notifyDataSetChanged();
        if (mListener != null) {
            // The value reported is recomputed, so with an empty list it is false even after
            // setAllChecked(true).
            mListener.onAllCheckedChanged(isAllChecked());
        }
    }

    /**
     * @return the periods that are not chosen for deleting
     */
    public List<RecordScheduleInfo> getNoneSelectedData() {
        // Builds a new list in row order; mData and mChecked are left unchanged.
        List<RecordScheduleInfo> rest = new ArrayList<>();
        for (RecordScheduleInfo item : mData) {
            if (checkedIndex(item) < 0) {
                rest.add(item);
            }
        }
        return rest;
    }

    public void deleteSelectedData() {
        // Walks from the end so that each removal shifts only rows already visited; with three
        // rows and row 1 removed, row 0 is still visited next.
        for (int i = mData.size() - 1; i >= 0; i--) {
            if (checkedIndex(mData.get(i)) >= 0) {
                mData.remove(i);
            }
        }
        mChecked.clear();
        notifyDataSetChanged();
    }

    /**
     * Linear search by identity (==), not equals, returning the position in mChecked or -1.
     */
    private int checkedIndex(RecordScheduleInfo info) {
        for (int i = 0; i < mChecked.size(); i++) {
            if (mChecked.get(i) == info) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public ScheduleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScheduleHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_record_schedule_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ScheduleHolder holder, int position) {
        final RecordScheduleInfo info = mData.get(position);
        holder.timeTv.setText(info.getFromTime() + " - " + info.getToTime());
        StringBuilder days = new StringBuilder();
        // Expects at least 7 day flags. Chosen days are joined with single spaces, e.g. flags for
        // Sunday and Tuesday give their two names with a space between.
        for (int i = 0; i < 7; i++) {
            if (info.getDayChecked()[i]) {
                days.append(days.length() > 0 ? " " : "").append(mContext.getString(DAYS[i]));
            }
        }
        holder.dayTv.setText(days);
        // The box exists in every row but takes no space outside edit mode.
        holder.checkCb.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        holder.checkCb.setChecked(checkedIndex(info) >= 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a tap toggles the period's check and redraws only this row; the
                // listener then hears the new all-checked state.
                if (mEditMode) {
                    int index = checkedIndex(info);
                    if (index >= 0) {
                        mChecked.remove(index);
                    } else {
                        mChecked.add(info);
                    }
                    notifyItemChanged(holder.getAdapterPosition());
                    if (mListener != null) {
                        mListener.onAllCheckedChanged(isAllChecked());
                    }
                } else {
                    // Stores the position at tap time, so getSelectIndex reflects rows added or
                    // removed since the bind.
                    mSelectIndex = holder.getAdapterPosition();
                    if (mListener != null) {
                        mListener.onScheduleItemClicked(info);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ScheduleHolder extends RecyclerView.ViewHolder {
        final TextView timeTv;
        final TextView dayTv;
        final CheckBox checkCb;

        ScheduleHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.schedule_time_tv);
            dayTv = itemView.findViewById(R.id.schedule_day_tv);
            checkCb = itemView.findViewById(R.id.schedule_check_cb);
        }
    }

    /**
     * A period: from and to ("HH:mm") and its weekdays, Sunday first. A new one runs all day on
     * no day.
     */
    public static class RecordScheduleInfo {
        /**
         * Defaults cover the whole day, 00:00 to 23:59, with no weekday chosen.
         */
        private String mFromTime = "00:00";
        private String mToTime = "23:59";
        private boolean[] mDayChecked = new boolean[7];

        public RecordScheduleInfo() {
        }

        /**
         * Takes over the other period's times and a copy of its day flags.
         */
        public RecordScheduleInfo(RecordScheduleInfo info) {
            copyValueFrom(info);
        }

        public void copyValueFrom(RecordScheduleInfo info) {
            mFromTime = info.mFromTime;
            mToTime = info.mToTime;
            // Cloned so editing this copy's days leaves the source unchanged; setDayChecked, by
            // contrast, keeps the array it is given.
            mDayChecked = info.mDayChecked.clone();
        }

        public String getFromTime() {
            return mFromTime;
        }

        public void setFromTime(String fromTime) {
            mFromTime = cut(fromTime);
        }

        public String getToTime() {
            return mToTime;
        }

        public void setToTime(String toTime) {
            mToTime = cut(toTime);
        }

        public boolean[] getDayChecked() {
            return mDayChecked;
        }

        public void setDayChecked(boolean[] dayChecked) {
            mDayChecked = dayChecked;
        }

        /**
         * @return true when no weekday is chosen
         */
        public boolean isEmptyChecked() {
            // Returns true for an array with no true entry, including an empty one.
            for (boolean checked : mDayChecked) {
                if (checked) {
                    return false;
                }
            }
            return true;
        }

        /** "HH:mm:ss" from the device is shown as "HH:mm". */
        private static String cut(String time) {
            // Keeps the first five characters, e.g. "08:30:00" becomes "08:30". Null and strings
            // of five or fewer characters are returned as they are.
            return time != null && time.length() > 5 ? time.substring(0, 5) : time;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof RecordScheduleInfo)) {
                return false;
            }
            RecordScheduleInfo other = (RecordScheduleInfo) o;
            // Equal means the same from time, the same to time and the same day flags in the same
            // order.
            return mFromTime.equals(other.mFromTime) && mToTime.equals(other.mToTime)
                    && Arrays.equals(mDayChecked, other.mDayChecked);
        }

        @Override
        public int hashCode() {
            // Days are left out of the hash; equal periods share both times, so equal objects
            // still get equal hashes.
            return mFromTime.hashCode() * 31 + mToTime.hashCode();
        }
    }
}
