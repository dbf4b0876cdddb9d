/*
 * Wires the address-picking activity's layout to its fields and click handlers through
 * ButterKnife's Unbinder contract. The constructor finds each view by id within the source view,
 * casts it to the field's type and assigns it on the activity. Five of these views also get
 * debounced click listeners that forward to activity methods. Those five views are kept in fields
 * so unbind can detach their listeners after nulling every activity field. A second unbind throws
 * because the first one clears the target.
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

import com.baidu.mapapi.map.MapView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  /**
   * Saved clickable view. It exists only so unbind can remove the listener set in the constructor.
   */
  private View cancleTvView;

  private View confirmTvView;

  private View searchNonmalLayoutView;

  private View locationIvView;

  private View clearInputIvView;

  /**
   * Searches from the window's decor view, so the activity must have its content view set before
   * this runs.
   */
  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Required lookups fail immediately, with the description string in the error, when an id is
   * missing or the view has the wrong type.
   */
  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    // The recycler view is bound without a listener, so no View reference is kept for it.
    target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mJARecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancle_tv, "field 'cancleTv' and method 'onClickCancle'");
    target.cancleTv = Utils.castView(view, R.id.cancle_tv, "field 'cancleTv'", TextView.class);
    cancleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancle();
      }
    });
    target.searchAddressTv = Utils.findRequiredViewAsType(source, R.id.search_address_tv, "field 'searchAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onClickConfirm'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    target.mBmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mBmapView'", MapView.class);
    // The search input must be an EditText or a subclass of it, or the cast fails here.
    target.mSearchAddressEt = Utils.findRequiredViewAsType(source, R.id.search_address_et, "field 'mSearchAddressEt'", EditText.class);
    target.searchNoDataTv = Utils.findRequiredViewAsType(source, R.id.search_no_data_tv, "field 'searchNoDataTv'", TextView.class);
    target.searchNoDataLayout = Utils.findRequiredViewAsType(source, R.id.search_no_data_layout, "field 'searchNoDataLayout'", LinearLayout.class);
    // The clickable search_nonmal_layout and the plain search_edit_layout field below are both
    // LinearLayout views.
    view = Utils.findRequiredView(source, R.id.search_nonmal_layout, "field 'searchNonmalLayout' and method 'onClickSearchNonmalLayout'");
    target.searchNonmalLayout = Utils.castView(view, R.id.search_nonmal_layout, "field 'searchNonmalLayout'", LinearLayout.class);
    searchNonmalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchNonmalLayout();
      }
    });
    target.searchEditLayout = Utils.findRequiredViewAsType(source, R.id.search_edit_layout, "field 'searchEditLayout'", LinearLayout.class);
    target.centerImage = Utils.findRequiredViewAsType(source, R.id.center_image, "field 'centerImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.location_iv, "field 'locationIv' and method 'onClickLocation'");
    target.locationIv = Utils.castView(view, R.id.location_iv, "field 'locationIv'", ImageView.class);
    locationIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_input_iv, "field 'clearInputIv' and method 'onClickDeleteContent'");
    target.clearInputIv = Utils.castView(view, R.id.clear_input_iv, "field 'clearInputIv'", ImageView.class);
    clearInputIvView = view;
    // Unlike the other handlers, this one passes the clicked view p0 through, so
    // onClickDeleteContent receives the clear_input_iv view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteContent(p0);
      }
    });
    target.mCheckTipIv = Utils.findRequiredViewAsType(source, R.id.check_tip_iv, "field 'mCheckTipIv'", ImageView.class);
  }

  /**
   * Overrides must call super. The target is copied to a local before being cleared, so the field
   * nulling below still has it.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, including the five that also carry
    // listeners.
    target.mJARecyclerView = null;
    target.cancleTv = null;
    target.searchAddressTv = null;
    target.confirmTv = null;
    target.mBmapView = null;
    target.mSearchAddressEt = null;
    target.searchNoDataTv = null;
    target.searchNoDataLayout = null;
    target.searchNonmalLayout = null;
    target.searchEditLayout = null;
    target.centerImage = null;
    target.locationIv = null;
    target.clearInputIv = null;
    target.mCheckTipIv = null;

    // Listeners are removed from the saved views before the references are dropped. Each listener
    // captures the activity and would otherwise keep it reachable from these views.
    cancleTvView.setOnClickListener(null);
    cancleTvView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
    searchNonmalLayoutView.setOnClickListener(null);
    searchNonmalLayoutView = null;
    locationIvView.setOnClickListener(null);
    locationIvView = null;
    clearInputIvView.setOnClickListener(null);
    clearInputIvView = null;
  }
}
