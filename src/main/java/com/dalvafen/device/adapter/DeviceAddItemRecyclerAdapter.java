/*
 * Shows a list of DeviceAddItemInfo rows in a RecyclerView, using one of five row layouts picked
 * by each item's Type. User edits (text, switch state, image toggles, focus requests) are written
 * back into the same info objects, and then the optional listener is told. mData keeps the rows in
 * display order, and mMap maps each item's tag to its index so getData and notifyItem can find a
 * row without a scan; addData, removeData and setData keep the two in step. View types are Type
 * ordinals, so onCreateViewHolder and getItemViewType must agree on the enum order. Holders find
 * their row through getAdapterPosition when an event arrives, and they ignore events when that
 * position is outside mData.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.support.v4.text.TextUtilsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.utils.LimitStringTool;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeviceAddItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating the row layouts and for getting the input method service in
     * showSoftInput.
     */
    private Context mContext;
    private List<DeviceAddItemInfo> mData;
    /**
     * Maps a tag to its index in mData; lookups still check the item found at that index, so a
     * stale entry yields null rather than the wrong row.
     */
    private Map<String, Integer> mMap;

    /**
     * May be null; every callback checks it before calling it.
     */
    private OnDeviceAddItemChangedListener mListener;

    public DeviceAddItemRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
        mMap = new HashMap<>();
    }

    public interface OnDeviceAddItemChangedListener {
        void onItemClicked(DeviceAddItemInfo info);

        void onCheckChanged(DeviceAddItemInfo info);

        void onTextChanged(DeviceAddItemInfo info);

        /**
         * Returning true asks the adapter to rebind the clicked row, on top of any rebind caused
         * by toggling the image.
         */
        boolean onImageClicked(DeviceAddItemInfo info);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal that getItemViewType returned, so values()[viewType] gets the
        // item's Type back; each listed Type has its own layout and holder class.
        DeviceAddItemInfo.Type type = DeviceAddItemInfo.Type.values()[viewType];
        View view = null;

        switch (type) {
            case GROUP_TV_EDT:
                view = LayoutInflater.from(mContext).inflate(R.layout.device_item_of_add_style_1, parent, false);
                return new DeviceAddItemHolder1(view);
            case GROUP_TV_EDT_IV:
                view = LayoutInflater.from(mContext).inflate(R.layout.device_item_of_add_style_2, parent, false);
                return new DeviceAddItemHolder2(view);
            case GROUP_TV_SB:
                view = LayoutInflater.from(mContext).inflate(R.layout.device_item_of_add_style_3, parent, false);
                return new DeviceAddItemHolder3(view);
            case GROUP_TV_TV_IV:
                view = LayoutInflater.from(mContext).inflate(R.layout.device_item_of_add_style_4, parent, false);
                return new DeviceAddItemHolder4(view);
            case GROUP_TV_EDT_TV:
                view = LayoutInflater.from(mContext).inflate(R.layout.device_item_of_add_style_5, parent, false);
                return new DeviceAddItemHolder5(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than view type, and each handler reads mData at the
        // given position again.
        if (holder instanceof DeviceAddItemHolder1) {
            handleHolderStyle1(holder, position);
        } else if (holder instanceof DeviceAddItemHolder2) {
            handleHolderStyle2(holder, position);
        } else if (holder instanceof DeviceAddItemHolder3) {
            handleHolderStyle3(holder, position);
        } else if (holder instanceof DeviceAddItemHolder4) {
            handleHolderStyle4(holder, position);
        } else if (holder instanceof DeviceAddItemHolder5) {
            handleHolderStyle5(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The Type ordinal is used as the view type, so rows of the same Type share recycled
        // holders.
        return mData.get(position).getType().ordinal();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the index the item had, or -1 when it is null or not present. Removing an item
     * shifts every later index down by one, so the whole map is rebuilt. For example, removing b
     * from [a,b,c] gives index 1, and c's entry changes from 2 to 1. When the removed item was
     * last (index equals the new size), no other index changes, so the rebuild is skipped.
     */
    public int removeData(DeviceAddItemInfo info) {
        if (info != null) {
            int index = mData.indexOf(info);
            if (index != -1) {
                mData.remove(info);
                mMap.remove(info.getTag());
                if (index != mData.size()) {
                    for (int i = 0; i < mData.size(); i++) {
                        DeviceAddItemInfo itemInfo = mData.get(i);
                        mMap.put(itemInfo.getTag(), i);
                    }
                }
                return index;
            }
        }
        return -1;
    }

    /**
     * Rejects null and any item already present (by equals). The tag is mapped to the index the
     * item is about to take, so the return value is that index plus one; on an empty list the tag
     * maps to 0 and the method returns 1. A different item with an equal tag overwrites the
     * earlier map entry.
     */
    public int addData(DeviceAddItemInfo info) {
        if (info != null && !mData.contains(info)) {
            mMap.put(info.getTag(), mData.size());
            mData.add(info);
            return mData.size();
        }
        return -1;
    }

    /**
     * Adding through addData drops null entries and duplicates; a null list leaves the adapter
     * empty. Unlike addData and removeData, this method also refreshes the whole list.
     */
    public void setData(List<DeviceAddItemInfo> dataList) {
        mData.clear();
        mMap.clear();

        if (dataList != null) {
            for (DeviceAddItemInfo info : dataList) {
                addData(info);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns null for a null or unknown tag, or when the mapped index is out of range or now
     * holds an item with another tag.
     */
    public DeviceAddItemInfo getData(String tag) {
        if (tag != null) {
            Integer index = mMap.get(tag);
            if (index != null) {
                int i = index;
                if (i >= 0 && i < mData.size()) {
                    DeviceAddItemInfo info = mData.get(i);
                    if (info.getTag().equals(tag)) {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Uses the same checks as getData, then rebinds only that row; an unknown tag does nothing.
     */
    public void notifyItem(String tag) {
        if (tag != null) {
            Integer index = mMap.get(tag);
            if (index != null) {
                int i = index;
                if (i >= 0 && i < mData.size()) {
                    if (mData.get(i).getTag().equals(tag)) {
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    private void handleHolderStyle1(RecyclerView.ViewHolder holder, int position) {
        DeviceAddItemInfo info = mData.get(position);
        DeviceAddItemHolder1 itemHolder = (DeviceAddItemHolder1) holder;

        // This setText also reaches the holder's onTextChanged through the bound watcher, which
        // writes the content back and notifies the listener.
        itemHolder.contentEdt.setText(info.getContent());
        itemHolder.contentEdt.setEnabled(info.isContentEnabled());

        // A zero title id leaves the title view as it is.
        if (info.getTitleId() != 0) {
            itemHolder.titleTv.setText(info.getTitleId());
        }

        // The hint resource id takes precedence; the string hint is used only when the id is zero.
        if (info.getContentHintId() != 0) {
            itemHolder.contentEdt.setHint(info.getContentHintId());
        } else if (info.getContentHint() != null) {
            itemHolder.contentEdt.setHint(info.getContentHint());
        }

        // The focus request is one-shot: the flag is cleared before acting, so later rebinds of
        // this row do not grab focus or open the keyboard again.
        if (info.isRequestFocus()) {
            info.setRequestFocus(false);
            itemHolder.contentEdt.setFocusable(true);
            itemHolder.contentEdt.requestFocus();
            showSoftInput(itemHolder.contentEdt);
        }
    }

    private void handleHolderStyle2(RecyclerView.ViewHolder holder, int position) {
        DeviceAddItemInfo info = mData.get(position);
        DeviceAddItemHolder2 itemHolder = (DeviceAddItemHolder2) holder;

        // The field is made focusable when it is empty or has been forced by onTextClicked;
        // otherwise a tap is not an edit and goes to onTextClicked. hasFocus holds whether the
        // field was already focusable, so focus is requested only when it has just become
        // focusable.
        if (TextUtils.isEmpty(info.getContent()) || info.isForceFocusable()) {
            boolean hasFocus = itemHolder.contentEdt.isFocusable();
            itemHolder.contentEdt.setFocusable(true);
            if (!hasFocus) {
                itemHolder.contentEdt.requestFocus();
            }
        } else {
            itemHolder.contentEdt.setFocusable(false);
        }

        if (info.isActionDone()) {
            itemHolder.contentEdt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        itemHolder.contentEdt.setText(info.getContent());
        itemHolder.contentEdt.setEnabled(info.isContentEnabled());

        // Password transformation masks the characters, while HideReturns shows them. In both
        // cases the cursor is placed after the last character of the content.
        if (info.isContentHided()) {
            itemHolder.contentEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            itemHolder.contentEdt.setSelection(info.getContent().length());
        } else {
            itemHolder.contentEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            itemHolder.contentEdt.setSelection(info.getContent().length());
        }

        if (info.getTitleId() != 0) {
            itemHolder.titleTv.setText(info.getTitleId());
        }

        if (info.getContentHintId() != 0) {
            itemHolder.contentEdt.setHint(info.getContentHintId());
        } else if (info.getContentHint() != null) {
            itemHolder.contentEdt.setHint(info.getContentHint());
        }

        // Only imageId is shown here; a zero id keeps the current image.
        if (info.getImageId() != 0) {
            itemHolder.imageIv.setImageResource(info.getImageId());
        }
    }

    private void handleHolderStyle3(RecyclerView.ViewHolder holder, int position) {
        DeviceAddItemInfo info = mData.get(position);
        DeviceAddItemHolder3 itemHolder = (DeviceAddItemHolder3) holder;

        if (info.getTitleId() != 0) {
            itemHolder.titleTv.setText(info.getTitleId());
        }

        // A disabled switch is dimmed to 20 percent alpha as well as disabled, so its state stays
        // visible but looks inactive.
        if (info.isContentEnabled()) {
            itemHolder.switchSb.setAlpha(1.0f);
        } else {
            itemHolder.switchSb.setAlpha(0.2f);
        }

        itemHolder.switchSb.setEnabled(info.isContentEnabled());
        itemHolder.switchSb.setChecked(info.isChecked());
    }

    private void handleHolderStyle4(RecyclerView.ViewHolder holder, int position) {
        DeviceAddItemInfo info = mData.get(position);
        DeviceAddItemHolder4 itemHolder = (DeviceAddItemHolder4) holder;

        if (info.getTitleId() != 0) {
            itemHolder.titleTv.setText(info.getTitleId());
        }

        // Unlike the edit rows, content is always set here, with no hint or focus handling.
        itemHolder.contentTv.setText(info.getContent());

        if (info.isContentEnabled()) {
            // With no image id the ImageView is hidden, so a recycled holder shows no stale icon.
            if (info.getImageId() != 0) {
                itemHolder.imageIv.setVisibility(View.VISIBLE);
                itemHolder.imageIv.setImageResource(info.getImageId());
            } else {
                itemHolder.imageIv.setVisibility(View.GONE);
            }
        } else {
            itemHolder.imageIv.setVisibility(View.GONE);
        }
    }

    private void handleHolderStyle5(RecyclerView.ViewHolder holder, int position) {
        DeviceAddItemInfo info = mData.get(position);
        DeviceAddItemHolder5 itemHolder = (DeviceAddItemHolder5) holder;

        // setText here fires the holder's onTextChanged, which also rebuilds the hint text from
        // this content.
        itemHolder.contentEdt.setText(info.getContent());
        itemHolder.contentEdt.setEnabled(info.isContentEnabled());

        if (info.getTitleId() != 0) {
            itemHolder.titleTv.setText(info.getTitleId());
        }

        if (info.getContentHintId() != 0) {
            itemHolder.contentEdt.setHint(info.getContentHintId());
        } else if (info.getContentHint() != null) {
            itemHolder.contentEdt.setHint(info.getContentHint());
        }

        if (info.isRequestFocus()) {
            info.setRequestFocus(false);
            itemHolder.contentEdt.setFocusable(true);
            itemHolder.contentEdt.requestFocus();
            showSoftInput(itemHolder.contentEdt);
        }
    }

    /**
     * Replaces any earlier listener; null turns the callbacks off.
     */
    public void setListener(OnDeviceAddItemChangedListener listener) {
        mListener = listener;
    }

    /**
     * An inner class, so its handlers can read mData and mListener from the adapter.
     */
    public class DeviceAddItemHolder1 extends RecyclerView.ViewHolder {
        @BindView(R2.id.title_tv)
        TextView titleTv;
        @BindView(R2.id.content_edt)
        EditText contentEdt;

        public DeviceAddItemHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // HideReturns keeps the text visible; layouts that mask input are handled only in
            // style 2.
            contentEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        @OnTextChanged(R2.id.content_edt)
        void onTextChanged(CharSequence s, int start, int before, int count) {
            // getAdapterPosition can be outside mData, for example -1 while the holder is not
            // bound to a row, so the range check drops those events.
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                String sNew = s.toString();
                DeviceAddItemInfo info = mData.get(position);
                // A positive maximum turns on byte limiting. When limitByteCount returns a string,
                // the field is rewritten with it and the cursor is moved to where it reports; that
                // setText enters this method again through the watcher before the outer call goes
                // on.
                if (info.getContentMaxLength() > 0) {
                    LimitStringTool.LimitString newStr = LimitStringTool.limitByteCount(sNew, start, before, count, info.getContentMaxLength());
                    if (newStr != null) {
                        sNew = newStr.toString();
                        contentEdt.setText(sNew);
                        contentEdt.setSelection(newStr.getSelectPosition());
                    }
                }
                info.setContent(sNew);

                if (mListener != null) {
                    mListener.onTextChanged(info);
                }
            }
        }
    }

    public class DeviceAddItemHolder2 extends RecyclerView.ViewHolder {
        @BindView(R2.id.title_tv)
        TextView titleTv;
        @BindView(R2.id.content_edt)
        EditText contentEdt;
        @BindView(R2.id.image_iv)
        ImageView imageIv;

        public DeviceAddItemHolder2(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * When a second image id exists, the firstImage flag is toggled. The listener is called
         * first in the || expression, so it is never skipped; either the toggle or a true return
         * leads to one rebind.
         */
        @OnClick(R2.id.image_iv)
        void onImageClicked() {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                DeviceAddItemInfo info = mData.get(position);

                boolean shouldUpdate = false;
                if (info.getImageId2() != 0) {
                    info.setFirstImage(!info.isFirstImage());
                    shouldUpdate = true;
                }

                if (mListener != null) {
                    shouldUpdate = mListener.onImageClicked(info) || shouldUpdate;
                }

                if (shouldUpdate) {
                    notifyItemChanged(position);
                }
            }
        }

        /**
         * Acts only while the field is not focusable, meaning the content is non-empty and not
         * forced. It sets forceFocusable and rebinds, and handleHolderStyle2 then makes the field
         * focusable and requests focus.
         */
        @OnClick(R2.id.content_edt)
        void onTextClicked(View v) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                if (!v.isFocusable()) {
                    DeviceAddItemInfo info = mData.get(position);
                    info.setForceFocusable(true);

                    notifyItemChanged(position);
                }
            }
        }

        /**
         * Unlike styles 1 and 5, no byte limit is applied here; the text is stored as typed.
         */
        @OnTextChanged(R2.id.content_edt)
        void onTextChanged(CharSequence s, int start, int before, int count) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                DeviceAddItemInfo info = mData.get(position);
                info.setContent(s.toString());

                if (mListener != null) {
                    mListener.onTextChanged(info);
                }
            }
        }
    }

    public class DeviceAddItemHolder3 extends RecyclerView.ViewHolder implements SwitchButton.OnCheckedChangeListener {
        @BindView(R2.id.title_tv)
        TextView titleTv;
        @BindView(R2.id.switch_sb)
        SwitchButton switchSb;

        public DeviceAddItemHolder3(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The holder is its own switch listener, so each check change is written into the info
            // at the holder's current position.
            switchSb.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                DeviceAddItemInfo info = mData.get(position);
                info.setChecked(isChecked);

                if (mListener != null) {
                    mListener.onCheckChanged(info);
                }
            }
        }
    }

    public class DeviceAddItemHolder4 extends RecyclerView.ViewHolder {
        @BindView(R2.id.title_tv)
        TextView titleTv;
        @BindView(R2.id.content_tv)
        TextView contentTv;
        @BindView(R2.id.image_iv)
        ImageView imageIv;

        public DeviceAddItemHolder4(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // In right-to-left locales the image is rotated 180 degrees to face the other way.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                imageIv.setRotation(180);
            }
        }

        @OnClick(R2.id.item_rl)
        void onItemClicked() {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                DeviceAddItemInfo info = mData.get(position);
                // Clicks on disabled rows are ignored, which matches handleHolderStyle4 hiding the
                // image for such rows.
                if (info.isContentEnabled() && mListener != null) {
                    mListener.onItemClicked(info);
                }
            }
        }
    }

    public class DeviceAddItemHolder5 extends RecyclerView.ViewHolder {
        @BindView(R2.id.title_tv)
        TextView titleTv;
        @BindView(R2.id.content_edt)
        EditText contentEdt;
        @BindView(R2.id.hint_tv)
        TextView hintTv;

        public DeviceAddItemHolder5(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            contentEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        @OnTextChanged(R2.id.content_edt)
        void onTextChanged(CharSequence s, int start, int before, int count) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                String sNew = s.toString();
                DeviceAddItemInfo info = mData.get(position);
                if (info.getContentMaxLength() > 0) {
                    LimitStringTool.LimitString newStr = LimitStringTool.limitByteCount(sNew, start, before, count, info.getContentMaxLength());
                    if (newStr != null) {
                        sNew = newStr.toString();
                        contentEdt.setText(sNew);
                        contentEdt.setSelection(newStr.getSelectPosition());
                    }
                }
                info.setContent(sNew);

                //验证hintTv显示内容
                if (sNew.contains(".") && !sNew.endsWith(".") && !sNew.contains(":")) {
                    if (RegularUtil.isIPAdress(sNew)) {
                        hintTv.setText(sNew + ":10000");
                        info.setHintContent(sNew + ":10000");
                    } else {
                        String[] strings = sNew.split("\\.");
                        //添加2-4段式域名处理
                        boolean isDomainName = false;
                        if (strings.length == 2 || strings.length == 3 || strings.length == 4) {
                            isDomainName = RegularUtil.isLetterPure(strings[strings.length - 1]);
                            if (isDomainName) {
                                hintTv.setText(sNew + ":10000");
                                info.setHintContent(sNew + ":10000");
                            }
                        }
                        if (!isDomainName) {
                            hintTv.setText(sNew);
                            info.setHintContent(sNew);
                        }
                    }
                } else {
                    // The hint shown and the hint stored in the info are both taken from the
                    // field's current text.
                    hintTv.setText(contentEdt.getText());
                    info.setHintContent(contentEdt.getText().toString());
                }

                if (mListener != null) {
                    mListener.onTextChanged(info);
                }
            }
        }
    }

    /**
     * showSoftInput keeps the keyboard open for this field whether or not it was already shown.
     * It is posted because the row is bound before it is attached, and the field must be attached
     * and focused for the keyboard to serve it.
     */
    private void showSoftInput(final EditText contentEdt) {
        final InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Posting waits until the row is attached and focused before asking for the keyboard.
        contentEdt.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(contentEdt, 0);
            }
        });
    }
}
