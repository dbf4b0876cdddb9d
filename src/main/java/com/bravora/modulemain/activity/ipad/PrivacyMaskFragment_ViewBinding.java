/*
 * Binds a PrivacyMaskFragment to its layout: a container plus three pairs of image views, each
 * pair being a background image and a color image. Clicks on all three color images go to the
 * single onChangeColor handler, which receives the clicked view and can tell the three apart by
 * it. Each clicked view is also kept in a private field of this class so unbind can remove its
 * listener. unbind clears the fragment fields first, then the listeners, and throws if it is
 * called again.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class PrivacyMaskFragment_ViewBinding implements Unbinder {
  private PrivacyMaskFragment target;

  /**
   * One field per clickable color view, used only by unbind to detach the listener set in the
   * constructor.
   */
  private View privacyMaskColorOneView;

  private View privacyMaskColorTwoView;

  private View privacyMaskColorThreeView;

  @UiThread
  public PrivacyMaskFragment_ViewBinding(final PrivacyMaskFragment target, View source) {
    this.target = target;

    View view;
    target.mPrivacyMaskLl = Utils.findRequiredViewAsType(source, R.id.privacy_mask_ll, "field 'mPrivacyMaskLl'", LinearLayout.class);
    target.mPrivacyMaskColorOneBgIv = Utils.findRequiredViewAsType(source, R.id.privacy_mask_color_one_bg_iv, "field 'mPrivacyMaskColorOneBgIv'", ImageView.class);
    // The view is fetched once and used twice, as a field and as a click source. The description
    // names both uses, so an error for a missing id reports both.
    view = Utils.findRequiredView(source, R.id.privacy_mask_color_one_iv, "field 'mPrivacyMaskColorOneIv' and method 'onChangeColor'");
    // castView checks the type separately, so a wrong view class is reported against the field
    // alone.
    target.mPrivacyMaskColorOneIv = Utils.castView(view, R.id.privacy_mask_color_one_iv, "field 'mPrivacyMaskColorOneIv'", ImageView.class);
    privacyMaskColorOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped, here privacy_mask_color_one_iv, which is how the shared
        // handler knows which color was chosen.
        target.onChangeColor(p0);
      }
    });
    target.mPrivacyMaskColorTwoBgIv = Utils.findRequiredViewAsType(source, R.id.privacy_mask_color_two_bg_iv, "field 'mPrivacyMaskColorTwoBgIv'", ImageView.class);
    // Same pattern as the first color; only the ids and the field names differ.
    view = Utils.findRequiredView(source, R.id.privacy_mask_color_two_iv, "field 'mPrivacyMaskColorTwoIv' and method 'onChangeColor'");
    target.mPrivacyMaskColorTwoIv = Utils.castView(view, R.id.privacy_mask_color_two_iv, "field 'mPrivacyMaskColorTwoIv'", ImageView.class);
    privacyMaskColorTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeColor(p0);
      }
    });
    target.mPrivacyMaskColorThreeBgIv = Utils.findRequiredViewAsType(source, R.id.privacy_mask_color_three_bg_iv, "field 'mPrivacyMaskColorThreeBgIv'", ImageView.class);
    // The third color repeats it again, with the third set of ids and fields.
    view = Utils.findRequiredView(source, R.id.privacy_mask_color_three_iv, "field 'mPrivacyMaskColorThreeIv' and method 'onChangeColor'");
    target.mPrivacyMaskColorThreeIv = Utils.castView(view, R.id.privacy_mask_color_three_iv, "field 'mPrivacyMaskColorThreeIv'", ImageView.class);
    privacyMaskColorThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeColor(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyMaskFragment target = this.target;
    // target is nulled right after this check, which makes unbind one-shot: a repeated call throws
    // instead of touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrivacyMaskLl = null;
    target.mPrivacyMaskColorOneBgIv = null;
    target.mPrivacyMaskColorOneIv = null;
    target.mPrivacyMaskColorTwoBgIv = null;
    target.mPrivacyMaskColorTwoIv = null;
    target.mPrivacyMaskColorThreeBgIv = null;
    target.mPrivacyMaskColorThreeIv = null;

    // The listeners are removed through the kept views, because the matching fragment fields were
    // already nulled above.
    privacyMaskColorOneView.setOnClickListener(null);
    privacyMaskColorOneView = null;
    privacyMaskColorTwoView.setOnClickListener(null);
    privacyMaskColorTwoView = null;
    privacyMaskColorThreeView.setOnClickListener(null);
    privacyMaskColorThreeView = null;
  }
}
