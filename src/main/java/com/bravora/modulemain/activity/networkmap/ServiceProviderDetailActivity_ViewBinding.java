/*
 * Connects ServiceProviderDetailActivity to its layout through ButterKnife. The constructor finds
 * each required view under the source root and assigns it to the activity's field. The back
 * button, the address row and the phone row also get debounced listeners that call onClickBack,
 * onClickGoMap and onClickCallPhone. unbind() nulls all eighteen bound activity fields, removes
 * those three listeners, and throws if called a second time.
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
 * @desc : 服务提供商详情
 */

public class ServiceProviderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value marks the binding as already
   * released.
   */
  private ServiceProviderDetailActivity target;

  /**
   * These three clickable views are kept here so unbind() can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View backFlView;
  private View addressLiView;
  private View phoneLiView;

  @UiThread
  public ServiceProviderDetailActivity_ViewBinding(ServiceProviderDetailActivity target) {
    // Looks up views from the window's decor view, so the activity must call setContentView first,
    // as its onCreate does before ButterKnife.bind(this).
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceProviderDetailActivity_ViewBinding(final ServiceProviderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail at bind time; the message names the field and its
    // click method.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'backFl' and method 'onClickBack'");
    target.backFl = Utils.castView(view, R.id.common_title_back_fl, "field 'backFl'", FrameLayout.class);
    backFlView = view;
    // The debouncing listener suppresses a rapid repeated tap, so one quick double tap does not
    // finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.commonTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'commonTitleBackIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.workYearTv = Utils.findRequiredViewAsType(source, R.id.work_year_tv, "field 'workYearTv'", TextView.class);
    target.workTimeTv = Utils.findRequiredViewAsType(source, R.id.work_time_tv, "field 'workTimeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    // This row opens the map-choice dialog through onClickGoMap, which reads the coordinates
    // cached by setServiceProvider.
    view = Utils.findRequiredView(source, R.id.address_ll, "field 'addressLi' and method 'onClickGoMap'");
    target.addressLi = Utils.castView(view, R.id.address_ll, "field 'addressLi'", LinearLayout.class);
    addressLiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoMap();
      }
    });
    // This row opens the dialer through onClickCallPhone with the cached mobile number.
    view = Utils.findRequiredView(source, R.id.phone_ll, "field 'phoneLi' and method 'onClickCallPhone'");
    target.phoneLi = Utils.castView(view, R.id.phone_ll, "field 'phoneLi'", LinearLayout.class);
    phoneLiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCallPhone();
      }
    });
    // Views without handlers use findRequiredViewAsType, which looks up and casts in one step.
    target.typeImageIv = Utils.findRequiredViewAsType(source, R.id.type_image_iv, "field 'typeImageIv'", ImageView.class);
    target.typeSmallImageIv = Utils.findRequiredViewAsType(source, R.id.type_small_image_iv, "field 'typeSmallImageIv'", ImageView.class);
    target.workTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.work_time_title_tv, "field 'workTimeTitleTv'", TextView.class);
    target.addressTitleTv = Utils.findRequiredViewAsType(source, R.id.address_title_tv, "field 'addressTitleTv'", TextView.class);
    target.gohereTv = Utils.findRequiredViewAsType(source, R.id.gohere_tv, "field 'gohereTv'", TextView.class);
    target.phoneTitleTv = Utils.findRequiredViewAsType(source, R.id.phone_title_tv, "field 'phoneTitleTv'", TextView.class);
    target.gocallTv = Utils.findRequiredViewAsType(source, R.id.gocall_tv, "field 'gocallTv'", TextView.class);
    target.descriptionTitleTv = Utils.findRequiredViewAsType(source, R.id.description_title_tv, "field 'descriptionTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProviderDetailActivity target = this.target;
    // The target is copied to a local and the field cleared first, so a repeat call fails here
    // instead of running the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFl = null;
    target.commonTitleBackIv = null;
    target.nameTv = null;
    target.workYearTv = null;
    target.workTimeTv = null;
    target.addressTv = null;
    target.phoneTv = null;
    target.descriptionTv = null;
    target.addressLi = null;
    target.phoneLi = null;
    target.typeImageIv = null;
    target.typeSmallImageIv = null;
    target.workTimeTitleTv = null;
    target.addressTitleTv = null;
    target.gohereTv = null;
    target.phoneTitleTv = null;
    target.gocallTv = null;
    target.descriptionTitleTv = null;

    // Removing the listeners stops these views from holding anonymous listeners that capture the
    // activity.
    backFlView.setOnClickListener(null);
    backFlView = null;
    addressLiView.setOnClickListener(null);
    addressLiView = null;
    phoneLiView.setOnClickListener(null);
    phoneLiView = null;
  }
}
