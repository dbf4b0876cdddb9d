/*
 * Looks up the views of AdjustCoordinateActivity's layout, stores them in the activity's fields,
 * and connects five mode containers plus the back frame to click handlers through ButterKnife's
 * Utils helpers. All five mode containers call the same onChangeFixMode with the clicked view, so
 * the activity decides which mode was picked from that view. Clickable views are kept in this
 * object's fields so unbind can detach their listeners later. Construction must follow
 * setContentView because every lookup is required, and unbind is valid only once, after which both
 * the activity's fields and the kept views are null.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.ImageCuter;
import com.bravora.modulemain.R;

public class AdjustCoordinateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private AdjustCoordinateActivity target;

  /**
   * This and the following view… fields hold the clickable views only so unbind can remove their
   * listeners; plain fields are not tracked here.
   */
  private View view2131494868;

  private View view2131494855;

  private View view2131494866;

  private View view2131494863;

  private View view2131494859;

  private View view2131493588;

  @UiThread
  public AdjustCoordinateActivity_ViewBinding(AdjustCoordinateActivity target) {
    // Uses the window's decor view as search root, so ids resolve across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustCoordinateActivity_ViewBinding(final AdjustCoordinateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // a FrameLayout, so layout changes surface here at bind time.
    target.mImageFl = Utils.findRequiredViewAsType(source, R.id.image_fl, "field 'mImageFl'", FrameLayout.class);
    target.mImageLl = Utils.findRequiredViewAsType(source, R.id.image_ll, "field 'mImageLl'", LinearLayout.class);
    // The two ImageCuter views come from commonutils; the cast requires that exact class or a
    // subclass in the layout.
    target.mLeftImageIc = Utils.findRequiredViewAsType(source, R.id.left_image_ic, "field 'mLeftImageIc'", ImageCuter.class);
    target.mRightImageIc = Utils.findRequiredViewAsType(source, R.id.right_image_ic, "field 'mRightImageIc'", ImageCuter.class);
    target.mLeftImageIv = Utils.findRequiredViewAsType(source, R.id.left_image_iv, "field 'mLeftImageIv'", ImageView.class);
    target.mLeftImageFl = Utils.findRequiredViewAsType(source, R.id.left_image_fl, "field 'mLeftImageFl'", FrameLayout.class);
    target.mRightImageIv = Utils.findRequiredViewAsType(source, R.id.right_image_iv, "field 'mRightImageIv'", ImageView.class);
    target.mRightImageFl = Utils.findRequiredViewAsType(source, R.id.right_image_fl, "field 'mRightImageFl'", FrameLayout.class);
    target.mParamOneLl = Utils.findRequiredViewAsType(source, R.id.param_one_ll, "field 'mParamOneLl'", LinearLayout.class);
    target.mParamTwoLl = Utils.findRequiredViewAsType(source, R.id.param_two_ll, "field 'mParamTwoLl'", LinearLayout.class);
    target.mModeWallTv = Utils.findRequiredViewAsType(source, R.id.mode_wall_tv, "field 'mModeWallTv'", TextView.class);
    target.mModeWallStatusIv = Utils.findRequiredViewAsType(source, R.id.mode_wall_status_iv, "field 'mModeWallStatusIv'", ImageView.class);
    // findRequiredView and castView are split so the same view can be both stored in mModeWallLl
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.mode_wall_ll, "field 'mModeWallLl' and method 'onChangeFixMode'");
    target.mModeWallLl = Utils.castView(view, R.id.mode_wall_ll, "field 'mModeWallLl'", LinearLayout.class);
    view2131494868 = view;
    // Debounced so a double tap triggers onChangeFixMode once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on; since five containers share this handler, the view is the
        // only thing that tells them apart.
        target.onChangeFixMode(p0);
      }
    });
    // The cell container repeats the wall pattern and shares the same handler.
    view = Utils.findRequiredView(source, R.id.mode_cell_ll, "field 'mModeCellLl' and method 'onChangeFixMode'");
    target.mModeCellLl = Utils.castView(view, R.id.mode_cell_ll, "field 'mModeCellLl'", LinearLayout.class);
    view2131494855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeFixMode(p0);
      }
    });
    target.mModeCellTv = Utils.findRequiredViewAsType(source, R.id.mode_cell_tv, "field 'mModeCellTv'", TextView.class);
    target.mModeCellIv = Utils.findRequiredViewAsType(source, R.id.mode_cell_iv, "field 'mModeCellIv'", ImageView.class);
    target.mModeTableTv = Utils.findRequiredViewAsType(source, R.id.mode_table_tv, "field 'mModeTableTv'", TextView.class);
    target.mModeTableIv = Utils.findRequiredViewAsType(source, R.id.mode_table_iv, "field 'mModeTableIv'", ImageView.class);
    // Table mode container, wired to the shared onChangeFixMode like the others.
    view = Utils.findRequiredView(source, R.id.mode_table_ll, "field 'mModeTableLl' and method 'onChangeFixMode'");
    target.mModeTableLl = Utils.castView(view, R.id.mode_table_ll, "field 'mModeTableLl'", LinearLayout.class);
    view2131494866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeFixMode(p0);
      }
    });
    target.mModeP720Tv = Utils.findRequiredViewAsType(source, R.id.mode_p720_tv, "field 'mModeP720Tv'", TextView.class);
    target.mModeP720Iv = Utils.findRequiredViewAsType(source, R.id.mode_p720_iv, "field 'mModeP720Iv'", ImageView.class);
    // P720 mode container, same shared handler.
    view = Utils.findRequiredView(source, R.id.mode_p720_ll, "field 'mModeP720Ll' and method 'onChangeFixMode'");
    target.mModeP720Ll = Utils.castView(view, R.id.mode_p720_ll, "field 'mModeP720Ll'", LinearLayout.class);
    view2131494863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeFixMode(p0);
      }
    });
    target.mModeMeetingTv = Utils.findRequiredViewAsType(source, R.id.mode_meeting_tv, "field 'mModeMeetingTv'", TextView.class);
    target.mModeMeetingIv = Utils.findRequiredViewAsType(source, R.id.mode_meeting_iv, "field 'mModeMeetingIv'", ImageView.class);
    // Meeting mode container, the last of the five that route to onChangeFixMode.
    view = Utils.findRequiredView(source, R.id.mode_meeting_ll, "field 'mModeMeetingLl' and method 'onChangeFixMode'");
    target.mModeMeetingLl = Utils.castView(view, R.id.mode_meeting_ll, "field 'mModeMeetingLl'", LinearLayout.class);
    view2131494859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeFixMode(p0);
      }
    });
    // Title and content text views for the two parameter groups; each id maps to its own field, so
    // the order of these assignments has no effect.
    target.mOneCenterTileTv = Utils.findRequiredViewAsType(source, R.id.param_one_center_tile_tv, "field 'mOneCenterTileTv'", TextView.class);
    target.mOneCenterContentTv = Utils.findRequiredViewAsType(source, R.id.param_one_center_content_tv, "field 'mOneCenterContentTv'", TextView.class);
    target.mOneRadiusTileTv = Utils.findRequiredViewAsType(source, R.id.param_one_radius_tile_tv, "field 'mOneRadiusTileTv'", TextView.class);
    target.mTwoCenterContentTv = Utils.findRequiredViewAsType(source, R.id.param_two_center_content_tv, "field 'mTwoCenterContentTv'", TextView.class);
    target.mTwoRadiusTileTv = Utils.findRequiredViewAsType(source, R.id.param_two_radius_tile_tv, "field 'mTwoRadiusTileTv'", TextView.class);
    target.mTwoCenterTileTv = Utils.findRequiredViewAsType(source, R.id.param_two_center_tile_tv, "field 'mTwoCenterTileTv'", TextView.class);
    target.mOneRadiusContentTv = Utils.findRequiredViewAsType(source, R.id.param_one_radius_content_tv, "field 'mOneRadiusContentTv'", TextView.class);
    target.mTwoRadiusContentTv = Utils.findRequiredViewAsType(source, R.id.param_two_radius_content_tv, "field 'mTwoRadiusContentTv'", TextView.class);
    // Pager number views have no handler, so only their fields are set.
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.pager_number_tv, "field 'mNumberTv'", TextView.class);
    target.mNumberLl = Utils.findRequiredViewAsType(source, R.id.pager_number_ll, "field 'mNumberLl'", LinearLayout.class);
    target.mDeviceModeTv = Utils.findRequiredViewAsType(source, R.id.device_mode_tv, "field 'mDeviceModeTv'", TextView.class);
    // The back frame has a handler but no field on the activity, so its description names only the
    // method and the view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131493588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler receives the clicked view, unlike the no-argument back handler of the other
        // binder.
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustCoordinateActivity target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so a repeat call is caught even if the steps below are
    // interrupted.
    this.target = null;

    // Nulls every field set in the constructor, including the mode containers that also have
    // listeners.
    target.mImageFl = null;
    target.mImageLl = null;
    target.mLeftImageIc = null;
    target.mRightImageIc = null;
    target.mLeftImageIv = null;
    target.mLeftImageFl = null;
    target.mRightImageIv = null;
    target.mRightImageFl = null;
    target.mParamOneLl = null;
    target.mParamTwoLl = null;
    target.mModeWallTv = null;
    target.mModeWallStatusIv = null;
    target.mModeWallLl = null;
    target.mModeCellLl = null;
    target.mModeCellTv = null;
    target.mModeCellIv = null;
    target.mModeTableTv = null;
    target.mModeTableIv = null;
    target.mModeTableLl = null;
    target.mModeP720Tv = null;
    target.mModeP720Iv = null;
    target.mModeP720Ll = null;
    target.mModeMeetingTv = null;
    target.mModeMeetingIv = null;
    target.mModeMeetingLl = null;
    target.mOneCenterTileTv = null;
    target.mOneCenterContentTv = null;
    target.mOneRadiusTileTv = null;
    target.mTwoCenterContentTv = null;
    target.mTwoRadiusTileTv = null;
    target.mTwoCenterTileTv = null;
    target.mOneRadiusContentTv = null;
    target.mTwoRadiusContentTv = null;
    target.mNumberTv = null;
    target.mNumberLl = null;
    target.mDeviceModeTv = null;

    // Each listener captured the final target; removing them drops the views' references back to
    // the activity, and the kept view fields are nulled so this object holds no views either.
    view2131494868.setOnClickListener(null);
    view2131494868 = null;
    view2131494855.setOnClickListener(null);
    view2131494855 = null;
    view2131494866.setOnClickListener(null);
    view2131494866 = null;
    view2131494863.setOnClickListener(null);
    view2131494863 = null;
    view2131494859.setOnClickListener(null);
    view2131494859 = null;
    // The back frame is cleared last, matching the order it was bound in.
    view2131493588.setOnClickListener(null);
    view2131493588 = null;
  }
}
