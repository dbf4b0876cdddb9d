package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.bravora.modulemain.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The weekdays to choose, each with its box; a tap turns the box.
 */
public class WeekdayRecyclerAdapter extends RecyclerView.Adapter<WeekdayRecyclerAdapter.WeekdayHolder> {

    private final Context mContext;
    private List<WeekdayInfo> mData = new ArrayList<>();

    public WeekdayRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<WeekdayInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<WeekdayInfo> getData() {
        return mData;
    }

    @NonNull
    @Override
    public WeekdayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WeekdayHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_weekday_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final WeekdayHolder holder, int position) {
        final WeekdayInfo info = mData.get(position);
        holder.dayCb.setText(info.getWeekday());
        holder.dayCb.setChecked(info.isSelect());
        holder.dayCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setSelect(holder.dayCb.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class WeekdayHolder extends RecyclerView.ViewHolder {
        final CheckBox dayCb;

        WeekdayHolder(View itemView) {
            super(itemView);
            dayCb = itemView.findViewById(R.id.weekday_cb);
        }
    }

    /**
     * A weekday: its name, its index (0 Sunday) and whether it is chosen.
     */
    public static class WeekdayInfo {
        private String mWeekday;
        private int mDay;
        private boolean mSelect;

        public String getWeekday() {
            return mWeekday;
        }

        public void setWeekday(String weekday) {
            mWeekday = weekday;
        }

        public int getDay() {
            return mDay;
        }

        public void setDay(int day) {
            mDay = day;
        }

        public boolean isSelect() {
            return mSelect;
        }

        public void setSelect(boolean select) {
            mSelect = select;
        }
    }
}
