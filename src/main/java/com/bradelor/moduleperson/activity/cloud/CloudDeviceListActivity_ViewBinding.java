/*
 * Connects the fields of CloudDeviceListActivity to their views and clears them again. Binding
 * assigns each field from a root view, and unbind nulls the same fields so a binding can be undone
 * only once.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

/**
 * Binds the device list, its refresh layout, the list frame, the empty text and the empty prompt
 * of CloudDeviceListActivity.
 */
public class CloudDeviceListActivity_ViewBinding implements Unbinder {
  private CloudDeviceListActivity target;

  @UiThread
  public CloudDeviceListActivity_ViewBinding(CloudDeviceListActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudDeviceListActivity_ViewBinding(CloudDeviceListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if a view is absent or of another type, so a layout
    // mismatch shows up on screen open rather than later.
    target.mCloudList = Utils.findRequiredViewAsType(source, R.id.login_activity_user_login, "field 'mCloudList'", ExpandableListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_base_lists_item_title_tv, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mListLl = Utils.findRequiredViewAsType(source, R.id.third_login_activity_logo_iv, "field 'mListLl'", LinearLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.bridge_page_tv, "field 'mEmptyTv'", TextView.class);
    target.mPromLl = Utils.findRequiredViewAsType(source, R.id.common_base_empty_header, "field 'mPromLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudDeviceListActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the binding no longer holds the activity.
    this.target = null;

    target.mCloudList = null;
    target.swipeRefreshLayout = null;
    target.mListLl = null;
    target.mEmptyTv = null;
    target.mPromLl = null;
  }
}
