/*
 * The constructor looks up three required views by id in source and stores each, cast to its
 * field's type, in the fragment; unbind clears the same three fields. Each binding object can be
 * unbound only once.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

/**
 * Binds the views of LiveControl4LandFragment into its fields, and clears them again in unbind().
 */
public class LiveControl4LandFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings are already cleared.
   */
  private LiveControl4LandFragment target;

  @UiThread
  public LiveControl4LandFragment_ViewBinding(LiveControl4LandFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in its message.
    target.mDisplayFunctionControlLandRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_land_rv, "field 'mDisplayFunctionControlLandRv'", JARecyclerView.class);
    target.mDisplayLightControlLandFl = Utils.findRequiredViewAsType(source, R.id.display_light_control_land_fl, "field 'mDisplayLightControlLandFl'", FrameLayout.class);
    target.mDisplayPTZControlLandFl = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_land_fl, "field 'mDisplayPTZControlLandFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveControl4LandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.mDisplayFunctionControlLandRv = null;
    target.mDisplayLightControlLandFl = null;
    target.mDisplayPTZControlLandFl = null;
  }
}
