/*
 * Looks up the views of ServiceProviderRegestActivity's layout, stores them in the activity's
 * fields, and connects five clickable views (back, address, time, work year, submit) to the
 * activity's handler methods through ButterKnife's Utils helpers. Every lookup is required, so
 * construction must happen after the activity's content view is set, or the first missing id
 * throws. The clickable views are also kept in this object's own fields so that unbind can later
 * detach their listeners. unbind undoes everything the constructor set on the activity and is
 * valid only once.
 */
package com.bravora.modulemain.activity.networkmap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.AutoNextLineLinearlayout;

public class ServiceProviderRegestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private ServiceProviderRegestActivity target;

  /**
   * This field and the other view… fields below keep each clickable view only so unbind can remove
   * its listener; views without a handler are not kept.
   */
  private View view2131493588;

  private View view2131494123;

  private View view2131494128;

  private View view2131494129;

  private View view2131495608;

  @UiThread
  public ServiceProviderRegestActivity_ViewBinding(ServiceProviderRegestActivity target) {
    // Searches from the window's decor view, so ids are resolved across the whole activity window
    // rather than under one sub-view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceProviderRegestActivity_ViewBinding(final ServiceProviderRegestActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent; the description string
    // only feeds that error message, naming both the field and the handler that needed the view.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'backFl' and method 'onClickBack'");
    // castView checks the found view against FrameLayout and throws IllegalStateException on a
    // mismatch, so a layout change of widget type fails here instead of later.
    target.backFl = Utils.castView(view, R.id.common_title_back_fl, "field 'backFl'", FrameLayout.class);
    view2131493588 = view;
    // DebouncingOnClickListener drops further clicks until its reset is posted to the main thread,
    // so a quick double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Views with no handler use findRequiredViewAsType, which does lookup and type check in one
    // call.
    target.registRl = Utils.findRequiredViewAsType(source, R.id.regist_rl, "field 'registRl'", RelativeLayout.class);
    target.commonTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'commonTitleBackIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.editNameEv = Utils.findRequiredViewAsType(source, R.id.edit_name_ev, "field 'editNameEv'", EditText.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_address_tv, "field 'editAddressTv' and method 'onClickAddress'");
    target.editAddressTv = Utils.castView(view, R.id.edit_address_tv, "field 'editAddressTv'", TextView.class);
    view2131494123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddress();
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_time_tv, "field 'editTimeTv' and method 'onClickTime'");
    target.editTimeTv = Utils.castView(view, R.id.edit_time_tv, "field 'editTimeTv'", TextView.class);
    view2131494128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.editPhoneEv = Utils.findRequiredViewAsType(source, R.id.edit_phone_ev, "field 'editPhoneEv'", EditText.class);
    target.despTv = Utils.findRequiredViewAsType(source, R.id.desp_tv, "field 'despTv'", TextView.class);
    target.workYearTv = Utils.findRequiredViewAsType(source, R.id.work_year_tv, "field 'workYearTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_work_year_tv, "field 'editWorkYearTv' and method 'onClickWorkYear'");
    target.editWorkYearTv = Utils.castView(view, R.id.edit_work_year_tv, "field 'editWorkYearTv'", TextView.class);
    view2131494129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWorkYear();
      }
    });
    // Submit follows the same pattern as back: required lookup, checked cast, kept reference,
    // debounced click to onClickSubmit.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClickSubmit'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    view2131495608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    target.bottomTipTv = Utils.findRequiredViewAsType(source, R.id.bottom_tip_tv, "field 'bottomTipTv'", TextView.class);
    target.desp1Cb = Utils.findRequiredViewAsType(source, R.id.desp1_cb, "field 'desp1Cb'", CheckBox.class);
    target.desp2Cb = Utils.findRequiredViewAsType(source, R.id.desp2_cb, "field 'desp2Cb'", CheckBox.class);
    target.desp3Cb = Utils.findRequiredViewAsType(source, R.id.desp3_cb, "field 'desp3Cb'", CheckBox.class);
    target.promiseTipstv = Utils.findRequiredViewAsType(source, R.id.promise_tips_tv, "field 'promiseTipstv'", TextView.class);
    // The cast checks against the module's own AutoNextLineLinearlayout class, so the layout must
    // use that exact widget type or a subclass.
    target.mAutoNextLinell = Utils.findRequiredViewAsType(source, R.id.auto_next_line_ll, "field 'mAutoNextLinell'", AutoNextLineLinearlayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProviderRegestActivity target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the check above even though the field nulling
    // below has not finished.
    this.target = null;

    target.backFl = null;
    target.registRl = null;
    target.commonTitleBackIv = null;
    target.nameTv = null;
    target.editNameEv = null;
    target.addressTv = null;
    target.editAddressTv = null;
    target.timeTv = null;
    target.editTimeTv = null;
    target.phoneTv = null;
    target.editPhoneEv = null;
    target.despTv = null;
    target.workYearTv = null;
    target.editWorkYearTv = null;
    target.submitTv = null;
    target.bottomTipTv = null;
    target.desp1Cb = null;
    target.desp2Cb = null;
    target.desp3Cb = null;
    target.promiseTipstv = null;
    target.mAutoNextLinell = null;

    // Each anonymous listener captured the final target, so clearing listeners is what drops the
    // views' references back to the activity.
    view2131493588.setOnClickListener(null);
    view2131493588 = null;
    view2131494123.setOnClickListener(null);
    view2131494123 = null;
    view2131494128.setOnClickListener(null);
    view2131494128 = null;
    view2131494129.setOnClickListener(null);
    view2131494129 = null;
    view2131495608.setOnClickListener(null);
    view2131495608 = null;
  }
}
