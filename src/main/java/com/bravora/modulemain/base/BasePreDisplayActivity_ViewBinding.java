/*
 * Finds the video view in the given root (the window's decor view by default) and stores it in the
 * activity's field. unbind clears the field once; a second unbind throws.
 */
package com.bravora.modulemain.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.modulemain.R;

/**
 * Binds the video view of BasePreDisplayActivity (written in ButterKnife's generated style).
 * BaseDisplayActivity_ViewBinding binds on top of it.
 */
public class BasePreDisplayActivity_ViewBinding implements Unbinder {
  private BasePreDisplayActivity target;

  @UiThread
  public BasePreDisplayActivity_ViewBinding(BasePreDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePreDisplayActivity_ViewBinding(BasePreDisplayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the root has no display_view or the view is not a
    // JAGLSurfaceView.
    target.mDisplay = Utils.findRequiredViewAsType(source, R.id.display_view, "field 'mDisplay'", JAGLSurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePreDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so any later unbind hits the null check above.
    this.target = null;

    target.mDisplay = null;
  }
}
