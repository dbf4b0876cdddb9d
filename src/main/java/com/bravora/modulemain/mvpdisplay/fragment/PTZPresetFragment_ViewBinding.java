/*
 * Binds the views of a PTZ preset layout onto fields of a PTZPresetFragment and connects four
 * clickable views to that fragment's handler methods. The constructor looks up every view from the
 * given root view, stores it on the fragment and attaches the click listeners. unbind reverses
 * this. It nulls the fragment's view fields, detaches each listener through the view it kept, and
 * may run only once per binding.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class PTZPresetFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private PTZPresetFragment target;

  /**
   * Kept only so unbind can detach the listener that calls onConvenientDeleteClicked. The next
   * three fields do the same for the setting, call and mode-container listeners.
   */
  private View view2131494037;

  private View view2131494039;

  private View view2131494036;

  private View view2131494058;

  @UiThread
  public PTZPresetFragment_ViewBinding(final PTZPresetFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view has another type. The quoted text
    // names the field in that error.
    target.mDisplayPtzPresetRootLl = Utils.findRequiredViewAsType(source, R.id.display_ptz_preset_root_ll, "field 'mDisplayPtzPresetRootLl'", LinearLayout.class);
    target.mDisplayPtzPresetModeTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_preset_mode_tv, "field 'mDisplayPtzPresetModeTv'", TextView.class);
    target.mCurrentModeTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_preset_current_mode_tv, "field 'mCurrentModeTv'", TextView.class);
    target.mDisplayPtzPresetModeIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_preset_mode_iv, "field 'mDisplayPtzPresetModeIv'", ImageView.class);
    target.mDisplayPtzConvenientPresetNumEdt = Utils.findRequiredViewAsType(source, R.id.display_ptz_convenient_preset_num_edt, "field 'mDisplayPtzConvenientPresetNumEdt'", EditText.class);
    // The view is looked up and cast in separate steps because the same object is stored on the
    // fragment, kept in a field and given a listener. The local is reused for each clickable view.
    view = Utils.findRequiredView(source, R.id.display_ptz_convenient_preset_delete_tv, "field 'mDisplayPtzConvenientPresetDeleteTv' and method 'onConvenientDeleteClicked'");
    target.mDisplayPtzConvenientPresetDeleteTv = Utils.castView(view, R.id.display_ptz_convenient_preset_delete_tv, "field 'mDisplayPtzConvenientPresetDeleteTv'", TextView.class);
    view2131494037 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a rapid double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConvenientDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ptz_convenient_preset_setting_tv, "field 'mDisplayPtzConvenientPresetSettingTv' and method 'onConvenientSettingClicked'");
    target.mDisplayPtzConvenientPresetSettingTv = Utils.castView(view, R.id.display_ptz_convenient_preset_setting_tv, "field 'mDisplayPtzConvenientPresetSettingTv'", TextView.class);
    view2131494039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConvenientSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ptz_convenient_preset_call_tv, "field 'mDisplayPtzConvenientPresetCallTv' and method 'onConvenientCallClicked'");
    target.mDisplayPtzConvenientPresetCallTv = Utils.castView(view, R.id.display_ptz_convenient_preset_call_tv, "field 'mDisplayPtzConvenientPresetCallTv'", TextView.class);
    view2131494036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConvenientCallClicked();
      }
    });
    target.mDisplayPtzConvenientPresetSv = Utils.findRequiredViewAsType(source, R.id.display_ptz_convenient_preset_sv, "field 'mDisplayPtzConvenientPresetSv'", ScrollView.class);
    target.mDisplayPtzNormalPresetRv = Utils.findRequiredViewAsType(source, R.id.display_ptz_normal_preset_rv, "field 'mDisplayPtzNormalPresetRv'", JARecyclerView.class);
    // The divider is stored as a plain View, so no type check is made.
    target.mDivider = Utils.findRequiredView(source, R.id.display_ptz_divider, "field 'mDivider'");
    // The mode container has no fragment field. Only its click handler is bound, so the kept
    // reference is the sole handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.display_ptz_preset_mode_fl, "method 'onModeClicked'");
    view2131494058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PTZPresetFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayPtzPresetRootLl = null;
    target.mDisplayPtzPresetModeTv = null;
    target.mCurrentModeTv = null;
    target.mDisplayPtzPresetModeIv = null;
    target.mDisplayPtzConvenientPresetNumEdt = null;
    target.mDisplayPtzConvenientPresetDeleteTv = null;
    target.mDisplayPtzConvenientPresetSettingTv = null;
    target.mDisplayPtzConvenientPresetCallTv = null;
    target.mDisplayPtzConvenientPresetSv = null;
    target.mDisplayPtzNormalPresetRv = null;
    target.mDivider = null;

    // Removing each listener drops the anonymous listener's reference to the fragment from views
    // that may outlive this binding.
    view2131494037.setOnClickListener(null);
    view2131494037 = null;
    view2131494039.setOnClickListener(null);
    view2131494039 = null;
    view2131494036.setOnClickListener(null);
    view2131494036 = null;
    view2131494058.setOnClickListener(null);
    view2131494058 = null;
  }
}
