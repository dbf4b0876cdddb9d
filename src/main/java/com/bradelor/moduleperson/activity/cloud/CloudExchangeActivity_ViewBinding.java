/*
 * Binds CloudExchangeActivity's own views and click handlers on top of what
 * CaptureActivity_ViewBinding binds for the parent class. The constructor calls super first, then
 * finds each view by id under the source view and stores it in the activity's field. For each
 * clickable view it attaches a listener that forwards to the activity's handler. The clickable
 * views are also kept in the view fields so that unbind can remove their listeners, and unbind
 * undoes all of this before the parent clears its own bindings.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.zxing.android.CaptureActivity_ViewBinding;

public class CloudExchangeActivity_ViewBinding extends CaptureActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CloudExchangeActivity target;

  private View view2131493495;

  private View view2131493913;

  private View view2131492929;

  private View view2131492942;

  @UiThread
  public CloudExchangeActivity_ViewBinding(CloudExchangeActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudExchangeActivity_ViewBinding(final CloudExchangeActivity target, View source) {
    // The parent binding runs first, so the CaptureActivity fields are set before this class adds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    target.mCommonTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    target.mAlbumTv = Utils.findRequiredViewAsType(source, R.id.album_tv, "field 'mAlbumTv'", TextView.class);
    target.mAddManullyTv = Utils.findRequiredViewAsType(source, R.id.add_manully_tv, "field 'mAddManullyTv'", TextView.class);
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // binding stops at the first absent view.
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mRightImageViewFl' and method 'onClickEdit'");
    target.mRightImageViewFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mRightImageViewFl'", FrameLayout.class);
    view2131493495 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs onClickEdit
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    target.mInputImage = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mInputImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.light_iv, "field 'mLightIv' and method 'onLightClicked'");
    target.mLightIv = Utils.castView(view, R.id.light_iv, "field 'mLightIv'", ImageView.class);
    view2131493913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLightClicked();
      }
    });
    target.mAddManullyIv = Utils.findRequiredViewAsType(source, R.id.add_manully_iv, "field 'mAddManullyIv'", ImageView.class);
    target.mAlbumIv = Utils.findRequiredViewAsType(source, R.id.album_iv, "field 'mAlbumIv'", ImageView.class);
    // These two rows have no field in the activity; only their click handlers are bound, and each
    // view is kept just to detach its listener later.
    view = Utils.findRequiredView(source, R.id.add_manully_ll, "method 'onManullayClicked'");
    view2131492929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManullayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_ll, "method 'onAlbumClicked'");
    view2131492942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlbumClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CloudExchangeActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mPromptTv = null;
    target.mAlbumTv = null;
    target.mAddManullyTv = null;
    target.mRightImageViewFl = null;
    target.mInputImage = null;
    target.mLightIv = null;
    target.mAddManullyIv = null;
    target.mAlbumIv = null;

    // The listeners are detached because each one holds the activity; nulling the views then drops
    // the last references this binding kept.
    view2131493495.setOnClickListener(null);
    view2131493495 = null;
    view2131493913.setOnClickListener(null);
    view2131493913 = null;
    view2131492929.setOnClickListener(null);
    view2131492929 = null;
    view2131492942.setOnClickListener(null);
    view2131492942 = null;

    // The parent's unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
