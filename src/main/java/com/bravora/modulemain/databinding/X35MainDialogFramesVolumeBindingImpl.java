/*
 * Binds a volume dialog layout to a string progressStr, an int progress and a progress-changed
 * listener. Its bit layout differs from the two-listener dialogs: progressStr is 0x1, progress
 * 0x2, the listener 0x4 and the full rebind 0x8. Setters set a bit and request a rebind, and
 * executeBindings applies only the views covered by set bits. One forwarding callback on the seek
 * bar reads the current listener at each progress change.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

/**
 * Only the progress-changed Listener is implemented, since this layout forwards no stop-tracking
 * events.
 */
public class X35MainDialogFramesVolumeBindingImpl extends X35MainDialogFramesVolumeBinding implements com.bravora.modulemain.generated.callback.OnProgressChanged.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mProgressChangedCallback;

    public X35MainDialogFramesVolumeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots, matching the casts: 0 is the root, 1 the seek bar, 2 the value
        // text, and 3 to 5 the title, cancel and confirm views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private X35MainDialogFramesVolumeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.seekBar.setTag(null);
        this.valueTv.setTag(null);
        setRootTag(root);
        // listeners
        mProgressChangedCallback = new com.bravora.modulemain.generated.callback.OnProgressChanged(this, 1);
        // Queues the first full pass. The callback created above with source id 1 is the only one
        // here, and its id is never read.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit for this layout and is part of every mask in
                // executeBindings.
                mDirtyFlags = 0x8L;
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
        // Returns true only for progressStr, progress and onProgressChanged. A null passed for
        // progress fails on the int unboxing cast.
        if (BR.progressStr == variableId) {
            setProgressStr((java.lang.String) variable);
        }
        else if (BR.progress == variableId) {
            setProgress((int) variable);
        }
        else if (BR.onProgressChanged == variableId) {
            setOnProgressChanged((androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgressStr(java.lang.String ProgressStr) {
        this.mProgressStr = ProgressStr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.progressStr);
        super.requestRebind();
    }
    @Override
    public void setProgress(int Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }
    @Override
    public void setOnProgressChanged(androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged OnProgressChanged) {
        this.mOnProgressChanged = OnProgressChanged;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onProgressChanged);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the constructor passes 0 local fields), so no field change is
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock keeps bits set by a concurrent setter for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String progressStr = mProgressStr;
        int progress = mProgress;
        androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged onProgressChanged = mOnProgressChanged;

        // Mask 0xa is progress (0x2) or full rebind (0x8). Example: setProgress(70) leaves
        // dirtyFlags at 0x2, so the seek bar moves, 0x2 & 0x8 skips the listener and 0x2 & 0x9
        // skips the text.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, progress);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The stop-tracking, start-tracking and inverse listeners are all null. Only progress
            // changes reach the stored listener, and progress itself is not updated from the seek
            // bar.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)(this.mProgressChangedCallback), (androidx.databinding.InverseBindingListener)null);
        }
        // Mask 0x9 is progressStr or full rebind; the string is shown as given, with no suffix.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTv, progressStr);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnProgressChanged(int sourceId , android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // localize variables for thread safety
        // onProgressChanged
        androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged onProgressChanged = mOnProgressChanged;
        // onProgressChanged != null
        boolean onProgressChangedJavaLangObjectNull = false;


        // The local copy keeps the null check and the call on the same object even if
        // setOnProgressChanged runs meanwhile. A null listener drops the event.
        onProgressChangedJavaLangObjectNull = (onProgressChanged) != (null);
        if (onProgressChangedJavaLangObjectNull) {


            onProgressChanged.onProgressChanged(callbackArg_0, callbackArg_1, callbackArg_2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressStr
        flag 1 (0x2L): progress
        flag 2 (0x4L): onProgressChanged
        flag 3 (0x8L): null
    flag mapping end*/
}
