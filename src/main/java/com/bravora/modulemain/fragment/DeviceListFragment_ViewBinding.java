/*
 * Binds the views of a DeviceListFragment layout to the fragment's fields and click handlers, and
 * undoes that binding in unbind. The constructor finds each view by id under source, stores it in
 * the fragment, and for four clickable views attaches a debouncing listener that forwards to a
 * fragment method. unbind is valid only once, after construction.
 */
package com.bravora.modulemain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind call throws.
   */
  private DeviceListFragment target;

  /**
   * Each stored view keeps a listener that captures the fragment, and unbind needs these views to
   * detach it.
   */
  private View deviceAddBtnView;

  private View clearInputView;

  private View cancelSearchView;

  private View cancelPromptView;

  /**
   * Runs on the main thread. Each required lookup throws, naming the quoted field or method, if
   * the id is absent from source or the view has the wrong class.
   */
  @UiThread
  public DeviceListFragment_ViewBinding(final DeviceListFragment target, View source) {
    this.target = target;

    View view;
    target.mNetworkTitleLl = Utils.findRequiredViewAsType(source, R.id.list_not_network_ll, "field 'mNetworkTitleLl'", LinearLayout.class);
    target.mNetworkTipTv = Utils.findRequiredViewAsType(source, R.id.list_network_tip_tv, "field 'mNetworkTipTv'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mDeviceRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mDeviceRecycler'", RecyclerView.class);
    target.deviceErrorLayout = Utils.findRequiredViewAsType(source, R.id.device_error_ll, "field 'deviceErrorLayout'", LinearLayout.class);
    target.mDeviceError = Utils.findRequiredViewAsType(source, R.id.device_error_tv, "field 'mDeviceError'", TextView.class);
    // Found and cast in two steps because the same view also gets a listener and is stored in
    // deviceAddBtnView.
    view = Utils.findRequiredView(source, R.id.device_add_btn, "field 'deviceAddBtn' and method 'addDevice'");
    target.deviceAddBtn = Utils.castView(view, R.id.device_add_btn, "field 'deviceAddBtn'", Button.class);
    deviceAddBtnView = view;
    // Debouncing ignores clicks that come before the main thread re-enables the listener, so a
    // double tap calls addDevice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice(p0);
      }
    });
    target.serchDevicesLl = Utils.findRequiredViewAsType(source, R.id.search_devices_layout, "field 'serchDevicesLl'", LinearLayout.class);
    target.searchDevicesEt = Utils.findRequiredViewAsType(source, R.id.search_devices_et, "field 'searchDevicesEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_input_iv, "field 'clearInputIv' and method 'onClickDeleteContent'");
    target.clearInputIv = Utils.castView(view, R.id.clear_input_iv, "field 'clearInputIv'", ImageView.class);
    clearInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteContent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_search_tv, "field 'cancelSearchTv' and method 'onClickCancelSearch'");
    target.cancelSearchTv = Utils.castView(view, R.id.cancel_search_tv, "field 'cancelSearchTv'", TextView.class);
    cancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelSearch(p0);
      }
    });
    target.searchNoDataTv = Utils.findRequiredViewAsType(source, R.id.search_no_data_tv, "field 'searchNoDataTv'", TextView.class);
    target.searchNoDataLayout = Utils.findRequiredViewAsType(source, R.id.search_no_data_layout, "field 'searchNoDataLayout'", LinearLayout.class);
    // No fragment field exists for cancel_prompt_iv. The view is held only to remove its listener
    // later, and onCancelPromptClicked receives no view.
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
   * Overrides must call this. Nulling target before clearing makes a repeated call fail rather
   * than run twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeviceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Lets the old views be released while the fragment survives; these fields read as null
    // afterward.
    target.mNetworkTitleLl = null;
    target.mNetworkTipTv = null;
    target.mSwipeRefreshLayout = null;
    target.mDeviceRecycler = null;
    target.deviceErrorLayout = null;
    target.mDeviceError = null;
    target.deviceAddBtn = null;
    target.serchDevicesLl = null;
    target.searchDevicesEt = null;
    target.clearInputIv = null;
    target.cancelSearchTv = null;
    target.searchNoDataTv = null;
    target.searchNoDataLayout = null;

    // Detaching listeners removes the reference each view holds to the fragment through its
    // anonymous listener.
    deviceAddBtnView.setOnClickListener(null);
    deviceAddBtnView = null;
    clearInputView.setOnClickListener(null);
    clearInputView = null;
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
    cancelPromptView.setOnClickListener(null);
    cancelPromptView = null;
  }
}
