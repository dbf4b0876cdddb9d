/*
 * Connects a CordonSettingActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches debouncing click listeners that forward
 * taps to the activity's handler methods. Views that carry a listener are also kept in this
 * object's own fields so that unbind can later detach those listeners. The binding must be made on
 * the UI thread after the activity's layout is set. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.weight.JAGridView;
import com.bravora.modulemain.R;

public class CordonSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private CordonSettingActivity target;

  /**
   * These view fields exist only so unbind can clear click listeners. Each one holds the single
   * view whose listener was set in the constructor.
   */
  private View view7f09010b;

  private View view7f09010a;

  private View view7f090109;

  private View view7f090127;

  private View view7f091020;

  private View view7f0913e7;

  private View view7f0913e6;

  @UiThread
  public CordonSettingActivity_ViewBinding(CordonSettingActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // current window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CordonSettingActivity_ViewBinding(final CordonSettingActivity target, View source) {
    this.target = target;

    // Reused holder for views that need both a field and a listener. Each is found once with
    // findRequiredView, then cast for the field and kept for listener registration.
    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view has another type. A layout change therefore fails here at bind time rather than
    // later.
    target.mGLVideoDisplay = Utils.findRequiredViewAsType(source, R.id.display_view, "field 'mGLVideoDisplay'", JAGLSurfaceView.class);
    target.mContentViewFl = Utils.findRequiredViewAsType(source, R.id.content_view_fl, "field 'mContentViewFl'", FrameLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", JAGridView.class);
    target.mChangeRectModeTv = Utils.findRequiredViewAsType(source, R.id.change_rect_mode_tv, "field 'mChangeRectModeTv'", TextView.class);
    target.mChangeRectModeIv = Utils.findRequiredViewAsType(source, R.id.change_rect_mode_iv, "field 'mChangeRectModeIv'", ImageView.class);
    target.mChangeLineModeTv = Utils.findRequiredViewAsType(source, R.id.change_line_mode_tv, "field 'mChangeLineModeTv'", TextView.class);
    target.mChangeLineModeIv = Utils.findRequiredViewAsType(source, R.id.change_line_mode_iv, "field 'mChangeLineModeIv'", ImageView.class);
    target.mMotionAreaTv = Utils.findRequiredViewAsType(source, R.id.setting_cordon_motion_area_tv, "field 'mMotionAreaTv'", TextView.class);
    target.mNoMotionAreaTv = Utils.findRequiredViewAsType(source, R.id.setting_cordon_no_motion_area_tv, "field 'mNoMotionAreaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cordon_help_tv, "field 'mCordonHelpTv' and method 'onHelp'");
    target.mCordonHelpTv = Utils.castView(view, R.id.cordon_help_tv, "field 'mCordonHelpTv'", TextView.class);
    view7f09010b = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one already handled, so a
    // quick double tap calls onHelp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.cordon_reset_region_tv, "field 'mCordonResetTv' and method 'onReset'");
    target.mCordonResetTv = Utils.castView(view, R.id.cordon_reset_region_tv, "field 'mCordonResetTv'", TextView.class);
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReset();
      }
    });
    target.mCordonSelectAllFl = Utils.findRequiredViewAsType(source, R.id.cordon_select_all_region_fl, "field 'mCordonSelectAllFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.cordon_select_all_region_tv, "field 'mCordonSelectAllTv' and method 'onSelectAll'");
    target.mCordonSelectAllTv = Utils.castView(view, R.id.cordon_select_all_region_tv, "field 'mCordonSelectAllTv'", TextView.class);
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAll();
      }
    });
    target.mGuideIv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'mGuideIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.content_view_guide_rl, "field 'mGuideRl' and method 'onClickGuide'");
    target.mGuideRl = Utils.castView(view, R.id.content_view_guide_rl, "field 'mGuideRl'", RelativeLayout.class);
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGuide();
      }
    });
    target.mGuideTipTv = Utils.findRequiredViewAsType(source, R.id.cordon_guide_tip_iv, "field 'mGuideTipTv'", TextView.class);
    // The back area has no field in the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onBack'");
    view7f091020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Both mode containers call the same onChangeMode and pass the clicked view. The activity can
    // tell rect mode from line mode only by that view argument.
    view = Utils.findRequiredView(source, R.id.change_rect_mode_ll, "method 'onChangeMode'");
    view7f0913e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeMode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_line_mode_ll, "method 'onChangeMode'");
    view7f0913e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeMode(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CordonSettingActivity target = this.target;
    // this.target is cleared right after this check, so any later unbind call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Null the activity's view fields so the activity stops holding the views after unbinding.
    target.mGLVideoDisplay = null;
    target.mContentViewFl = null;
    target.mGridView = null;
    target.mChangeRectModeTv = null;
    target.mChangeRectModeIv = null;
    target.mChangeLineModeTv = null;
    target.mChangeLineModeIv = null;
    target.mMotionAreaTv = null;
    target.mNoMotionAreaTv = null;
    target.mCordonHelpTv = null;
    target.mCordonResetTv = null;
    target.mCordonSelectAllFl = null;
    target.mCordonSelectAllTv = null;
    target.mGuideIv = null;
    target.mGuideRl = null;
    target.mGuideTipTv = null;

    // Each listener reaches the activity through the captured target. Listeners are detached
    // before the references are dropped, so the views no longer call into the activity.
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
    view7f091020.setOnClickListener(null);
    view7f091020 = null;
    view7f0913e7.setOnClickListener(null);
    view7f0913e7 = null;
    view7f0913e6.setOnClickListener(null);
    view7f0913e6 = null;
  }
}
