/*
 * Connects a MapFragment's view fields to views found by id in an inflated layout, wires their
 * click handlers, and later undoes all of it. The constructor looks up each id in source, casts it
 * to the declared type and assigns it to target. For clickable views it also keeps the view in a
 * private field and attaches a DebouncingOnClickListener that calls the matching target method.
 * unbind is meant to be called once after construction: it nulls every target field, detaches the
 * listeners from the kept views and clears them. A second call throws IllegalStateException.
 */
package com.bravora.modulemain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MapFragment target;

  /**
   * Each of the eight view fields keeps one clickable view so unbind can remove its listener
   * without looking the view up again.
   */
  private View view2131493603;

  private View view2131495479;

  private View view2131495464;

  private View view2131494245;

  private View view2131496138;

  private View view2131496139;

  private View view2131494753;

  private View view2131495300;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // The quoted strings name the field (and method) being bound, so a failed required lookup can
    // report which binding failed.
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.backFl = Utils.findRequiredViewAsType(source, R.id.common_title_back_fl, "field 'backFl'", FrameLayout.class);
    // Clickable views take two steps: findRequiredView returns a plain View for the listener, then
    // castView checks the type before assigning the field.
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'titleRightFl' and method 'onClickEdit'");
    target.titleRightFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'titleRightFl'", FrameLayout.class);
    view2131493603 = view;
    // The anonymous listener captures the final target; doClick forwards to onClickEdit after the
    // debouncing base class has filtered rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'titleRightIv'", ImageView.class);
    // The map view is bound like any other view; its lifecycle calls stay with the fragment.
    target.mBmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mBmapView'", MapView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", JARecyclerView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_provider_iv, "field 'searchProviderIv' and method 'onSearchProviderData'");
    target.searchProviderIv = Utils.castView(view, R.id.search_provider_iv, "field 'searchProviderIv'", ImageView.class);
    view2131495479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchProviderData();
      }
    });
    target.registeredLeftTv = Utils.findRequiredViewAsType(source, R.id.registered_left_tv, "field 'registeredLeftTv'", TextView.class);
    target.registeredIv = Utils.findRequiredViewAsType(source, R.id.registered_iv, "field 'registeredIv'", ImageView.class);
    target.goRegestIv = Utils.findRequiredViewAsType(source, R.id.go_regest_iv, "field 'goRegestIv'", ImageView.class);
    // A whole LinearLayout is clickable here, not just an icon, and routes to onSearchCity.
    view = Utils.findRequiredView(source, R.id.search_city_ll, "field 'searchCityLl' and method 'onSearchCity'");
    target.searchCityLl = Utils.castView(view, R.id.search_city_ll, "field 'searchCityLl'", LinearLayout.class);
    view2131495464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCity();
      }
    });
    target.curCityNameTv = Utils.findRequiredViewAsType(source, R.id.cur_city_name_tv, "field 'curCityNameTv'", TextView.class);
    target.serviceProviderListLl = Utils.findRequiredViewAsType(source, R.id.service_provider_list_ll, "field 'serviceProviderListLl'", LinearLayout.class);
    target.nodataLl = Utils.findRequiredViewAsType(source, R.id.nodata_ll, "field 'nodataLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_regist_ll, "field 'goRegistLl' and method 'onClickGoRegest'");
    target.goRegistLl = Utils.castView(view, R.id.go_regist_ll, "field 'goRegistLl'", LinearLayout.class);
    view2131494245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoRegest();
      }
    });
    // The zoom-in and zoom-out buttons are bound separately, each to its own handler on target.
    view = Utils.findRequiredView(source, R.id.zoom_in_iv, "field 'zoomInIv' and method 'onClickZoomIn'");
    target.zoomInIv = Utils.castView(view, R.id.zoom_in_iv, "field 'zoomInIv'", ImageView.class);
    view2131496138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZoomIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_out_iv, "field 'zoomOutIv' and method 'onClickZoomOut'");
    target.zoomOutIv = Utils.castView(view, R.id.zoom_out_iv, "field 'zoomOutIv'", ImageView.class);
    view2131496139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZoomOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.location_iv, "field 'locationIv' and method 'onClickLocation'");
    target.locationIv = Utils.castView(view, R.id.location_iv, "field 'locationIv'", ImageView.class);
    view2131494753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocation();
      }
    });
    // pullIv is the clickable toggle for onClickBehavior, while pullLl below is bound without any
    // handler.
    view = Utils.findRequiredView(source, R.id.pull_iv, "field 'pullIv' and method 'onClickBehavior'");
    target.pullIv = Utils.castView(view, R.id.pull_iv, "field 'pullIv'", ImageView.class);
    view2131495300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBehavior();
      }
    });
    target.pullLl = Utils.findRequiredViewAsType(source, R.id.pull_ll, "field 'pullLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    // Guards against a second unbind; target is only null after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the guard above.
    this.target = null;

    // Nulling every bound field lets the fragment drop its references to the layout's views.
    target.commonTitleTv = null;
    target.backFl = null;
    target.titleRightFl = null;
    target.titleRightIv = null;
    target.mBmapView = null;
    target.mRecyclerView = null;
    target.bottomSheet = null;
    target.searchProviderIv = null;
    target.registeredLeftTv = null;
    target.registeredIv = null;
    target.goRegestIv = null;
    target.searchCityLl = null;
    target.curCityNameTv = null;
    target.serviceProviderListLl = null;
    target.nodataLl = null;
    target.goRegistLl = null;
    target.zoomInIv = null;
    target.zoomOutIv = null;
    target.locationIv = null;
    target.pullIv = null;
    target.pullLl = null;

    // Each listener holds the fragment through the captured target, so removing the listeners
    // breaks that link from the views back to the fragment; all eight fields were assigned in the
    // constructor, so none is null here.
    view2131493603.setOnClickListener(null);
    view2131493603 = null;
    view2131495479.setOnClickListener(null);
    view2131495479 = null;
    view2131495464.setOnClickListener(null);
    view2131495464 = null;
    view2131494245.setOnClickListener(null);
    view2131494245 = null;
    view2131496138.setOnClickListener(null);
    view2131496138 = null;
    view2131496139.setOnClickListener(null);
    view2131496139 = null;
    view2131494753.setOnClickListener(null);
    view2131494753 = null;
    view2131495300.setOnClickListener(null);
    view2131495300 = null;
  }
}
