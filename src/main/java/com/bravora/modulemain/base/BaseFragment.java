/*
 * Base fragment that gives subclasses a loading dialog, an image-and-text toast and a focus flag.
 * Both UI helpers check whether the calling thread is named "main". If it is not, they post the
 * work to the activity's UI thread, and drop it when there is no activity. The Context captured in
 * onAttach is used to create the loading dialog lazily, on first use. onBackPressed and
 * onNewIntent are empty hooks for subclasses to override.
 */
package com.bravora.modulemain.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bravora.commonutils.base.CommonFragment;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;

public class BaseFragment extends CommonFragment {
    protected View mRootView;
    protected Context mContext;
    private Toast mToast;
    private LoadingDialog mLoadingDialog;
    /**
     * Changed only through setFocus and read through hasFocus.
     */
    private boolean mHasFocus;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Stores the flag, then notifies onFocusChanged. The hook runs even when the value has not
     * changed.
     */
    public void setFocus(boolean isFocused) {
        mHasFocus = isFocused;
        onFocusChanged(isFocused);
    }

    protected void onFocusChanged(boolean isFocused) {

    }

    /**
     * The dialog is created once and reused across calls. On a background thread the activity is
     * checked twice, because the fragment may detach between posting the task and the task
     * running.
     */
    protected final void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        if (Thread.currentThread().getName().equals("main")) {
            mLoadingDialog.show();
        } else {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }

                    mLoadingDialog.show();
                }
            });
        }
    }

    protected final void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    protected void showImageToast(final int imgId, final int textId) {
        // Returns with nothing shown if the activity is missing, finishing or destroyed.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (Thread.currentThread().getName().equals("main")) {
            Toast toast = getImageToast(imgId);
            ((AlertToast) toast).setImageText(textId);
            toast.show();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    Toast toast = getImageToast(imgId);
                    ((AlertToast) toast).setImageText(textId);
                    toast.show();
                }
            });
        }
    }

    /**
     * Cancels any earlier toast before reuse, so a new image toast replaces the one on screen
     * rather than queueing behind it.
     */
    private AlertToast getImageToast(int imageResId) {
        if (mToast != null) {
            mToast.cancel();
            if (mToast instanceof Toast) {
                mToast = new AlertToast(getActivity());
            }
        } else {
            mToast = new AlertToast(getActivity());
        }
        AlertToast alertToast = (AlertToast) mToast;
        alertToast.setImageResource(imageResId);
        alertToast.setDuration(Toast.LENGTH_SHORT);
        return alertToast;
    }

    protected boolean hasFocus() {
        return mHasFocus;
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onNewIntent(Intent intent) {
    }
}
