/*
 * Builds a plain vertical list of text items for a dialog, from items added before it is shown.
 * addItem appends in order, and setPosition picks the item shown as selected. A tap dismisses the
 * dialog and then reports the tapped view, item and index to the listener. The items and position
 * live only in fields and are read once in onCreateView.
 */
package com.bradelor.moduleperson.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing items to pick one of (channels with or without a cloud service): the item at
 * the set position is marked, and a tap tells the listener and closes the dialog.
 */
public class SelectListFragmentV2 extends DialogFragment {

    /**
     * Hears the tapped item.
     */
    public interface OnItemDialogFragmentListener {
        void onItemDialogFragment(View view, ItemInfo itemInfo, int position);
    }

    /**
     * One item: its text and whether it has a cloud service.
     */
    public static class ItemInfo {

        private final String mName;
        private final boolean mHasCloud;

        public ItemInfo(String name, boolean hasCloud) {
            mName = name;
            mHasCloud = hasCloud;
        }

        public String getName() {
            return mName;
        }

        public boolean isHasCloud() {
            return mHasCloud;
        }
    }

    private final List<ItemInfo> mItems = new ArrayList<>();
    private OnItemDialogFragmentListener mListener;
    /**
     * The index of the selected item, 0 by default. A value outside 0 to size-1, such as -1,
     * selects none.
     */
    private int mPosition;

    public void setOnItemClickListener(OnItemDialogFragmentListener listener) {
        mListener = listener;
    }

    public void addItem(String name, boolean hasCloud) {
        mItems.add(new ItemInfo(name, hasCloud));
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < mItems.size(); i++) {
            // Copied into finals so each click handler keeps its own index and item.
            final int position = i;
            final ItemInfo item = mItems.get(i);
            TextView itemTv = new TextView(inflater.getContext());
            itemTv.setText(item.getName());
            // Padding is in pixels, not dp: 48 px left and right, 32 px top and bottom.
            itemTv.setPadding(48, 32, 48, 32);
            // Marks the item at mPosition through the view's selected state. With mPosition 2,
            // only the third item is selected.
            itemTv.setSelected(i == mPosition);
            itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes first, and then the listener hears of the tap. With no
                    // listener, the tap only closes the dialog.
                    dismiss();
                    if (mListener != null) {
                        mListener.onItemDialogFragment(v, item, position);
                    }
                }
            });
            list.addView(itemTv);
        }
        return list;
    }
}
