/*
 * Binds a settings-list row to one observable X35SettingItem, copying its clickable, alpha,
 * spannableString and titleColor into the root layout and the link text view. setItem registers
 * this binding as a listener on the item, and onChangeItem turns each reported property id into a
 * dirty bit, so a single property change refreshes only the view it feeds. executeBindings takes
 * the bits under the lock, calls only the getters whose bits are set, then applies them. Bit 0x20
 * marks a full rebind.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.BR;

public class X35MainItemDevSettingLinkTextBindingImpl extends X35MainItemDevSettingLinkTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No unbound view has an id, so the table is null and only slots 0 and 1 are filled.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public X35MainItemDevSettingLinkTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private X35MainItemDevSettingLinkTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-object slot, which setItem uses as slot 0 through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.itemLinkTv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bravora.modulemain.pojo.X35SettingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.bravora.modulemain.pojo.X35SettingItem Item) {
        // Moves this binding's property listener to the new item in slot 0, so later changes on
        // that item reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change matters and a rebind is needed; no slot
        // other than 0 exists here.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.bravora.modulemain.pojo.X35SettingItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.bravora.modulemain.pojo.X35SettingItem Item, int fieldId) {
        // BR._all, a change of every property, sets the item bit 0x1. That bit lies in every view
        // mask below, so all four values are reread.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.clickable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.alpha) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.spannableString) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.titleColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.SpannableString itemSpannableString = null;
        com.bravora.modulemain.pojo.X35SettingItem item = mItem;
        boolean itemClickable = false;
        float itemAlpha = 0f;
        android.content.res.ColorStateList itemTitleColorAndroidContentResColorStateList = null;
        int itemTitleColor = 0;

        // 0x3f is all six bits, and each nested mask pairs one property bit with the item bit 0x1
        // and the full-rebind bit 0x20. Example: the item reports alpha, so dirtyFlags is 0x4;
        // only 0x25 matches, so only getAlpha is called and only setAlpha applied.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x23L) != 0) {
                    // A null item leaves the defaults: not clickable, alpha 0, no text and color
                    // 0.
                    if (item != null) {
                        // read item.clickable
                        itemClickable = item.isClickable();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    if (item != null) {
                        // read item.alpha
                        itemAlpha = item.getAlpha();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (item != null) {
                        // read item.spannableString
                        itemSpannableString = item.getSpannableString();
                    }
            }
            // Mask 0x31 covers titleColor. The ColorStateList is built even with a null item, from
            // the default 0, so setTextColor below always receives a non-null list.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (item != null) {
                        // read item.titleColor
                        itemTitleColor = item.getTitleColor();
                    }


                    // read android.content.res.ColorStateList.valueOf(item.titleColor)
                    itemTitleColorAndroidContentResColorStateList = android.content.res.ColorStateList.valueOf(itemTitleColor);
            }
        }
        // View.setAlpha exists from API 11, so the call is guarded by the build SDK level.
        if ((dirtyFlags & 0x25L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                this.itemLinkTv.setAlpha(itemAlpha);
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemLinkTv, itemSpannableString);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.itemLinkTv.setTextColor(itemTitleColorAndroidContentResColorStateList);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Clickability is applied to the row's root layout, not to the text view that shows
            // the item.
            this.rootLayout.setClickable(itemClickable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.clickable
        flag 2 (0x4L): item.alpha
        flag 3 (0x8L): item.spannableString
        flag 4 (0x10L): item.titleColor
        flag 5 (0x20L): null
    flag mapping end*/
}
