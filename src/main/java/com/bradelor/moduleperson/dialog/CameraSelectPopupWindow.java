/*
 * Shows a full-width popup pinned to the bottom of a parent view and passes taps on its three
 * choice views to one listener. The caller must call init, with a layout holding the camera, photo
 * and cancel ids, before show. setOnPopItemClickLinner may come before or after init, because the
 * shared click handler reads the listener only when a tap happens.
 */
package com.bradelor.moduleperson.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bradelor.moduleperson.R;

/**
 * The choice of where a picture comes from, at the bottom of the screen: the camera, the album or
 * cancel (the views camera, photo and cancel of its layout). A tap is handed to the listener.
 */
public class CameraSelectPopupWindow {

    public interface onPopItemClickLinner {
        void onPopItemClick(View v);
    }

    private final Context mContext;

    private PopupWindow mPopupWindow;

    private onPopItemClickLinner mListener;

    public CameraSelectPopupWindow(Context context) {
        mContext = context;
    }

    public void init(int layoutId) {
        // Inflated with no parent, so the layout root's own params are ignored and the popup's
        // width and height below apply.
        View content = LayoutInflater.from(mContext).inflate(layoutId, null);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no listener set is ignored, and nothing here dismisses the popup on a
                // tap.
                if (mListener != null) {
                    mListener.onPopItemClick(v);
                }
            }
        };
        // findViewById returns null for an id the layout lacks, so all three ids must exist in the
        // layout passed to init.
        for (int id : new int[]{R.id.camera, R.id.photo, R.id.cancel}) {
            content.findViewById(id).setOnClickListener(click);
        }
        // The final true makes the popup focusable so it takes input. The white drawable gives the
        // window a fill behind the content.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnPopItemClickLinner(onPopItemClickLinner listener) {
        mListener = listener;
    }

    public void show(View parent) {
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShowing() {
        // False before init, when no popup window exists yet.
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dissmiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
