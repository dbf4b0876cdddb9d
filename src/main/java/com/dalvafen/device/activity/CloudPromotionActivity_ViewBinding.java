/*
 * Wires CloudPromotionActivity's views: it finds the image and the two buttons under a root view,
 * stores them in the activity's fields, and sends clicks on both buttons to onViewClicked. The
 * clicked views are kept so that unbind can remove their listeners, then clear every field. unbind
 * may run only once, and a second call throws IllegalStateException.
 */
package com.dalvafen.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class CloudPromotionActivity_ViewBinding implements Unbinder {
    private CloudPromotionActivity target;

    /**
     * The two clicked views are kept only so unbind can detach their listeners.
     */
    private View view351d10b2;
    private View view794bcd00;

    @UiThread
    public CloudPromotionActivity_ViewBinding(CloudPromotionActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudPromotionActivity_ViewBinding(final CloudPromotionActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or has the wrong type, and the message names the field.
        target.mAdvIv = Utils.findRequiredViewAsType(source, R.id.adv_iv, "field 'mAdvIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.buy_tv, "field 'mBuyTv' and method 'onViewClicked'");
        target.mBuyTv = Utils.castView(view, R.id.buy_tv, "field 'mBuyTv'", TextView.class);
        view351d10b2 = view;
        // DebouncingOnClickListener ignores a second click arriving before the first has been
        // handled, so a double tap does not route twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.use_tv, "field 'mUseTv' and method 'onViewClicked'");
        target.mUseTv = Utils.castView(view, R.id.use_tv, "field 'mUseTv'", TextView.class);
        view794bcd00 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudPromotionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind fails at the check above instead of
        // touching cleared fields.
        this.target = null;

        target.mAdvIv = null;
        target.mBuyTv = null;
        target.mUseTv = null;

        view351d10b2.setOnClickListener(null);
        view351d10b2 = null;
        view794bcd00.setOnClickListener(null);
        view794bcd00 = null;
    }
}
