package com.bravora.modulemain.base;

import android.support.annotation.UiThread;
import android.view.View;

/**
 * The binding of BasePlayActivityV2 (written in ButterKnife's generated style).
 * BasePlayActivityV2 binds no view of its own: CommonDisplayActivityV2_ViewBinding
 * binds its screen on top of this, and the video view is bound by the base binding.
 */
public class BasePlayActivityV2_ViewBinding extends BasePreDisplayActivity_ViewBinding {
  @UiThread
  public BasePlayActivityV2_ViewBinding(BasePlayActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePlayActivityV2_ViewBinding(BasePlayActivityV2 target, View source) {
    super(target, source);
  }
}
