package com.bravora.modulemain.base;

import android.support.annotation.UiThread;
import android.view.View;

/**
 * The binding of BasePlayActivity (written in ButterKnife's generated style).
 * BasePlayActivity binds no view of its own: its panels are bound by
 * BaseDisplayActivity02_ViewBinding on top of this, and the video view by the base binding.
 */
public class BasePlayActivity_ViewBinding extends BasePreDisplayActivity_ViewBinding {
  @UiThread
  public BasePlayActivity_ViewBinding(BasePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePlayActivity_ViewBinding(BasePlayActivity target, View source) {
    super(target, source);
  }
}
