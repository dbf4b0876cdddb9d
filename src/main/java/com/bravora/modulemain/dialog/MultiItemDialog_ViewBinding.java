/*
 * Binds MultiItemDialog's four view fields from a source view and routes confirm clicks to
 * onConfirmClicked through a debouncing listener. The one-argument constructor uses the dialog
 * window's decor view as the source, so the content view must already be set. unbind clears every
 * bound field and the listener, and throws if called twice.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class MultiItemDialog_ViewBinding implements Unbinder {
  private MultiItemDialog target;

  private View view7f0c0387;

  @UiThread
  public MultiItemDialog_ViewBinding(MultiItemDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiItemDialog_ViewBinding(final MultiItemDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.select_channel_tv, "field 'mTitleTv'", TextView.class);
    // The confirm view is found once and serves two roles: cast to TextView, it becomes the
    // mConfirmTv field, and it is also the click target kept for unbind.
    view = Utils.findRequiredView(source, R.id.dialog_confirm_tv, "field 'mConfirmTv' and method 'onConfirmClicked'");
    target.mConfirmTv = Utils.castView(view, R.id.dialog_confirm_tv, "field 'mConfirmTv'", TextView.class);
    view7f0c0387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked(p0);
      }
    });
    target.mSelectLine = Utils.findRequiredView(source, R.id.select_line, "field 'mSelectLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null.
    MultiItemDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleTv = null;
    target.mConfirmTv = null;
    target.mSelectLine = null;

    view7f0c0387.setOnClickListener(null);
    view7f0c0387 = null;
  }
}
