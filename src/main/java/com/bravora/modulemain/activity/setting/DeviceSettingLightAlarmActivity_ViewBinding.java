/*
 * Binds DeviceSettingLightAlarmActivity's duration list and tip text to its fields, and sends
 * clicks on the title's back control to onBackClicked, which saves the picked duration and closes
 * the screen. unbind releases the fields and detaches that listener, and it can run only once.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class DeviceSettingLightAlarmActivity_ViewBinding implements Unbinder {
  private DeviceSettingLightAlarmActivity target;

  private View view3853;

  @UiThread
  public DeviceSettingLightAlarmActivity_ViewBinding(DeviceSettingLightAlarmActivity target) {
    // Looks views up under the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingLightAlarmActivity_ViewBinding(final DeviceSettingLightAlarmActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecDurationListRv = Utils.findRequiredViewAsType(source, R.id.item_rv, "field 'mRecDurationListRv'", JARecyclerView.class);
    target.mRecDurationTipsTv = Utils.findRequiredViewAsType(source, R.id.durationSecTips_tv, "field 'mRecDurationTipsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onBackClicked'");
    view3853 = view;
    // Debouncing drops a repeat tap that arrives before the first one is handled, so one double
    // tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSettingLightAlarmActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecDurationListRv = null;
    target.mRecDurationTipsTv = null;

    view3853.setOnClickListener(null);
    view3853 = null;
  }
}
