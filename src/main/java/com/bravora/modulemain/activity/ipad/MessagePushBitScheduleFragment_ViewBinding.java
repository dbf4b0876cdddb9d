/*
 * Connects a MessagePushBitScheduleFragment to the views of an inflated layout. The constructor
 * looks up seven required views by id, stores them in the fragment's fields, and routes clicks on
 * the back control to the fragment's clickBack method. unbind reverses this by clearing those
 * fields and the listener, and it works only once.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.DragRecyclerView;

public class MessagePushBitScheduleFragment_ViewBinding implements Unbinder {
  private MessagePushBitScheduleFragment target;

  /**
   * Kept only so unbind can detach the listener on the back control, since the fragment has no
   * field holding that view.
   */
  private View commonTitleBackView;

  @UiThread
  public MessagePushBitScheduleFragment_ViewBinding(final MessagePushBitScheduleFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from source or the view has
    // another type, and the quoted field name goes into the error message.
    target.mPrompt1Tv = Utils.findRequiredViewAsType(source, R.id.prompt1_tv, "field 'mPrompt1Tv'", TextView.class);
    target.mHourIndicateRv = Utils.findRequiredViewAsType(source, R.id.hour_indicate_rv, "field 'mHourIndicateRv'", DragRecyclerView.class);
    target.mHourIndicateLeftTv = Utils.findRequiredViewAsType(source, R.id.hour_indicate_left_tv, "field 'mHourIndicateLeftTv'", TextView.class);
    target.mHourIndicateRightTv = Utils.findRequiredViewAsType(source, R.id.hour_indicate_right_tv, "field 'mHourIndicateRightTv'", TextView.class);
    target.mDayTabTl = Utils.findRequiredViewAsType(source, R.id.day_tab_tl, "field 'mDayTabTl'", TabLayout.class);
    target.mScheduleCv = Utils.findRequiredViewAsType(source, R.id.schedule_cv, "field 'mScheduleCv'", CardView.class);
    target.mPrompt2Tv = Utils.findRequiredViewAsType(source, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'clickBack'");
    commonTitleBackView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap reaches clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePushBitScheduleFragment target = this.target;
    // Because target is nulled right after this check, a second unbind finds null and throws
    // instead of clearing a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrompt1Tv = null;
    target.mHourIndicateRv = null;
    target.mHourIndicateLeftTv = null;
    target.mHourIndicateRightTv = null;
    target.mDayTabTl = null;
    target.mScheduleCv = null;
    target.mPrompt2Tv = null;

    // The listener is removed through the view kept in this class, because the fragment never held
    // a reference to it.
    commonTitleBackView.setOnClickListener(null);
    commonTitleBackView = null;
  }
}
