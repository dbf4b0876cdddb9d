/*
 * Connects the confirm button to AddIDDeviceV3Activity on top of the base class's bindings. It
 * stores the button in mCompleteBtn and routes its clicks to clickComplete. unbind undoes this and
 * then calls the base unbind.
 */
package com.dalvafen.device.activity.server;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddIDDeviceV3Activity_ViewBinding extends AddIDDeviceActivity_ViewBinding {
    private AddIDDeviceV3Activity target;

    private View completeBtnView;

    @UiThread
    public AddIDDeviceV3Activity_ViewBinding(AddIDDeviceV3Activity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddIDDeviceV3Activity_ViewBinding(final AddIDDeviceV3Activity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if complete_btn is missing from the layout, and the message
        // names the field and the method.
        view = Utils.findRequiredView(source, R.id.complete_btn, "field 'mCompleteBtn' and method 'clickComplete'");
        target.mCompleteBtn = Utils.castView(view, R.id.complete_btn, "field 'mCompleteBtn'", Button.class);
        completeBtnView = view;
        // The debouncing listener drops a click that arrives right after another, so clickComplete
        // does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickComplete(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddIDDeviceV3Activity target = this.target;
        // A second call to unbind throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCompleteBtn = null;

        // Removing the listener stops the button from keeping a reference to the activity.
        completeBtnView.setOnClickListener(null);
        completeBtnView = null;

        super.unbind();
    }
}
