/*
 * Binds the views of a DeviceListFragmentV2 layout to the fragment's fields and click handlers,
 * and later removes that binding. The constructor looks up each view by id under the given root
 * and assigns it to a fragment field. For clickable views it also attaches a debouncing listener
 * that forwards to a fragment method, and keeps the view in its own field. unbind may run only
 * once after construction: it clears the fragment's view fields, detaches every listener it
 * attached and drops the fragment.
 */
package com.bravora.modulemain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceListFragmentV2_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private DeviceListFragmentV2 target;

  /**
   * Clickable views are held only so unbind can detach their listeners. Each listener captures the
   * fragment, so a listener left attached keeps the fragment reachable from its view.
   */
  private View deviceAddBtnView;

  private View clearInputView;

  private View cancelSearchView;

  private View itemTeachView;

  private View itemAddView;

  private View cancelPromptView;

  /**
   * Must run on the main thread. Each required lookup throws if the id is missing from source or
   * the view has the wrong class. The quoted description names the field or method in that error,
   * so a layout mismatch fails here rather than as a later null.
   */
  @UiThread
  public DeviceListFragmentV2_ViewBinding(final DeviceListFragmentV2 target, View source) {
    this.target = target;

    View view;
    target.mNetworkTitleLl = Utils.findRequiredViewAsType(source, R.id.list_not_network_ll, "field 'mNetworkTitleLl'", LinearLayout.class);
    target.mNetworkTipTv = Utils.findRequiredViewAsType(source, R.id.list_network_tip_tv, "field 'mNetworkTipTv'", TextView.class);
    target.mDeviceErrorLayout = Utils.findRequiredViewAsType(source, R.id.device_error_ll, "field 'mDeviceErrorLayout'", LinearLayout.class);
    target.mDeviceErrorTv = Utils.findRequiredViewAsType(source, R.id.device_error_tv, "field 'mDeviceErrorTv'", TextView.class);
    target.mDeviceErrorIv = Utils.findRequiredViewAsType(source, R.id.device_error_iv, "field 'mDeviceErrorIv'", ImageView.class);
    // Finding and casting are split because this view also gets a listener and is stored in
    // deviceAddBtnView.
    view = Utils.findRequiredView(source, R.id.device_add_btn, "field 'mDeviceAddBtn' and method 'onPadAddClicked'");
    target.mDeviceAddBtn = Utils.castView(view, R.id.device_add_btn, "field 'mDeviceAddBtn'", Button.class);
    deviceAddBtnView = view;
    // Clicks that arrive before the main thread re-enables debounced listeners are ignored, so a
    // quick double tap does not run onPadAddClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPadAddClicked(p0);
      }
    });
    target.mSearchDeviceLl = Utils.findRequiredViewAsType(source, R.id.search_devices_layout, "field 'mSearchDeviceLl'", LinearLayout.class);
    target.mSearchDevicesEt = Utils.findRequiredViewAsType(source, R.id.search_devices_et, "field 'mSearchDevicesEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_input_iv, "field 'mClearInputIv' and method 'onClearContentClicked'");
    target.mClearInputIv = Utils.castView(view, R.id.clear_input_iv, "field 'mClearInputIv'", ImageView.class);
    clearInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearContentClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_search_tv, "field 'mCancelSearchTv' and method 'onCancelSearchClicked'");
    target.mCancelSearchTv = Utils.castView(view, R.id.cancel_search_tv, "field 'mCancelSearchTv'", TextView.class);
    cancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelSearchClicked(p0);
      }
    });
    target.mSearchNoDataTv = Utils.findRequiredViewAsType(source, R.id.search_no_data_tv, "field 'mSearchNoDataTv'", TextView.class);
    target.mSearchNoDataLayout = Utils.findRequiredViewAsType(source, R.id.search_no_data_layout, "field 'mSearchNoDataLayout'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mDeviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mDeviceRecyclerView'", RecyclerView.class);
    // item_teach_tv and item_add_tv both call onAddTvClicked, and the clicked view passed as p0 is
    // the handler's only way to tell them apart.
    view = Utils.findRequiredView(source, R.id.item_teach_tv, "field 'itemTeachTv' and method 'onAddTvClicked'");
    target.itemTeachTv = Utils.castView(view, R.id.item_teach_tv, "field 'itemTeachTv'", TextView.class);
    itemTeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTvClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_tv, "field 'itemAddTv' and method 'onAddTvClicked'");
    target.itemAddTv = Utils.castView(view, R.id.item_add_tv, "field 'itemAddTv'", TextView.class);
    itemAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTvClicked(p0);
      }
    });
    target.itemAdIv = Utils.findRequiredViewAsType(source, R.id.item_ad_iv, "field 'itemAdIv'", ImageView.class);
    target.enptyListFram = Utils.findRequiredViewAsType(source, R.id.enptylist_fram, "field 'enptyListFram'", FrameLayout.class);
    // cancel_prompt_iv has no fragment field. The view is kept here only for its listener, and its
    // handler takes no view.
    view = Utils.findRequiredView(source, R.id.cancel_prompt_iv, "method 'onCancelPromptClicked'");
    cancelPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelPromptClicked();
      }
    });
  }

  /**
   * Overrides must call this (CallSuper). Copying target to a local and nulling the field first
   * makes a second call throw instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeviceListFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared so the old view hierarchy can be released while the
    // fragment object lives on; later reads of these fields see null.
    target.mNetworkTitleLl = null;
    target.mNetworkTipTv = null;
    target.mDeviceErrorLayout = null;
    target.mDeviceErrorTv = null;
    target.mDeviceErrorIv = null;
    target.mDeviceAddBtn = null;
    target.mSearchDeviceLl = null;
    target.mSearchDevicesEt = null;
    target.mClearInputIv = null;
    target.mCancelSearchTv = null;
    target.mSearchNoDataTv = null;
    target.mSearchNoDataLayout = null;
    target.mRefreshLayout = null;
    target.mDeviceRecyclerView = null;
    target.itemTeachTv = null;
    target.itemAddTv = null;
    target.itemAdIv = null;
    target.enptyListFram = null;

    // Removing each listener breaks the path from the view to the fragment through the anonymous
    // class.
    deviceAddBtnView.setOnClickListener(null);
    deviceAddBtnView = null;
    clearInputView.setOnClickListener(null);
    clearInputView = null;
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
    itemTeachView.setOnClickListener(null);
    itemTeachView = null;
    itemAddView.setOnClickListener(null);
    itemAddView = null;
    cancelPromptView.setOnClickListener(null);
    cancelPromptView = null;
  }
}
