/*
 * Binds SelectChannelDialogV2's views. It finds the cancel and confirm labels, the list and the
 * heading by id within the dialog's window and fills the dialog's fields. Debounced taps on cancel
 * and confirm go to onClickCancel and onClickConfirm. unbind clears all four fields and both
 * listeners, and throws if called twice.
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

public class SelectChannelDialogV2_ViewBinding implements Unbinder {
  private SelectChannelDialogV2 target;

  /**
   * view536 and view501 hold the cancel and confirm views so unbind can detach their listeners.
   */
  private View view536;

  private View view501;

  @UiThread
  public SelectChannelDialogV2_ViewBinding(SelectChannelDialogV2 target) {
    // Searches the window's decor view, so the dialog's content must already be set, as onCreate
    // does by calling setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectChannelDialogV2_ViewBinding(final SelectChannelDialogV2 target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the quoted text names the field and handler in that error.
    view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "field 'cancelTv' and method 'onClickCancel'");
    target.cancelTv = Utils.castView(view, R.id.dialog_cancel_tv, "field 'cancelTv'", TextView.class);
    view536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm_tv, "field 'confirmTv' and method 'onClickConfirm'");
    target.confirmTv = Utils.castView(view, R.id.dialog_confirm_tv, "field 'confirmTv'", TextView.class);
    view501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm(p0);
      }
    });
    // Views without click handlers are only located and type-checked.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.select_channel_tv, "field 'mSelectTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectChannelDialogV2 target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.confirmTv = null;
    target.mRecyclerView = null;
    target.mSelectTv = null;

    view536.setOnClickListener(null);
    view536 = null;
    view501.setOnClickListener(null);
    view501 = null;
  }
}
