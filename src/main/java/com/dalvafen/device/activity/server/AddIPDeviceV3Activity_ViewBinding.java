/*
 * Adds the confirm button to the base class's binding. The parent constructor binds the shared
 * fields and the two title-bar clicks first, then the button is bound and its taps go to
 * clickComplete with the tapped view. This class has its own target field, which hides the
 * parent's, so each unbind clears its own.
 */
package com.dalvafen.device.activity.server;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddIPDeviceV3Activity_ViewBinding extends AddIPDeviceActivity_ViewBinding {
  private AddIPDeviceV3Activity target;

  private View completeBtnView;

  @UiThread
  public AddIPDeviceV3Activity_ViewBinding(AddIPDeviceV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddIPDeviceV3Activity_ViewBinding(final AddIPDeviceV3Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.complete_btn, "field 'mCompleteBtn' and method 'clickComplete'");
    target.mCompleteBtn = Utils.castView(view, R.id.complete_btn, "field 'mCompleteBtn'", Button.class);
    completeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComplete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddIPDeviceV3Activity target = this.target;
    // This class's target goes null first, so a second call throws here before super.unbind is
    // reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompleteBtn = null;

    completeBtnView.setOnClickListener(null);
    completeBtnView = null;

    // The parent clears the inherited fields and listeners after the button's, and it throws if
    // they were already cleared.
    super.unbind();
  }
}
