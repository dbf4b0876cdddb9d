/*
 * Connects MessageAlertActivity's title bar, message list and filter tabs to its fields and routes
 * their clicks. The title-bar filter container goes to onClickDateFilter. The day, time and type
 * tabs share onClickAlertMessageFilter and pass it the clicked view so the tabs can be told apart.
 * Every click goes through a debounced listener. unbind clears every field, then detaches the four
 * listeners, and may run only once.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.SwitchButton;

public class MessageAlertActivity_ViewBinding implements Unbinder {
  private MessageAlertActivity target;

  /**
   * Each of these four fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131493496;

  private View view2131492950;

  private View view2131492955;

  private View view2131492958;

  @UiThread
  public MessageAlertActivity_ViewBinding(MessageAlertActivity target) {
    // With no explicit source view, lookups run against the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAlertActivity_ViewBinding(final MessageAlertActivity target, View source) {
    this.target = target;

    View view;
    // This id is the same one DateSelectedActivity uses for its confirm button; on this screen it
    // opens the date filter.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mTitleBarTimeFilterFl' and method 'onClickDateFilter'");
    target.mTitleBarTimeFilterFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mTitleBarTimeFilterFl'", FrameLayout.class);
    view2131493496 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls onClickDateFilter
    // once.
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
    // The day, time and type tabs share one handler, and passing p0 is what lets the handler tell
    // which tab was tapped.
    view = Utils.findRequiredView(source, R.id.alert_message_day_ll, "field 'alertMessageDayLl' and method 'onClickAlertMessageFilter'");
    target.alertMessageDayLl = Utils.castView(view, R.id.alert_message_day_ll, "field 'alertMessageDayLl'", LinearLayout.class);
    view2131492950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertMessageFilter(p0);
      }
    });
    target.alertMessageDayTv = Utils.findRequiredViewAsType(source, R.id.alert_message_day_tv, "field 'alertMessageDayTv'", TextView.class);
    target.alertMessageDayIv = Utils.findRequiredViewAsType(source, R.id.alert_message_day_iv, "field 'alertMessageDayIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alert_message_time_ll, "field 'alertMessageTimeLl' and method 'onClickAlertMessageFilter'");
    target.alertMessageTimeLl = Utils.castView(view, R.id.alert_message_time_ll, "field 'alertMessageTimeLl'", LinearLayout.class);
    view2131492955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertMessageFilter(p0);
      }
    });
    target.alertMessageTimeTv = Utils.findRequiredViewAsType(source, R.id.alert_message_time_tv, "field 'alertMessageTimeTv'", TextView.class);
    target.alertMessageTimeIv = Utils.findRequiredViewAsType(source, R.id.alert_message_time_iv, "field 'alertMessageTimeIv'", ImageView.class);
    // alertMessageTpyeLl is spelled as it is declared in the activity, while the text and icon
    // fields of the same tab use the spelling alertMessageType.
    view = Utils.findRequiredView(source, R.id.alert_message_type_ll, "field 'alertMessageTpyeLl' and method 'onClickAlertMessageFilter'");
    target.alertMessageTpyeLl = Utils.castView(view, R.id.alert_message_type_ll, "field 'alertMessageTpyeLl'", LinearLayout.class);
    view2131492958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertMessageFilter(p0);
      }
    });
    target.alertMessageTypeTv = Utils.findRequiredViewAsType(source, R.id.alert_message_type_tv, "field 'alertMessageTypeTv'", TextView.class);
    target.alertMessageTypeIv = Utils.findRequiredViewAsType(source, R.id.alert_message_type_iv, "field 'alertMessageTypeIv'", ImageView.class);
    // The empty-state panel and its text are bound without listeners.
    target.noAlertMessageLl = Utils.findRequiredViewAsType(source, R.id.no_alert_message_ll, "field 'noAlertMessageLl'", LinearLayout.class);
    target.noAlertMessageTv = Utils.findRequiredViewAsType(source, R.id.no_alert_message_tv, "field 'noAlertMessageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAlertActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer refers to the views after unbind.
    target.mTitleBarTimeFilterFl = null;
    target.mTitleBarTimeFilterTv = null;
    target.mPushTv = null;
    target.mMsgToggleBtn = null;
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
    target.mDateTv = null;
    target.alertMessageDayLl = null;
    target.alertMessageDayTv = null;
    target.alertMessageDayIv = null;
    target.alertMessageTimeLl = null;
    target.alertMessageTimeTv = null;
    target.alertMessageTimeIv = null;
    target.alertMessageTpyeLl = null;
    target.alertMessageTypeTv = null;
    target.alertMessageTypeIv = null;
    target.noAlertMessageLl = null;
    target.noAlertMessageTv = null;

    // Each listener is an anonymous class that captures target, so detaching it drops the last
    // link from the view back to the activity.
    view2131493496.setOnClickListener(null);
    view2131493496 = null;
    view2131492950.setOnClickListener(null);
    view2131492950 = null;
    view2131492955.setOnClickListener(null);
    view2131492955 = null;
    view2131492958.setOnClickListener(null);
    view2131492958 = null;
  }
}
