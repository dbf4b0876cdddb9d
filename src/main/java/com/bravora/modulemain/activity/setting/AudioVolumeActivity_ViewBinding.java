/*
 * Binds AudioVolumeActivity's input and output text views, seek bars and layouts by looking each
 * id up under a root view and writing the result into the activity's fields. It also makes the
 * back-title view call onClickBack through a debounced listener. The one-argument constructor uses
 * the window's decor view as the root, so it only works once the content view is set. unbind
 * clears the fields and the listener, and may run only once.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class AudioVolumeActivity_ViewBinding implements Unbinder {
  private AudioVolumeActivity target;

  /**
   * Holds the back-title view so unbind can detach the click listener it installed.
   */
  private View view2131493588;

  @UiThread
  public AudioVolumeActivity_ViewBinding(AudioVolumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioVolumeActivity_ViewBinding(final AudioVolumeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws; the quoted text names the field in that
    // error.
    target.mInputTv = Utils.findRequiredViewAsType(source, R.id.item_input_tv, "field 'mInputTv'", TextView.class);
    target.mOutputTv = Utils.findRequiredViewAsType(source, R.id.item_output_tv, "field 'mOutputTv'", TextView.class);
    target.mInputBar = Utils.findRequiredViewAsType(source, R.id.input_seek_bar, "field 'mInputBar'", SeekBar.class);
    target.mOutputBar = Utils.findRequiredViewAsType(source, R.id.output_seek_bar, "field 'mOutputBar'", SeekBar.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayput, "field 'mInputLayout'", LinearLayout.class);
    target.mOutputLayout = Utils.findRequiredViewAsType(source, R.id.outputLayput, "field 'mOutputLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131493588 = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap calls
    // onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioVolumeActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputTv = null;
    target.mOutputTv = null;
    target.mInputBar = null;
    target.mOutputBar = null;
    target.mInputLayout = null;
    target.mOutputLayout = null;

    view2131493588.setOnClickListener(null);
    view2131493588 = null;
  }
}
