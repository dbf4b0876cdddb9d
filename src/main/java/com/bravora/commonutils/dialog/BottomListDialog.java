/*
 * Builds its rows in code each time the view is created: a head row from mHeadTitle, then one
 * centred 48 dp text row per ItemInfo, with the chosen item coloured differently and marked
 * selected. The items, title and listener are read once in onCreateView, so they must be set
 * before the view is built. onStart places the window at the bottom through ListDialogFragment's
 * helper, and onCreateDialog drops the title bar.
 */
package com.bravora.commonutils.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list sliding up from the bottom under a head title: the items as text, the chosen one marked.
 * Tapping an item closes the list and tells the listener the dialog's tag and the item's index.
 */
public class BottomListDialog extends DialogFragment {

    /**
     * Hears the item chosen in the dialog shown under tag.
     */
    public interface SelectedListener {
        /**
         * Taps in this class report a one-element list holding the tapped item's position among
         * the items; the head row is not counted.
         */
        void onSelected(String tag, List<Integer> selectedIndex);
    }

    /**
     * One item: its text and whether it is the chosen one.
     */
    public static class ItemInfo {
        private String mText;
        private boolean mSelected;

        public void setText(String text) {
            mText = text;
        }

        public void setSelected(boolean selected) {
            mSelected = selected;
        }
    }

    /**
     * Read only when the view is built, so changes after that need a new view to show.
     */
    private final List<ItemInfo> mItems = new ArrayList<>();
    private String mHeadTitle;
    private SelectedListener mListener;

    public void setSelectedListener(SelectedListener listener) {
        mListener = listener;
    }

    public void setHeadTitle(String title) {
        mHeadTitle = title;
    }

    /**
     * Replaces the items.
     *
     * @param mode 0: one item is chosen (the only mode the callers use)
     */
    public void addItems(List<ItemInfo> items, int mode) {
        mItems.clear();
        // Copies the caller's references into this list, so later changes to the caller's list are
        // not seen here; the ItemInfo objects themselves are shared.
        mItems.addAll(items);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // The head row uses the unchosen colour and gets no click listener.
        layout.addView(row(mHeadTitle, R.color.src_c9));
        for (int i = 0; i < mItems.size(); i++) {
            // Captured as final for the anonymous listener; for example, the third item reports
            // index 2.
            final int index = i;
            ItemInfo item = mItems.get(i);
            TextView itemTv = row(item.mText, item.mSelected ? R.color.src_c1 : R.color.src_c9);
            itemTv.setSelected(item.mSelected);
            itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog before reporting; the listener receives the tag the
                    // fragment was shown with.
                    dismiss();
                    if (mListener != null) {
                        mListener.onSelected(getTag(), Collections.singletonList(index));
                    }
                }
            });
            layout.addView(itemTv);
        }
        return layout;
    }

    private TextView row(String text, int colorRes) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        // colorRes must be a colour resource id, which is resolved here to a colour value.
        textView.setTextColor(getResources().getColor(colorRes));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        // 48 dp converted to pixels for this display; for example, at density 2.0 the row is 96 px
        // high.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return textView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after the dialog and its window have been created.
        ListDialogFragment.placeAtBottom(getDialog());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is set on the dialog, so it is
        // requested here, right after the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
