/*
 * Connects SelectLayoutDialog's views to its fields and click handler in the form ButterKnife's
 * bind call expects. The constructor looks up each required view in the given root and stores the
 * two fields on the target. It gives all five item rows a debounced listener that forwards to
 * onClickItem. It keeps its own references to the five clickable views so unbind can detach their
 * listeners. unbind clears everything and can run only once.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

@SuppressWarnings("all")
public class SelectLayoutDialog_ViewBinding implements Unbinder {
    private SelectLayoutDialog target;

    /**
     * These are held only so unbind can remove each row's click listener.
     */
    private View staggeredTvView;
    private View linearTvView;
    private View cardTvView;
    private View gridTvView;
    private View developerTvView;

    @UiThread
    public SelectLayoutDialog_ViewBinding(SelectLayoutDialog target) {
        // The decor view is the lookup root, so the content view must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectLayoutDialog_ViewBinding(final SelectLayoutDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.dialog_staggered_tv, "field 'dialogStaggeredTv' and method 'onClickItem'");
        target.dialogStaggeredTv = Utils.castView(view, R.id.dialog_staggered_tv, "field 'dialogStaggeredTv'", TextView.class);
        staggeredTvView = view;
        // The debouncing listener suppresses rapid repeated clicks, so one tap does not send
        // several broadcasts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickItem(clickedView);
            }
        });
        // The divider is bound as a field only and gets no click listener.
        target.lineStaggeredView = Utils.findRequiredView(source, R.id.dialog_staggered_line_view, "field 'lineStaggeredView'");
        // The linear, card, grid and developer rows have no field on the dialog. They are only
        // click targets that share onClickItem, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.dialog_linear_tv, "method 'onClickItem'");
        linearTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickItem(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_card_tv, "method 'onClickItem'");
        cardTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickItem(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_grid_tv, "method 'onClickItem'");
        gridTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickItem(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_developer_tv, "method 'onClickItem'");
        developerTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickItem(clickedView);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        SelectLayoutDialog target = this.target;
        // Clearing target first makes a second unbind call fail here instead of dereferencing
        // stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogStaggeredTv = null;
        target.lineStaggeredView = null;

        // Removing the listeners drops the anonymous classes' hold on the dialog.
        staggeredTvView.setOnClickListener(null);
        staggeredTvView = null;
        linearTvView.setOnClickListener(null);
        linearTvView = null;
        cardTvView.setOnClickListener(null);
        cardTvView = null;
        gridTvView.setOnClickListener(null);
        gridTvView = null;
        developerTvView.setOnClickListener(null);
        developerTvView = null;

    }
}
