/*
 * Builds a plain ListView of thirty year labels in the constructor and hands the tapped label to a
 * listener. The listener's return value decides whether the list closes; with no listener, a tap
 * just closes it.
 */
package com.bravora.modulemain.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of years of experience (1 to 30, each followed by the year unit) that a provider
 * registration picks from.
 */
public class ListSelcetTimeDialog1 extends Dialog {

    /**
     * Count and last value of the list; position p holds the number p + 1.
     */
    private static final int MAX_YEARS = 30;

    public interface OnListSelectedListener {
        /**
         * @return true to close the list
         */
        boolean onListSelected(String item);
    }

    private OnListSelectedListener mListener;

    public ListSelcetTimeDialog1(@NonNull Context context) {
        super(context);
        // Final so the click handler reads the same list the adapter shows, mapping a position
        // straight to its label.
        final List<String> years = new ArrayList<>();
        for (int year = 1; year <= MAX_YEARS; year++) {
            // Each label is the number followed directly by the localized year unit, with no
            // space, e.g. 5 then the unit text.
            years.add(year + context.getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeYY));
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, years));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null listener short-circuits to dismiss without a call; otherwise the list
                // stays open when the listener returns false.
                if (mListener == null || mListener.onListSelected(years.get(position))) {
                    dismiss();
                }
            }
        });
        setContentView(listView);
    }

    public void setOnListSelectedListener(OnListSelectedListener listener) {
        mListener = listener;
    }
}
