/*
 * Shows a fixed intercom notice centred over the activity's window, using its own inflated layout
 * sized to its content. The context must be an Activity, because the constructor takes the decor
 * view that show uses as its anchor from it.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The notice in the middle of the screen while the user holds the talk button.
 */
public class TalkPopupWindow extends PopupWindow {

    private final View mParent;

    public TalkPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.main_popup_talk_layout, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) getContentView().findViewById(R.id.talk_popup_tv))
                .setText(context.getString(SrcStringManager.SRC_preview_In_the_intercom));
        // This cast is unchecked, so a context that is not an Activity throws ClassCastException
        // here.
        mParent = ((android.app.Activity) context).getWindow().getDecorView();
    }

    public void show() {
        showAtLocation(mParent, Gravity.CENTER, 0, 0);
    }
}
