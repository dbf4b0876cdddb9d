/*
 * Looks up the views of an IpadMessageAlertActivity by resource id within a root view, casts them
 * and stores them in the activity's fields. It also routes clicks on the title bar's right frame
 * to onClickDateFilter. unbind undoes this by clearing the fields and detaching that click
 * listener. Build one instance, then call unbind once; a second call throws.
 */
package com.bradelor.moduleperson.activity.alarm.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.SwitchButton;

public class IpadMessageAlertActivity_ViewBinding implements Unbinder {
  private IpadMessageAlertActivity target;

  /**
   * Kept so that unbind can take the click listener off the same view after the target fields are
   * cleared.
   */
  private View timeFilterView;

  @UiThread
  public IpadMessageAlertActivity_ViewBinding(IpadMessageAlertActivity target) {
    // The window's decor view is the root, so ids anywhere in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IpadMessageAlertActivity_ViewBinding(final IpadMessageAlertActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mTitleBarTimeFilterFl' and method 'onClickDateFilter'");
    target.mTitleBarTimeFilterFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mTitleBarTimeFilterFl'", FrameLayout.class);
    timeFilterView = view;
    // The debouncing listener drops clicks that arrive before the previous one is reset, so a
    // rapid double tap calls onClickDateFilter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateFilter();
      }
    });
    target.mTitleBarTimeFilterTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mTitleBarTimeFilterTv'", TextView.class);
    target.mPushTv = Utils.findRequiredViewAsType(source, R.id.message_push_tv, "field 'mPushTv'", TextView.class);
    target.mMsgToggleBtn = Utils.findRequiredViewAsType(source, R.id.msg_toggle_btn, "field 'mMsgToggleBtn'", SwitchButton.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.msg_swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.msg_date_tv, "field 'mDateTv'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    // Bound as a plain View, so no cast is applied.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.fragmentlayout = Utils.findRequiredViewAsType(source, R.id.fragmentlayout, "field 'fragmentlayout'", RelativeLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.main_person_content, "field 'mContentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IpadMessageAlertActivity target = this.target;
    // Fails fast on a repeated unbind instead of touching fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.mTitleBarTimeFilterFl = null;
    target.mTitleBarTimeFilterTv = null;
    target.mPushTv = null;
    target.mMsgToggleBtn = null;
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
    target.mDateTv = null;
    target.mainLayout = null;
    target.viewLine = null;
    target.fragmentlayout = null;
    target.mContentLayout = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    timeFilterView.setOnClickListener(null);
    timeFilterView = null;
  }
}
