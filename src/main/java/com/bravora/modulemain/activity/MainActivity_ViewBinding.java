/*
 * Wires MainActivity's layout into its fields and click handlers for ButterKnife. The constructor
 * looks up each required view by resource id and stores it in the activity's field with a checked
 * cast. Where a handler exists, it also attaches a listener that forwards taps to the matching
 * activity method. Views that carry listeners are also kept in this object's own fields so that
 * unbind can later detach them. Construction is marked for the UI thread and needs the layout
 * already in place; unbind reverses both steps and may succeed only once.
 */
package com.bravora.modulemain.activity;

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

import com.bravora.commonutils.weight.CustomViewpager;
import com.bravora.modulemain.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * Holds the map row (map_ll); it shares its name with the constructor's local variable, so the
   * constructor assigns it through this.view.
   */
  private View view;

  /**
   * view2 to view13 hold the other clickable views in binding order, from the title home button to
   * the store refresh button, so unbind can remove their listeners.
   */
  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  private View view10;

  private View view11;

  private View view12;

  private View view13;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; a lookup throws IllegalStateException when an id is
   * missing or the view has the wrong class, and the quoted description goes into that message.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener; it shadows the
    // field of the same name.
    View view;
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleFl'", FrameLayout.class);
    target.mTitleBackFl = Utils.findRequiredViewAsType(source, R.id.common_title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    // Views with a handler are looked up untyped first, so the same reference can be cast into the
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.common_title_home_fl, "field 'mTitleHomeFl' and method 'onClickHome'");
    target.mTitleHomeFl = Utils.castView(view, R.id.common_title_home_fl, "field 'mTitleHomeFl'", FrameLayout.class);
    // Kept here because unbind nulls the activity field before it removes listeners, so this is
    // the reference it uses to reach the view.
    view2 = view;
    // The listener's doClick passes the clicked view straight to the activity handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome(p0);
      }
    });
    target.mTitleHomeIv = Utils.findRequiredViewAsType(source, R.id.common_title_home_iv, "field 'mTitleHomeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_message_fl, "field 'mTitleMessageFl' and method 'onClickMessage'");
    target.mTitleMessageFl = Utils.castView(view, R.id.common_title_message_fl, "field 'mTitleMessageFl'", FrameLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMessage(p0);
      }
    });
    target.mTitleMessageIv = Utils.findRequiredViewAsType(source, R.id.common_title_message_iv, "field 'mTitleMessageIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mAddTitleBarRight2Fl' and method 'onClickAdd'");
    target.mAddTitleBarRight2Fl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mAddTitleBarRight2Fl'", FrameLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd(p0);
      }
    });
    // The right title slot is bound without a listener; only the second right slot triggers
    // onClickAdd.
    target.mAddTitleBarRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mAddTitleBarRightFl'", FrameLayout.class);
    target.mTitleStoreFl = Utils.findRequiredViewAsType(source, R.id.common_title_store_fl, "field 'mTitleStoreFl'", FrameLayout.class);
    target.mCustomViewPager = Utils.findRequiredViewAsType(source, R.id.custom_viewPager, "field 'mCustomViewPager'", CustomViewpager.class);
    target.mDeviceSWLl = Utils.findRequiredViewAsType(source, R.id.device_sw_ll, "field 'mDeviceSWLl'", LinearLayout.class);
    // The device and group switch texts each get their own handler, while their container
    // mDeviceSWLl is only stored.
    view = Utils.findRequiredView(source, R.id.device_sw_tv, "field 'mDeviceSWTv' and method 'onClickDeviceTab'");
    target.mDeviceSWTv = Utils.castView(view, R.id.device_sw_tv, "field 'mDeviceSWTv'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeviceTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_sw_tv, "field 'mGroupSWTv' and method 'onClickGroupTab'");
    target.mGroupSWTv = Utils.castView(view, R.id.group_sw_tv, "field 'mGroupSWTv'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupTab(p0);
      }
    });
    target.mTitleAddIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mTitleAddIv'", ImageView.class);
    // The five bottom rows each route to a separate activity handler.
    view = Utils.findRequiredView(source, R.id.device_ll, "field 'mActionDeviceLl' and method 'onClickAction'");
    target.mActionDeviceLl = Utils.castView(view, R.id.device_ll, "field 'mActionDeviceLl'", LinearLayout.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.demo_center_ll, "field 'mActionDemoCenterLl' and method 'onClickDemoCenter'");
    target.mActionDemoCenterLl = Utils.castView(view, R.id.demo_center_ll, "field 'mActionDemoCenterLl'", LinearLayout.class);
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDemoCenter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_ll, "field 'mActionStoreLl' and method 'onClickStore'");
    target.mActionStoreLl = Utils.castView(view, R.id.store_ll, "field 'mActionStoreLl'", LinearLayout.class);
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_ll, "field 'mActionMapLl' and method 'onClickMap'");
    target.mActionMapLl = Utils.castView(view, R.id.map_ll, "field 'mActionMapLl'", LinearLayout.class);
    // this. is needed because the local view shadows the field; a bare assignment would leave the
    // field null and unbind would then fail on it.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_person_center_ll, "field 'mActionPersonCenterLl' and method 'onClickPersonCenter'");
    target.mActionPersonCenterLl = Utils.castView(view, R.id.main_person_center_ll, "field 'mActionPersonCenterLl'", LinearLayout.class);
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPersonCenter(p0);
      }
    });
    // Labels, icons and the red dot are stored as fields only; none of them gets a listener here.
    target.mDeviceTv = Utils.findRequiredViewAsType(source, R.id.main_my_device_tv, "field 'mDeviceTv'", TextView.class);
    target.mDemosCenterTv = Utils.findRequiredViewAsType(source, R.id.main_demos_center_tv, "field 'mDemosCenterTv'", TextView.class);
    target.mStoreTv = Utils.findRequiredViewAsType(source, R.id.main_store_tv, "field 'mStoreTv'", TextView.class);
    target.mMapTv = Utils.findRequiredViewAsType(source, R.id.main_map_tv, "field 'mMapTv'", TextView.class);
    target.mPersonCenterTv = Utils.findRequiredViewAsType(source, R.id.main_person_center_tv, "field 'mPersonCenterTv'", TextView.class);
    target.mDeviceIv = Utils.findRequiredViewAsType(source, R.id.main_my_device_iv, "field 'mDeviceIv'", ImageView.class);
    target.mDemosCenterIv = Utils.findRequiredViewAsType(source, R.id.main_demos_center_iv, "field 'mDemosCenterIv'", ImageView.class);
    target.mStoreIv = Utils.findRequiredViewAsType(source, R.id.main_store_iv, "field 'mStoreIv'", ImageView.class);
    target.mMapIv = Utils.findRequiredViewAsType(source, R.id.main_map_iv, "field 'mMapIv'", ImageView.class);
    target.mPersonCenterIv = Utils.findRequiredViewAsType(source, R.id.main_person_center_iv, "field 'mPersonCenterIv'", ImageView.class);
    target.mPersonCenterRedDotIv = Utils.findRequiredViewAsType(source, R.id.main_person_center_red_circle_iv, "field 'mPersonCenterRedDotIv'", ImageView.class);
    target.mainContentButtomLl = Utils.findRequiredViewAsType(source, R.id.main_content_ll, "field 'mainContentButtomLl'", LinearLayout.class);
    target.personCenterFl = Utils.findRequiredViewAsType(source, R.id.person_center_fl, "field 'personCenterFl'", FrameLayout.class);
    target.mainFragmentContentLl = Utils.findRequiredViewAsType(source, R.id.main_fragment_content_ll, "field 'mainFragmentContentLl'", LinearLayout.class);
    // These three title buttons are bound only for their listeners and get no activity field, so
    // the kept reference is the only handle on them.
    view = Utils.findRequiredView(source, R.id.common_title_store_back_fl, "method 'onClickStoreBack'");
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStoreBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_store_next_fl, "method 'onClickStoreNext'");
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStoreNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_refresh_fl, "method 'onClickStoreRefresh'");
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStoreRefresh(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the state check above fails on any later call.
    this.target = null;

    // After this, every bound field in the activity reads null, so activity code must not use
    // these views once unbound.
    target.mTitleFl = null;
    target.mTitleBackFl = null;
    target.mTitleTv = null;
    target.mTitleHomeFl = null;
    target.mTitleHomeIv = null;
    target.mTitleMessageFl = null;
    target.mTitleMessageIv = null;
    target.mAddTitleBarRight2Fl = null;
    target.mAddTitleBarRightFl = null;
    target.mTitleStoreFl = null;
    target.mCustomViewPager = null;
    target.mDeviceSWLl = null;
    target.mDeviceSWTv = null;
    target.mGroupSWTv = null;
    target.mTitleAddIv = null;
    target.mActionDeviceLl = null;
    target.mActionDemoCenterLl = null;
    target.mActionStoreLl = null;
    target.mActionMapLl = null;
    target.mActionPersonCenterLl = null;
    target.mDeviceTv = null;
    target.mDemosCenterTv = null;
    target.mStoreTv = null;
    target.mMapTv = null;
    target.mPersonCenterTv = null;
    target.mDeviceIv = null;
    target.mDemosCenterIv = null;
    target.mStoreIv = null;
    target.mMapIv = null;
    target.mPersonCenterIv = null;
    target.mPersonCenterRedDotIv = null;
    target.mainContentButtomLl = null;
    target.personCenterFl = null;
    target.mainFragmentContentLl = null;

    // Each kept view has its listener removed, which drops the anonymous listener's reference to
    // the activity, then this object releases the view.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    // view here is the field holding the map row, since unbind declares no local of that name.
    view.setOnClickListener(null);
    view = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
  }
}
