/*
 * Connects BindMailActivity to its layout. The constructor finds the prompt, account and
 * verification views inside the given root, stores them in the activity's fields, and sends taps
 * on verify_tv and confirm_btn to onVerifyClicked and onConfirmClicked. unbind undoes each step
 * and may run only once. The base binding sets up the inherited views first and releases them
 * last.
 */
package com.bradelor.moduleperson.activity.information;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class BindMailActivity_ViewBinding extends BaseBindActivity_ViewBinding {
  private BindMailActivity target;

  /**
   * Kept only so unbind can detach the verify_tv listener; view2131493503 does the same for
   * confirm_btn.
   */
  private View view2131494723;

  private View view2131493503;

  @UiThread
  public BindMailActivity_ViewBinding(BindMailActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMailActivity_ViewBinding(final BindMailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'mAccountTv'", TextView.class);
    target.mAccountEdt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'mAccountEdt'", EditText.class);
    target.mVerifyEdt = Utils.findRequiredViewAsType(source, R.id.verify_edt, "field 'mVerifyEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_tv, "method 'onVerifyClicked'");
    view2131494723 = view;
    // The debouncing listener drops a second tap that arrives before the first one has finished,
    // so a quick double tap reaches onVerifyClicked only once.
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
    BindMailActivity target = this.target;
    // A second call fails here instead of clearing already cleared fields.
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

    // Runs after this class's own cleanup, mirroring the constructor, where super ran first.
    super.unbind();
  }
}
