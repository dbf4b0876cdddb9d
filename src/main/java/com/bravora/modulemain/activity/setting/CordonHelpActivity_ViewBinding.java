/*
 * Binds CordonHelpActivity's six help text views by looking up their ids under a root view and
 * storing them in the activity's fields. It also makes the back-title view call onClickBack
 * through a debounced click listener. The single-argument constructor takes the window's decor
 * view as the root, so the layout must already be set. unbind clears all fields and the listener
 * exactly once.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class CordonHelpActivity_ViewBinding implements Unbinder {
  private CordonHelpActivity target;

  /**
   * Keeps the back-title view so unbind can remove its click listener later.
   */
  private View view2131493588;

  @UiThread
  public CordonHelpActivity_ViewBinding(CordonHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CordonHelpActivity_ViewBinding(final CordonHelpActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or not a TextView, naming the field in the message.
    target.mCordonHelpText1 = Utils.findRequiredViewAsType(source, R.id.cordon_help_text_1, "field 'mCordonHelpText1'", TextView.class);
    target.mCordonHelpText2 = Utils.findRequiredViewAsType(source, R.id.cordon_help_text_2, "field 'mCordonHelpText2'", TextView.class);
    target.mCordonHelpText3 = Utils.findRequiredViewAsType(source, R.id.cordon_help_text_3, "field 'mCordonHelpText3'", TextView.class);
    target.mCordonHelpText4 = Utils.findRequiredViewAsType(source, R.id.cordon_help_text_4, "field 'mCordonHelpText4'", TextView.class);
    target.mCordonHelpText5 = Utils.findRequiredViewAsType(source, R.id.cordon_help_text_5, "field 'mCordonHelpText5'", TextView.class);
    target.mCordonHelpText6 = Utils.findRequiredViewAsType(source, R.id.cordon_help_text_6, "field 'mCordonHelpText6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131493588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is ignored because onClickBack takes no arguments.
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CordonHelpActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already cleared view
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCordonHelpText1 = null;
    target.mCordonHelpText2 = null;
    target.mCordonHelpText3 = null;
    target.mCordonHelpText4 = null;
    target.mCordonHelpText5 = null;
    target.mCordonHelpText6 = null;

    // Removing the listener drops its reference to the activity, so the view no longer keeps it
    // reachable.
    view2131493588.setOnClickListener(null);
    view2131493588 = null;
  }
}
