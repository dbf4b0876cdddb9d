/*
 * Wires PrivacyMaskActivity's views and click handlers through ButterKnife. The constructor looks
 * up each view by id under a root view, stores it in the activity's fields, and attaches debounced
 * click listeners that forward to activity methods. Each view that gets a listener is also kept in
 * a private field so that unbind() can detach it later. unbind() should run once, after binding,
 * on the UI thread; it clears the activity fields and the listeners, and a second call throws.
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

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class PrivacyMaskActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, which is how a repeated unbind is
   * detected.
   */
  private PrivacyMaskActivity target;

  /**
   * Views that hold click listeners are kept here only so unbind() can remove the listeners.
   */
  private View view2131492945;

  private View view2131493157;

  private View view2131495238;

  private View view2131495243;

  private View view2131495247;

  private View view2131495245;

  private View view2131493588;

  @UiThread
  public PrivacyMaskActivity_ViewBinding(PrivacyMaskActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set and must contain every required id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyMaskActivity_ViewBinding(final PrivacyMaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view is not a FrameLayout, so a layout change fails at bind time rather than later.
    target.mDisplayFl = Utils.findRequiredViewAsType(source, R.id.display_container_fl, "field 'mDisplayFl'", FrameLayout.class);
    target.mPrivacyMaskRv = Utils.findRequiredViewAsType(source, R.id.privacy_mask_rv, "field 'mPrivacyMaskRv'", JARecyclerView.class);
    target.mMaskBottomAddLl = Utils.findRequiredViewAsType(source, R.id.privacy_mask_bottom_add_ll, "field 'mMaskBottomAddLl'", LinearLayout.class);
    target.mPrivacyMaskAddLl = Utils.findRequiredViewAsType(source, R.id.privacy_mask_add_ll, "field 'mPrivacyMaskAddLl'", LinearLayout.class);
    // The single view variable is reused for each clickable view: it is fetched untyped, cast for
    // the field, then remembered for unbind.
    view = Utils.findRequiredView(source, R.id.add_privacy_mask_tv, "field 'mAddPrivacyMask' and method 'add'");
    target.mAddPrivacyMask = Utils.castView(view, R.id.add_privacy_mask_tv, "field 'mAddPrivacyMask'", TextView.class);
    view2131492945 = view;
    // DebouncingOnClickListener ignores further clicks until a main-thread post re-enables it, so
    // a fast double tap calls add() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_privacy_mask_tv, "field 'mClearPrivacyMask' and method 'clear'");
    target.mClearPrivacyMask = Utils.castView(view, R.id.clear_privacy_mask_tv, "field 'mClearPrivacyMask'", TextView.class);
    view2131493157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.mPrivacyDescriptionTv = Utils.findRequiredViewAsType(source, R.id.privacy_description_tv, "field 'mPrivacyDescriptionTv'", TextView.class);
    // This second add trigger calls the same add() as mAddPrivacyMask, so both views do the same
    // thing.
    view = Utils.findRequiredView(source, R.id.privacy_add_tv, "field 'mPrivacyAddTv' and method 'add'");
    target.mPrivacyAddTv = Utils.castView(view, R.id.privacy_add_tv, "field 'mPrivacyAddTv'", TextView.class);
    view2131495238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    target.mPrivacyMaskLl = Utils.findRequiredViewAsType(source, R.id.privacy_mask_ll, "field 'mPrivacyMaskLl'", LinearLayout.class);
    target.mPrivacyMaskColorOneBgIv = Utils.findRequiredViewAsType(source, R.id.privacy_mask_color_one_bg_iv, "field 'mPrivacyMaskColorOneBgIv'", ImageView.class);
    // All three color swatches route to onChangeColor and pass the clicked view, so the activity
    // must use that argument to tell which swatch was tapped.
    view = Utils.findRequiredView(source, R.id.privacy_mask_color_one_iv, "field 'mPrivacyMaskColorOneIv' and method 'onChangeColor'");
    target.mPrivacyMaskColorOneIv = Utils.castView(view, R.id.privacy_mask_color_one_iv, "field 'mPrivacyMaskColorOneIv'", ImageView.class);
    view2131495243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeColor(p0);
      }
    });
    target.mPrivacyMaskColorTwoBgIv = Utils.findRequiredViewAsType(source, R.id.privacy_mask_color_two_bg_iv, "field 'mPrivacyMaskColorTwoBgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.privacy_mask_color_two_iv, "field 'mPrivacyMaskColorTwoIv' and method 'onChangeColor'");
    target.mPrivacyMaskColorTwoIv = Utils.castView(view, R.id.privacy_mask_color_two_iv, "field 'mPrivacyMaskColorTwoIv'", ImageView.class);
    view2131495247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeColor(p0);
      }
    });
    target.mPrivacyMaskColorThreeBgIv = Utils.findRequiredViewAsType(source, R.id.privacy_mask_color_three_bg_iv, "field 'mPrivacyMaskColorThreeBgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.privacy_mask_color_three_iv, "field 'mPrivacyMaskColorThreeIv' and method 'onChangeColor'");
    target.mPrivacyMaskColorThreeIv = Utils.castView(view, R.id.privacy_mask_color_three_iv, "field 'mPrivacyMaskColorThreeIv'", ImageView.class);
    view2131495245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeColor(p0);
      }
    });
    target.mDisplayGlv = Utils.findRequiredViewAsType(source, R.id.display_glv, "field 'mDisplayGlv'", JAGLSurfaceView.class);
    // Only a listener is bound here, with no activity field, so view2131493588 is the sole stored
    // reference to the back view.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131493588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyMaskActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail fast instead of touching the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayFl = null;
    target.mPrivacyMaskRv = null;
    target.mMaskBottomAddLl = null;
    target.mPrivacyMaskAddLl = null;
    target.mAddPrivacyMask = null;
    target.mClearPrivacyMask = null;
    target.mPrivacyDescriptionTv = null;
    target.mPrivacyAddTv = null;
    target.mPrivacyMaskLl = null;
    target.mPrivacyMaskColorOneBgIv = null;
    target.mPrivacyMaskColorOneIv = null;
    target.mPrivacyMaskColorTwoBgIv = null;
    target.mPrivacyMaskColorTwoIv = null;
    target.mPrivacyMaskColorThreeBgIv = null;
    target.mPrivacyMaskColorThreeIv = null;
    target.mDisplayGlv = null;

    // Listeners are detached because each anonymous listener captures the activity, and views that
    // outlive it would otherwise keep it reachable.
    view2131492945.setOnClickListener(null);
    view2131492945 = null;
    view2131493157.setOnClickListener(null);
    view2131493157 = null;
    view2131495238.setOnClickListener(null);
    view2131495238 = null;
    view2131495243.setOnClickListener(null);
    view2131495243 = null;
    view2131495247.setOnClickListener(null);
    view2131495247 = null;
    view2131495245.setOnClickListener(null);
    view2131495245 = null;
    view2131493588.setOnClickListener(null);
    view2131493588 = null;
  }
}
