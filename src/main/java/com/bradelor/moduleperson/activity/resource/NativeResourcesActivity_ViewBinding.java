/*
 * Looks up the NativeResourcesActivity's views by id, stores them in the activity's fields, and
 * wires the back icon, the right title text and the left title frame to the activity's click
 * handlers. Lookups go through ButterKnife's Utils, which fail when an id is missing or the view
 * has the wrong type. Clicks pass through DebouncingOnClickListener, which drops rapid repeat
 * taps. The three clickable views are also kept here, so that unbind can detach their listeners
 * after nulling the activity's fields.
 */
package com.bradelor.moduleperson.activity.resource;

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

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class NativeResourcesActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private NativeResourcesActivity target;

  /**
   * Back icon, kept only so unbind can remove its listener.
   */
  private View view2131494413;

  private View view2131493498;

  private View view2131493488;

  @UiThread
  public NativeResourcesActivity_ViewBinding(NativeResourcesActivity target) {
    // With no explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NativeResourcesActivity_ViewBinding(final NativeResourcesActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the error raised when the lookup fails.
    target.mResourceRecyclerView = Utils.findRequiredViewAsType(source, R.id.resource_recycler_view, "field 'mResourceRecyclerView'", JARecyclerView.class);
    target.mPromptLl = Utils.findRequiredViewAsType(source, R.id.prompt_ll, "field 'mPromptLl'", LinearLayout.class);
    target.mResourceLl = Utils.findRequiredViewAsType(source, R.id.resource_ll, "field 'mResourceLl'", LinearLayout.class);
    target.mTitleBarThemeTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleBarThemeTv'", TextView.class);
    // One lookup serves both the field and the listener; castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.title_bar_back_iv, "field 'mTitleBarBackIv' and method 'onBackClicked'");
    target.mTitleBarBackIv = Utils.castView(view, R.id.title_bar_back_iv, "field 'mTitleBarBackIv'", ImageView.class);
    view2131494413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.mEditFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mEditFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'mEditTv' and method 'OnEditTvClicked'");
    target.mEditTv = Utils.castView(view, R.id.common_title_right_tv, "field 'mEditTv'", TextView.class);
    view2131493498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the back and cancel handlers, OnEditTvClicked receives the clicked view.
        target.OnEditTvClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_left_fl, "field 'mCancelFl' and method 'onCancelClicked'");
    target.mCancelFl = Utils.castView(view, R.id.common_title_left_fl, "field 'mCancelFl'", FrameLayout.class);
    view2131493488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.common_title_left_tv, "field 'mCancelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeResourcesActivity target = this.target;
    // A second unbind call throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResourceRecyclerView = null;
    target.mPromptLl = null;
    target.mResourceLl = null;
    target.mTitleBarThemeTv = null;
    target.mTitleBarBackIv = null;
    target.mEditFl = null;
    target.mEditTv = null;
    target.mCancelFl = null;
    target.mCancelTv = null;

    // The anonymous listeners capture the activity, so they are detached before the references are
    // dropped.
    view2131494413.setOnClickListener(null);
    view2131494413 = null;
    view2131493498.setOnClickListener(null);
    view2131493498 = null;
    view2131493488.setOnClickListener(null);
    view2131493488 = null;
  }
}
