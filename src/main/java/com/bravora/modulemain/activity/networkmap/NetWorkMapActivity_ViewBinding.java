/*
 * Wires the network-map activity's layout to its fields and click handlers through ButterKnife's
 * Unbinder contract. The constructor finds each view by resource id inside a source view, casts it
 * to the field's declared type and assigns it directly on the activity. Twelve of those views also
 * get a debouncing click listener that forwards to a no-argument method on the activity. The
 * binding keeps the activity and those twelve clickable views so that unbind can later null every
 * activity field and detach every listener. Because every lookup is required, the activity's
 * content view must be set before construction, and unbind may run only once.
 */
package com.bravora.modulemain.activity.networkmap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.NoMapDataLayout;

public class NetWorkMapActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. Unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private NetWorkMapActivity target;

  /**
   * Each View field like this holds a view that received a click listener. It is kept only so
   * unbind can remove that listener; views bound without a handler get no such field.
   */
  private View titleRightFlView;

  private View backFlView;

  private View searchProviderIvView;

  private View searchCityLlView;

  private View goRegistLlView;

  private View zoomInIvView;

  private View zoomOutIvView;

  private View locationIvView;

  private View pullLlView;

  private View phoneTotleTvView;

  private View phoneSupportTvView;

  private View phoneBusinessTvView;

  /**
   * Convenience form that searches the whole window from its decor view, so every id must be
   * reachable from the activity's window hierarchy.
   */
  @UiThread
  public NetWorkMapActivity_ViewBinding(NetWorkMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each lookup passes a description string that ButterKnife puts in
   * its error, so a missing id or a wrong view type fails here with the field or method name, not
   * later with a NullPointerException.
   */
  @UiThread
  public NetWorkMapActivity_ViewBinding(final NetWorkMapActivity target, View source) {
    this.target = target;

    // Holds the found view between the lookup, the typed cast into the field, the saved reference
    // and the listener registration. It is reused for every view that needs both a field and a
    // handler.
    View view;
    // The description names both the field and the handler because this one view serves both. The
    // same lookup, cast, save and listen sequence repeats for each clickable view below.
    view = Utils.findRequiredView(source, R.id.common_title_map_fl, "field 'titleRightFl' and method 'onClickEdit'");
    target.titleRightFl = Utils.castView(view, R.id.common_title_map_fl, "field 'titleRightFl'", FrameLayout.class);
    titleRightFlView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous click is still
    // pending on the main thread, so a quick double tap calls onClickEdit once. The clicked view
    // p0 is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    // Fields without a handler use the one-step findRequiredViewAsType. It finds and casts the
    // view but registers no listener, so unbind has no View reference to clear for it.
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.common_title_map_iv, "field 'titleRightIv'", ImageView.class);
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
    // Cast to Baidu's MapView. If the element at bmapView is any other class, binding fails here
    // instead of at first use.
    target.mBmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mBmapView'", MapView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", JARecyclerView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_provider_iv, "field 'searchProviderIv' and method 'onSearchProviderData'");
    target.searchProviderIv = Utils.castView(view, R.id.search_provider_iv, "field 'searchProviderIv'", ImageView.class);
    searchProviderIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchProviderData();
      }
    });
    target.registeredLeftTv = Utils.findRequiredViewAsType(source, R.id.registered_left_tv, "field 'registeredLeftTv'", TextView.class);
    target.registeredIv = Utils.findRequiredViewAsType(source, R.id.registered_iv, "field 'registeredIv'", ImageView.class);
    target.goRegestIv = Utils.findRequiredViewAsType(source, R.id.go_regest_iv, "field 'goRegestIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_city_ll, "field 'searchCityLl' and method 'onSearchCity'");
    target.searchCityLl = Utils.castView(view, R.id.search_city_ll, "field 'searchCityLl'", LinearLayout.class);
    searchCityLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCity();
      }
    });
    target.curCityNameTv = Utils.findRequiredViewAsType(source, R.id.cur_city_name_tv, "field 'curCityNameTv'", TextView.class);
    target.serviceProviderListLl = Utils.findRequiredViewAsType(source, R.id.service_provider_list_ll, "field 'serviceProviderListLl'", LinearLayout.class);
    // The cast requires the nodata_ll element to be a NoMapDataLayout or a subclass of it.
    target.nodataLl = Utils.findRequiredViewAsType(source, R.id.nodata_ll, "field 'nodataLl'", NoMapDataLayout.class);
    view = Utils.findRequiredView(source, R.id.go_regist_ll, "field 'goRegistLl' and method 'onClickGoRegest'");
    target.goRegistLl = Utils.castView(view, R.id.go_regist_ll, "field 'goRegistLl'", LinearLayout.class);
    goRegistLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoRegest();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_in_iv, "field 'zoomInIv' and method 'onClickZoomIn'");
    target.zoomInIv = Utils.castView(view, R.id.zoom_in_iv, "field 'zoomInIv'", ImageView.class);
    zoomInIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZoomIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_out_iv, "field 'zoomOutIv' and method 'onClickZoomOut'");
    target.zoomOutIv = Utils.castView(view, R.id.zoom_out_iv, "field 'zoomOutIv'", ImageView.class);
    zoomOutIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZoomOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.location_iv, "field 'locationIv' and method 'onClickLocation'");
    target.locationIv = Utils.castView(view, R.id.location_iv, "field 'locationIv'", ImageView.class);
    locationIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocation();
      }
    });
    target.pullIv = Utils.findRequiredViewAsType(source, R.id.pull_iv, "field 'pullIv'", ImageView.class);
    // Only pullLl gets the onClickBehavior listener; pullIv above is bound as a plain field.
    view = Utils.findRequiredView(source, R.id.pull_ll, "field 'pullLl' and method 'onClickBehavior'");
    target.pullLl = Utils.castView(view, R.id.pull_ll, "field 'pullLl'", LinearLayout.class);
    pullLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBehavior();
      }
    });
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodataTv'", TextView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contactTv'", TextView.class);
    target.phoneTotleTitleTv = Utils.findRequiredViewAsType(source, R.id.phone_totle_title_tv, "field 'phoneTotleTitleTv'", TextView.class);
    // The three phone rows follow the same pattern: the title TextView is a plain field, and the
    // number TextView is clickable and saved for unbind.
    view = Utils.findRequiredView(source, R.id.phone_totle_tv, "field 'phoneTotleTv' and method 'onClickPhoneTotle'");
    target.phoneTotleTv = Utils.castView(view, R.id.phone_totle_tv, "field 'phoneTotleTv'", TextView.class);
    phoneTotleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneTotle();
      }
    });
    target.phoneSupportTitleTv = Utils.findRequiredViewAsType(source, R.id.phone_support_title_tv, "field 'phoneSupportTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_support_tv, "field 'phoneSupportTv' and method 'onClickPhoneSupport'");
    target.phoneSupportTv = Utils.castView(view, R.id.phone_support_tv, "field 'phoneSupportTv'", TextView.class);
    phoneSupportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneSupport();
      }
    });
    target.phoneBusinessTitleTv = Utils.findRequiredViewAsType(source, R.id.phone_business_title_tv, "field 'phoneBusinessTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_business_tv, "field 'phoneBusinessTv' and method 'onClickPhoneBusiness'");
    target.phoneBusinessTv = Utils.castView(view, R.id.phone_business_tv, "field 'phoneBusinessTv'", TextView.class);
    phoneBusinessTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneBusiness();
      }
    });
    target.mContactSv = Utils.findRequiredViewAsType(source, R.id.contact_sv, "field 'mContactSv'", ScrollView.class);
  }

  /**
   * Overrides must call super. The target is copied to a local first because this.target is
   * cleared before the fields are nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    NetWorkMapActivity target = this.target;
    // A second call fails here because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the activity is nulled, including the view-only ones, so
    // the activity no longer holds any of its views after unbind.
    target.titleRightFl = null;
    target.titleRightIv = null;
    target.backFl = null;
    target.commonTitleBackIv = null;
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
    target.nodataTv = null;
    target.contactTv = null;
    target.phoneTotleTitleTv = null;
    target.phoneTotleTv = null;
    target.phoneSupportTitleTv = null;
    target.phoneSupportTv = null;
    target.phoneBusinessTitleTv = null;
    target.phoneBusinessTv = null;
    target.mContactSv = null;

    // Listeners are removed from the saved views before those references are dropped. Each
    // anonymous listener captures the activity, so leaving it attached would keep the activity
    // reachable from the view tree.
    titleRightFlView.setOnClickListener(null);
    titleRightFlView = null;
    backFlView.setOnClickListener(null);
    backFlView = null;
    searchProviderIvView.setOnClickListener(null);
    searchProviderIvView = null;
    searchCityLlView.setOnClickListener(null);
    searchCityLlView = null;
    goRegistLlView.setOnClickListener(null);
    goRegistLlView = null;
    zoomInIvView.setOnClickListener(null);
    zoomInIvView = null;
    zoomOutIvView.setOnClickListener(null);
    zoomOutIvView = null;
    locationIvView.setOnClickListener(null);
    locationIvView = null;
    pullLlView.setOnClickListener(null);
    pullLlView = null;
    phoneTotleTvView.setOnClickListener(null);
    phoneTotleTvView = null;
    phoneSupportTvView.setOnClickListener(null);
    phoneSupportTvView = null;
    phoneBusinessTvView.setOnClickListener(null);
    phoneBusinessTvView = null;
  }
}
