/*
 * Keeps the menu items in a list that the RecyclerView adapter reads on every bind. Each add,
 * clear or select call notifies the adapter, so a menu that is already open redraws. The view
 * inflates a layout holding the recycler and a cancel row that only closes the menu. An item's key
 * decides both whether its row is marked chosen (equal to mSelectKey) and what a tap reports,
 * together with the item's position. onStart lays the window along the bottom through
 * placeAtBottom, which BottomListDialog also calls.
 */
package com.bravora.commonutils.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.commonutils.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu sliding up from the bottom: a list of items, each a text with an optional icon, and a
 * cancel row. Tapping an item closes the menu and reports the item's key (its text unless given)
 * and position.
 */
public class ListDialogFragment extends DialogFragment {

    private final List<Item> mItems = new ArrayList<>();
    /**
     * Created with the fragment, so items can be added before the view exists; onCreateView
     * attaches it to the recycler.
     */
    private final ItemAdapter mAdapter = new ItemAdapter();
    private OnItemDialogFragmentListener mListener;
    /**
     * Compared against each item's key with equals; while it is null, no row is marked.
     */
    private String mSelectKey;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_utils_dialog_fragment_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.dialog_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        TextView cancelTv = view.findViewById(R.id.dialog_list_cancel_tv);
        // The label is set from SrcStringManager, replacing any text in the layout.
        cancelTv.setText(SrcStringManager.SRC_cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the listener, so a cancel is never reported.
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        placeAtBottom(getDialog());
    }

    /**
     * Lays the dialog's window (when it has one) along the bottom, full width, on a clear
     * background.
     */
    static void placeAtBottom(Dialog dialog) {
        // A null dialog, or a dialog without a window, is left as it is.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width, with the height fitted to the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setOnItemClickListener(OnItemDialogFragmentListener listener) {
        mListener = listener;
    }

    /**
     * Removes all items.
     */
    public void clearAdapter() {
        mItems.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends an item with an icon in front of its text.
     */
    public void addIconItem(String text, int iconRes) {
        // The text doubles as the key, so two items with equal text are marked chosen together and
        // report the same key.
        mItems.add(new Item(text, iconRes, text));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends an item of text only that reports key instead of its text when tapped.
     */
    public void addContentItem(String text, String key) {
        // Icon 0 means no icon; onBindViewHolder hides the icon view for such items.
        mItems.add(new Item(text, 0, key));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the item of this key as the chosen one.
     */
    public void setSelectItem(String key) {
        mSelectKey = key;
        // Rebinds every row, so the previously chosen row is unmarked and the new one is marked.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends an item of text only.
     */
    public void addContentItem(String text) {
        // Key equals the text, and icon 0 hides the icon.
        addIconItem(text, 0);
    }

    public interface OnItemDialogFragmentListener {
        void onItemDialogFragment(View view, String key, int position);
    }

    private static class Item {
        final String text;
        final int iconRes;
        final String key;

        Item(String text, int iconRes, String key) {
            this.text = text;
            this.iconRes = iconRes;
            this.key = key;
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached, so the row's layout params from the
            // XML apply.
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_utils_item_dialog_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            Item item = mItems.get(position);
            holder.textTv.setText(item.text);
            // Rows are recycled, so both the selected state and the icon visibility are set on
            // every bind; otherwise a reused row could keep an earlier item's state.
            holder.itemView.setSelected(item.key.equals(mSelectKey));
            if (item.iconRes != 0) {
                holder.iconIv.setImageResource(item.iconRes);
                holder.iconIv.setVisibility(View.VISIBLE);
            } else {
                holder.iconIv.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView iconIv;
        final TextView textTv;

        ItemHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.dialog_list_item_icon_iv);
            textTv = itemView.findViewById(R.id.dialog_list_item_text_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be NO_POSITION (-1) while the adapter is updating, or past the end
            // if items were cleared after binding; such taps are dropped.
            int position = getAdapterPosition();
            if (position < 0 || position >= mItems.size()) {
                return;
            }
            // Closes first, then reports the item's key (its text unless a key was given to
            // addContentItem) and its position.
            dismiss();
            if (mListener != null) {
                mListener.onItemDialogFragment(v, mItems.get(position).key, position);
            }
        }
    }
}
