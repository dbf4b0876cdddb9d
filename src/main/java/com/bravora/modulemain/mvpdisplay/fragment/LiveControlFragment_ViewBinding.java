/*
 * The constructor looks up eleven required views by id in source and stores each, cast to its
 * field's type, in the fragment's fields; unbind clears the same eleven. Unbind runs at most once
 * per binding object: a second call throws instead of clearing again.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

/**
 * Binds the views of LiveControlFragment into its fields, and clears them again in unbind().
 */
public class LiveControlFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null marks bindings already cleared.
   */
  private LiveControlFragment target;

  @UiThread
  public LiveControlFragment_ViewBinding(LiveControlFragment target, View source) {
    // Kept so that unbind can find the fragment whose fields it must clear.
    this.target = target;

    // Each lookup throws when its id is missing from source or the view is not of the requested
    // class, and the message names the field, so a layout change shows up at bind time rather than
    // as a later null.
    target.mDisplayLiveControlFl = Utils.findRequiredViewAsType(source, R.id.display_live_control_fl, "field 'mDisplayLiveControlFl'", FrameLayout.class);
    target.mDisplayFunctionControlLl = Utils.findRequiredViewAsType(source, R.id.display_function_control_ll, "field 'mDisplayFunctionControlLl'", LinearLayout.class);
    // The field names do not follow the ids here: mDisplayFunctionControlRv takes the _1_ view,
    // and the 2 and 3 lists take the _2_2_ and _2_3_ views.
    target.mDisplayFunctionControlRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_1_rv, "field 'mDisplayFunctionControlRv'", JARecyclerView.class);
    target.mDisplayFunctionControl2Fl = Utils.findRequiredViewAsType(source, R.id.display_function_control_2_fl, "field 'mDisplayFunctionControl2Fl'", FrameLayout.class);
    target.mDisplayFunctionControl2Rv = Utils.findRequiredViewAsType(source, R.id.display_function_control_2_2_rv, "field 'mDisplayFunctionControl2Rv'", JARecyclerView.class);
    target.mDisplayFunctionControl3Rv = Utils.findRequiredViewAsType(source, R.id.display_function_control_2_3_rv, "field 'mDisplayFunctionControl3Rv'", JARecyclerView.class);
    target.mDisplayFunctionTalkFl = Utils.findRequiredViewAsType(source, R.id.display_function_talk_fl, "field 'mDisplayFunctionTalkFl'", FrameLayout.class);
    target.mDisplayFunctionTalkRv = Utils.findRequiredViewAsType(source, R.id.display_function_talk_rv, "field 'mDisplayFunctionTalkRv'", JARecyclerView.class);
    target.mDisplayFunctionLightFl = Utils.findRequiredViewAsType(source, R.id.display_function_light_fl, "field 'mDisplayFunctionLightFl'", FrameLayout.class);
    target.mDisplayFunctionPTZFl = Utils.findRequiredViewAsType(source, R.id.display_function_ptz_fl, "field 'mDisplayFunctionPTZFl'", FrameLayout.class);
    target.mDisplayFunctionMediaFl = Utils.findRequiredViewAsType(source, R.id.display_function_media_fl, "field 'mDisplayFunctionMediaFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveControlFragment target = this.target;
    // A second unbind fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before clearing so the binding no longer refers to the fragment.
    this.target = null;

    // All eleven fields go back to null, so the fragment must not touch them after unbind.
    target.mDisplayLiveControlFl = null;
    target.mDisplayFunctionControlLl = null;
    target.mDisplayFunctionControlRv = null;
    target.mDisplayFunctionControl2Fl = null;
    target.mDisplayFunctionControl2Rv = null;
    target.mDisplayFunctionControl3Rv = null;
    target.mDisplayFunctionTalkFl = null;
    target.mDisplayFunctionTalkRv = null;
    target.mDisplayFunctionLightFl = null;
    target.mDisplayFunctionPTZFl = null;
    target.mDisplayFunctionMediaFl = null;
  }
}
