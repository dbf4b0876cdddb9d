/*
 * Connects SelectServiceProviderActivity's annotated view fields and click handlers to the views
 * of its layout, and later disconnects them. The constructor finds each view by id under the
 * source view and stores it in the matching activity field. For the five clickable views it also
 * keeps the view in a field here and sets a listener that calls the activity's handler. unbind
 * undoes both steps and may run only once.
 */
package com.bravora.modulemain.activity.networkmap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class SelectServiceProviderActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private SelectServiceProviderActivity target;

  /**
   * The five view fields exist so unbind can remove the listeners set on them; they hold the same
   * views that are assigned to the activity's fields.
   */
  private View view2131493027;

  private View view2131493155;

  private View view2131495140;

  private View view2131495137;

  private View view2131495128;

  @UiThread
  public SelectServiceProviderActivity_ViewBinding(SelectServiceProviderActivity target) {
    // The window's decor view is used as the root, so a view with a given id is found anywhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectServiceProviderActivity_ViewBinding(final SelectServiceProviderActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView fails with an error built from this
    // description instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClickBack'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131493027 = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap calls
    // onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_input_iv, "field 'clearInputIv' and method 'onClickDeleteContent'");
    target.clearInputIv = Utils.castView(view, R.id.clear_input_iv, "field 'clearInputIv'", ImageView.class);
    view2131493155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler that receives the clicked view, which the activity uses for its
        // window token when it hides the keyboard.
        target.onClickDeleteContent(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and no reference to them is
    // kept here.
    target.searchServiceEt = Utils.findRequiredViewAsType(source, R.id.search_service_et, "field 'searchServiceEt'", EditText.class);
    target.searchServiceLl = Utils.findRequiredViewAsType(source, R.id.search_service_layout, "field 'searchServiceLl'", LinearLayout.class);
    target.searchNoDataTv = Utils.findRequiredViewAsType(source, R.id.search_no_data_tv, "field 'searchNoDataTv'", TextView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contactTv'", TextView.class);
    target.phoneTotleTitleTv = Utils.findRequiredViewAsType(source, R.id.phone_totle_title_tv, "field 'phoneTotleTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_totle_tv, "field 'phoneTotleTv' and method 'onClickPhoneTotle'");
    target.phoneTotleTv = Utils.castView(view, R.id.phone_totle_tv, "field 'phoneTotleTv'", TextView.class);
    view2131495140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneTotle();
      }
    });
    target.phoneSupportTitleTv = Utils.findRequiredViewAsType(source, R.id.phone_support_title_tv, "field 'phoneSupportTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_support_tv, "field 'phoneSupportTv' and method 'onClickPhoneSupport'");
    target.phoneSupportTv = Utils.castView(view, R.id.phone_support_tv, "field 'phoneSupportTv'", TextView.class);
    view2131495137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneSupport();
      }
    });
    target.phoneBusinessTitleTv = Utils.findRequiredViewAsType(source, R.id.phone_business_title_tv, "field 'phoneBusinessTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_business_tv, "field 'phoneBusinessTv' and method 'onClickPhoneBusiness'");
    target.phoneBusinessTv = Utils.castView(view, R.id.phone_business_tv, "field 'phoneBusinessTv'", TextView.class);
    view2131495128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneBusiness();
      }
    });
    target.searchNoDataLayout = Utils.findRequiredViewAsType(source, R.id.search_no_data_layout, "field 'searchNoDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectServiceProviderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first, and then every bound field is nulled so the activity no longer
    // refers to these views.
    this.target = null;

    target.backIv = null;
    target.clearInputIv = null;
    target.searchServiceEt = null;
    target.searchServiceLl = null;
    target.searchNoDataTv = null;
    target.contactTv = null;
    target.phoneTotleTitleTv = null;
    target.phoneTotleTv = null;
    target.phoneSupportTitleTv = null;
    target.phoneSupportTv = null;
    target.phoneBusinessTitleTv = null;
    target.phoneBusinessTv = null;
    target.searchNoDataLayout = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // stored view is cleared.
    view2131493027.setOnClickListener(null);
    view2131493027 = null;
    view2131493155.setOnClickListener(null);
    view2131493155 = null;
    view2131495140.setOnClickListener(null);
    view2131495140 = null;
    view2131495137.setOnClickListener(null);
    view2131495137 = null;
    view2131495128.setOnClickListener(null);
    view2131495128 = null;
  }
}
