/*
 * Connects BindMobileActivity to its layout. The constructor looks up the prompt, account, number
 * and code fields under the given root, then sends verify_tv taps to onVerifyClicked and
 * confirm_btn taps to onConfirmClicked through debouncing listeners. unbind clears the fields and
 * detaches both listeners, then lets the base binding release the inherited views.
 */
package com.bradelor.moduleperson.activity.information;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class BindMobileActivity_ViewBinding extends BaseBindActivity_ViewBinding {
  private BindMobileActivity target;

  /**
   * Holds the verify_tv view so its listener can be removed in unbind; view2131493503 plays the
   * same role for confirm_btn.
   */
  private View view2131494723;

  private View view2131493503;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // The decor view covers the whole window, so ids from any part of the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    // Runs first so the inherited views are bound before this subclass's own lookups.
    super(target, source);

    this.target = target;

    View view;
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'mAccountTv'", TextView.class);
    target.mAccountEdt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'mAccountEdt'", EditText.class);
    target.mVerifyEdt = Utils.findRequiredViewAsType(source, R.id.verify_edt, "field 'mVerifyEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_tv, "method 'onVerifyClicked'");
    view2131494723 = view;
    // A debounced listener makes a fast double tap call the handler once, which helps keep
    // duplicate send requests from starting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onConfirmClicked'");
    view2131493503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // unbind is single-use; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPromptTv = null;
    target.mAccountTv = null;
    target.mAccountEdt = null;
    target.mVerifyEdt = null;

    view2131494723.setOnClickListener(null);
    view2131494723 = null;
    view2131493503.setOnClickListener(null);
    view2131493503 = null;

    super.unbind();
  }
}
