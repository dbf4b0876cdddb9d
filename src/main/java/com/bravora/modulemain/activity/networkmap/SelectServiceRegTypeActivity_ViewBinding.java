/*
 * Connects the registration-type selection activity to its layout through ButterKnife. The
 * constructor finds each required view under the source root, stores it in the matching activity
 * field, and gives the four clickable views debounced listeners that call the activity's click
 * handlers. unbind() reverses this by nulling every activity field and detaching those four
 * listeners. It can run only once, because a second call finds target already cleared and throws.
 */
package com.bravora.modulemain.activity.networkmap;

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

import com.bravora.modulemain.R;

/**
 * @desc : 服务商选择入驻类型
 */

public class SelectServiceRegTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value marks the binding as already
   * released.
   */
  private SelectServiceRegTypeActivity target;

  /**
   * These four views are held here as well as in the activity, so unbind() can still reach them to
   * clear their click listeners after the activity-side fields are nulled.
   */
  private View regestTvView;
  private View backFlView;
  private View providerLlView;
  private View maintainerLlView;

  @UiThread
  public SelectServiceRegTypeActivity_ViewBinding(SelectServiceRegTypeActivity target) {
    // The lookup root is the window's decor view, so the activity's content view must already be
    // set or the required views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectServiceRegTypeActivity_ViewBinding(final SelectServiceRegTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the hierarchy; the description string
    // names both the field and the click method so the failure shows what needed the view.
    view = Utils.findRequiredView(source, R.id.regest_tv, "field 'regestTv' and method 'onClickRegest'");
    target.regestTv = Utils.castView(view, R.id.regest_tv, "field 'regestTv'", TextView.class);
    regestTvView = view;
    // The debouncing listener suppresses a rapid repeated tap, so a quick double tap reaches
    // onClickRegest only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegest();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // cast in one step.
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'backFl' and method 'onClickBack'");
    target.backFl = Utils.castView(view, R.id.common_title_back_fl, "field 'backFl'", FrameLayout.class);
    backFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.commonTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'commonTitleBackIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.provider_ll, "field 'providerLl' and method 'onClickProvider'");
    target.providerLl = Utils.castView(view, R.id.provider_ll, "field 'providerLl'", LinearLayout.class);
    providerLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProvider();
      }
    });
    view = Utils.findRequiredView(source, R.id.maintainer_ll, "field 'maintainerLl' and method 'onClickMaintainer'");
    target.maintainerLl = Utils.castView(view, R.id.maintainer_ll, "field 'maintainerLl'", LinearLayout.class);
    maintainerLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMaintainer();
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.merchantTv = Utils.findRequiredViewAsType(source, R.id.merchant_tv, "field 'merchantTv'", TextView.class);
    target.merchantContentTv = Utils.findRequiredViewAsType(source, R.id.merchant_content_tv, "field 'merchantContentTv'", TextView.class);
    target.maintainerTv = Utils.findRequiredViewAsType(source, R.id.maintainer_tv, "field 'maintainerTv'", TextView.class);
    target.maintainerContentTv = Utils.findRequiredViewAsType(source, R.id.maintainer_content_tv, "field 'maintainerContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectServiceRegTypeActivity target = this.target;
    // The target is copied to a local and the field cleared before anything else, so a second
    // unbind() hits this check instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regestTv = null;
    target.contentTitle = null;
    target.backFl = null;
    target.commonTitleBackIv = null;
    target.providerLl = null;
    target.maintainerLl = null;
    target.nameTv = null;
    target.merchantTv = null;
    target.merchantContentTv = null;
    target.maintainerTv = null;
    target.maintainerContentTv = null;

    // Clearing the listeners stops these views from holding anonymous listeners that capture the
    // activity.
    regestTvView.setOnClickListener(null);
    regestTvView = null;
    backFlView.setOnClickListener(null);
    backFlView = null;
    providerLlView.setOnClickListener(null);
    providerLlView = null;
    maintainerLlView.setOnClickListener(null);
    maintainerLlView = null;
  }
}
