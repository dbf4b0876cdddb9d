package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

/**
 * Connects CloudOfflineRebindActivityV2's rebind button and device list to its layout. The rebind
 * button is both stored in mRebindBtn and wired to onClickRebind. unbind clears both fields and
 * the listener, and a second call throws.
 */
public class CloudOfflineRebindActivityV2_ViewBinding implements Unbinder {
  private CloudOfflineRebindActivityV2 target;

  private View view2131494219;

  @UiThread
  public CloudOfflineRebindActivityV2_ViewBinding(CloudOfflineRebindActivityV2 target) {
    // Searches for the ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudOfflineRebindActivityV2_ViewBinding(final CloudOfflineRebindActivityV2 target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click method, and it throws if rebind_btn is
    // absent.
    view = Utils.findRequiredView(source, R.id.rebind_btn, "field 'mRebindBtn' and method 'onClickRebind'");
    // castView throws if the view found is not a Button.
    target.mRebindBtn = Utils.castView(view, R.id.rebind_btn, "field 'mRebindBtn'", Button.class);
    view2131494219 = view;
    // Clicks are debounced, so a fast double tap calls onClickRebind only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRebind(p0);
      }
    });
    // Throws if cloud_offline_service_rv is absent or is not a RecyclerView.
    target.mDeviceRv = Utils.findRequiredViewAsType(source, R.id.cloud_offline_service_rv, "field 'mDeviceRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudOfflineRebindActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw "Bindings already cleared."
    this.target = null;

    target.mRebindBtn = null;
    target.mDeviceRv = null;

    // Removing the listener drops the button's reference back to the activity.
    view2131494219.setOnClickListener(null);
    view2131494219 = null;
  }
}
