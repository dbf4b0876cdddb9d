/*
 * Connects a PresetHelpDialog to its list, confirm button and title views. It looks them up by id
 * in a source view, which defaults to the window's decor view. The confirm button's clicks go to
 * confirm through a debouncing listener. unbind nulls the fields, detaches that listener and
 * throws if called twice.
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

public class PresetHelpDialog_ViewBinding implements Unbinder {
  private PresetHelpDialog target;

  private View view2131493620;

  @UiThread
  public PresetHelpDialog_ViewBinding(PresetHelpDialog target) {
    // Searches the whole window content for the ids bound below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PresetHelpDialog_ViewBinding(final PresetHelpDialog target, View source) {
    this.target = target;

    View view;
    target.mPresetListRv = Utils.findRequiredViewAsType(source, R.id.main_preset_usage_list_ja_rv, "field 'mPresetListRv'", JARecyclerView.class);
    // Fetched uncast first because the same view also receives the click listener.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'mConfirmTv' and method 'confirm'");
    target.mConfirmTv = Utils.castView(view, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
    view2131493620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.help_tip1_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresetHelpDialog target = this.target;
    // A second unbind fails here, because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPresetListRv = null;
    target.mConfirmTv = null;
    target.mTitleTv = null;

    // Removes the listener, which captures the dialog, so the button no longer keeps the dialog
    // reachable.
    view2131493620.setOnClickListener(null);
    view2131493620 = null;
  }
}
